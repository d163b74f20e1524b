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
    private val datum: IDeviceInfoSource,
    private val includeDeviceExtras: Boolean,
    private val appId: String,
    private val caLogs: DeviceLogConfig,
    private val recoveryKeys: List<String>,
) {

    /**
     * Collects all device data and returns the fully-populated [Metadata] object.
     * Fails with [InMobileFailedException] when no configuration is available.
     */
    suspend fun collect(scope: CoroutineScope): Metadata {
        // Started concurrently; awaited after the identifiers and config are read.
        val tokenJob = scope.async { datum.requestToken() }
        val store = datum.deviceStore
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
            store.groupByCategory(modules)
        }

        // This can throw only after the identifier lookup has finished. It does not wait for the
        // token request started above.
        val cfg = datum.configHolder.resolveConfig()
            ?: throw InMobileFailedException("The device is not initialized")
        val devId     = datum.handler.deviceId()
        val savedId   = datum.handler.savedId()
        // Awaiting a finished Deferred again returns the same result, so nonce and token both come
        // from the one request.
        val nonce     = tokenJob.await().nonce
        val authKey   = tokenJob.await().token

        // Only identifiers that produced a value are sent.
        val idModules: List<NameValuePair> = listOf(
            NameValuePair("androidID",     identifiers.get(DeviceIdKeys.androidId())),
            NameValuePair("ia_id_2",       identifiers.get(DeviceIdKeys.iaId2())),
            NameValuePair("ia_id_3",       identifiers.get(DeviceIdKeys.iaId3())),
            NameValuePair("anomaly_id_1",  identifiers.get(DeviceIdKeys.anomalyId1())),
            NameValuePair("device_id_1",   identifiers.get(DeviceIdKeys.deviceId1())),
            NameValuePair("resilientID",   identifiers.getResilient(DeviceIdKeys.resilientId())),
        ).filter { it.value != null }

        // Each tracker key is sent with a null value. When extras are off, the whole field is null
        // rather than an empty list.
        val sdkProjection: List<NameValuePair>? =
            if (includeDeviceExtras) {
                ApiStatsTracker.keys().map { key -> NameValuePair(key, null) }
            } else null

        // Fields are assigned by position, not by name. devId fills timeZoneId, nonce fills
        // signature, authKey fills header and savedId fills appState.
        return Metadata(
            clientKey                     = cfg.appKey(),
            appState                      = savedId,
            signature                     = nonce,
            header                        = authKey,
            timeZoneId                    = devId,
            version                       = "Android-INAUTHENTICATE-9999.9.9",
            ids                           = idModules,
            combinedWithAdditionalIdsData = datum.additionalIdsData,
            bundleId                      = appId,
            disabledLogs                  = caLogs,
            removeBlockedDeviceIdService  = recoveryKeys,
            platformSpecificContextData   = sdkProjection,
        )
    }
}
