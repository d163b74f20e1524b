/*
 * Map that keeps a mutable list of values for each key.
 */
package app.device

class MultiValueMap<K, V> : KeyValueMap2<K, V> {
    private val map: MutableMap<K, MutableList<V>> = mutableMapOf()
}
