/*
 * Gets the WifiManager through the collector's context and reports whether the device supports
 * Wi-Fi peer-to-peer, not whether Wi-Fi is on.
 */
package app.device

import android.net.wifi.WifiManager

class WifiEnabledLambda(private val context: NetworkInfoCollector) {
    suspend operator fun invoke(): Boolean {
        val wifiManager = PermissionUtils.getSystemService(context.context, WifiManager::class)
        return wifiManager.isP2pSupported
    }
}
