/*
 * Serializable response holding signature lists and an optional risk-model result; signatureMap
 * re-encodes each list's data as JSON keyed by type.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class SignatureListResponse(
    @SerialName("signature_lists") val signatureList: List<SignatureList>,
    @SerialName("mobile_risk_model_response") val mlResponse: MobileRiskModelResponse? = null
) {

    fun signatureMap(): Map<String, String> {
        // Any "malwareV2" inside a type becomes "malware", so "malwareV2" and "malware" share one
        // key and the later entry wins.
        return signatureList.associate { it.data.type.replace("malwareV2", "malware") to Json.encodeToString(SignatureData.serializer(), it.data) }
    }
}
