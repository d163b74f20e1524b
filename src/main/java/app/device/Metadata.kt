package app.device

import kotlinx.serialization.Serializable

/**
 * `Metadata` class holds metadata values about the app, the device and the SDK.
 *
 * @property appId The Application ID associated with the metadata.
 * @property buildProtection The status of the Build Protection.
 * @property emulatorScore The emulator score of the device.
 * @property emulatorName The name of the emulator
 * @property sdkVersion The SDK version
 * @property inauthenticateSdkVersion The inauthenticate SDK version
 * @property pid The list of pid name-value pairs
 * @property deviceInfo The list of device information name-value pairs
 * @property transactionId The transaction ID
 * @property instructionSetImpact The instruction set impact value
 * @property localLogConfig The local log configuration entries
 * @property apiStats The list of API statistics name-value pairs
 */
@Serializable
data class Metadata(
    val appId: String?,
    val buildProtection: String,
    val emulatorScore: Int,
    val emulatorName: String?,
    val sdkVersion: String,
    val inauthenticateSdkVersion: String,
    val pid: List<NameValuePair>,
    val deviceInfo: List<NameValuePair>,
    val transactionId: String?,
    val instructionSetImpact: LogSettings?,
    val localLogConfig: List<String>?,
    val apiStats: List<NameValuePair>?,
) {

}
