/*
 * Predicate that keeps a pair when its first element is in the allowed key set.
 */
package app.device

private class PairKeyFilterLambda(private val allowedKeys: Set<String>) : (Pair<*,*>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean = allowedKeys.contains(pair.first)
}
