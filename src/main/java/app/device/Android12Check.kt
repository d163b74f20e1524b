package app.device

import android.os.Build

internal class Android12Check {
    /**
     * Returns null below API 31 instead of throwing.
     */
    suspend operator fun invoke(): Any? {
        // Only available from Android 12 (API 31) on
        if (Build.VERSION.SDK_INT < 31) return null
        return Api31Helper.run()
    }
}
