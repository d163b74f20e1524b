package app.device

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

/**
 * Serves the last Wi-Fi scan's results (no scan is started), while the app may read the Wi-Fi
 * state and the WifiManager resolves.
 */
class WifiScanSource(
    private val context: Context,
    resolver: PhoneSourceResolver,
) : DataProvider(resolver) {
    override val identifiers: List<DataIdentifier<*>> = listOf(DataKeys.wifiScanResults)

    /**
     * Both criteria must hold; without the permission or the service, no results are served.
     */
    override fun supportedVersion(): ConstraintBase =
        CriteriaFactory.permission(Manifest.permission.ACCESS_WIFI_STATE) +
            CriteriaFactory.systemService(WifiManager::class)

    /**
     * These are the system's last scan results, which may be stale or empty.
     */
    override suspend fun computeValue(id: DataIdentifier<*>): List<ScanResult> =
        getSystemService(context, WifiManager::class).scanResults
}
