package app.device

import kotlinx.coroutines.sync.Mutex

/**
 * The mutex sits outside the constructor, so equals, hashCode and copy ignore it; copies get fresh
 * locks.
 */
internal data class ProviderRegistration(
    val provider: ProbeSource,
) {
    /**
     * Lock kept alongside this provider registration.
     */
    val providerMutex: Mutex = Mutex()
}
