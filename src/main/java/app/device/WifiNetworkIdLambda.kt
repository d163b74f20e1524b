package app.device

import android.net.wifi.WifiInfo

/** Network id of the current Wi-Fi connection as a string; null when there is no WifiInfo. */
internal class WifiNetworkIdLambda(private val wifiInfo: Result<WifiInfo?>) : suspend () -> String? {
    /**
     * getOrThrow rethrows a failure held in wifiInfo instead of returning null.
     */
    override suspend fun invoke(): String? = wifiInfo.getOrThrow()?.networkId?.toString()
}
