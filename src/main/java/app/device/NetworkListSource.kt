package app.device

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Serves the device's networks (DataKeys.networks), while the app may read the network state and
 * the ConnectivityManager resolves.
 */
class NetworkListSource(
    private val context: Context,
    resolver: PhoneSourceResolver,
) : DataProvider(resolver) {
    override val identifiers: List<DataIdentifier<*>> = listOf(DataKeys.networks)

    /**
     * Both criteria must hold; without the permission or the service, no networks are served.
     */
    override fun supportedVersion(): ConstraintBase =
        CriteriaFactory.permission(Manifest.permission.ACCESS_NETWORK_STATE) +
            CriteriaFactory.systemService(ConnectivityManager::class)

    /**
     * This lists every network the system tracks, not only the active one.
     */
    override suspend fun computeValue(id: DataIdentifier<*>): List<Network> =
        getSystemService(context, ConnectivityManager::class).allNetworks.toList()
}
