package app.device

/** Suspend wrapper that returns [DefaultValues.defaults]. */
internal class DefaultStateLambda : suspend () -> Any? {
    /**
     * Calls defaults() on every invocation rather than once at construction.
     */
    override suspend fun invoke() = DefaultValues.defaults()
}
