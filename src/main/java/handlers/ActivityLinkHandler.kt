/*
 * Link handler built from an activity, shared preferences and coroutine scope.
 */
package handlers

import android.app.Activity
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

class ActivityLinkHandler(activity: Activity, preferences: SharedPreferences, scope: CoroutineScope)
