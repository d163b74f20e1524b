/*
 * Serializable wrapper that carries a DeviceToken and is marked as a LogSource.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class UpdateInAuthenticateEnrollment(
    val data: DeviceToken
): LogSource
