package app.device

import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.MLScoring
import com.belnevio.MLScoringLog
import com.belnevio.MLScoringResults
import com.belnevio.MMEConstants.MLEventType
import com.belnevio.MMEUtilities
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class MLModelManager(
    private val jsonCodec: JsonCodec,
    private val preferenceStore: EncryptedPreferenceStore,
) {
    private val modelVersionSerializer = MapSerializer(Int.serializer(), VersionInfo.serializer())

    // Stores the given models and their versions in the preferences
    fun updateModels(models: List<MLModel>) {

        // An empty list changes neither the stored models nor the stored version map.
        if (models.isEmpty()) {
            return
        }

        // Removes the INMOBILE_ML_<id> entries of the versioned model ids, except those of models
        // this list names without model data (a version response), which stay as stored
        val kept = models.filter { it.model_data == null }.map { it.model_id }
        for (id in loadModelVersions().keys - kept) {
            preferenceStore.execute(154739, ColorPalette.COLORBOX_BLACK, "INMOBILE_ML_$id")
        }

        val modelVersions = loadModelVersions().toMutableMap()
        Logger.log(19355, "Updating %d ML models", arrayOf<Any>(models.size))

        // Models with the flag set are stored and versioned, the others are removed
        for (model in models) {
            // The model id forms the preference key suffix and the version map key,
            // keeping both in step.
            val key = "INMOBILE_ML_${model.model_id}"
            if (!model.enabled) {
                preferenceStore.execute(154739, ColorPalette.COLORBOX_BLACK, key)
                modelVersions.remove(model.model_id)
                continue
            }
            Logger.log(19355, "Storing ML model %d", arrayOf<Any>(model.model_id))
            // An existing version entry is reused. A new one is built from the model's version.
            val modelVersion = modelVersions[model.model_id] ?: VersionInfo(model.model_id, model.model_version)
            // Only models with model data are written and get their version
            // updated. Otherwise the earlier version entry is put back unchanged.
            if (model.model_data != null) {
                preferenceStore.putObject(ColorPalette.COLORBOX_BLACK, key, model, MLModel.serializer())
                modelVersion.version = model.model_version
            }
            modelVersions[model.model_id] = modelVersion
        }

        // The whole map is written back under "modelVersion", including loaded entries that no
        // model in this list touched.
        preferenceStore.execute(114123, *arrayOf("modelVersion", modelVersions, modelVersionSerializer))
    }

    /**
     * The stored models of the versioned model ids, in id order.
     */
    fun models(): List<MLModel> =
        loadModelVersions().keys.sorted()
            .map { preferenceStore.getObject(ColorPalette.COLORBOX_BLACK, "INMOBILE_ML_$it", MLModel.serializer()) }
            .filterNotNull()
            .toList()

    private fun loadModelVersions(): Map<Int, VersionInfo> {
        // A missing stored map reads as empty, so the first update starts with no versions.
        val modelVersions = preferenceStore.execute(15482, "modelVersion", modelVersionSerializer) as Map<Int, VersionInfo>?
        return modelVersions ?: emptyMap()
    }

    fun handleModelResponse(payload: MobileRiskModelResponse) {
        updateModels(payload.data.models)
    }

    fun handleModelVersionResponse(payload: MobileRiskModelVersionResponse) {
        updateModels(payload.data.models)
    }

    @Throws(InMobileException::class)
    fun buildScoringLog(type: MLEventType): MLScoringLog {
        try {
            val timestamp = MMEUtilities.formatTimestamp(System.currentTimeMillis())
            val value = type.eventName()
            val signalScoringLog = listOf(
                MLScoringResults(timestamp, "prediction_value", 50, 1, "1.0", value, null),
                MLScoringResults(timestamp, "prediction_value", 125, 2, "model_version", value, "Failed to get model"),
                MLScoringResults(timestamp, "prediction_value", 150, 3, "model_version", value, "Unable to execute model, out of memory.")
            )
            val mlScoring = MLScoring(
                signalScoringLog
            )
            return MLScoringLog(
                "type",
                mlScoring
            )
        } catch (exception: Exception) {
            throw InMobileFailedException("Local model signature file(s) are corrupt", exception)
        }
    }

    private fun MLEventType.eventName(): String {
        // This when is exhaustive, so a new MLEventType value will not compile until it is mapped
        // here.
        return when (this) {
            MLEventType.VERIFICATION -> "verification"
            MLEventType.ACCOUNT_CREATE -> "accountCreate"
            MLEventType.ACCOUNT_UPDATE -> "accountUpdate"
            MLEventType.LOGIN -> "login"
            MLEventType.LOGOUT -> "logout"
            MLEventType.PAYMENT -> "payment"
            MLEventType.TRANSFER -> "transfer"
            MLEventType.WITHDRAWAL -> "withdrawal"
            MLEventType.PASSWORD_FORGOT -> "passwordForgot"
            MLEventType.PASSWORD_UPDATE -> "passwordUpdate"
            MLEventType.USERNAME_FORGOT -> "usernameForgot"
            MLEventType.CHARGEBACK -> "chargeback"
            MLEventType.GIFT_CARD_BALANCE -> "giftCardBalance"
            MLEventType.LISTING_CREATE -> "listingCreate"
            MLEventType.LISTING_UPDATE -> "listingUpdate"
        }
    }
}
