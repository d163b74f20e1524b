/*
 * Exposes MalwareSigFileSerializer as the MalwareSigFile serializer, callable statically from
 * Java.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerProvider2 {
    @JvmStatic
    fun serializer(): KSerializer<MalwareSigFile> = MalwareSigFileSerializer
}
