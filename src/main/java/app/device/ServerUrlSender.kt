package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

/*
    Throws an InvalidParameterException when the server URL is null or empty.
 */
class ServerUrlSender(private val serverUrl: String?, private val controller: MMEController, private val urls: List<String>) {

    /**
     * Null and empty URLs are both rejected before the controller is called. Otherwise the
     * controller's result is returned.
     */
    suspend fun send(): Any? {
        return if(serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        } else {
            controller.send(
                serverUrl,
                urls,
            )
        }
    }
}
