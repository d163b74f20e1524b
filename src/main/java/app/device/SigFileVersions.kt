package app.device

import kotlinx.serialization.Serializable

/**
 * The private constructor keeps other code from building instances directly.
 */
@Serializable
data class SigFileVersions private constructor(val data: VersionInfo2) : LogSource2
