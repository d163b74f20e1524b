package app.device

import kotlinx.serialization.Serializable

/**
 * No field has a default, so all three must be present when decoding; only name and versionCode
 * may be null.
 */
@Serializable
data class AndroidMessageDigest(
        val name: String?,
        val versionCode: String?,
        val digests: List<String>,
)
