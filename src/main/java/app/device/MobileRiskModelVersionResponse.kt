/*
 * Serializable holder for a ModelsPayload, tagged mobile_risk_model_version_response for encoding,
 * and usable as a LogSource2.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("mobile_risk_model_version_response")
data class MobileRiskModelVersionResponse private constructor(
    val data: ModelsPayload,
) : LogSource2 {

    companion object
}
