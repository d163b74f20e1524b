package app.device

import android.net.TrafficStats

/**
 * TrafficStats gives UNSUPPORTED (-1) where it can't count, which is written as "-1".
 */
internal class TxBytesLambda {
    /** The bytes sent over every interface since boot, as TotalRxBytesReader gives the received. */
    suspend fun read(): String = TrafficStats.getTotalTxBytes().toString()
}
