/*
 * Holds entitlement names and an expiration value read from "expiration_date".
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class License(
    val entitlements: List<String>,
    @SerialName("expiration_date") val expirationDate: Long
)
