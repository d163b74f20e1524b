package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] after pushing its label onto the scope's [EntryContext], and rethrows any
 * failure wrapped with the context's entries joined by spaces, or with the label when
 * there is no context.
 */
private class TracedSuspendLambda(
    private val label: Int,
    private val block: suspend (CoroutineScope) -> Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val result = runCatching {
            // The push happens inside runCatching, so a failure while pushing is wrapped and
            // traced too.
            scope.coroutineContext[EntryContext]?.push(label.toString())
            block(scope)
        }
        // runCatching also catches cancellation, so every failure is rethrown wrapped and is never
        // returned.
        result.exceptionOrNull()?.let { t ->
            throw wrapWithTrace(
                t,
                scope.coroutineContext[EntryContext]?.entries?.joinToString(" ") ?: label.toString(),
            )
        }
        return result.getOrNull()
    }
}
