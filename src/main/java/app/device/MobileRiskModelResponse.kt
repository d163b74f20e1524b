/*
 * Wraps a ModelsPayload under the JSON key data as a LogSource2, and its private constructor
 * blocks direct construction elsewhere.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("mobile_risk_model_response")
data class MobileRiskModelResponse private constructor(
    @SerialName("data")
    val data: ModelsPayload
) : LogSource2
