/*
 * Suspending call that returns the current external storage state from Environment.
 */
package app.device

import android.os.Environment

internal class StorageStateLambda {
    suspend fun invoke(): String {
        val state = Environment.getExternalStorageState()
        return state
    }
}
