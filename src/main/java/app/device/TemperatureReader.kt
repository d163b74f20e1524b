package app.device

import android.os.BatteryManager
import android.os.Bundle

    /**
     * Returns the battery temperature from a Bundle result as text and rethrows a stored failure;
     * a null bundle gives "null".
     */
    class TemperatureReader(private val result: Result<Bundle?>) {

        suspend fun read(): String {
            val bundle = result.getOrThrow()
            val temp = bundle?.getInt(BatteryManager.EXTRA_TEMPERATURE, 0)
            return temp.toString()
        }
    }
