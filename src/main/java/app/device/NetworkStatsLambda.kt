package app.device

import android.Manifest

internal class NetworkStatsLambda(
    private val source: ContextTaskHandler,
) : suspend (AttributeCollector) -> Unit {
    override suspend fun invoke(statsClient: AttributeCollector) {
        statsClient.collect<Long>("bytes_received", factory = TotalRxBytesReader())
        statsClient.collect<Long>("bytes_sent", factory = TxBytesLambda())
        // Only the connection type requires ACCESS_NETWORK_STATE; both byte counters above are
        // collected without a permission criterion.
        statsClient.collect<ConnectionType?>(
            "connection_type",
            requires = CriteriaFactory.createPermission<Any>(Manifest.permission.ACCESS_NETWORK_STATE),
            factory = NetworkTypeReader(source),
        )
    }
}
