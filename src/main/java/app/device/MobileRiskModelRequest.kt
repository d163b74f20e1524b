/*
 * Serializable wrapper for ModelData, tagged "mobile_risk_model_request" for polymorphic encoding.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("mobile_risk_model_request")
data class MobileRiskModelRequest(val data: ModelData) : LogSource {

    companion object
}
