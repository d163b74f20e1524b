/*
 * Serializable record: a nullable name, a nullable version code read from key version_code, and
 * digest strings.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidMessageDigest(
        val name: String?,
        @SerialName("version_code")
        val versionCode: String?,
        val digests: List<String>,
)
