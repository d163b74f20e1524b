package app.device

import android.net.Network
import kotlinx.serialization.json.JsonArray

/**
 * networks holds either the listed networks or the exception raised while listing them.
 */
private class NetworkCollectLambda(private val collector: NetworkInfoCollector, private val networks: Result<Array<Network>>) {
    // Rethrows the failure captured while listing the networks.
    suspend operator fun invoke(): JsonArray = collector.collect(networks.getOrThrow())
}
