/*
 * Reports whether a non-system app has no recorded installing package, and returns null for system
 * apps.
 */
package app.device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal suspend fun nonSystemInstallerCheck(
    packageInfoSupplier: SynchronizedLazy<PackageInfo>,
    packageManager: PackageManager
): Boolean? {
    val info = packageInfoSupplier.get()
    // A missing applicationInfo counts as flags 0, so the app is treated as non-system.
    return if (((info.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) != 0) {
        null
    } else {
        packageManager.getInstallSourceInfo(info.packageName).installingPackageName == null
    }
}
