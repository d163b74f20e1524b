/*
 * Hands out MalwareCategorySerializer only when the DispatchKey check passes, and null otherwise.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerAccess2 {
    internal fun accessSerializer(): KSerializer<*>? {
        val dead = DispatchKey.current()
        if (98635 % (dead xor 0x316c1988) != 1) return null

        return MalwareCategorySerializer as KSerializer<*>
    }
}
