/*
 * Application entry point that turns on debug logging and registers the app-wide singletons with
 * Koin when the process starts.
 */
package world.respect

import android.app.Application
import config.ServerConfigHolder
import config.SettingsHolder
import holders.ValueHolder
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import links.LinkParser
import links.LinkRequestHolder
import org.koin.core.context.startKoin
import org.koin.dsl.module
import preferences.AppPreferences
import resolver.LinkResolver

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Napier.base(DebugAntilog())
        startKoin {
            // Each single gives one shared instance, so a value set on a holder's state flow is
            // seen by every consumer that injects it.
            modules(module {
                single { LinkParser() }
                single { LinkResolver() }
                single { LinkRequestHolder() }
                single { ServerConfigHolder() }
                single { SettingsHolder() }
                single { ValueHolder() }
                // this@MainApplication is needed because the lambda's receiver is the Koin scope,
                // and it ties preferences to the application rather than an activity.
                single { AppPreferences(this@MainApplication) }
            })
        }
    }
}
