/*
 * Returns BiometricResultSerializer from a companion serializer() on a non-instantiable class.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder6 private constructor() {
    companion object {
        fun serializer(): KSerializer<*> = BiometricResultSerializer
    }
}
