package app.device

import com.belnevio.MLScoringLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * JSON keys follow the SerialName values, not the Kotlin property names.
 */
@Serializable
@SerialName("aggregate_log")
data class LogsApplicationObject(
    @SerialName("data")
    val data: JsonObject,
    @SerialName("transaction_id")
    val transactionId: String?,
    @SerialName("checked_at")
    val checkedAt: String?,
    @SerialName("sdk_version")
    val sdkVersion: String,
    @SerialName("ia_id_3")
    val iaId3: String?,
    @SerialName("log_collection_time")
    val logCollectionTime: Float,
    @SerialName("mobile_risk_results")
    val mobileRiskResults: MLScoringLog?
) : LogSource
