/*
 * Wraps a nullable device token; toString prints it under another label.
 */
package app.device

public data class DeviceTokenHolder(val deviceToken: String?) {
    override fun toString(): String = "InAuthenticateEnrollment(deviceToken=$deviceToken)"
}
