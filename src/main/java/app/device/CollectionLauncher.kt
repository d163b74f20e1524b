package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the location capture ([LocationCollector]) for the given scope to [runner].
 */
internal class CollectionLauncher(
    private val runner: LogResultBuilder,
    private val config: LocationProbe,
) {
    suspend fun launch(scope: CoroutineScope) {
        // Each call builds a new LocationCollector bound to the given scope.
        runner.execute(LocationCollector(scope, config))
    }
}
