/*
 * Unwraps the RootLog result, rethrowing any failure, and returns its fetch output cast to String.
 */
package app.device

import com.belnevio.RootLog

internal class RootLogTask(private val configRequest: Result<RootLog>) : suspend () -> String {
    override suspend fun invoke(): String {
        return configRequest.getOrThrow().fetch(160529) as String
    }
}
