/*
 * Returns the platform build fingerprint, Build.FINGERPRINT, after passing it through encode.
 */
package app.device

import android.os.Build

internal class FingerprintReader {

    suspend operator fun invoke(): String = Build.FINGERPRINT.encode()
}
