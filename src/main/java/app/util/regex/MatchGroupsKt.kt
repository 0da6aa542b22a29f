/*
 * Reads a regex match group by name, throwing UnsupportedOperationException when the groups
 * collection has no named-group support.
 */
package app.util.regex

@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? {
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
