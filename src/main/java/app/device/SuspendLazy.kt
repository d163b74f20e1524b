package app.device

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendLazy<T> private constructor(
    private val mutex: Mutex,
    private val initializer: suspend () -> T
) {
    /**
     * Holds success or failure; a failure is cached and rethrown, never retried.
     */
    private var result: Result<T>? = null

    constructor(initializer: suspend () -> T) : this(Mutex(), initializer)

    suspend fun getValue(): T {
        // Once a result is stored it is returned without taking the lock
        result?.let { return it.getOrThrow() }
        // Rechecked under the lock so the initializer runs at most once.
        return mutex.withLock {
            (result ?: runCatching { initializer() }.also { result = it }).getOrThrow()
        }
    }
}
