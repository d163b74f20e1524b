package app.device

import android.content.pm.PackageInfo

internal class InstallTimeReader(private val packageInfoSource: SynchronizedLazy<PackageInfo>) {

    /**
     * firstInstallTime is milliseconds since epoch and is kept across app updates.
     */
    suspend fun installTime(): Long = packageInfoSource.get().firstInstallTime

}
