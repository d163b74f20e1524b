package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ReplayDetection private constructor(val status: String, val thresholdTime: Long)
