/*
 * Turns a parsed URI into LinkData, or null when resolveSchool yields no school.
 */
package resolver

import linkdata.LinkData
import schools.resolveSchool
import uri.ParsedUri

class LinkResolver {
    fun resolve(parsedUri: ParsedUri, fromNewIntent: Boolean) = resolveSchool(parsedUri)?.let { LinkData(parsedUri.uri.toString(), fromNewIntent) }
}
