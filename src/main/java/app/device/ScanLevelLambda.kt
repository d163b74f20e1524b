/*
 * Returns the Wi-Fi scan result's signal level as decimal text.
 */
package app.device

import android.net.wifi.ScanResult

private class ScanLevelLambda(private val scanResult: ScanResult) : suspend () -> String? {
    override suspend fun invoke(): String? = scanResult.level.toString()
}
