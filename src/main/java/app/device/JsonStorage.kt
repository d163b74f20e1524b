/*
 * Extensions storing typed values in a KeyValueStore2 as JSON text, using the default Json
 * instance and a caller-supplied strategy.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <T> KeyValueStore2.readJson(key: String, strategy: DeserializationStrategy<T>): T? {
    // A missing key yields null; malformed stored JSON makes decodeFromString throw.
    val json = get(key) ?: return null
    return Json.decodeFromString(strategy, json)
}

fun <T> KeyValueStore2.writeJson(key: String, value: T, strategy: SerializationStrategy<T>) {
    val json = Json.encodeToString(strategy, value)
    set(key, json)
}
