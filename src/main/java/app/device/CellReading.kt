/*
 * Builds a device report. Six catalog keys are first read on the IO dispatcher. The boot id and
 * the /data timestamps are then started as parallel async tasks, and their Deferred handles are
 * passed to the report builder without being awaited. The two helper methods run cat and stat
 * through the shell, and the task objects call them on this instance.
 */
package app.device

import android.content.Context

import com.belnevio.MMEUtilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CellReading(
    internal val context: Context,
    private val dataFetcher: DataProvider,
    fn: PhoneSourceResolver,
) : CollectorScope(LogKeys.type(), fn) {

    override suspend fun collect(tq: LogResultBuilder) {
        val keys = listOf(
            KeyCatalog.key(9674),
            FieldCatalog.key(46417),
            FieldCatalog.key(87033),
            FieldCatalog.key(112177),
            FieldCatalog.key(133452),
            FieldCatalog.key(23215),
        )
        val values = withContext(Dispatchers.IO, KeyValueQuery(keys, dataFetcher))
        // A SupervisorJob keeps a failure in one task from cancelling the other.
        val scope = CoroutineScope(SupervisorJob())
        val bootId = scope.async(block = BootIdTask(this))
        val dataTimes = scope.async(block = DataTimesTask(this))
        tq.build(CellReadingReport(this, values, bootId, dataTimes))
    }

    internal fun bootId(): String {
        val process = Runtime.getRuntime().exec(arrayOf("cat", "/proc/sys/kernel/random/boot_id"))
        return IdentifierFormatter.format(ProcessRunner.read(process, BootIdOutputReader))
    }

    internal fun dataTimes(): DataFetcherResult {
        // Status-change and modification times of /data, in seconds.
        val process = Runtime.getRuntime().exec(arrayOf("stat", "-c", "%Z|%Y", "/data/"))
        val parts = ProcessRunner.read(process, ProcessOutputReader).split("|")
        // Seconds become milliseconds: 1700 becomes 1700000. A missing or non-numeric part throws.
        val createdMs = parts[0].toLong() * 1000
        val modifiedMs = parts[1].toLong() * 1000
        return DataFetcherResult(
            MMEUtilities.format(createdMs),
            MMEUtilities.format(modifiedMs),
        )
    }
}
