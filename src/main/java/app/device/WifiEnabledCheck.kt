/*
 * Suspend check: fetches the WifiManager service, possibly null, from the collector's context and
 * returns whether WifiStateChecker reports it enabled.
 */
package app.device

import android.net.wifi.WifiManager

internal class WifiEnabledCheck(private val holder: NetworkInfoCollector) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val context = NetworkInfoCollector.getContext(holder)
        val wifiManager = PermissionUtils.getSystemService(context, WifiManager::class) as WifiManager?
        return WifiStateChecker.isEnabled(wifiManager)
    }
}
