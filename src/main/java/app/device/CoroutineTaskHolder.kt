/*
 * Fills a log result with sensor info drawn from the given data fetcher.
 */
package app.device

class CoroutineTaskHolder(
    private val dataFetcher: DataFetcher,
    resolver: PhoneSourceResolver
) : ResultLoader(LogKeys.sensorInfoLogs, resolver) {

    override suspend fun populate(logResultBuilder: LogResultBuilder) {
        logResultBuilder.collect { sensorInfo { dataFetcher } }
    }
}
