/*
 * serializer() always returns the RequestSerializer object, typed as a star-projected KSerializer.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerFactory {
    fun serializer(): KSerializer<*> {
        return RequestSerializer
    }
}
