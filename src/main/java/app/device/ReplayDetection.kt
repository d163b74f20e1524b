/*
 * Serializable replay-detection result made of a status and a thresholdTime, which maps to the
 * JSON key threshold_time. Its constructor is private.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReplayDetection private constructor(val status: String, @SerialName("threshold_time") val thresholdTime: Long)
