/*
 * Makes a suspend block that joins each scan result's SSID and ScanResultLevelFormatter text,
 * separated by commas.
 */
package app.device

import android.net.wifi.ScanResult

internal fun ScanResultsSummary(scanResults: List<ScanResult>): suspend () -> String = {
    scanResults.joinToString(", ") { topWifi ->
        "${topWifi.SSID}: ${ScanResultLevelFormatter(topWifi)}"
    }
}
