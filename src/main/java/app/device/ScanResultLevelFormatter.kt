/*
 * Maps a Wi-Fi ScanResult to its signal level as decimal text.
 */
package app.device

import android.net.wifi.ScanResult

internal object ScanResultLevelFormatter : (ScanResult) -> CharSequence {
    override fun invoke(result: ScanResult): CharSequence {
        return result.level.toString()
    }
}
