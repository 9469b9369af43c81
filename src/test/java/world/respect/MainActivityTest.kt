/*
 * Robolectric test of MainActivity with view intents: an https lesson link sets the title, and a
 * senddbtoserver link finishes the activity and starts another carrying school and database
 * extras.
 */
package world.respect

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun jobs() {
        val main = buildActivity(MainActivity::class.java).setup()
        assertEquals(false, main.get().isFinishing)
        // The ftp intent arrives after the https one, so the title check shows the ftp link did
        // not replace the https URL.
        main.newIntent(view("https://school.example/lesson/1")).newIntent(view("ftp://school.example/x"))
        assertEquals("https://school.example/lesson/1", main.get().title)
        val send = buildActivity(MainActivity::class.java, view("https://school.example/senddbtoserver?name=app.db")).create().get()
        val started = shadowOf(send).nextStartedActivity
        assertEquals(true, send.isFinishing)
        // The expected school_url is the scheme-and-authority root, and db_name is the name query
        // parameter.
        assertEquals("https://school.example/", started.getStringExtra("school_url"))
        assertEquals("app.db", started.getStringExtra("db_name"))
    }
}
