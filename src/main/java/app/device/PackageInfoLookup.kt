/*
 * Returns PackageInfo for the app's own package, whose name comes from the context provider.
 */
package app.device

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class PackageInfoLookup(
    private val packageManager: PackageManager,
    private val contextProvider: ContextProvider
) : () -> PackageInfo? {
    override fun invoke(): PackageInfo? {
        // From Android 13 (TIRAMISU) the flags come from PackageInfoFlagsHelper; earlier releases
        // use the int overload with flags 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                contextProvider.context().packageName,
                PackageInfoFlagsHelper.createPackageInfoFlags()
            )
        } else {
            packageManager.getPackageInfo(contextProvider.context().packageName, 0)
        }
    }
}
