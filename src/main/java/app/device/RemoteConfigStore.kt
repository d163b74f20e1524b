/*
 * Persists settings from the server and reads them back, across three stores. GreyColorBox holds
 * gzip support and the JSON-encoded string lists. BlackColorBox holds the replay detection status
 * and threshold. ProxyAdapter holds the signature and log config versions. storeInstructions must
 * run before the entitlement and replay getters have anything it wrote to return. The getters pass
 * through the stores' nullable results.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class RemoteConfigStore(
    private val blackColorBox: BlackColorBox,
    private val proxyAdapter: ProxyAdapter,
    internal val greyColorBox: GreyColorBox,
    private val sdkStoreAccessor: SdkStoreAccessor,
) {
    fun setGzipSupport(enabled: Boolean) {
        greyColorBox.putBoolean("gzipSupport", enabled)
    }

    fun gzipSupport(): Boolean? = greyColorBox.getBoolean("gzipSupport")

    fun entitlements(): List<String>? = greyColorBox.loadJson(
        key = "entitlements",
        serializer = stringListSerializer,
    )

    fun storeInstructions(instructions: ServerInstructionSet) {
        val licenseSettings = instructions.licenseSettings
        val license = licenseSettings.license
        val logSettings = licenseSettings.logSettings
        val replayDetection = logSettings.replayDetection

        greyColorBox.saveJson(
            key = "entitlements",
            value = license.entitlements,
            serializer = stringListSerializer,
        )
        greyColorBox.saveJson(
            key = "disabledLogs",
            value = logSettings.disabledLogs,
            serializer = stringListSerializer,
        )
        blackColorBox.putString("replayDetectionStatus", replayDetection.status)
        // The threshold is scaled by 1000 before it is stored, so a thresholdTime of 30 is kept as
        // 30000, and replayDetectionThreshold returns the scaled value.
        blackColorBox.putLong("replayDetectionThreshold", replayDetection.thresholdTime * 1000L)
        // The received flag is set only after every write above has finished, so a write that
        // throws leaves the flag unset.
        sdkStoreAccessor.setInstructionSetReceived(true)
    }

    fun storeSigVersions(sigFileVersions: SigFileVersions) {
        val versionInfo = sigFileVersions.data
        proxyAdapter.putString("remoteRootSigVersion", versionInfo.rootVersion)
        proxyAdapter.putString("remoteMwSigVersion", versionInfo.mwVersion)
        proxyAdapter.putString("remoteLogConfigVersion", versionInfo.logConfigVersion)
    }

    fun remoteRootSigVersion(): String? = proxyAdapter.getString("remoteRootSigVersion")

    fun remoteMwSigVersion(): String? = proxyAdapter.getString("remoteMwSigVersion")

    fun remoteLogConfigVersion(): String? = proxyAdapter.getString("remoteLogConfigVersion")

    /**
     * Gives true only when the status equals "enable" exactly, false for any other string, and
     * null when there is no stored status.
     */
    fun replayDetectionEnabled(): Boolean? =
        blackColorBox.getString("replayDetectionStatus")?.let { it == "enable" }

    fun replayDetectionThreshold(): Long? = blackColorBox.getLong("replayDetectionThreshold")

    private companion object {
        // One serializer serves both list keys, entitlements and disabledLogs, for saving and for
        // loading.
        private val stringListSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
