package app.device

import android.net.wifi.ScanResult
import com.belnevio.MMEConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiScanPermissionCheck(
    private val dataFetcher: DataFetcher,
    resolver: PhoneSourceResolver
) : ResultLoader(LoaderKeys.key(116065) as DataKey<*>, resolver) {
    private val identifiers = listOf(DataKeys.identifier(183740) as DataKey<List<ScanResult>>)

    override suspend fun load(builder: LogResultBuilder) {
        // The fetch runs on the IO dispatcher so the calling thread is not blocked.
        val dataPartitionInfo = withContext(Dispatchers.IO) {
            dataFetcher(identifiers, start = null)
        }

        // A null read records nothing; each scan result becomes one record.
        val scanResults: List<ScanResult>? = dataPartitionInfo.read(
            32880, DataKeys.identifier(183740) as DataKey<*>
        ) as List<ScanResult>?

        scanResults.orEmpty().forEach { scanResult ->
            builder.record(
                WifiResultRecorder(
                    result = scanResult,
                )
            )
        }
    }

    /**
     * Adds the location disclosure, Wi-Fi hardware, fine location and the fetcher's own
     * requirements to the base constraints.
     */
    override fun permissions(): ConstraintBase {
        return super.permissions()
            .merge(
                CriteriaFactory.create(54158, MMEConstants.DISCLOSURES.LOCATION)
            )
            .merge(
                CriteriaFactory.create(176003, "android.hardware.wifi")
            )
            .merge(
                CriteriaFactory.create(5810, "android.permission.ACCESS_FINE_LOCATION")
            )
            .merge(
                dataFetcher.permissionsFor(identifiers)
            )
    }
}
