/*
 * Holds nullable string state flows; ScopedEffect recreates its activity on later emissions of a
 * watched flow.
 */
package config

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ServerConfigHolder {
    val serverConfig = MutableStateFlow<String?>(null)
}

class SettingsHolder {
    val settings = MutableStateFlow<String?>(null)
}

class ScopedEffect(val activity: Activity, val flow: Flow<*>, val scope: CoroutineScope, key: Int) {
    /**
     * drop(1) skips the first emission, such as a StateFlow's current value, so starting
     * collection alone triggers no recreate.
     */
    fun start() = scope.launch { flow.drop(1).collect { activity.recreate() } }
}
