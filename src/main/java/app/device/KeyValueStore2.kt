/*
 * Lets implementations be read and written with bracket syntax by string key, and reads may return
 * null.
 */
package app.device

interface KeyValueStore2 {
    operator fun get(key: String): String?

    operator fun set(key: String, value: String)
}
