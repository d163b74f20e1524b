/*
 * Reports three network values to the given CellReader under fixed keys: the received and sent
 * byte counts, and the connection type name, which is gated on the network-state permission.
 */
package app.device

import android.Manifest

internal class NetworkStatsLambda(
    private val source: ContextTaskHandler,
) : suspend (CellReader) -> Unit {
    override suspend fun invoke(statsClient: CellReader) {
        statsClient.collectString("bytes_received") { TotalRxBytesReader().read() }
        statsClient.collectString("bytes_sent") { TxBytesLambda().read() }
        statsClient.collectString(
            "connection_type",
            permission = CriteriaFactory.permission(Manifest.permission.ACCESS_NETWORK_STATE),
        ) { NetworkTypeReader(source).read()?.name }
    }
}
