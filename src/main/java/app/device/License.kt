package app.device

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is absent.
 */
@Serializable
data class License(
    val entitlements: List<String>,
    val expirationDate: Long
)
