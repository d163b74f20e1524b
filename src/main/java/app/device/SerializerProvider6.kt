/*
 * Returns PayloadSerializer.serializer as a star-typed KSerializer through a getter evaluated on
 * each access.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerProvider6 {
    val serializer: KSerializer<*> get() = PayloadSerializer.serializer
}
