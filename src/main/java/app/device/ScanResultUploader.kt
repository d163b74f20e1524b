/*
 * Reads one Wi-Fi scan result and hands its SSID, capabilities, frequency and signal level to a
 * CellReader, each under its own key.
 */
package app.device

import android.net.wifi.ScanResult
import android.os.Build

class ScanResultUploader(
    private val scanResult: ScanResult,
    private val collector: CellReader
) {
    suspend fun upload() {
        // API 33 and above read wifiSsid, which may be null; older releases fall back to the
        // deprecated SSID field.
        val first = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult.wifiSsid?.toString()
        } else
            @Suppress("DEPRECATION")
            scanResult.SSID

        collector.collectString("ssid") { first }
        collector.collectString("capabilities") { scanResult.capabilities }
        // Frequency and level are passed through unchanged as numbers.
        collector.collectNumber("frequency") { scanResult.frequency }
        collector.collectNumber("level") { scanResult.level }
    }
}
