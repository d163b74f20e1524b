package app.device

import com.belnevio.MMEController

/**
 * Helper class to collect the requested signatures through the controller.
 *
 * @param controller the [MMEController] for the current call.
 * @param deviceId the device ID used when fetching the malware signature, if any.
 * @param token the token passed to the controller settings before fetching.
 * @param signals the signature ids to collect.
 */
internal class SignatureCollector(
    val signals: List<String>,
    val controller: MMEController,
    val deviceId: String?,
    val token: String,
) {
    suspend fun collect(): Map<String, Any?> {
        /**
         * Maps the "root" and "malware" ids to their signature ids.
         */
        val signalIds = signals.toMutableSet().apply {
            if (remove("root"))  add("ROOT_SIG")
            if (remove("malware")) add("MW_SIG")
        }

        // The token is configured before either fetch, so both the single and the bulk fetch run
        // with it.
        controller.settings.configure(ConfigWithGuid(token))

        val result = mutableMapOf<String, Any?>()

        // Load out the MW_SIG if we have a device id.
        deviceId?.let {
            // Without a device id, MW_SIG stays in the set and is fetched through fetchAll like
            // any other id.
            if (signalIds.remove("MW_SIG"))
                result["MW_SIG"] = controller.signatureProvider.fetch("MW_SIG", it)
        }

        // Load all the remaining signals
        if (signalIds.isNotEmpty())
            // fetchAll is skipped when nothing is left, for example when only malware was
            // requested with a device id.
            result.putAll(controller.signatureProvider.fetchAll(signalIds))

        // Also store these signatures under their plain names.
        listOf(
            "MW_SIG" to "malware",
            "ROOT_SIG" to "root",
            "LOG_CONFIG" to "log_config",
        )
            .forEach { (src, target) ->  result[src]?.let { result[target] = it }}

        // Plain-name aliases exist only for keys with a non-null value, since ?.let skips nulls.
        return result
    }
}
