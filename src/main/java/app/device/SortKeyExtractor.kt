/*
 * A function object usable as a sort selector that keys groups by sortKey().
 */
package app.device

internal object SortKeyExtractor : (FailureGroup) -> String {
    override fun invoke(group: FailureGroup) = group.sortKey()
}
