/*
 * Declares an activity with no behaviour beyond the platform Activity.
 */
package world.respect.app.domain.testing

class SendDbToServerActivity : android.app.Activity()
