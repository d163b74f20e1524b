/*
 * Holds values under Marker2 keys in one map. set, remove and get each lock that map, so threads
 * never touch it at the same time.
 */
package app.device

/**
 * Typed, synchronized key/value store.
 */
class AttributeStore {

    private val values: MutableMap<Marker2<*>, Any> = mutableMapOf()

    @Suppress("unused") internal operator fun set(key: Marker2<*>, value: Any) {
        synchronized(values) {
            values[key] = value
        }
    }

    internal fun remove(key: Marker2<*>): Any? = synchronized(values) {
        values.remove(key)
    }

    @Suppress("UNCHECKED_CAST")
    internal operator fun <R : Any> get(key: Marker2<R>): R? = synchronized(values) {
        // The cast is unchecked, and a key with no entry yields null.
        values[key] as R?
    }
}
