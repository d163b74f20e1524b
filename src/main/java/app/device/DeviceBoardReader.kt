/*
 * Returns the device's Build.BOARD value after passing it through CodecUtils.encode.
 */
package app.device

import android.os.Build

internal class DeviceBoardReader {
  public suspend fun read(): String? {
    val board: String = Build.BOARD
    return CodecUtils.encode(board)
  }
}
