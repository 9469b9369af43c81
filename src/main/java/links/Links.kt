/*
 * LinkParser returns https URIs unchanged and throws IllegalArgumentException for any other
 * scheme; LinkRequestHolder stores an atomic nullable Uri.
 */
package links

import android.net.Uri
import java.util.concurrent.atomic.AtomicReference
import uri.ParsedUri

class LinkParser {
    fun parse(parsedUri: ParsedUri) = parsedUri.also { require(it.uri.scheme == "https") }
}

class LinkRequestHolder {
    val link = AtomicReference<Uri?>()
}
