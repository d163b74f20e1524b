package app.device

/**
 * Thread-safe lazy initialization wrapper that ensures [initializer] runs at most once.
 *
 * The outcome is cached as a [Result], so a failure of [initializer] is cached and rethrown
 * on every later access as well.
 */
class SynchronizedLazy<T>(private val initializer: () -> T) {
    private var cachedResult: Result<T>? = null

    fun value(): T {
        // Unlocked fast path; a miss falls through to the locked recheck.
        cachedResult?.let { return it.getOrThrow() }

        return synchronized(this) {
            // Recheck so a thread that waited reuses the stored result.
            val result = cachedResult ?: runCatching {
                initializer.invoke()
            }.also { cachedResult = it }
            result.getOrThrow()
        }
    }
}
