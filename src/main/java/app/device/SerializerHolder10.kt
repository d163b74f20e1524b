/*
 * Gives access to the serializer held by AntiReplaySerializer through a single accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerHolder10 {
    fun serializer(): KSerializer<*>? {
        return AntiReplaySerializer.serializer
    }
}
