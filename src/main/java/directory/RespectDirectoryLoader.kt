/*
 * Loader built from an activity, exposing load for a named file.
 */
package directory

import android.app.Activity

class RespectDirectoryLoader(activity: Activity) {
    fun load(filename: String) {}
}
