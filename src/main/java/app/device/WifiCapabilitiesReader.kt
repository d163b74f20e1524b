/*
 * Returns the capabilities string of the given Wi-Fi scan result unchanged.
 */
package app.device

import android.net.wifi.ScanResult

internal suspend fun wifiCapabilities(scanResult: ScanResult): String? = scanResult.capabilities
