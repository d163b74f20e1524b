/*
 * Exposes ErrorSerializer as the KSerializer for APIErrorEntity through a serializer() accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

public object SerializerAccessorB {
    @Suppress("RemoveExplicitTypeArguments")
    public fun serializer(): KSerializer<@JvmSuppressWildcards APIErrorEntity> = ErrorSerializer
}
