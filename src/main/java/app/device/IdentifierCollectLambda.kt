/*
 * Reads device identifiers in one suspend call. It starts resolving all values from the provider,
 * groups five keys on the IO dispatcher, then reads each key back under one of two categories into
 * a map with fixed names.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the device identifiers and maps them to their keys.
 */
internal class IdentifierCollectLambda(private val source: SignalProvider) {

    suspend operator fun invoke(): Map<String, Any?> {
        // This handle goes to the grouping step below, which reads the resolved values from it.
        val fetcher = source.resolveAllAsync()

        val instrumentKeys = listOf(
            DeviceIdKeys.get(87033),
            DeviceIdKeys.get(46417),
            DeviceIdKeys.get(175998),
            DeviceIdKeys.get(133452),
            DeviceIdKeys.get(23215)
        )

        // Grouping runs on Dispatchers.IO, and the calling coroutine waits until it finishes.
        val resolver = withContext(Dispatchers.IO) {
            GroupByCategoryLambda(instrumentKeys, fetcher).invoke(this)
        }

        // Four entries resolve under category 32880 and resilientID resolves under 129581. Each
        // key read here is one of the five grouped above.
        return mapOf(
            "androidID" to resolver.resolve(32880, DeviceIdKeys.get(87033)),
            "ia_id_2" to resolver.resolve(32880, DeviceIdKeys.get(46417)),
            "ia_id_3" to resolver.resolve(32880, DeviceIdKeys.get(133452)),
            "anomaly_id_1" to resolver.resolve(32880, DeviceIdKeys.get(175998)),
            "resilientID" to resolver.resolve(129581, DeviceIdKeys.get(23215))
        )
    }
}
