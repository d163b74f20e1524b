package app.device

import android.Manifest
import android.content.Context
import com.belnevio.MMEConstants

internal class LocationModeMonitor(
        private val context: Context,
        private val settings: SettingsReader,
) : CollectorBase<SystemPropertiesWorker>(SystemPropertiesWorker::class) {

    /**
     * Needs the location disclosure together with either fine or coarse location permission.
     */
    private val permission: ConstraintBase =
            CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION)
                .and(
                        CriteriaFactory.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .or(
                                        CriteriaFactory.permission(
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                        )
                                )
                )

    override suspend fun collect(
            source: CollectionSource,
            collector: AttributeCollector,
    ) {
        // Both attributes are gated by this one constraint and read through the given context.
        collector.check("location_mode", permission) {
            settings.modeCheck(context)
        }
        collector.check("mock_location", permission) {
            settings.mockCheck(context)
        }
    }
}
