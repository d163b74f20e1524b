/*
 * Builds the Wi-Fi connection log. populate fetches the device's Network list through DataFetcher
 * on the IO dispatcher, then, inside logResult.collect, writes a "networks" array and a
 * "wifi_aware" object. Each network entry holds proxy, DNS, DHCP and address details from
 * LinkProperties, plus SSID, BSSID, RSSI and bandwidth. On API 31+ the WifiInfo comes from a
 * briefly registered NetworkCallback that asks for location info; on older levels it is read from
 * NetworkCapabilities. supportedVersion merges the base constraint with the location disclosure,
 * Wi-Fi feature, permission and API-level criteria this data needs.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.aware.WifiAwareManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Loads the LogKeys.wifiConnectionLogs entry. dataSource is handed unchanged to ResultLoader,
 * while context and dataFetcher are used here for system services and the network fetch.
 */
public class NetworkInfoCollector internal constructor(
    private val context: Context,
    private val dataFetcher: DataFetcher,
    dataSource: PhoneSourceResolver
) : ResultLoader(LogKeys.wifiConnectionLogs, dataSource) {

    public override suspend fun populate(logResult: LogResultBuilder) {
        val keys = listOf(DataKeys.networks)
        // The constraint is taken for the same keys as the fetch, so that the check inside collect
        // can decide whether the networks array is written.
        val requirement = dataFetcher.constraintFor(keys)
        val result = withContext(Dispatchers.IO) { dataFetcher.fetch(keys) }
        @Suppress("UNCHECKED_CAST")
        val networks = result.getOrLog(DataKeys.networks) as List<Network>? ?: emptyList()
        logResult.collect {
            // The networks array is written only when resolve returns null for the fetch's
            // constraint, while wifi_aware is written in both cases.
            if (sourceHolder().resolve(requirement) == null) {
                collectJsonArray("networks") { collectNetworks(networks.toTypedArray()) }
            }
            collectJsonObject("wifi_aware") { wifiAwareInfo() }
        }
    }

    /**
     * Builds one object per network, and a null array gives an empty array. Link-property keys are
     * left out when LinkProperties is null, but ssid, bssid, rssi and the bandwidth keys are
     * always put, as JSON null when unknown.
     */
    private suspend fun collectNetworks(networks: Array<Network>?): JsonArray {
        val connMgr = getSystemService(context, ConnectivityManager::class)
        return buildJsonArray {
            if (networks != null) {
                for (network in networks) {
                    val linkProps = connMgr.getLinkProperties(network)
                    val netCaps = connMgr.getNetworkCapabilities(network)
                    // The API 31+ path can wait up to 100 ms per network, so three networks can
                    // add up to about 300 ms.
                    val transportInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        wifiInfo(connMgr, network)
                    } else {
                        netCaps?.transportInfo as? WifiInfo
                    }

                    add(buildJsonObject {
                        linkProps?.let { props ->
                            props.httpProxy?.let { proxy ->
                                putJsonObject("http_proxy") {
                                    put("host", proxy.host)
                                    put("port", proxy.port)
                                }
                            }
                            props.dnsServers?.map { it.hostAddress }?.let { dnsServers ->
                                put("dns_servers", JsonArray(dnsServers.map(::JsonPrimitive)))
                            }

                            props.dhcpServerAddress?.hostAddress?.let {
                                put("dhcp_server", it)
                            }

                            // Entries whose address or host address is null are dropped rather
                            // than written as null.
                            props.linkAddresses?.mapNotNull { linkAddress ->
                                linkAddress.address?.hostAddress
                            }?.let { linkAddresses ->
                                put("link_addresses", JsonArray(linkAddresses.map(::JsonPrimitive)))
                            }
                        }

                        // Every double quote is removed, not only the outer pair. For example, an
                        // SSID reported as "HomeNet" with quotes becomes HomeNet.
                        put("ssid", transportInfo?.ssid?.replace("\"", ""))
                        put("bssid", transportInfo?.bssid?.replace("\"", ""))
                        put("rssi", transportInfo?.rssi)
                        // Both bandwidth values are in kilobits per second, as estimated by
                        // NetworkCapabilities.
                        put("downstream_kbps", netCaps?.linkDownstreamBandwidthKbps)
                        put("upstream_kbps", netCaps?.linkUpstreamBandwidthKbps)
                    })
                }
            }
        }
    }

    // On API 31+ SSID and BSSID are only reported to callbacks that ask for location info.
    private suspend fun wifiInfo(connMgr: ConnectivityManager, network: Network): WifiInfo? =
        withTimeoutOrNull(100L) {
            // The callback is kept outside the suspend block so that finally can unregister it
            // after a resume, after the 100 ms timeout cancels the wait, or after a failure.
            var callback: ConnectivityManager.NetworkCallback? = null
            try {
                suspendCancellableCoroutine<WifiInfo?> { continuation ->
                    val networkCallback = object : ConnectivityManager.NetworkCallback(
                        ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
                    ) {
                        override fun onCapabilitiesChanged(
                            changed: Network,
                            capabilities: NetworkCapabilities
                        ) {
                            // Callbacks for other networks are ignored. isActive stops a second
                            // resume when capabilities change again, or after the timeout has
                            // cancelled the continuation, since resuming twice would throw.
                            if (changed == network && continuation.isActive) {
                                continuation.resume(capabilities.transportInfo as? WifiInfo)
                            }
                        }
                    }
                    // The callback is stored before it is registered, so finally can find it even
                    // if a callback fires during registration.
                    callback = networkCallback
                    connMgr.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
                }
            } finally {
                callback?.let { connMgr.unregisterNetworkCallback(it) }
            }
        }

    /**
     * Combines the base ResultLoader constraint with the location disclosure, the
     * android.hardware.wifi feature, ACCESS_WIFI_STATE, ACCESS_NETWORK_STATE and the API 29 floor
     * through ConstraintMerger.merge.
     */
    public override fun supportedVersion(): ConstraintBase =
        ConstraintMerger.merge(listOf(
            super.supportedVersion(),
            CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION),
            CriteriaFactory.feature("android.hardware.wifi"),
            CriteriaFactory.permission("android.permission.ACCESS_WIFI_STATE"),
            minSdk29,
            accessNetworkState
        ))

    // Formats a little-endian IPv4 int as a dotted quad.
    private fun Int.ipString(): String =
        "${this and 0xFF}.${this shr 8 and 0xFF}.${this shr 16 and 0xFF}.${this ushr 24}"

    /**
     * Without the wifi.aware feature the result is {"supported": false}. With it, supported is
     * true, and on API 31+ the three resource counts are added only when both the WifiAwareManager
     * and its available resources are non-null.
     */
    private fun wifiAwareInfo(): JsonObject {
        if (context.packageManager.hasSystemFeature("android.hardware.wifi.aware")) {
            return buildJsonObject {
                put("supported", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ContextCompat.getSystemService(context, WifiAwareManager::class.java)
                        ?.availableAwareResources?.let { awareResources ->
                        put(
                                "availableDataPaths",
                                awareResources.availableDataPathsCount
                            )
                        put(
                                "availablePublishSessionsCount",
                                awareResources.availablePublishSessionsCount
                            )
                        put(
                                "availableSubscribeSessionsCount",
                                awareResources.availableSubscribeSessionsCount
                            )
                    }
                }
            }
        }
        return buildJsonObject {
            put("supported", false)
        }
    }

    private companion object {

        /**
         * Adds a label for each concurrency mode the WifiManager reports, in a fixed order. For
         * example, a device with only STA_AP and local-only support gives ["LOCALONLY","STA_AP"],
         * and an empty array means that none are reported.
         */
        @JvmStatic
        fun wifiModes(wifiMgr: WifiManager): JsonArray =
            buildJsonArray {
                if (wifiMgr.isStaConcurrencyForLocalOnlyConnectionsSupported) {
                    add("LOCALONLY")
                }
                if (wifiMgr.isBridgedApConcurrencySupported) {
                    add("BRIDGED_AP")
                }
                if (wifiMgr.isStaApConcurrencySupported) {
                    add("STA_AP")
                }
                if (wifiMgr.isStaBridgedApConcurrencySupported) {
                    add("STA_BRIDGED_AP")
                }
            }

        private val minSdk31 = CriteriaFactory.minSdk(Build.VERSION_CODES.S)
        /**
         * API 29 floor included in supportedVersion.
         */
        private val minSdk29 = CriteriaFactory.minSdk(Build.VERSION_CODES.Q)
        private val accessNetworkState = CriteriaFactory.permission("android.permission.ACCESS_NETWORK_STATE")
    }
}
