package app.device

import android.os.BatteryManager
import android.os.Bundle

/**
 * A bundle without EXTRA_PRESENT gives "false", not "null".
 */
internal class PresentFlagLambda(private val result: Result<Bundle?>) {
    /**
     * Whether a battery is present; a failed result rethrows, a null bundle yields "null".
     */
    suspend fun read(): String = result.getOrThrow()?.getBoolean(BatteryManager.EXTRA_PRESENT, false).toString()
}
