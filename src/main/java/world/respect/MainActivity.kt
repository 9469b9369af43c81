/*
 * Hosts the app's Compose UI and routes incoming links. At creation, a URL containing
 * "senddbtoserver" that names a resolvable school and has a "name" query value opens
 * SendDbToServerActivity, and this activity finishes. Otherwise the UI is built, the launch link
 * is stored in LinkRequestHolder, and AppStartupTask runs with three ScopedEffects and a link
 * handler. Later intents get the same send-db check, then are parsed, resolved and emitted on a
 * shared flow that the App composable receives.
 */
package world.respect

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import config.ScopedEffect
import config.ServerConfigHolder
import config.SettingsHolder
import directory.RespectDirectoryLoader
import handlers.ActivityLinkHandler
import holders.ValueHolder
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import linkdata.LinkData
import links.LinkParser
import links.LinkRequestHolder
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import preferences.AppPreferences
import resolver.LinkResolver
import schools.resolveSchool
import startup.AppStartupTask
import uri.parseUri
import world.respect.app.App
import world.respect.app.domain.testing.SendDbToServerActivity

class MainActivity: AppCompatActivity(), AndroidScopeComponent {

    private val linkParser: Lazy<LinkParser> = inject()

    private val linkResolver: Lazy<LinkResolver> = inject()

    private val intentUriHolder: Lazy<LinkRequestHolder> = inject()

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and only the newest link is kept, so
     * a collector that subscribes late still gets it.
     */
    private val _pendingLinkFlow = MutableSharedFlow<LinkData>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val pendingLinkFlow = _pendingLinkFlow.asSharedFlow()

    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Check for link BEFORE calling super
        val sendDbUrl = intent.getStringExtra("launchUrl") ?: intent.data?.toString()
        // super.onCreate must run even when the activity finishes at once, because Android throws
        // if onCreate returns without it.
        if (sendDbUrl != null && handleSendDbLink(sendDbUrl)) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        
        // setupUi calls super.onCreate itself, so the superclass runs it exactly once on either
        // path.
        setupUi(savedInstanceState)

        // Reading scope here creates the Koin activity scope before the holders below are fetched.
        checkNotNull(scope)
        val diHolder = getKoin()
        val svrConfigHolder = diHolder.get<ServerConfigHolder>()
        val settingsHolder = diHolder.get<SettingsHolder>()
        val valueHolder = diHolder.get<ValueHolder>()
        val appSettings = diHolder.get<AppPreferences>()

        val serverConfigEffect = ScopedEffect(this, svrConfigHolder.serverConfig, lifecycleScope, 0)
        val settingsEffect = ScopedEffect(this, settingsHolder.settings, lifecycleScope, 1)
        val valueEffect = ScopedEffect(this, valueHolder.value, lifecycleScope, 2)
        val linkHandler = ActivityLinkHandler(this, appSettings.value, lifecycleScope)

        lifecycleScope.launch {
            AppStartupTask(this@MainActivity, serverConfigEffect, settingsEffect, valueEffect, linkHandler).run()
        }

        // The optional directory file loads in its own coroutine, apart from the startup task.
        intent.extras?.getString("respect_directory")?.let { filename ->
            lifecycleScope.launch {
                RespectDirectoryLoader(this@MainActivity).load(filename)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        val sendDbUrl = intent.getStringExtra("launchUrl") ?: intent.data?.toString()
        if (sendDbUrl != null && handleSendDbLink(sendDbUrl)) {
            return
        }
        handleIntentLink(intent)
    }

    private fun setupUi(savedStateBundle: Bundle?) {
        super.onCreate(savedStateBundle)
        // Here intent.data wins over the "launchUrl" extra, while the send-db check reads the
        // extra first.
        intentUriHolder.value.link.set(intent.data ?: intent.getStringExtra("launchUrl")?.toUri())
        setContent {
            App(pendingLinkFlow)
        }
    }

    private fun handleIntentLink(intent: Intent) {
        // super.onNewIntent is reached only here, so it is skipped when a send-db link was
        // handled.
        super.onNewIntent(intent)
        val linkUri = intent.data ?: return
        
        try {
            val parsedUri = linkParser.value.parse(parseUri(linkUri.toString()))
            val linkData = linkResolver.value.resolve(parsedUri, false)
            if (linkData != null) {
                _pendingLinkFlow.tryEmit(linkData.copy(fromNewIntent = true))
            }
        }catch(e: Throwable) {
            Napier.w("Exception handling link", e)
        }
    }

    private fun handleSendDbLink(url: String): Boolean {
        // The match is a case-sensitive substring anywhere in the URL, so "SendDbToServer" would
        // not match and goes down the normal link path.
        if (!url.contains("senddbtoserver", ignoreCase = false)) {
            return false
        }
        
        val parsedUri = parseUri(url)
        val targetSchool = resolveSchool(parsedUri) 
        
        if (targetSchool != null) {
            val dbName = parsedUri.query["name"]
            
            if (dbName != null) {
                val intent = Intent(this, SendDbToServerActivity::class.java).apply {
                    putExtra("school_url", targetSchool.schoolUrl)
                    putExtra("db_name", dbName)
                }
                startActivity(intent)
                return true
            }
        }
        // False when the school is not resolved or "name" is missing, so the caller handles the
        // same URL as an ordinary link.
        return false
    }
}
