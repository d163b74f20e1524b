package app.device

import com.belnevio.MME

/**
 * Helper class to pass the requested logs and URL to the [MME] instance.
 *
 * @param mme the [MME] instance used to send the report.
 * @param logs the list of logs that need to be sent in the call.
 * @param url the URL passed along with the call.
 *
 */
internal class ReportSender(
    private val mme: MME,
    private val logs: List<String>,
    private val url: String
) {

    /**
     * The logs and URL are passed through unchanged, and the result of sendReport is returned.
     */
    suspend fun send() = mme.sendReport(logs, url = url)
}
