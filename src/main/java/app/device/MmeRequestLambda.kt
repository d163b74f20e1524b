/*
 * Passes the API key and server URL to the controller's requestMme, throwing
 * InvalidParameterException first when the URL is null; on success it returns an empty map.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

public class MmeRequestLambda(private val serverUrl: String?, private val controller: MMEController, private val apiKey: String) {
    public suspend operator fun invoke(): Map<String, Any> {
        controller.requestMme(apiKey, serverUrl ?: throw InvalidParameterException("ServerURL parameter is null or empty"))
        return emptyMap()
    }
}
