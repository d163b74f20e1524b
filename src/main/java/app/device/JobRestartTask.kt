/*
 * Restarts the job held by a RestartableJob: it cancels the current job, launches a new one on the
 * stored scope with the stored task, then stores it back.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class JobRestartTask(private val configRequest: RestartableJob) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentJob = RestartableJob.getJob(configRequest)
        // The old job is cancelled before the new one starts, so the two never run side by side; a
        // null job is skipped.
        currentJob?.cancel(null)

        val newJob = JobStarter.start(
            139250,
            RestartableJob.getScope(configRequest),
            RestartableJob.getTask(configRequest)
        ) as Job
        RestartableJob.setJob(configRequest, newJob)
    }
}
