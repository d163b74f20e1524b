/*
 * Defines the serializable record that sends collected device data as one JSON object, alongside
 * the transaction, check time, SDK version, timing and model scoring result.
 */
package app.device

import com.belnevio.MLScoringLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only data, sdkVersion and logCollectionTimeSeconds are non-null; every other field accepts null.
 */
@Serializable
@SerialName("aggregate_log")
data class LogsApplicationObject(
    @SerialName("data")
    val `data`: JsonObject,
    @SerialName("transaction_id")
    val transactionID: String?,
    @SerialName("checked_at")
    val checkedAt: String?,
    @SerialName("sdk_version")
    val sdkVersion: String,
    @SerialName("ia_id_3")
    val iaID3: String?,
    @SerialName("log_collection_time_seconds")
    val logCollectionTimeSeconds: Float,
    @SerialName("mobile_risk_model_result")
    val mobileRiskModelResult: MLScoringLog?
)
