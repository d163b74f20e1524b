package app.device

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIdentityFetcher(
    private val ctx: Context,
    private val dataFetcher: DataFetcher
) : DataProvider2<String>(
    id = DeviceIdKeys.dispatch(175998) as DataKey
) {
    override suspend fun fetch(): String {
        val pkgName = ctx.packageName

        val deviceIdResult = withContext(
            Dispatchers.IO,
            GroupByCategoryLambda(
                listOf(
                    DeviceIdKeys.dispatch(87033) as DataKey,
                    DeviceIdKeys.dispatch(112177) as DataKey,
                ),
                dataFetcher,
                null
            )
        ) as DataSnapshot

        // App UID as string
        val appUid = (if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the ApplicationInfoFlags overload replaces the deprecated int-flag call.
            ctx.packageManager.getApplicationInfo(pkgName, PackageFlags.applicationInfoFlags())
        } else {
            ctx.packageManager.getApplicationInfo(pkgName, 0)
        }).uid.toString()

        // The cast throws if the snapshot has null or a non-String for this key.
        val firstValue = deviceIdResult.dispatch(129581, DeviceIdKeys.dispatch(87033) as DataKey) as String
        val secondValue = deviceIdResult.dispatch(129581, DeviceIdKeys.dispatch(112177) as DataKey) as String

        // Joined with no separator, so the order of the two values and the UID changes the hash.
        val combined = firstValue + secondValue + appUid

        val hash = CodecUtils.encode(combined)

        return hash
    }
}
