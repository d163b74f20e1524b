package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileVersion
import com.belnevio.InMobileServerKeys
import com.belnevio.InMobileVersionInfoService
import com.belnevio.InvalidParameterException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MalwareCategory
import com.belnevio.MalwareLog

import java.util.ServiceLoader

import kotlin.text.Regex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray

/**
 * Coordinates SDK initialization, server payload handling, signature files and biometrics.
 */
class InMobileSdkClient internal constructor(
    private val config: AppDigestCollector,
    private val encryptedPayload: CryptoProvider,
    private val dataFetcher: DataFetcher,
    private val authMessageSender: AuthMessageSender,
    private val logger: LogCollector,
    internal val deviceInfoCollector3: DeviceInfoCollector3,
    private val deviceInfoCollector2: DeviceInfoCollector2,
    private val mlModelManager: MLModelManager,
    internal val payloadCodec: PayloadCodec,
    private val remoteConfigStore: RemoteConfigStore,
    private val channelConfig: ChannelConfig,
    private val jsonCodec: JsonCodec,
    internal val deviceRegistrar: DeviceRegistrar,
) {
    internal val eventFactory = EventFactory

    companion object {
        /**
         * Accepted version formats: "1", "1.2" or "1.2.3"
         */
        internal val VERSION_REGEX = Regex("((\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+))|(\\d+)")
    }

    // region Signature fetch requests

    /**
     * Builds the request payload for the given signature file request types.
     */
    suspend fun requestSigFiles(requestList: List<String>?, customTimeStamp: String?): ByteArray {
        // Argument errors are raised before the entitlement check.
        if (requestList.isNullOrEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        }
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        if (customTimeStamp != null && !VERSION_REGEX.matches(customTimeStamp)) {
            throw InvalidParameterException("Invalid version format")
        }

        // Checks if the list contains one of the available types
        if (!requestList.contains("LOG_CONFIG") &&
            !requestList.contains("ROOT_SIG") &&
            !requestList.contains("root") &&
            !requestList.contains("MW_SIG") &&
            !requestList.contains("malware") &&
            !requestList.contains("model")
        ) {
            // Reached only when none of the known types is present. One known entry is enough, so
            // unknown values alongside it are accepted.
            throw InvalidParameterException("Request list contains an invalid value")
        }
        return coroutineScope {
            payloadCodec.encode(buildEvent(customTimeStamp, requestList))
        }
    }
    // endregion Signature fetch requests

    /**
     * Builds the payload carrying the selected logs.
     */
    suspend fun createLogsPayload(
        logSelection: Collection<MMEConstants.Logs>?,
        customMap: Map<String, String>? = null,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null,
    ): ByteArray =
        coroutineScope {
            val event = logsEvent(logSelection, transactionId, disclosureMap, eventType)
            // Custom values travel as a custom event beside the logs.
            payloadCodec.encode(listOfNotNull(event, customMap?.let { eventFactory.customEventSource(it) }))
        }

    private suspend fun logsEvent(
        logSelection: Collection<MMEConstants.Logs>?,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
        eventType: MMEConstants.MLEventType?,
    ): LogSource {
        // The disclosure choices decide which of the readers may run.
        deviceRegistrar.updateDisclosures(disclosureMap)
        val results = logger.collect(logger.filterLogs(logSelection), false)
        return eventFactory.logsSource(
            InMobileVersion.baseVersion,
            results.logsByName,
            transactionId,
            results.timestamp,
            // An id no provider serves is logged and sent as null.
            dataFetcher.fetch(listOf(DeviceIdKeys.iaId3())).getOrLog(DeviceIdKeys.iaId3()) as String?,
            results.timeTakenMs / 1000f,
            eventType?.let { mlModelManager.buildScoringLog(it) },
        )
    }

    /**
     * Builds the payload for a custom event.
     */
    internal suspend fun createCustomPayload(
        customMap: Map<String, String>? = null,
    ): ByteArray =
        coroutineScope {
            payloadCodec.encode(listOf(eventFactory.customEventSource(customMap.orEmpty())))
        }

    /**
     * Builds the payload of an authentication: the custom event for the parameters and, when a
     * holder is given (InAuthenticate), the device token's enrollment.
     */
    suspend fun authenticate(customParameters: Map<String, String>?, deviceToken: DeviceTokenHolder?): ByteArray =
        coroutineScope {
            payloadCodec.encode(
                listOfNotNull(
                    customParameters?.let { eventFactory.customEventSource(it) },
                    deviceToken?.let { authMessageSender.deviceTokenSource(it.deviceToken) },
                ),
            )
        }

    /**
     * Builds the payload for a single default event.
     */
    suspend fun createDefaultPayload(): ByteArray {
        val event = EventFactory.emptySource()
        return payloadCodec.encode(listOf(event))
    }

    /**
     * Builds the device data payload, optionally including pending events.
     */
    suspend fun createDeviceDataPayload(includePending: Boolean): ByteArray {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return withContext(Dispatchers.IO) {
            // A device data request carries no custom timestamp and no signature types.
            payloadCodec.encode(buildEvent(null, emptyList(), includePending = includePending))
        }
    }

    /**
     * The device event (when entitled), the pending events and one signature file request per
     * requested type.
     */
    private suspend fun buildEvent(
        customTimeStamp: String?,
        requestTypes: Collection<String>,
        includePending: Boolean = false,
    ): List<LogSource> =
        coroutineScope {
            // Pending events are collected only on request. Otherwise the event carries an empty
            // list.
            val pending = if (includePending) collectPendingEvents() else emptyList()
            listOfNotNull(createDeviceEvent()) + pending +
                requestTypes.map { eventFactory.versionedTypeSource(it, customTimeStamp) }
        }

    private suspend fun collectPendingEvents(): List<LogSource> =
        coroutineScope {
            // listOfNotNull drops a missing stored or device event, so the list holds zero to two
            // entries. The device event here skips the GDIS check, so it can be present even when
            // the primary device event in buildEvent is null.
            listOfNotNull(createStoredEvent(), createDeviceEvent(false))
        }

    private suspend fun createStoredEvent(): LogSource? {
        val values = dataFetcher.fetch(listOf(DataKeys.storedEvent))
        val stored = values.getOrLog(DataKeys.storedEvent) as String?
        // No stored value means no stored event rather than an error.
        if (stored != null) {
            return eventFactory.tokenSource(stored)
        }
        return null
    }

    /**
     * @param requireGdis when true, no event is created unless the GDIS entitlement is active
     */
    private suspend fun createDeviceEvent(requireGdis: Boolean = true): LogSource? {
        // Returns null instead of throwing, so callers treat a missing entitlement as an absent
        // event.
        if (requireGdis && !deviceRegistrar.hasEntitlement(Entitlement.GDIS)) {
            return null
        }
        val deviceId = dataFetcher.resolve(DataKeys.deviceData) as String? ?: return null
        return eventFactory.deviceIdSource(deviceId)
    }

    /**
     * Verifies that all InMobile dependencies share the base version of the InMobile runtime.
     *
     * @throws InMobileFailedException If the runtime version info is missing or a version does not match
     */
    private fun getVersionInfo() {
        val loaded =
            InMobileVersionInfoService::class.java.let { serviceClass ->
                ServiceLoader.load(serviceClass).map { it.info() }
            }

        val runtime =
            loaded.firstOrNull {
                it.name == "inmobile-runtime"
            }

        if (runtime == null) {
            throw InMobileFailedException(
                "InMobile runtime version info could not be validated." +
                    "Please verify your InMobile dependency declarations and ensure that the" +
                    "AARs are not modified.",
            )
        }

        // Every other loaded entry must share the runtime's base version. With no other entries,
        // the check passes.
        val others = loaded.filter { it != runtime }
        // Only the part before the first hyphen is compared, so "1.2.3-beta" and "1.2.3-rc1" both
        // reduce to base "1.2.3" and count as matching.
        val baseVersion = runtime.fullVersion.split("-")[0]

        others.forEach {
            if (it.fullVersion.split("-")[0] != baseVersion) {
                // The listing is built only on a mismatch and includes every loaded entry, the
                // runtime among them.
                val mapped =
                    loaded
                        .sortedWith(VersionInfoComparator())
                        .joinToString(prefix = "[", postfix = "]", separator = ",") {
                            VersionNameMapper(it)
                        }
                throw InMobileFailedException(
                    "InMobile version mismatch found. Expecting base version $baseVersion, " +
                        "found $mapped",
                )
            }
        }
    }

    /** Get signature file
     *
     * @param listType Type of requested signature file
     * @return The stored signature file or configuration, or null
     */
    fun getSigFileValue(listType: String?): String? {
        // Blank strings such as "  " are rejected as well as null and empty. Initialization is
        // checked only after the argument passes.
        if (listType.isNullOrBlank()) {
            throw InvalidParameterException("ListType parameter is null or empty")
        }
        deviceRegistrar.requireInitialized()
        return when (listType) {
            "MW_SIG" -> {
                // Null when no malware signatures are held.
                deviceInfoCollector3.malwareSignatures()
            }
            "REMOTE_ROOT_SIG" -> {
                remoteConfigStore.remoteRootSigVersion()
            }
            "model" -> {
                // Produces the collection's string form, "[]" when no models are loaded.
                mlModelManager.models().toString()
            }
            "REMOTE_LOG_CONFIG" -> {
                remoteConfigStore.remoteLogConfigVersion()
            }
            "ROOT_SIG" -> {
                channelConfig.rootSignatures()
            }
            "LOG_CONFIG" -> {
                logger.logConfigList()
            }
            "REMOTE_MW_SIG" -> {
                remoteConfigStore.remoteMwSigVersion()
            }
            else -> {
                throw InvalidParameterException("Could not find a valid sigfile")
            }
        }
    }

    fun getMLScoringLog(eventType: MMEConstants.MLEventType): MLScoringLog {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return mlModelManager.buildScoringLog(eventType)
    }

    suspend fun getMalwareLog(): MalwareLog {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        val tag = LogCollector.tagOf(MMEConstants.Logs.MALWARE_INFO)
        val log = logger.collect(setOf(tag), false).logsByName[tag] ?: JsonArray(emptyList())
        return MalwareLog(jsonCodec.decodeElement(log, ListSerializer(MalwareCategory.serializer())))
    }

    // region Data collection request
    /**
     * Processes a payload received from the server and returns the values it carries
     */
    suspend fun sendPayload(
        payload: ByteArray?,
    ): Map<String, String> {
        // Registration is checked before the payload, so an unregistered client fails even with a
        // valid payload.
        deviceRegistrar.requireRegistered()
        if (payload == null || payload.isEmpty()) {
            throw InvalidParameterException("The payload from the server is null or empty")
        }
        val responses = payloadCodec.decode(payload).objs
        val sigfileList = mutableMapOf<String, String>()
        // Responses are applied in order. A later response that writes the same key overwrites the
        // earlier value in the returned map.
        for (response in responses) {
            when (response) {
                is RegistrationResponse -> {
                    val mlModel = response.data.mlResponse
                    if (mlModel != null) {
                        mlModelManager.handleModelResponse(mlModel)
                    }
                    for (signatureFile in response.data.signatureList) {
                        handleSignatureFile(signatureFile.data)
                    }
                    // The signature files are merged into the result, replacing any keys already
                    // present.
                    sigfileList.putAll(response.data.signatureMap())
                    // Runs after this registration's model and signature files have been applied.
                    deviceRegistrar.markSigListUpdated()
                }
                is ServerInstructionSet -> remoteConfigStore.storeInstructions(response)
                is SigFileVersions -> remoteConfigStore.storeSigVersions(response)
                is MobileRiskModelResponse -> mlModelManager.handleModelResponse(response)
                is MobileRiskModelVersionResponse -> mlModelManager.handleModelVersionResponse(response)
                is SignatureList -> {
                    val file = response.data
                    handleSignatureFile(file)
                    // The key uses the renamed form, e.g. "malwareV2" becomes "malware".
                    // handleSignatureFile still receives the original name.
                    sigfileList[file.type.replace("malwareV2", "malware")] = jsonCodec.encode(file, SignatureData.serializer())
                }
                is CustomerMessages -> {
                    val messages = AuthMessageSender.messagesOf(response)
                    // Messages are JSON-encoded so the returned map stays String to String.
                    sigfileList["messages"] =
                        jsonCodec.encode(messages, ListSerializer(InAuthenticateMessage.serializer()))
                }
                is LogResponse -> sigfileList["transactionId"] = response.data.transactionId
                is ErrorResponse -> {
                    // An expired license aborts the loop. Responses handled before it have already
                    // been saved, but no map is returned. Any other error is only logged and
                    // processing continues.
                    if (response.data?.type == "license_expired") {
                        throw InMobileFailedException("The SDK license is expired")
                    }
                    Logger.log(18340, "HandlePayload error: %s", arrayOf<Any>(response.data.toString()))
                }
            }
        }

        return sigfileList
    }

    /**
     * Stores a signature file received from the server according to its name
     */
    private fun handleSignatureFile(file: SignatureData) {
        // Names other than these three are ignored without error.
        when (file.type) {
            "log_config" -> logger.storeLogConfigList(file)
            "root" -> channelConfig.updateRootSignatures(file)
            "malwareV2" -> deviceInfoCollector3.updateMalwareSignatures(file)
        }
    }

    /**
     * The logs of a burst as the JSON of their logs event; the burst is posted as it is.
     */
    suspend fun sendBurst(
        transactionId: String,
        logs: List<MMEConstants.Logs>?,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    ): String = jsonCodec.encode(logsEvent(logs, transactionId, disclosures, null), PolymorphicSerializer(LogSource::class))

    /**
     * Stores a signature file given as the JSON getSigFileValue returns for its list type.
     */
    fun saveSignal(key: String, value: String) {
        deviceRegistrar.requireInitialized()
        if (key != "ROOT_SIG" && key != "MW_SIG" && key != "LOG_CONFIG") {
            throw InvalidParameterException("Could not find a valid sigfile")
        }
        handleSignatureFile(jsonCodec.decode(value, SignatureData.serializer()))
    }

    // endregion Data collection request

    // region Initialization request
    /**
     * Initialize SDK asynchronously
     */
    private suspend fun initialize(
        encryptedAES: String?,
        serverKeysMessage: ByteArray?,
        packageName: String? = null,
        deviceProperties: String? = null,
    ) {
        ApiStatsTracker.track("initialize")
        // The version check runs before argument validation, so a dependency mismatch is reported
        // even when the arguments are also invalid.
        getVersionInfo()
        if (encryptedAES.isNullOrEmpty()) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }

        if (serverKeysMessage == null || serverKeysMessage.isEmpty()) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }

        val serverKeys =
            runCatching {
                // Any decoding or parsing failure is logged and rethrown as
                // InMobileFailedException carrying the original cause.
                jsonCodec.decode(serverKeysMessage.decodeToString(), InMobileServerKeys.serializer())
            }.getOrElse { e ->
                Logger.log(18341, e)
                throw InMobileFailedException("Failed to deserialize the server keys", e)
            }
        deviceRegistrar.initializeSdk(
            appSecret = deviceProperties,
            serverKeys = serverKeys,
            accountGuid = encryptedAES,
            sdkKey = packageName,
        )
    }

    suspend fun deregister() {
        deviceRegistrar.reset()
    }

    fun isRegistered(): Boolean = deviceRegistrar.isRegistered()
    // endregion Initialization request

    // region Biometrics
    /**
     * Returns the current availability of biometric authentication hardware and software
     *
     * @throws InMobileFailedException If the currently used InMobile api is incapable of utilizing biometric
     * @return Returns availability of biometrics on the device
     */
    fun isBiometricAvailable() =
        run {
            // Registration is required before availability is reported.
            deviceRegistrar.requireRegistered()
            biometricService().isAvailable()
        }

    /**
     * Shows a biometric prompt and reports the outcome to the given callback
     *
     * @throws InMobileFailedException If the currently used InMobile api is incapable of utilizing biometric
     */
    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        // This path has no registration check of its own. Only the library and entitlement checks
        // in biometricService apply.
        biometricService().authenticate(activity, promptInfo, callback)
    }

    private fun biometricService(): BiometricAuthenticator {
        // The library flavor is checked before entitlements, so an unsupported flavor fails first.
        if (InMobileVersion.buildFlavor != "FULL") {
            throw InMobileFailedException(
                "Biometrics features are only available in the \"FULL\" library versions, " +
                    "you are running \"${InMobileVersion.buildFlavor}\".",
            )
        }
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return KoinBootstrap.get(BiometricAuthenticator::class)
    }
    // endregion Biometrics
}
