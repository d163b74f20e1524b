/*
 * Returns the device's Android release string after passing it through CodecUtils.encode.
 */
package app.device

import android.os.Build

internal class OsReleaseFetcher {
    suspend operator fun invoke(): String? = CodecUtils.encode(Build.VERSION.RELEASE)
}
