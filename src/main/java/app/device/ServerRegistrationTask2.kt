/*
 * Registers through the controller after first rejecting a null or empty server URL with
 * InvalidParameterException. A null apiKey is passed on unchanged.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

class ServerRegistrationTask2(private val serverUrl: String?, private val controller: MMEController, private val apiKey: String?) {
    suspend operator fun invoke(): Any {
        if(serverUrl.isNullOrEmpty()) throw InvalidParameterException("ServerURL parameter is null or empty")
        return controller.register(serverUrl, apiKey = apiKey)
    }
}
