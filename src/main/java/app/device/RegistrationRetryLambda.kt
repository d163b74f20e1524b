package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Calls the registration client to register the device. If there's an error, it schedules a retry.
 * Returns whether the registration failed.
 */
internal class RegistrationRetryLambda(
    private val manager: RegistrationManager,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
        runCatching {
            RegistrationManager.clientOf(manager).register()
        }.onFailure {
            RegistrationManager.clientOf(manager).retry()
            RegistrationManager.clientOf(manager).scheduleRetry()
        }.isFailure
}
