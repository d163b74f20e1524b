/*
 * Exposes the serializer of SignatureListSerializer through a single accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerHolder5 {
    fun serializer(): KSerializer<SignatureListSerializer> = SignatureListSerializer.serializer()
}
