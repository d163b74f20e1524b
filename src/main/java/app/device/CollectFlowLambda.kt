/*
 * Persists API statistics by collecting the tracker's stats flow into an ApiStatsPersister.
 */
package app.device

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

private class CollectFlowLambda(
    private val keys: Set<String>,
    private val store: EncryptedPreferenceStore,
) {

    internal suspend fun CoroutineScope.persistStats() {
        val keysRef = Ref.ObjectRef<Set<String>>()
        keysRef.element = keys
        // collect suspends this coroutine until the stats flow completes.
        ApiStatsTracker.statsFlow().collect(ApiStatsPersister(keysRef, this, store, null))
    }
}
