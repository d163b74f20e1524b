/*
 * A suspend function object that returns the number of Wi-Fi scan results it was built with.
 */
package app.device

import android.net.wifi.ScanResult

class ScanResultCounter(private val scanResults: List<ScanResult>) : suspend () -> Int {
    override suspend fun invoke(): Int = scanResults.size
}
