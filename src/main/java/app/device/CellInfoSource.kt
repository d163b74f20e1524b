/*
 * Marker object typed with a lazily synchronized, nullable list of nullable CellIdentity values.
 */
package app.device

import android.telephony.CellIdentity

internal object CellInfoSource : Marker2<SynchronizedLazy<List<CellIdentity?>?>>
