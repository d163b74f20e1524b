package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The latest signature file versions the server holds.
 */
@Serializable
data class VersionInfo2(
    @SerialName("latest_root_version") val rootVersion: String,
    @SerialName("latest_malware_version") val mwVersion: String,
    @SerialName("latest_log_config_version") val logConfigVersion: String,
)
