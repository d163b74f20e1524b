package app.device

import kotlinx.serialization.Serializable

@Serializable
internal data class ReplayDetection private constructor(val status: String, val thresholdTime: Long)
