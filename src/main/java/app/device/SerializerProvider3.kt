/*
 * Returns UnregisterRequestSerializer only when a check on a random value holds, otherwise null.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerProvider3 {
    fun serializer(): KSerializer<*>? {
        if (139249 % (RandomGenerator.nextInt() xor 0x316c1988) != 1) {
            return null
        }
        return UnregisterRequestSerializer
    }
}
