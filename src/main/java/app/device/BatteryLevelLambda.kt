package app.device

import android.os.BatteryManager
import android.os.Bundle

suspend fun BatteryLevelLambda(batteryInfo: Result<Bundle?>): String {
    // getOrThrow rethrows a failed Result. A null bundle yields the text "null", and a missing
    // level yields "0".
    return batteryInfo.getOrThrow()?.getInt(BatteryManager.EXTRA_LEVEL, 0).toString()
}
