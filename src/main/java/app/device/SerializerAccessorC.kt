/*
 * Exposes EnrollmentUpdateSerializer as the KSerializer for EnrollmentUpdate through a
 * serializer() accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

public object SerializerAccessorC {
    @Suppress("RemoveExplicitTypeArguments")
    public fun serializer(): KSerializer<@JvmSuppressWildcards EnrollmentUpdate> = EnrollmentUpdateSerializer
}
