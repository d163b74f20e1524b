/*
 * Fixes the loading steps for a single log result: a subclass fills a builder, and this class
 * wraps what it collected.
 */
package app.device

abstract class ResultLoader(
    private val query: DataIdentifier<LogCollectionResults>,
    context: PhoneSourceResolver,
): SingleItemHandler<LogCollectionResults>(
    identifier = query,
    resolver = context,
) {
    abstract suspend fun populate(results: LogResultBuilder) : Unit

    final override suspend fun load(): LogCollectionResults {
        val results = LogResultBuilder(sourceHolder())
        populate(results)

        // The name comes from the query given to the constructor, so each loader reports under its
        // own identifier.
        return LogCollectionResults(
            logName = query.name,
            logConstraint = supportedVersion(),
            objectResults = results.results
        )
    }
}
