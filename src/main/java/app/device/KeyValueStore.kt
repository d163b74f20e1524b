/*
 * Adds typed and JSON accessors on top of an abstract string store. Every value is written as its
 * text form and parsed back on read. A missing key yields null rather than a default, and JSON
 * goes through kotlinx.serialization's default Json instance.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * A string store with typed and JSON accessors on top; subclasses say where the strings live.
 */
public abstract class KeyValueStore : KeyValueStore2 {
    public abstract fun getString(key: String): String?

    public abstract fun putString(key: String, value: String)

    /**
     * Index syntax from KeyValueStore2 delegates to the abstract accessors, so store["k"] and
     * getString("k") read the same stored text.
     */
    override operator fun get(key: String): String? = getString(key)

    override operator fun set(key: String, value: String) {
        putString(key, value)
    }

    public fun getInt(key: String): Int? {
        // This throws NumberFormatException when the stored text is not a decimal Int, for example
        // "1.5" or "abc"; the same holds for getLong below.
        return getString(key)?.toInt()
    }

    public fun getLong(key: String): Long? {
        return getString(key)?.toLong()
    }

    public fun getBoolean(key: String): Boolean? {
        getString(key)?.let {
            // toBoolean is true only for "true" in any letter case; any other stored text, such as
            // "1", reads as false rather than null.
            return it.toBoolean()
        }
        return null
    }

    public fun putBoolean(key: String, value: Boolean) {
        putString(key, value.toString())
    }

    public fun putInt(key: String, value: Int) {
        putString(key, value.toString())
    }

    public fun putLong(key: String, value: Long) {
        putString(key, value.toString())
    }

    /** Null when nothing is stored under [key]. */
    public fun <T> loadJson(key: String, serializer: DeserializationStrategy<T>): T? =
        getString(key)?.let { Json.decodeFromString(serializer, it) }

    /**
     * The value is stored as JSON text under the key and read back by loadJson with a matching
     * deserializer.
     */
    public fun <T> saveJson(key: String, value: T, serializer: SerializationStrategy<T>) {
        putString(key, Json.encodeToString(serializer, value))
    }
}
