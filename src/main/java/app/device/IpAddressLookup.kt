/*
 * Finds an IP address string for the device's active network. It gets the ConnectivityManager,
 * then the active network, then its link properties, and returns null as soon as any of these is
 * missing.
 */
package app.device

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import kotlin.sequences.filter
import kotlin.sequences.firstOrNull
import kotlin.sequences.map
import kotlin.sequences.mapNotNull

// Returns the first address of the active network's links that passes all filters.
internal class IpAddressLookup(private val context: AppContext) {
    suspend operator fun invoke(): String? {
        val manager = ContextCompat.getSystemService(
            AppContext.unwrap(context),
            ConnectivityManager::class.java,
        ) ?: return null

        val network = ActiveNetworkReader.activeNetwork(manager) ?: return null
        val properties = LinkPropertiesSource.read(manager, network) ?: return null

        // The sequence is lazy, so mapping stops at the first address that passes, and a null
        // address list gives null.
        return properties.linkAddresses
            ?.asSequence()
            ?.filter(LinkAddressFilter::isUsable)
            ?.map(LinkAddressMapper::toAddress)
            ?.filter(NonLocalAddressFilter::isNonLocal)
            ?.mapNotNull(HostAddressMapper::toHost)
            ?.filter(DotWithoutColonCheck::isValid)
            ?.firstOrNull()
    }
}
