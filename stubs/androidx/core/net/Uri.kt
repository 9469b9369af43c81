// Stand-in for core-ktx's String.toUri.
package androidx.core.net

fun String.toUri() = android.net.Uri.parse(this)
