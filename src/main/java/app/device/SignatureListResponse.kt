package app.device

import kotlinx.serialization.Serializable

@Serializable
data class SignatureListResponse(
    val signatureList: List<@Serializable(with = SignatureListSerializer::class) SignatureList>,
    val mlResponse: @Serializable(with = MobileRiskModelResponseSerializer::class) MobileRiskModelResponse? = null
) {

    fun signatureMap(): Map<String, String> {
        // Every "malwareV2" substring becomes "malware"; if keys then collide, associate keeps the
        // later entry's value.
        return signatureList.associate { it.sig.sml.replace("malwareV2", "malware") to it.sig.sd }
    }
}
