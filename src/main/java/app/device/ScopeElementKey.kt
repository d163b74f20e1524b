/*
 * Singleton key used to look up an EntryContext element in a coroutine context.
 */
package app.device

import kotlin.coroutines.CoroutineContext

public object ScopeElementKey : CoroutineContext.Key<EntryContext>
