package app.device

abstract class ResultLoader(
    private val query: Query2<LogCollectionResults>,
    context: ContextSource,
): SingleItemHandler<LogCollectionResults>(
    query = query,
    context = context,
) {
    abstract suspend fun populate(results: LogResultBuilder) : Unit

    /**
     * Final, so subclasses only fill the builder in populate.
     */
    final override suspend fun load(): LogCollectionResults {
        val results = LogResultBuilder(create())
        populate(results)

        // A non-String result from dispatch throws ClassCastException.
        return LogCollectionResults(
            query =  query.dispatch(133450) as String,
            queryHub = this.queryHub(),
            source = results.source
        )
    }
}
