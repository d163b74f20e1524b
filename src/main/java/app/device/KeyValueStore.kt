package app.device

public abstract class KeyValueStore private constructor() : KeyValueStore2 {
    public fun getInt(key: String): Int? {
        // Returns null when the key is absent, but throws NumberFormatException for a stored
        // non-numeric string.
        return readString(key)?.toInt()
    }

    public fun getLong(key: String): Long? {
        return readString(key)?.toLong()
    }

    public fun getBoolean(key: String): Boolean? {
        // toBoolean gives true only for "true" in any case; any other stored text reads as false.
        readString(key)?.let {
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
}
