package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's instructions for this device: the log settings and the license with its
 * entitlements.
 */
@Serializable
data class ServerInstructionSet(@SerialName("data") val licenseSettings: LicenseSettings) : LogSource2

/**
 * In JSON, "settings" holds the log settings and "license" the license.
 */
@Serializable
data class LicenseSettings(@SerialName("settings") val logSettings: LogSettings, val license: License)
