/*
 * Derives a school's base URL from a parsed URI's scheme and authority.
 */
package schools

import uri.ParsedUri

class School(val schoolUrl: String)

fun resolveSchool(parsedUri: ParsedUri) = parsedUri.uri.authority?.let { School("${parsedUri.uri.scheme}://$it/") }
