/*
 * Gathers Wi-Fi capability flags, details of the current connection, the known networks, the local
 * IP and a summary of scan results, and writes each under a fixed key into a DataPointCollector.
 * invoke writes the flags first. It then resolves the network list and the connection info once,
 * each as a Result, and hands those Results to the value producers that follow. The scan-based
 * entries come from the ScanResult list and the permission that the caller supplies.
 */
package app.device

import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build

class WifiStatusCollector(
    val scanPermission: Permission,
    val producer: NetworkInfoCollector,
    val wifi: List<ScanResult>
) {
    /**
     * Keys are emitted in the order written. Producers receive either the shared
     * NetworkInfoCollector or one of the precomputed Results, so a failed lookup reaches them as a
     * Result and does not throw out of invoke.
     */
    suspend operator fun invoke(collector: DataPointCollector) {
        collector.collectFlag(
            "is_scan_always_available",
            producer = WifiScanAlwaysCheck(producer)
        )
        collector.collectFlag(
            "is_5ghz_band_supported",
            producer = WifiStateLambda(producer)
        )
        collector.collectFlag(
            "is_enhanced_power_reporting_supported",
            producer = WifiEnabledLambda2(producer, null)
        )
        collector.collectFlag(
            "is_p2p_supported",
            producer = WifiEnabledLambda(producer)
        )
        collector.collectFlag(
            "is_preferred_network_offload_supported",
            producer = WifiEnabledCheck(producer)
        )
        collector.collectFlag(
            "is_tdls_supported",
            producer = WifiEnabledCheck2(producer)
        )
        collector.collectFlag(
            "is_device_to_ap_rtt_supported",
            producer = WifiRttCheck(producer)
        )
        // This flag and the following values are gated by a required permission, while the flags
        // above pass none.
        collector.collectFlag(
            "is_active_network_metered",
            requiredPermissions = setOf<Permission>(Permission.ReadNetworkData),
            producer = MeteredNetworkCheck(producer)
        )
        collector.collectValues(
            "concurrency_modes_supported",
            requiredPermissions = setOf<Permission>(Permission.AccessWifiState),
            producer = WifiManagerLookup(producer)
        )
        collector.collectSection("wifiaware", SuspendCallLambda(producer))

        // If the ConnectivityManager call throws, the failure is kept here. The same Result is
        // later passed to the networks producer and read through getOrThrow by the wifiInfo
        // fallback, which makes wifiInfo fail too.
        val networks = runCatching {
            systemService(producer.context, ConnectivityManager::class).allNetworksCompat()
        }
        val wifiInfo: Result<WifiInfo?> = runCatching {
            val connectivityManager = systemService(producer.context, ConnectivityManager::class)
            // Below SDK 31 this is always null, so older devices go straight to searching the
            // network list.
            val activeWifiInfo = when {
                Build.VERSION.SDK_INT >= 31 -> connectivityManager.activeNetworkCompat()
                else -> null
            }?.let { producer.awaitWifiInfo(connectivityManager, it) }
            // Without an active Wi-Fi network, look for the first matching network's Wi-Fi info
            val matchedWifiInfo = activeWifiInfo ?: networks.getOrThrow().asSequence()
                .mapNotNull(WifiLookup(connectivityManager))
                .filter(WifiInfoFilter)
                .firstOrNull()
            // A hidden SSID falls back to the WifiManager's connection info
            if (matchedWifiInfo == null || matchedWifiInfo.ssid == "<unknown ssid>") {
                // This branch covers both cases: no network yielded matching info, or the matched
                // info reports the placeholder SSID.
                systemService(producer.context, WifiManager::class).connectionInfo
            } else {
                matchedWifiInfo
            }
        }

        // The next five values all read the single wifiInfo Result, so the connection lookup runs
        // once, and all five require ReadNetworkData.
        collector.collectValue(
            "ssid",
            permission = Permission.ReadNetworkData,
            producer = WifiSsidLambda(wifiInfo)
        )
        collector.collectValue(
            "bssid",
            permission = Permission.ReadNetworkData,
            producer = WifiBssidLambda(wifiInfo)
        )
        collector.collectValue(
            "linkspeed",
            permission = Permission.ReadNetworkData,
            producer = WifiLinkSpeedAction(wifiInfo)
        )
        collector.collectValue(
            "networkid",
            permission = Permission.ReadNetworkData,
            producer = WifiNetworkIdLambda(wifiInfo)
        )
        collector.collectValue(
            "rssi",
            permission = Permission.ReadNetworkData,
            producer = WifiRssiReader(wifiInfo)
        )
        // This entry receives the networks Result computed above rather than querying again. Its
        // permission combines two requirements.
        collector.collectValues(
            "networks",
            permission = combinePermissions(
                Permission.AccessPrivilegedWifiState,
                Permission.ReadNetworkData
            ),
            producer = NetworkCollectLambda(producer, networks)
        )
        // This producer is given the collector itself as well as the shared producer.
        collector.collectValue(
            "ip",
            permission = Permission.ReadNetworkData,
            producer = LocalIpAddressLookup(collector, producer)
        )
        // Both scan entries draw on the constructor's ScanResult list, and their permission comes
        // from scanPermission, so the caller decides the gate.
        collector.collectCount(
            "available_wifi_count",
            permission = scanPermission,
            producer = ScanResultCounter(wifi)
        )
        collector.collectValue(
            "available_wifi_rssi",
            permission = scanPermission,
            producer = ScanResultsSummary(wifi)
        )
    }
}
