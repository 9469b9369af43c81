/*
 * Exposes the private SharedPreferences file named app for the given context.
 */
package preferences

import android.content.Context

class AppPreferences(context: Context) {
    val value = context.getSharedPreferences("app", Context.MODE_PRIVATE)
}
