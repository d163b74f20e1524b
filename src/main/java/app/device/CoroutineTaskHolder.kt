package app.device

class CoroutineTaskHolder(
    private val dataFetcher: DataFetcher,
    resolver: PhoneSourceResolver
) : CollectorScope(LogKeys.dispatch(65775), resolver) {

    /**
     * The fetcher is passed wrapped in a lambda, not as a value.
     */
    override suspend fun collect(logResultBuilder: LogResultBuilder) {
        logResultBuilder.build { dataFetcher }
    }
}
