package app.device

import android.net.ConnectivityManager
import java.net.Inet4Address

/** Returns the first IPv4 address of the active network to be used in logs. If no IPv4
 * address is found, falls back to the first link address. */
internal class LocalIpAddressLookup(private val networkHelper: AttributeCollector,
                                    private val appContext: NetworkInfoCollector) {
  operator fun invoke(): String? {
    val connectivityManager =
        appContext.context.systemService<ConnectivityManager>()
    var address: String? = null

    // A null active network or missing link properties gives an empty list, so the method then
    // returns null.
    val linkAddresses =
        connectivityManager.getLinkProperties(connectivityManager.activeNetwork)?.linkAddresses ?: listOf()
    linkAddresses.forEach {
      // return@forEach only skips to the next entry; once an address is set, later entries are
      // ignored, keeping the first IPv4 match.
      if (address != null) {
        return@forEach
      }
      val inetAddress = it.unwrap()
      if (inetAddress !is Inet4Address) {
        return@forEach
      }

      address = inetAddress.hostAddress
      return@forEach
    }

    // Several addresses: log which one is reported and which ones are left out.
    if (address != null && linkAddresses.size > 1) {
      val addresses = linkAddresses.map { it.caster().inetAddress.hostAddress }.filter { it != address }
      val allIpsSeenStr =
          linkAddresses.mapNotNull { it.caster().inetAddress?.hostAddress }

      Logger.log(
          "This device has multiple addresses on the network. Only $address will be reported in the log. " +
              "The other addresses, $addresses, can be found in the \"networks\" list.")
    }

    // If there is no IPv4 address currently in the link array with the IPv6 address, return the IPv6 address as the ip_address
    if (address == null) {
      // firstOrNull keeps an empty list from throwing and yields null then.
      val linkAddress = linkAddresses.firstOrNull().caster()
      return linkAddress?.inetAddress?.hostAddress
    }

    return address
  }
  }
