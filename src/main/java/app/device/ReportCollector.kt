package app.device

import com.belnevio.MMEConstants
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The work runs inside coroutineScope, so the function returns only after every async child
 * finishes, and a failure in one child cancels the others and is rethrown.
 */
suspend fun ReportCollector(
    reportClient: AuthService,
    disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    logs: List<MMEConstants.Logs>,
    sessionId: String,
): String = coroutineScope {
    reportClient.sdkState.getSdkInfo()
    reportClient.sdkState.getDisclosures(disclosures)

    // The token request starts only when the logs include ANDROID_MESSAGE_DIGEST; otherwise null
    // is passed to deferAll below.
    val androidMessageDigest =
        if (logs.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST)) {
            async { reportClient.getAccessToken() }
        } else {
            null
        }

    val deviceCollectors = DeferredCollector2<RiskModelRequestApi>().deferAll(
        async { reportClient.createRiskModelRequestApi() },
        async { reportClient.getUid() },
        async { reportClient.getUserName() },
        androidMessageDigest,
    )

    // toSet drops duplicate logs before MALWARE_INFO is removed, so each remaining log kind yields
    // exactly one adapter.
    val dataAdapters = logs.toSet()
        .minus(MMEConstants.Logs.MALWARE_INFO)
        .map { DataAdapter.provideDataAdapter(it) }
    // uid is left at its default value
    val (sdkInfok, timestampReport) = reportClient.getTimestamp(
        sessionId,
        dataAdapters,
        warnCustomerVisit = true,
    )
    // This runs after getTimestamp because it needs the sdkInfok value that call returns.
    deviceCollectors.completeAll(sdkInfok)

    // The keys of the timestamp report's data become the key list that is signed.
    val disclosureList = timestampReport.getData<Map<String, String>>().keys.toMutableList()

    // The extra key is listed only when the digest request was started above.
    if (androidMessageDigest != null) {
        disclosureList.add("android_message_digest")
    }

    val riskModelRequest = reportClient.requestSigner.signRiskModelRequest(
        sessionId,
        signingInfo = SigningInfo(),
        dataKeyList = disclosureList,
    )

    val reportService = reportClient.reportService
    val collectedValues = deviceCollectors.completedValues()

    // The report bytes are decoded to a String, which becomes the function's result.
    coroutineScope {
        reportService.queryRiskReport(
            riskModelRequest,
            collectedValues,
            true,
        )
    }.decodeToString()
}
