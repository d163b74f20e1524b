/*
 * Exposes Build.TIME, the build timestamp in milliseconds, through a suspend function.
 */
package app.device

import android.os.Build

internal object BuildTimeReader {

    suspend fun read() = Build.TIME
}
