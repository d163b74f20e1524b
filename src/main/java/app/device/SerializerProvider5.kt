/*
 * The class cannot be instantiated, so the companion's provide() is its only entry point.
 */
package app.device

import kotlinx.serialization.KSerializer

/** Provides [MessageDigestSerializer]. */
class SerializerProvider5 private constructor() {
    companion object {
        /** Returns [MessageDigestSerializer]. */
        fun provide(): KSerializer<*> {
            // The result is typed as a star-projected serializer.
            return MessageDigestSerializer
        }
    }
}
