/*
 * Returns the link speed as text and rethrows a failed Result. Null info gives null.
 */
package app.device

import android.net.wifi.WifiInfo

internal class WifiLinkSpeedAction(
    private val wifiInfo: Result<WifiInfo?>,
) : suspend () -> String? {

    override suspend fun invoke(): String? = wifiInfo.getOrThrow()?.linkSpeed?.toString()
}
