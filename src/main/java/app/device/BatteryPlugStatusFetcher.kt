package app.device

import android.os.BatteryManager
import android.os.Bundle

/**
 * Holds the outcome of the extras lookup; a failure surfaces only when read() is called.
 */
internal class BatteryPlugStatusFetcher(private val result: Result<Bundle?>) {
    /**
     * The plugged type (0 on battery); a failed result rethrows, a null bundle yields "null".
     */
    suspend fun read(): String = result.getOrThrow()?.getInt(BatteryManager.EXTRA_PLUGGED, 0).toString()
}
