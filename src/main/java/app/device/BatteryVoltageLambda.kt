/*
 * Rethrows a failed Result, else returns the bundle's voltage extra (0 when absent) as a string.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

internal class BatteryVoltageLambda(private val bundle: Result<Bundle?>) {
    suspend operator fun invoke() = bundle.getOrThrow()?.getInt(BatteryManager.EXTRA_VOLTAGE, 0).toString()
}
