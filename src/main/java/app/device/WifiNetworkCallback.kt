/*
 * Network callback that resumes a waiting coroutine with the WifiInfo of one watched network, then
 * unregisters itself. A capability update for that network yields its transport info if it is
 * WifiInfo, otherwise null. Loss of that network or unavailability yields null. Events for other
 * networks are ignored.
 */
package app.device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class WifiNetworkCallback internal constructor(
    private val network: Network,
    private val continuation: CancellableContinuation<WifiInfo?>,
    private val manager: ConnectivityManager
) :
    ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (network == this.network) {
            continuation.resume(networkCapabilities.transportInfo as? WifiInfo)
            manager.unregisterNetworkCallback(this)
        }
    }

    override fun onLost(network: Network) {
        if (network == this.network) {
            continuation.resume(null)
            manager.unregisterNetworkCallback(this)
        }
    }

    override fun onUnavailable() {
        // onUnavailable has no network argument, so it resumes with null without checking the
        // network.
        continuation.resume(null)
        manager.unregisterNetworkCallback(this)
    }
}
