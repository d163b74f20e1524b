package app.device

import com.belnevio.InMobileFailedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Gathers the device identifiers and configuration values and assembles the
 * [Metadata] payload used to register the device.
 */
class DeviceInfoCollector(
    private val datum: DeviceInfoCollector2,
    private val includeDeviceExtras: Boolean,
    private val appId: String?,
    private val caLogs: LogSettings?,
    private val recoveryKeys: List<String>?,
) : suspend (CoroutineScope) -> Metadata {

    /**
     * Collects all device data and returns the fully-populated [Metadata] object.
     * Fails with [InMobileFailedException] when no configuration is available.
     */
    override suspend fun invoke(scope: CoroutineScope): Metadata {
        // Started concurrently; awaited after the identifiers and config are read.
        val tokenJob = scope.async { datum.emulatorDetector.count() }
        val store = datum.dataFetcher
        val modules = listOf(
            DeviceIdKeys.androidId(),
            DeviceIdKeys.anomalyId1(),
            DeviceIdKeys.iaId2(),
            DeviceIdKeys.deviceId1(),
            DeviceIdKeys.iaId3(),
            DeviceIdKeys.resilientId(),
        )

        // The store lookup runs on the IO dispatcher so that grouping the identifiers does not
        // block the caller's thread.
        val identifiers = withContext(Dispatchers.IO) {
            store.fetch(modules)
        }

        // This can throw only after the identifier lookup has finished. It does not wait for the
        // token request started above.
        val cfg = datum.sdkStoreAccessor.initParams()
            ?: throw InMobileFailedException("The device is not initialized")
        val devId     = datum.runtimeInfo.version
        val savedId   = datum.runtimeInfo.protectionStatus
        // The score comes from the detection started above; the name is the family it recognised.
        val nonce     = tokenJob.await()
        val authKey   = datum.emulatorDetector.sensorReader?.emulatorValue() as String?

        // Only identifiers that produced a value are sent.
        val idModules: List<NameValuePair> = listOf(
            NameValuePair("androidID",     identifiers.getOrLog(DeviceIdKeys.androidId()) as String?),
            NameValuePair("ia_id_2",       identifiers.getOrLog(DeviceIdKeys.iaId2()) as String?),
            NameValuePair("ia_id_3",       identifiers.getOrLog(DeviceIdKeys.iaId3()) as String?),
            NameValuePair("anomaly_id_1",  identifiers.getOrLog(DeviceIdKeys.anomalyId1()) as String?),
            NameValuePair("device_id_1",   identifiers.getOrLog(DeviceIdKeys.deviceId1()) as String?),
            NameValuePair("resilientID",   identifiers.getOrLog(DeviceIdKeys.resilientId()) as String?),
        ).filter { it.value != null }

        // Each tracker key is sent with a null value. When extras are off, the whole field is null
        // rather than an empty list.
        val sdkProjection: List<NameValuePair>? =
            if (includeDeviceExtras) {
                ApiStatsTracker.keys().map { key -> NameValuePair(key, null) }
            } else null

        return Metadata(
            cfg.appID,
            savedId,
            nonce,
            authKey,
            devId,
            "Android-INAUTHENTICATE-9999.9.9",
            idModules,
            datum.deviceInfo(),
            appId,
            caLogs,
            recoveryKeys,
            sdkProjection,
        )
    }
}
