/*
 * Gathers basic device details and starts collection runs. deviceInfo builds a fixed list of seven
 * name-value pairs from Build fields, the ROM detector and the package name. collectDefault and
 * collect both run a DeviceInfoCollector inside coroutineScope and pass this instance so it can
 * reach the fetchers and detectors. They differ only in the boolean flag and the request
 * arguments.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import kotlinx.coroutines.coroutineScope

class DeviceInfoCollector2(
    private val context: Context,
    internal val dataFetcher: DataFetcher,
    internal val emulatorDetector: EmulatorDetector,
    private val romDetector: RomDetector,
    internal val runtimeInfo: RuntimeInfo,
    internal val sdkStoreAccessor: SdkStoreAccessor,
) {
    @SuppressLint("HardwareIds")
    internal fun deviceInfo() = listOf(
        NameValuePair("api_level", Build.VERSION.SDK_INT.toString()),
        NameValuePair("manufacturer", Build.MANUFACTURER),
        NameValuePair("os_rom", romDetector.detect()),
        NameValuePair("model", Build.MODEL),
        NameValuePair("device_type", Build.ID),
        NameValuePair("architecture", Build.SUPPORTED_ABIS[0]),
        NameValuePair("package_name", context.packageName),
    )

    // Collects without any request-specific arguments
    internal suspend fun collectDefault() =
        coroutineScope(DeviceInfoCollector(this, false, null, null, null))

    suspend fun collect(result: String?, context: LogSettings?, logsConfig: List<String>?) =
        coroutineScope(DeviceInfoCollector(this, true, result, context, logsConfig))
}
