package app.device

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class NetworkTypeReader(private val source: ContextTaskHandler) {
    /** The active network's transport, or null when no network is active. */
    suspend fun read(): ConnectionType? {
        val manager = getSystemService(source.context, ConnectivityManager::class)
        // No active network gives null, not OTHER.
        val network = ActiveNetworkReader.getActiveNetwork(manager) ?: return null
        // Capabilities are null for a network that went away after it was read as active.
        val capabilities = manager.getNetworkCapabilities(network) ?: return null
        return when {
            // The checker's test runs first, so a network it accepts is WIFI even if it is also
            // cellular.
            TransportChecker.hasTransport(capabilities) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            else -> ConnectionType.OTHER
        }
    }
}
