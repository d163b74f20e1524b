package app.device

/**
 * Predicate for filtering map entries. An entry passes only when its key is in keys, so lookup
 * cost follows the collection type.
 */
class KeyFilterLambda(private val keys: Collection<DataIdentifier<*>>) : (Map.Entry<DataIdentifier<*>, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<DataIdentifier<*>, *>): Boolean {
        return entry.key in keys
    }
}
