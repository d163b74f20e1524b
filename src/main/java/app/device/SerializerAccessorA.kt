/*
 * Exposes ResponseDeltaSerializer as the KSerializer for ResponseDelta through a serializer()
 * accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

public object SerializerAccessorA {
    @Suppress("RemoveExplicitTypeArguments")
    public fun serializer(): KSerializer<@JvmSuppressWildcards ResponseDelta> = ResponseDeltaSerializer
}
