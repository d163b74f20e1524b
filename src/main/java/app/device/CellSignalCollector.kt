/*
 * Queries the device's CDMA, GSM and LTE cell information through CellSignal and turns it into
 * four named attributes for an AttributeCollector. The query list and the combined permission
 * constraint are built once at construction and reused by every collect call, and each of the four
 * reads is handed that same constraint. Only the CDMA and GSM parts of the result feed attributes.
 */
package app.device

import com.belnevio.MMEConstants
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CellSignalCollector(private val cellSignal: CellSignal) :
    ProviderHandler<CellReading>(
        CellReading::class
    ) {
    /**
     * Passed unchanged to getCellSignal on every collect call.
     */
    private val queries: List<DataIdentifier<out Serializable>>
    private val permission: ConstraintBase

    init {
        queries = listOf<DataIdentifier<out Serializable>>(
            DataKeys.CDMA_CELL,
            DataKeys.GSM_CELL,
            DataKeys.LTE_CELL
        )

        val phoneState = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.PHONE_STATE)
        val location = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION)
        val fineLocation = CriteriaFactory.permission("android.permission.ACCESS_FINE_LOCATION")
        val coarseLocation = CriteriaFactory.permission("android.permission.ACCESS_COARSE_LOCATION")
        // Phone state and location disclosures, plus either fine or coarse location permission
        permission = ConstraintMerger.merge(
            ConstraintMerger.merge(phoneState, location),
            ConstraintMerger.combine(fineLocation, coarseLocation)
        )
    }

    override suspend fun collect(
        resultLoader: ResultLoader,
        attributeCollector: AttributeCollector
    ) {
        // The cell query runs on the IO dispatcher, not the caller's; a null result gives
        // null for all four readings.
        val result = withContext(Dispatchers.IO) {
            cellSignal.getCellSignal(queries)
        }

        // Each pair is made only to take one half: for CDMA, first is latitude and second is
        // longitude; for GSM, first is the cell id and second is the area code.
        attributeCollector.readCellValue("location_cell_latitude_cdma", permission) { result?.cdmaCellInfo?.let { it.latitude to it.longitude }?.first }
        attributeCollector.readCellValue("location_cell_longitude_cdma", permission) { result?.cdmaCellInfo?.let { it.latitude to it.longitude }?.second }
        attributeCollector.readCellValue("location_cellid_gsm", permission) { result?.gsmCellInfo?.let { it.cid to it.lac }?.first }
        attributeCollector.readCellValue("location_areacode_gsm", permission) { result?.gsmCellInfo?.let { it.cid to it.lac }?.second }
    }
}
