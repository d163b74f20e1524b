/*
 * Exposes AggregateLogSerializer through serializer(), typed as a star-projected KSerializer.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerHolderB {
    fun serializer(): KSerializer<*> = AggregateLogSerializer
}
