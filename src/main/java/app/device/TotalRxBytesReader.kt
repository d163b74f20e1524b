/*
 * Returns TrafficStats.getTotalRxBytes() as a string, which is -1 on devices that do not support
 * it.
 */
package app.device

import android.net.TrafficStats

internal class TotalRxBytesReader {
  public suspend fun read(): String = TrafficStats.getTotalRxBytes().toString()
}
