package app.device

import kotlinx.serialization.Serializable

/**
 * The ML models a model response carries.
 */
@Serializable
data class ModelsPayload(val models: List<MLModel>)
