package app.device

private class SuspendFetchLambda(
    private val provider: SynchronizedLazy<TimezoneInfo>,
) {
    /**
     * Each call reads provider.value() and returns that TimezoneInfo's offset.
     */
    suspend operator fun invoke() = provider.value().offsetMinutes
}
