/*
 * A predicate that accepts an address only when it is not loopback, wildcard (any-local) or
 * link-local.
 */
package app.device

import java.net.InetAddress

internal object NonLocalAddressFilter : (InetAddress) -> Boolean {
    override fun invoke(address: InetAddress): Boolean {
        return address.isLoopbackAddress.not() && address.isAnyLocalAddress.not() && address.isLinkLocalAddress.not()
    }

}
