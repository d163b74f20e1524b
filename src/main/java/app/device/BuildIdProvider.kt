/*
 * Returns Build.ID passed through CodecUtils.encode, as an untyped result.
 */
package app.device

import android.os.Build

internal class BuildIdProvider {
    suspend operator fun invoke(): Any? {
        val id = Build.ID
        return CodecUtils.encode(id)
    }
}
