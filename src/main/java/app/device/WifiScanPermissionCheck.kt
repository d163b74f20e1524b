package app.device

import android.net.wifi.ScanResult
import com.belnevio.MMEConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiScanPermissionCheck(
    private val dataFetcher: DataFetcher,
    resolver: PhoneSourceResolver
) : ResultLoader(LogKeys.identifier(116065), resolver) {
    private val scanIdentifiers = listOf(DataKeys.dataIdentifier(183740))

    override suspend fun populate(builder: LogResultBuilder) {
        // The fetch runs on the IO dispatcher so the calling thread is not blocked.
        val dataPartitionInfo = withContext(Dispatchers.IO) {
            dataFetcher.fetch(scanIdentifiers)
        }

        // A null read records nothing; each scan result becomes one record.
        val scanResults: List<ScanResult>? = dataPartitionInfo.getOrLog(
            DataKeys.dataIdentifier(183740)
        ) as List<ScanResult>?

        scanResults.orEmpty().forEach { scanResult ->
            builder.collect {
                ScanResultUploader(
                    scanResult,
                    this,
                ).upload()
            }
        }
    }

    /**
     * Adds the location disclosure, Wi-Fi hardware, fine location and the fetcher's own
     * requirements to the base constraints.
     */
    override fun supportedVersion(): ConstraintBase {
        return super.supportedVersion()
            .plus(
                CriteriaFactory.create(54158, MMEConstants.DISCLOSURES.LOCATION)
            )
            .plus(
                CriteriaFactory.create(176003, "android.hardware.wifi")
            )
            .plus(
                CriteriaFactory.create(5810, "android.permission.ACCESS_FINE_LOCATION")
            )
            .plus(
                dataFetcher.constraintFor(scanIdentifiers)
            )
    }
}
