/*
 * Collects two location readings under one shared permission rule. The first is the
 * secure-settings location mode, stored as a string. The second is a boolean from
 * isLocationAvailable, stored under mock_location.
 */
package app.device

import android.Manifest
import android.content.Context
import android.provider.Settings
import com.belnevio.MMEConstants

internal class LocationModeMonitor(
        private val context: Context,
        private val settings: SettingsReader,
) : ProviderHandler<SystemPropertiesWorker>(SystemPropertiesWorker::class) {

    /**
     * Built once per instance and used by both collections. The location disclosure is ANDed with
     * either permission, so fine or coarse location suffices, but the disclosure is always
     * required.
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

    override suspend fun handle(
            source: ResultLoader,
            collector: CellReader,
    ) {
        collector.collectString("location_mode", permission = permission) {
            settings.getSecureString(Settings.Secure.LOCATION_MODE)
        }
        collector.collectBoolean("mock_location", permission = permission) {
            isLocationAvailable(context)
        }
    }
}
