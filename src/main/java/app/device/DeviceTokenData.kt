/*
 * Serializable holder for a single device token string.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenData(val deviceToken: String)
