/*
 * Returns InstructionSetSerializer.serializer as a star-typed KSerializer, read again on each
 * access.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerLookup2 {
    val serializer: KSerializer<*> get() = InstructionSetSerializer.serializer
}
