/*
 * A suspend task that ignores its coroutine scope and returns the log source of the module held by
 * the AttributeInitiator.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class LogSourceTask(private val question: AttributeInitiator) : suspend (CoroutineScope) -> LogSource {
    override suspend fun invoke(scope: CoroutineScope): LogSource {
        val module = AttributeInitiator.getModule(question)
        return module.getLogSource()
    }
}
