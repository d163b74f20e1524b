/*
 * Holds a key and a list of values; equality compares both, while the hash uses the key alone.
 */
package app.device

internal class KeyValueEntry<K, V> : KeyValueHolder<K, V> {
    private var values: List<V>? = null
    private var key: K? = null

    override fun toString(): String =
        "Entry(key=${key}, values=${values})"

    /**
     * Throws NullPointerException while key is still null.
     */
    override fun hashCode(): Int = key!!.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is KeyValueEntry<*, *>) || key != other.key || values != other.values) return false
        return true
    }
}
