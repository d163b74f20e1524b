/*
 * Returns the Wi-Fi RSSI as a decimal string, or null when there is no WifiInfo; a failed Result
 * rethrows its exception.
 */
package app.device

import android.net.wifi.WifiInfo

class WifiRssiReader(
    private val wifiInfo: Result<WifiInfo?>
) {
    suspend fun read(): String? {
        val info = wifiInfo.getOrThrow()
        if (info != null) {
            return info.rssi.toString()
        }
        return null
    }
}
