package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Parses [s] as a JSON array and decodes every element of it with [strategy].
 */
public fun <T> json_decodeList(json: Json, strategy: DeserializationStrategy<T>, s: String): List<T> =
    json.decodeFromString(JsonArray.serializer(), s).map { json.decodeFromJsonElement(strategy, it.jsonObject) }

/**
 * Encodes every item with [strategy] into a JSON array and returns that array as a string.
 */
public fun <T> json_encodeList(json: Json, strategy: SerializationStrategy<T>, iterable: Iterable<T>): String {
    // Items are encoded into elements first, in iteration order, so an empty iterable yields "[]".
    val array = buildJsonArray {
        for (item in iterable) {
            // json_decodeList reads every element with jsonObject, which throws on non-objects, so
            // only items encoded as JSON objects can be read back.
            add(json.encodeToJsonElement(strategy, item))
        }
    }
    return json.encodeToString(JsonArray.serializer(), array)
}

/**
 * Puts the strings as a JSON array under [key]; returns the element previously stored there.
 */
public fun JsonObjectBuilder.json_putStringList(key: String, iterable: Iterable<String>): JsonElement? =
    put(key, buildJsonArray { for (item in iterable) add(JsonPrimitive(item)) })
