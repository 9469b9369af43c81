/*
 * Sets the activity title to each pending link's URL, collecting for as long as the activity's
 * lifecycle scope is active.
 */
package world.respect.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import linkdata.LinkData

fun ComponentActivity.App(pendingLinkFlow: Flow<LinkData>) = lifecycleScope.launch { pendingLinkFlow.collect { title = it.url } }
