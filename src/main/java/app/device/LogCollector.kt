package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Helper class used to collect logs from whichever source is appropriate.
 */
internal class LogCollector(
    private val proxyAdapter: ProxyAdapter,
    private val dataProvider: DataFetcher,
    private val deviceRegistrar: DeviceRegistrar,
    private val sigfileStorage: SigfileStorage,
) {

    /**
     * Method to actually collect all the logs for a call.
     *
     * @param alteredLogList a collection of log tags to collect. The collection will be intersected
     * with the available logs.
     * @param tagAsUuid whether the two swappable log sources are replaced by their alternates.
     * @return the collected logs together with the collection time.
     */
    suspend fun collect(
        alteredLogList: Collection<String>,
        tagAsUuid: Boolean,
    ): LogGenerationResults {
        val logsToCollect = alteredLogList.toMutableSet()
            .apply {
                // Tags missing from the catalog are dropped here, and tags with no LogFileNames
                // entry are dropped by mapNotNull.
                retainAll(
                    KoinModules2.logs.map { tagOf(it) }.toSet()
                )
                // If the deep root info log is requested, don't also use the plain root info log.
                if (contains(tagOf(MMEConstants.Logs.ROOT_DEEP_INFO)))
                    remove(tagOf(MMEConstants.Logs.ROOT_INFO))
            }.mapNotNull { LogFileNames.fromTag(it) }


        val startTime = System.currentTimeMillis()

        // associate keeps the last entry for a repeated key, so logs sharing a key collapse to
        // one.
        val sources = logsToCollect.associate { log ->
            when {
                // Only the two root checks are swapped for their local forms; every other source is kept.
                tagAsUuid ->
                    log.tag to when (log.source) {
                        LogKeys.rootCheckLogs ->
                            LogKeys.rootLocalCheckLogs
                        LogKeys.rootDeepCheckLogs ->
                            LogKeys.rootLocalDeepCheckLogs
                        else ->
                            log.source
                    }
                else ->
                    log.tag to log.source
            }
        }

        val sourceList = sources.values.toList()
        // All sources go into one fetch; an exception here is not caught and ends the whole
        // collect.
        val collected = withContext(Dispatchers.IO) { dataProvider.fetch(sourceList) }

        // A result lookup that throws is reported and stored as null, so the other logs are still
        // returned.
        val jobs = sources.map { (key, source) ->
            val log = runCatching { collected.getOrThrow(source) as LogCollectionResults }.getOrElse { e ->
                Logger.report("${source.name} capture failed: $e")
                null
            }
            key to log
        }.toMap()

        val endTimestamp = System.currentTimeMillis()
        // Covers fetch and lookups, e.g. start 1000 and end 1250 give 250 ms.
        val jobTimeTaken = endTimestamp - startTime
        Logger.log(3, "GEN_LOG", "Log collection took: ${jobTimeTaken}ms")

        // Failed or empty captures are sent as empty arrays.
        val logArrays = jobs.mapValues {
            it.value?.jsonArray ?: JsonArray(
                emptyList()
            )
        }

        val finalTimestamp = MMEUtilities.formatTimestamp(endTimestamp)

        return LogGenerationResults(
            logsByName = logArrays,
            timestamp = finalTimestamp,
            timeTakenMs = jobTimeTaken,
            details = jobs.mapNotNull { (key, log) -> log?.let { key to it } }.toMap(),
        )
    }

    fun logConfigListVersion(): String? = proxyAdapter.getString("logConfigListVersion")

    fun storeLogConfigList(logConfigList: SignatureData) {
        // Tags are joined with ", "; getConfiguredLogs splits on commas and trims, so the same set
        // reads back.
        sigfileStorage.putString("logConfigList", logConfigList.entry.joinToString { it.jsonObject.getValue("tag").jsonPrimitive.content })
        // Remote and list versions are both set to this version.
        setRemoteLogConfigVersion(logConfigList.version)
        proxyAdapter.putString("logConfigListVersion", logConfigList.version)
    }

    /** The stored log config list as stored by storeLogConfigList, or null before the first one. */
    fun logConfigList(): String? = sigfileStorage.getString("logConfigList")

    fun isEnabled(sig: String) = sig in getConfiguredLogs()

    fun remoteLogConfigVersion(): String? = proxyAdapter.getString("remoteLogConfigVersion")

    /**
     * Intersects the requested logs with the configured set. Without the INMOBILE module only
     * a fixed subset of logs is allowed.
     */
    fun filterLogs(logs: Collection<MMEConstants.Logs>?): Set<String> {
        var allLogs = getConfiguredLogs()

        logs?.let {
            val retainLogs = it.map { log ->  tagOf(log) }
            // Null logs keep every configured log, while an empty collection yields an empty set.
            allLogs = retainLogs.intersect(allLogs)
        }

        if (deviceRegistrar.hasEntitlement(Entitlement.INMOBILE)) {
            return allLogs
        } else {
            return allLogs.intersect(
                setOf(
                    "root_check_logs",
                    "malware_info_logs",
                    "polling_gps_location_logs",
                    "device_info_logs"
                )
            )
        }
    }

    fun setRemoteLogConfigVersion(version: String) {
        proxyAdapter.putString("remoteLogConfigVersion", version)
    }

    private fun getConfiguredLogs(): Set<String> {
        val logs = logConfigList()
        // With no stored list, no log is enabled and filterLogs returns an empty set.
        return if (logs != null) {
            logs.split(",").map { it.trim() }.filter { it.isNotBlank() }.toSet()
        } else {
            emptySet()
        }
    }

    companion object {
        /**
         * A log without a file name maps to the empty tag.
         */
        fun tagOf(log: MMEConstants.Logs): String = LogFileNames.fromLog(log)?.tag.orEmpty()
    }
}
