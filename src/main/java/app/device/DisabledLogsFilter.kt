/*
 * Builds log events from a list of signatures and submits them through the store's payload codec.
 * It first drops any signatures that the stored disabledLogs config switches off. It then maps the
 * remaining names to stages and makes one event per stage. If the signatures include model and
 * some fingerprint entries differ, it also appends a model event.
 */
package app.device

class DisabledLogsFilter(private val signatures: List<String>, private val store: SdkClient, private val deviceId: String?) {
    suspend operator fun invoke(): Any? {
        // This copy lets removals leave the constructor's list untouched.
        val filterSigSet = signatures.toMutableList()

        // Signatures whose logs are switched off in the stored config are dropped
        val prefs = store.storage.preferences
        val disabledJson = prefs.decode("disabledLogs", RemoteConfigStore.serializer)

        // With no stored config, no signature is removed.
        if (disabledJson != null) {
            if (disabledJson.contains("root_check_logs")) {
                filterSigSet.remove("ROOT_SIG")
            }
            if (disabledJson.contains("malware_info_logs")) {
                filterSigSet.remove("MW_SIG")
            }
        }

        // Signature names map onto log stages; unknown ones are skipped
        val flatInformers = filterSigSet.mapNotNull { sig ->
            when (sig) {
                "root" -> "root"
                "ROOT_SIG" -> "root"
                "malware" -> "malware"
                "MW_SIG" -> "malware"
                "LOG_CONFIG" -> "log_config"
                else -> null
            }
        }

        // Only a single stage carries the device id
        val entries = if (flatInformers.size == 1) {
            // For example, [ROOT_SIG] gives one root event carrying deviceId, while [root, MW_SIG]
            // gives two events with a null id.
            listOf(EventFactory.dispatch(119916, flatInformers.first(), deviceId))
        } else {
            flatInformers.map { stage ->
                EventFactory.dispatch(119916, stage, null)
            }
        }.toMutableList()

        if (filterSigSet.contains("model")) {
            @Suppress("UNCHECKED_CAST")
            val fingerprint = store.fingerprints.dispatch(27078) as Map<*, FingerprintEntry>
            val modifiedFingerprints = fingerprint.values.filter { entry ->
                (entry.dispatch(71565) as String?) != (entry.dispatch(34818) as String?)
            }

            // Each differing entry adds one Int, and none means no model event.
            val modifiedSignatures = modifiedFingerprints.map { it.dispatch(1939) as Int }

            if (modifiedSignatures.isNotEmpty()) {
                entries.add(EventFactory.modelEvent(modifiedSignatures))
            }
        }

        val codec = store.payloadCodec

        return codec.submit(entries)
    }
}
