/*
 * Reads the network operator name from the source's TelephonyManager, returning null when no
 * manager is available.
 */
package app.device

import android.telephony.TelephonyManager

internal class OperatorNameReader(
  private val provider: TelephonyInfoSource,
) {
  public suspend fun read(): String? {
    val manager: TelephonyManager? = provider.telephonyManager
    return if (manager != null) manager.networkOperatorName else null
  }
}
