/*
 * Serializable wrapper holding one DeviceTokenData, usable wherever a LogSource is expected.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class InAuthenticateEnrollment(
    val data: DeviceTokenData,
) : LogSource {

    companion object
}
