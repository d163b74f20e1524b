/*
 * Wraps one configured Json instance so callers can serialize and deserialize values through
 * explicit strategies as strings, UTF-8 byte arrays or already parsed JSON trees. The byte
 * variants go through the string methods, so all formats share one configuration.
 */
package app.device

import kotlin.text.decodeToString
import kotlin.text.encodeToByteArray
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class JsonCodec(
    private val kotlinxJson: Json,
) {
    fun <T> encode(value: T, strategy: SerializationStrategy<T>): String {
        return kotlinxJson.encodeToString(strategy, value)
    }

    fun <T> decode(message: String, strategy: DeserializationStrategy<T>): T {
        return kotlinxJson.decodeFromString(strategy, message)
    }

    /**
     * Encodes to a JSON string first, then turns it into UTF-8 bytes.
     */
    fun <T> encodeBytes(value: T, strategy: SerializationStrategy<T>): ByteArray {
        return encode(value, strategy).encodeToByteArray()
    }

    /**
     * Bytes are read as UTF-8 before parsing, and malformed sequences become replacement
     * characters instead of throwing.
     */
    fun <T> decodeBytes(value: ByteArray, strategy: DeserializationStrategy<T>): T {
        return decode(value.decodeToString(), strategy)
    }

    fun <T> decodeElement(value: JsonElement, strategy: DeserializationStrategy<T>): T {
        return kotlinxJson.decodeFromJsonElement(strategy, value)
    }
}
