/*
 * Holds one nullable string in a state flow, starting as null.
 */
package holders

import kotlinx.coroutines.flow.MutableStateFlow

class ValueHolder {
    val value = MutableStateFlow<String?>(null)
}
