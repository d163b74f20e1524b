/*
 * Holds log settings decoded with kotlinx.serialization, with the snake_case JSON keys set by
 * SerialName, and its custom toString labels the output Settings instead of LogSettings.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogSettings(
    @SerialName("disabled_logs") val disabledLogs: List<String>,
    @SerialName("replay_detection") val replayDetection: ReplayDetection,
    @SerialName("sdk_debug_logging_state_enabled") val sdkDebugLoggingStateEnabled: Boolean
) {
    override fun toString(): String =
        "Settings(disabledLogs=$disabledLogs, replayDetection=$replayDetection, " +
            "sdkDebugLoggingStateEnabled=$sdkDebugLoggingStateEnabled)"
}
