/*
 * Immutable link URL plus fromNewIntent flag, with value-based equality.
 */
package linkdata

data class LinkData(val url: String, val fromNewIntent: Boolean)
