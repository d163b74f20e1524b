/*
 * Suspend lambda that passes Build.MODEL, the device model name, to Base64Codec.encode.
 */
package app.device

import android.os.Build

internal val DeviceModelLambda = suspend {
    Base64Codec.encode(Build.MODEL)
}
