/*
 * Builds a log source describing the running app from its package name, its long version code as a
 * string, and a SHA-256 hex digest of its installed APK file. A failed version lookup is logged
 * and rethrown as InMobileFailedException, which stops the whole collection. A failure while
 * finding or hashing the APK only leaves the digest list empty.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.belnevio.InMobileFailedException
import java.io.File

internal class AppDigestCollector(
    private val eventFactory: EventFactory,
    private val context: Context,
) {
    operator fun invoke(): LogSource {
        val name = context.packageName
        val version = try {
            // The flags-object overload of getPackageInfo is used from API 33 on.
            PackageInfoCompat.getLongVersionCode(
                if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getPackageInfo(name, PackageManager.PackageInfoFlags.of(0))
                } else {
                    context.packageManager.getPackageInfo(name, 0)
                }
            ).toString()
        } catch (error: Throwable) {
            LogHolder.logger.info("Failed to look up package version code", error)
            throw InMobileFailedException("Failed to generate message digest, version code invalid", error)
        }
        // Both the path lookup and the hashing are wrapped, so an error gives null rather than
        // propagating. A missing file gives an empty string, which still becomes a one-item list.
        val hexDigest = runCatching { context.applicationInfo.sourceDir }
            .getOrNull()
            ?.let { path ->
                runCatching {
                    val sourceFile = File(path)
                    if (sourceFile.exists()) {
                        // The whole APK is read into memory in one call before hashing.
                        DigestUtils.hex(
                            DigestUtils.sha256(sourceFile.readBytes())
                        )
                    } else {
                        ""
                    }
                }.getOrNull()
            }
        val digestList = hexDigest?.let { listOf(it) } ?: emptyList()
        val event = eventFactory.notificationSource(name, version, digestList)
        return event
    }
}
