/*
 * Returns the installer package name for the given app, or null for system apps; a failure held in
 * either Result is rethrown.
 */
package app.device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal class InstallerLookupLambda(
    private val packageManager: Result<PackageManager>,
    private val packageInfo: Result<PackageInfo>
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val manager = packageManager.getOrThrow()
        val info = packageInfo.getOrThrow()
        // System apps are not looked up.
        val isSystem = ((info.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) != 0
        if (isSystem) return null
        // The installer name itself may be null, too.
        return manager.getInstallSourceInfo(info.packageName).installingPackageName
    }
}
