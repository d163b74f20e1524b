/*
 * Loads the realtime query's data on the IO dispatcher, builds a malware report from the matching
 * log entry, and passes that report to the progress builder.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataCollector(
    private val dataFetcher: DataFetcher,
    phoneSourceResolver: PhoneSourceResolver
) : ResultLoader(
    LogKeys.get(LogKeyIdentifiers.GoSdkServices),
    phoneSourceResolver
) {
    override suspend fun load(progress: LogResultBuilder) {
        val malwareKeys = listOf(QueryFactory.query(QueryId.Realtime))
        // Runs the block from groupByCategoryAll on Dispatchers.IO, so the fetch stays off the
        // caller's thread.
        val malwareData = withContext(
            Dispatchers.IO,
            groupByCategoryAll(malwareKeys, dataFetcher)
        )
        // MalwareLogFallback is passed as the fallback for the realtime key.
        val malwareLog =
            malwareData.lookupOrFallback(QueryFactory.query(QueryId.Realtime), MalwareLogFallback)
        progress.process(MalwareReportLambda(malwareLog))
    }
}
