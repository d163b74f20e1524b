/*
 * Serializable log source tagged server_signature_list_version that wraps a VersionInfo2 under
 * data.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("server_signature_list_version")
data class SigFileVersions private constructor(val data: VersionInfo2) : LogSource2
