package app.device

import kotlinx.serialization.Serializable

@Serializable
data class LogSettings(
    val disabledLogs: List<String>,
    val replayDetection: ReplayDetection,
    val sdkDebugLoggingStateEnabled: Boolean
) {
    /**
     * Output starts with "Settings(" rather than "LogSettings(", fields in declaration order.
     */
    override fun toString(): String =
        "Settings(disabledLogs=$disabledLogs, replayDetection=$replayDetection, " +
            "sdkDebugLoggingStateEnabled=$sdkDebugLoggingStateEnabled)"
}
