/*
 * Supplies, as a zero-argument function, the identity of each cell the telephony manager reports.
 */
package app.device

import android.telephony.CellIdentity
import android.telephony.TelephonyManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CellIdentityProvider(private val manager: TelephonyManager) : Lambda<List<CellIdentity>?>(0), Function0<List<CellIdentity>?> {
  /**
   * A null cell info list gives null rather than an empty list, and identities keep the list's
   * order.
   */
  override fun invoke(): List<CellIdentity>? = manager.getAllCellInfo()?.let { input ->
    input.map { it.cellIdentity }
  }
}
