/*
 * Handles CellReading results by running a LocationSampler under a supervisor scope. It also
 * builds a criterion from the location disclosure, the location feature, the LocationManager
 * system service, and the fine and coarse location permissions.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.belnevio.MMEConstants
import kotlinx.coroutines.supervisorScope

class LocationPermissionChecker(private val appContext: Context) : ProviderHandler<CellReading>(CellReading::class) {
    /**
     * The three merge calls nest the disclosure, feature and system-service criteria, then join
     * them with the combined pair of fine and coarse permission criteria.
     */
    private val permission =
        ConstraintMerger.merge(
            ConstraintMerger.merge(
                ConstraintMerger.merge(
                    CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION),
                    CriteriaFactory.feature(PackageManager.FEATURE_LOCATION),
                ),
                CriteriaFactory.systemService(LocationManager::class),
            ),
            ConstraintMerger.combine(
                CriteriaFactory.permission(Manifest.permission.ACCESS_FINE_LOCATION),
                CriteriaFactory.permission(Manifest.permission.ACCESS_COARSE_LOCATION),
            ),
        )
    /**
     * supervisorScope keeps one failing child of the sampler from cancelling its siblings, and
     * collect returns only after the sampler's run and all its children finish.
     */
    override suspend fun collect(scope: ResultLoader, reader: AttributeCollector) =
        supervisorScope { LocationSampler(reader, this@LocationPermissionChecker).run(this) }
}
