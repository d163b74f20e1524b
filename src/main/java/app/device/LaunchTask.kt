/*
 * Passes the task a LocationSnapshotLambda bound to the caller's scope and block, and returns the
 * task's result.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class LaunchTask(
    private val task: LogResultBuilder,
    private val block: LocationAvailability
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return task.execute(LocationSnapshotLambda(scope, block))
    }
}
