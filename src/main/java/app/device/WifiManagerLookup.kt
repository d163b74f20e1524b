/*
 * Suspendable lookup: on API 31 and above it passes the WifiManager system service to
 * NetworkInfoCollector.wifiInfo, and below that it returns null.
 */
package app.device

import android.net.wifi.WifiManager
import android.os.Build

internal class WifiManagerLookup(private val collector: NetworkInfoCollector) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return if (Build.VERSION.SDK_INT >= 31) {
            NetworkInfoCollector.wifiInfo(systemService(collector.context, WifiManager::class) as WifiManager)
        } else {
            null
        }
    }
}
