/*
 * Reports whether Wi-Fi is enabled by getting WifiManager through the collector's app context and
 * querying WifiStateChecker.
 */
package app.device

import android.net.wifi.WifiManager

internal class WifiEnabledCheck2(
    private val context: NetworkInfoCollector,
) {
    suspend operator fun invoke(): Boolean =
        WifiStateChecker.isEnabled(
            PermissionUtils.getSystemService(
                NetworkInfoCollector.appContext(context),
                WifiManager::class,
            ),
        )
}
