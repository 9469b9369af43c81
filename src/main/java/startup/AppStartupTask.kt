/*
 * Starts the serverConfig, settings and value effects in that order, so a later change to any of
 * them recreates the activity.
 */
package startup

import android.app.Activity
import config.ScopedEffect
import handlers.ActivityLinkHandler

class AppStartupTask(activity: Activity, val serverConfig: ScopedEffect, val settings: ScopedEffect, val value: ScopedEffect, linkHandler: ActivityLinkHandler) {
    fun run() = listOf(serverConfig, settings, value).forEach { it.start() }
}
