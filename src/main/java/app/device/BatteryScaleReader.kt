/*
 * Reads the battery scale integer from a Bundle result and returns it as text.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

internal class BatteryScaleReader(private val result: Result<Bundle?>) {
    fun read(): String? {
        // getOrThrow rethrows a failed result, and getInt falls back to 0 when the key is missing.
        return result.getOrThrow()?.getInt(BatteryManager.EXTRA_SCALE, 0).toString()
    }
}
