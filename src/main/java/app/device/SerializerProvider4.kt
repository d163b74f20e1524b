/*
 * Returns MobileRiskModelVersionResponseSerializer from the companion's serializer() extension.
 */
package app.device

import kotlinx.serialization.KSerializer

public fun MobileRiskModelVersionResponse.Companion.serializer(): KSerializer<MobileRiskModelVersionResponse> =
    MobileRiskModelVersionResponseSerializer
