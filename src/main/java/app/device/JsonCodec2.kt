package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * JSON serialization and deserialization with a strategy supplied on each call.
 */
class JsonCodec2(
    private val json: Json,
) {
    /**
     * Throws a SerializationException when the input is malformed or does not match the strategy.
     */
    fun <T> decode(s: String, deserializationStrategy: DeserializationStrategy<T>): T =
        json.decodeFromString(deserializationStrategy, s)
    /**
     * The strategy must describe type T.
     */
    fun <T> encode(value: T, serializationStrategy: SerializationStrategy<T>): String =
        json.encodeToString(serializationStrategy, value)
}
