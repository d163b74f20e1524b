/*
 * Serializable record of a device's keys, platform, SDK version, status, identifiers and
 * capability flags.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRecord(val accountGUID: String?, val broadcastSupported: Boolean, val iaId3: String?,
                        val pid: List<NameValuePair>, val platform: String, val publicEncryptionKey: String,
                        val publicSigningKey: String, val requireSiglist: Boolean, val sdkVersion: String,
                        val status: String, val supportsRegResponse: Boolean, val type: String?, val wifiMacAddress: String) {

    /**
     * Fixes three flags, with broadcastSupported false and requireSiglist and supportsRegResponse
     * true, and passes every other argument through in the primary constructor's order.
     */
    constructor(accountGUID: String?, iaId3: String?, pid: List<NameValuePair>, platform: String,
                publicEncryptionKey: String, publicSigningKey: String, sdkVersion: String, status: String,
                type: String?, wifiMacAddress: String) : this(accountGUID, false, iaId3, pid, platform,
        publicEncryptionKey, publicSigningKey, true, sdkVersion, status, true, type, wifiMacAddress)
}
