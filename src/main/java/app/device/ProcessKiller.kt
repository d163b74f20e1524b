/*
 * Ends an external process after a pause, running as a suspending call inside a coroutine scope.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Destroys [process] after waiting [delayMillis] milliseconds.
 */
internal class ProcessKiller(
    private val delayMillis: Long,
    private val process: Process,
) {
    /**
     * If the coroutine is cancelled during the delay, destroy is never reached.
     */
    suspend operator fun CoroutineScope.invoke() {
        delay(delayMillis)
        process.destroy()
    }
}
