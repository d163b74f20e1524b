package app.device

import kotlin.coroutines.CoroutineContext

/**
 * A class specific for associating the class with a [CoroutineContext] so that it can be looked up
 * in the context with `coroutineContext[EntryStore]`. See [CoroutineContext] for more info.
 */
class CoroutineKeyMarker private constructor() : CoroutineContext.Key<EntryStore>
