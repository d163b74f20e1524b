package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

/**
 * Fetches from the given server URL through the [MMEController].
 * The URL must not be null or empty.
 */
class ServerUrlCall(private val serverUrl: String?, private val controller: MMEController) {
    suspend operator fun invoke(): ByteArray? {
        // Rejects null or empty before fetching; the check also smart-casts serverUrl to non-null
        // below.
        if (serverUrl.isNullOrEmpty()) throw InvalidParameterException("ServerURL parameter is null or empty")
        return controller.fetch(serverUrl)
    }
}
