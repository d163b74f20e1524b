/*
 * Hands out the generated serializer for MobileRiskModelResponse on each access.
 */
package app.device

import kotlinx.serialization.KSerializer

private object SerializerHolder2 {
    val serializer: KSerializer<MobileRiskModelResponse> get() = MobileRiskModelResponse.serializer()
}
