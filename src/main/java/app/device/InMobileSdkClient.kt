package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InMobileVersionInfoService
import com.belnevio.InvalidParameterException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MalwareLog

import java.util.ServiceLoader

import kotlin.Pair
import kotlin.text.Regex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * Coordinates SDK initialization, server payload handling, signature files and biometrics.
 */
class InMobileSdkClient internal constructor(
    private val config: AppDigestCollector,
    private val encryptedPayload: CryptoProvider,
    private val dataFetcher: DataFetcher,
    private val authMessageSender: AuthMessageSender,
    private val logger: Logger,
    internal val deviceInfoCollector3: DeviceInfoCollector3,
    private val deviceInfoCollector2: DeviceInfoCollector2,
    private val mlModelManager: MLModelManager,
    internal val payloadCodec: PayloadCodec,
    private val remoteConfigStore: RemoteConfigStore,
    private val channelConfig: ChannelConfig,
    private val jsonCodec: JsonCodec,
    internal val deviceRegistrar: DeviceRegistrar,
) {
    internal val eventFactory = EventFactory()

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
            // The event metadata is not needed for the payload and is discarded.
            val (event, _) = buildEvent(customTimeStamp, requestList)
            payloadCodec.encode(listOf(event))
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
            val event = eventFactory.createLogsEvent(logSelection, customMap, transactionId, disclosureMap, eventType)
            payloadCodec.encode(listOf(event))
        }

    /**
     * Builds the payload for a custom event.
     */
    internal suspend fun createCustomPayload(
        customMap: Map<String, String>? = null,
        options: EventOptions? = null,
    ): ByteArray =
        coroutineScope {
            payloadCodec.encode(listOf(eventFactory.createCustomEvent(customMap, options)))
        }

    /**
     * Builds the payload for a single default event.
     */
    suspend fun createDefaultPayload(): ByteArray {
        val event = EventFactory.createDefaultEvent()
        return payloadCodec.encode(listOf(event))
    }

    /**
     * Builds the device data payload, optionally including pending events.
     */
    suspend fun createDeviceDataPayload(includePending: Boolean): ByteArray {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return withContext(Dispatchers.CoroutineDebuggingKt()) {
            // A device data request carries no custom timestamp and no signature types.
            val (event, _) = buildEvent(null, emptyList(), includePending = includePending)
            payloadCodec.encode(listOf(event))
        }
    }

    private suspend fun buildEvent(
        customTimeStamp: String?,
        requestTypes: Collection<String>,
        eventType: MMEConstants.MLEventType? = null,
        includePending: Boolean = false,
    ): Pair<SdkEvent, EventMetadata> =
        coroutineScope {
            // Pending events are collected only on request. Otherwise the event carries an empty
            // list.
            val pending = if (includePending) collectPendingEvents() else emptyList()
            eventFactory.createEvent(customTimeStamp, requestTypes, eventType, createDeviceEvent(), pending)
        }

    private suspend fun collectPendingEvents(): List<SdkEvent> =
        coroutineScope {
            // listOfNotNull drops a missing stored or device event, so the list holds zero to two
            // entries. The device event here skips the GDIS check, so it can be present even when
            // the primary device event in buildEvent is null.
            listOfNotNull(createStoredEvent(), createDeviceEvent(false))
        }

    private suspend fun createStoredEvent(): SdkEvent? {
        val values = dataFetcher.fetchAll(listOf(DataKeys.storedEvent))
        val stored = values.getString(DataKeys.storedEvent)
        // No stored value means no stored event rather than an error.
        if (stored != null) {
            return eventFactory.createStoredEvent(stored)
        }
        return null
    }

    /**
     * @param requireGdis when true, no event is created unless the GDIS entitlement is active
     */
    private suspend fun createDeviceEvent(requireGdis: Boolean = true): SdkEvent? {
        // Returns null instead of throwing, so callers treat a missing entitlement as an absent
        // event.
        if (requireGdis && !deviceRegistrar.hasEntitlement(Entitlement.GDIS)) {
            return null
        }
        return eventFactory.createDeviceEvent(dataFetcher.fetchString(DataKeys.deviceData))
    }

    /**
     * Verifies that all InMobile dependencies share the base version of the InMobile runtime.
     *
     * @throws InMobileFailedException If the runtime version info is missing or a version does not match
     */
    private fun getVersionInfo() {
        val loaded =
            InMobileVersionInfoService::class.java.let { serviceClass ->
                ServiceLoader.load(serviceClass).map { it.get() }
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
        val baseVersion = runtime.version.split("-")[0]

        others.forEach {
            if (it.version.split("-")[0] != baseVersion) {
                // The listing is built only on a mismatch and includes every loaded entry, the
                // runtime among them.
                val mapped =
                    loaded
                        .sortedWith(VersionInfoComparator())
                        .joinToString(prefix = "[", postfix = "]", separator = ",") {
                            VersionNameMapper.fromVersionInfo(it)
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
                deviceInfoCollector3.malwareSignatures?.serialized()
            }
            "REMOTE_ROOT_SIG" -> {
                remoteConfigStore.remoteRootSignatures()
            }
            "model" -> {
                // Produces the collection's string form, "[]" when no models are loaded.
                mlModelManager.models.values.toString()
            }
            "REMOTE_LOG_CONFIG" -> {
                remoteConfigStore.remoteLogConfig()
            }
            "ROOT_SIG" -> {
                channelConfig.rootSignatures()
            }
            "LOG_CONFIG" -> {
                logger.logConfig()
            }
            "REMOTE_MW_SIG" -> {
                remoteConfigStore.remoteMalwareSignatures()
            }
            else -> {
                throw InvalidParameterException("Could not find a valid sigfile")
            }
        }
    }

    fun getMLScoringLog(eventType: MMEConstants.MLEventType): MLScoringLog {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return mlModelManager.scoringLog(eventType)
    }

    suspend fun getMalwareLog(): MalwareLog {
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        val values = dataFetcher.fetchAll(listOf(MalwareKeys.malwareLog))
        return values.getParsed(MalwareKeys.malwareLog, MalwareLogParser)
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
                is ConfigurationResponse -> {
                    val mlModel = response.configuration.mlModel
                    if (mlModel != null) {
                        // Only the model id is activated here. Model content arrives through
                        // MlModelResponse.
                        mlModelManager.activate(mlModel.descriptor.id)
                    }
                    for (signatureFile in response.configuration.signatureFiles) {
                        handleSignatureFile(signatureFile.file)
                    }
                    // Properties are merged into the result, replacing any keys already present.
                    sigfileList.putAll(response.configuration.properties)
                    // Runs after this configuration's model and signature files have been applied.
                    deviceRegistrar.markSigListUpdated()
                }
                is RemoteConfigUpdate -> remoteConfigStore.saveRemoteConfig(response)
                is RemoteSignatureUpdate -> remoteConfigStore.saveRemoteSignatures(response)
                is MlModelResponse -> mlModelManager.saveModel(response)
                is MlConfigResponse -> mlModelManager.saveConfig(response)
                is SignatureFileResponse -> {
                    val file = response.file
                    handleSignatureFile(file)
                    // The key uses the renamed form, e.g. "malwareV2" becomes "malware".
                    // handleSignatureFile still receives the original name.
                    sigfileList[file.name.replace("malwareV2", "malware")] = file.content
                }
                is DeviceCheckResponse -> sigfileList.putAll(deviceInfoCollector3.processResponse(response))
                is InAuthenticateResponse -> {
                    val messages = authMessageSender.toMessages(response)
                    // Result and messages are JSON-encoded so the returned map stays String to
                    // String.
                    sigfileList["result"] = jsonCodec.encode(response.result, InAuthenticateResult.serializer())
                    sigfileList["messages"] =
                        jsonCodec.encode(messages, ListSerializer(InAuthenticateMessage.serializer()))
                }
                is TransactionResponse -> sigfileList["transactionId"] = response.transaction.id
                is ErrorResponse -> {
                    // An expired license aborts the loop. Responses handled before it have already
                    // been saved, but no map is returned. Any other error is only logged and
                    // processing continues.
                    if (response.error?.code == "license_expired") {
                        throw InMobileFailedException("The SDK license is expired")
                    }
                    SdkLogs.logger.error("HandlePayload error: ${response.error}")
                }
            }
        }

        return sigfileList
    }

    /**
     * Stores a signature file received from the server according to its name
     */
    private fun handleSignatureFile(file: SignatureFile) {
        // Names other than these three are ignored without error.
        when (file.name) {
            "log_config" -> logger.updateLogConfig(file)
            "root" -> channelConfig.updateRootSignatures(file)
            "malwareV2" -> deviceInfoCollector3.updateMalwareSignatures(file)
        }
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
        SdkLogs.logger.trace()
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
                SdkLogs.logger.exception(e)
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
            biometricService().availability()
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

    private fun biometricService(): BiometricService {
        // The library flavor is checked before entitlements, so an unsupported flavor fails first.
        if (!ConfigSource.isSupported(ConfigSource.Full)) {
            throw InMobileFailedException(
                "Biometrics features are only available in the \"${ConfigSource.Full}\" library versions, " +
                    "you are running \"${ConfigSource.current}\".",
            )
        }
        deviceRegistrar.checkEntitlements(optional = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return ServiceRegistry.get(BiometricService::class)
    }
    // endregion Biometrics
}
