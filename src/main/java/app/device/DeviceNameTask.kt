/*
 * Returns the Build.DEVICE value after passing it through the Base64 codec's encode.
 */
package app.device

import android.os.Build

class DeviceNameTask {
  suspend fun run(): String? = Base64Codec.encode(Build.DEVICE)
}
