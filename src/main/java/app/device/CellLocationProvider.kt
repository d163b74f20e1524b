/*
 * Reads cell tower identifiers from the telephony service and answers three queries: a base
 * station id, a network system id and a latitude/longitude pair. Access requires all of the
 * conditions combined in permission(), including fine or coarse location and API level R. fetch
 * keeps one lazily read set of cell identities in the EntryStore of the coroutine context, so
 * several queries run in the same context share one entry instead of each making a new one.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import java.io.Serializable
import kotlin.coroutines.coroutineContext

internal class CellLocationProvider(
    private val context: Context,
    contextSource: ContextSource,
) : DataProvider(contextSource) {
    /**
     * These are the only queries fetch answers; any other query falls to the else branch and
     * yields null.
     */
    private val queries: List<Query<out Serializable>> = listOf(
        CellSystemInfo.baseStationId,
        CellSystemInfo.locationId,
        CellSystemInfo.networkSystemId,
    )

    override fun permission(): Permission =
        super.permission() and
                MMEConstants.DISCLOSURES.LOCATION.toPermission() and
                (Manifest.permission.ACCESS_FINE_LOCATION.toPermission() or Manifest.permission.ACCESS_COARSE_LOCATION.toPermission()) and
                PackageManager.FEATURE_TELEPHONY.toFeaturePermission() and
                TelephonyManager::class.toPermission() and
                Build.VERSION_CODES.R.toPermission()


    /**
     * Returns null at once when the TelephonyManager service cannot be obtained, before any cache
     * entry is touched.
     */
    override suspend fun fetch(query: Query<*>): Serializable? {
        val service = ContextCompat.getSystemService(context, TelephonyManager::class.java) ?: return null

        // Reuse the cell identities cached in the coroutine context, or cache a new lazy read there
        val entryStore = coroutineContext[EntryStore]
        val cellInfo = (entryStore?.get(CELL_INFO_SOURCE)
            ?: lazyEntry(CellIdentityProvider(service)).also { entryStore?.put(CELL_INFO_SOURCE, it) }).value

        // Each branch walks the identities in order and returns the first usable value, so an
        // earlier identity wins over later ones.
        return when (query) {
            // Int.MAX_VALUE is the platform's "unavailable" value. firstNotNullOfOrNull returns
            // null when no identity yields a value.
            CellSystemInfo.baseStationId -> cellInfo?.firstNotNullOfOrNull {
                (it as? CellIdentityGsm)?.cid?.takeIf { cid -> cid != Int.MAX_VALUE }
                    ?: (it as? CellIdentityCdma)?.basestationId?.takeIf { bsi -> bsi != Int.MAX_VALUE }

            }

            // Within one identity the GSM lac is used; a CDMA identity contributes its systemId
            // instead.
            CellSystemInfo.networkSystemId -> cellInfo?.firstNotNullOfOrNull {
                (it as? CellIdentityGsm)?.lac?.takeIf { lac -> lac != Int.MAX_VALUE }
                    ?: (it as? CellIdentityCdma)?.systemId?.takeIf { sid -> sid != Int.MAX_VALUE }
            }

            // Only CDMA identities carry coordinates, so GSM entries are skipped; a pair is
            // produced only when latitude and longitude are both available.
            CellSystemInfo.locationId -> cellInfo?.firstNotNullOfOrNull {
                (it as? CellIdentityCdma)?.latitude?.takeIf { lat -> lat != Int.MAX_VALUE }
                    ?.let { lat ->
                        (it as? CellIdentityCdma)?.longitude?.takeIf { lon -> lon != Int.MAX_VALUE }
                            ?.let { lon -> lat to lon }
                    }
            }

            else -> null
        }
    }

    override fun queries(): List<Query<out Serializable>> = queries
}
