/*
 * Its companion serializer() returns HeaderDataSerializer. The Byte constructor only delegates to
 * the private no-argument one.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder3 private constructor() {
    constructor(marker: Byte) : this()

    companion object {
        @JvmStatic
        internal fun serializer(): KSerializer<*> = HeaderDataSerializer
    }
}
