/*
 * Sends a custom response message to a server and returns the server's JSON reply as a map. The
 * three inputs are checked first. Then the controller builds the payload, reads two values from
 * its config, posts the payload, and decodes the reply. Failures in fetching or decoding are
 * logged and rethrown as InvalidResponseException.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileConfig
import com.belnevio.InvalidParameterException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEController
import kotlinx.serialization.json.JsonObject

internal class CustomerResponseSender(
    private val customMessage: String,
    private val message: InAuthenticateMessage,
    private val serverUrl: String,
    private val controller: MMEController,
    private val token: String
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun send(): Map<String, Any> {
        if (customMessage.isEmpty()) {
            throw InvalidParameterException("The custom response message parameter is null or empty")
        }
        // A null value and an empty string both fail this check, because isEmpty() != false is
        // true for null as well as for an empty string.
        if ((message.dispatch(121847) as String?)?.isEmpty() != false) {
            throw InvalidParameterException("InAuthenticateMessage is null or empty")
        }
        if (serverUrl.isEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }
        // This runs before the try block, so a failure while building the payload propagates as is
        // rather than as InvalidResponseException.
        val data = MMEController.CoroutineDebuggingKt(controller)
            .send(message, customMessage, token)
        return try {
            val mobileConfig =
                MMEController.INotificationSideChannelStub(controller).dispatch(
                    52220
                ) as InMobileConfig

            val rawResponse = MMEController._BOUNDARY(controller).fetch(
                serverUrl,
                data,
                mobileConfig.dispatch(25152) as String,
                mobileConfig.dispatch(162468) as String
            ) as ByteArray
            val responseJson = MMEController.INotificationSideChannel_Parcel(controller)
                .decode(rawResponse, JsonObject.serializer())
            ResponseMaps.wrap(
                JsonToNativeConverter
                    .convert(responseJson) as Map<String, Any>
            )
        } catch (e: Exception) {
            ItemRegistry.logger.info("sendCustomerResponse", *arrayOf<Any>(e))
            throw InvalidResponseException("Failed to send customer response payload", e)
        }
    }
}
