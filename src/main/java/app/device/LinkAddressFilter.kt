package app.device

import android.net.LinkAddress

/**
 * Usable as a predicate, e.g. with filter over a link's addresses.
 */
object LinkAddressFilter : (LinkAddress) -> Boolean {
    // Accepts an address only when its scope shares no bits with the mask
    override fun invoke(address: LinkAddress): Boolean {
        return (address.scope and ScopeHostReader.mask()) == 0
    }
}
