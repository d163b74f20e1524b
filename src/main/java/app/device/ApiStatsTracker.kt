package app.device

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The names of the SDK entry points and algorithms used in this process (e.g.
 * "ServerKeysSignaturePSS"); sent as the device data's sdk projection and persisted on change.
 */
internal object ApiStatsTracker {
    private val stats = MutableStateFlow<Set<String>>(emptySet())

    fun track(name: String) {
        // update retries on contention, so concurrent calls lose no name; a repeated name leaves
        // the set unchanged.
        stats.update { it + name }
    }

    fun keys(): Set<String> = stats.value

    fun statsFlow(): StateFlow<Set<String>> = stats
}
