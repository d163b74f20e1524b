package app.device

import com.belnevio.MalwareLog

internal class LogReadJob(
    private val log: MalwareLog
) {
    /**
     * Returns readLog's result as is; exceptions reach the caller.
     */
    suspend fun run() = log.readLog()
}
