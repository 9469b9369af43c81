/*
 * Wraps a parsed Uri and maps each query parameter name to its first decoded value.
 */
package uri

import android.net.Uri

class ParsedUri(val uri: Uri) {
    val query = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
}

fun parseUri(uri: String) = ParsedUri(Uri.parse(uri))
