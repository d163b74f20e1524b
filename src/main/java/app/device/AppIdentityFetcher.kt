/*
 * Builds an app-specific identifier. It fetches two keyed values in one call, appends this app's
 * UID, and hashes the joined string with Base64Codec.sha256Hex.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIdentityFetcher(
    private val ctx: Context,
    private val dataFetcher: DataFetcher
) : DataProvider2<String?>(
    DeviceIdKeys.lookup(175998)
) {
    override suspend fun load(): String {
        val pkgName = ctx.packageName

        // The fetch runs on Dispatchers.IO, and both keys are requested together in a single call.
        val deviceIdResult = withContext(Dispatchers.IO) {
            dataFetcher.fetch(
                listOf(
                    DeviceIdKeys.lookup(87033),
                    DeviceIdKeys.lookup(112177),
                )
            )
        }

        // App UID as string
        val appUid = (if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the ApplicationInfoFlags overload is used. Older releases fall back to
            // the int-flag overload.
            ctx.packageManager.getApplicationInfo(pkgName, PackageManager.ApplicationInfoFlags.of(0))
        } else {
            ctx.packageManager.getApplicationInfo(pkgName, 0)
        }).uid.toString()

        // The cast throws if either value is not a String, so load fails instead of hashing
        // incomplete input.
        val firstValue = deviceIdResult.getOrThrow(DeviceIdKeys.lookup(87033)) as String
        val secondValue = deviceIdResult.getOrThrow(DeviceIdKeys.lookup(112177)) as String

        // The parts are joined with no separator, so "ab"+"c"+"10123" and "a"+"bc"+"10123" produce
        // the same input.
        val combined = firstValue + secondValue + appUid

        val hash = Base64Codec.sha256Hex(combined)

        return hash
    }
}
