package app.device

import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels the job an earlier initialization of the registrar left running.
 */
internal class JobCanceller(private val sdk: DeviceRegistrar) {
    suspend operator fun invoke() {
        // Waits until the old job has finished cancelling; with no earlier job this does nothing.
        sdk.job?.cancelAndJoin()
    }
}
