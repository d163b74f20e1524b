package app.device

import kotlinx.serialization.Serializable

/**
 * Serializable wrapper that puts the model payload under one data field.
 */
@Serializable()
data class MobileRiskModelRequest(val data: ModelData) : LogSource {

    companion object
}
