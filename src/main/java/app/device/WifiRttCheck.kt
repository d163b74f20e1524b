/*
 * Returns a suspend lambda reporting whether the device declares the Wi-Fi RTT system feature.
 */
package app.device

import android.content.pm.PackageManager

fun hasWifiRtt(
	helper: NetworkInfoCollector,
): suspend () -> Boolean = {
	helper.context().packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_RTT)
}
