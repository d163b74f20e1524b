package app.device

import java.net.InetAddress

/**
 * Maps an [InetAddress] to its host address string.
 */
internal val HostAddressMapper = InetAddress::getHostAddress
