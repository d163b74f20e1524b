/*
 * Builds encoded payloads from single message sources made by MessageSourceFactory, and keeps a
 * device token in greyColorBox under the key "ia_device_token". Each send method wraps one source
 * in a list and passes it to payloadCodec.encode. registerDeviceToken stores the token before
 * encoding, so matchesDeviceToken compares against the last registered value.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException

class AuthMessageSender(private val greyColorBox: GreyColorBox, private val payloadCodec: PayloadCodec, private val jsonCodec: JsonCodec) {
    private val messageSourceFactory = MessageSourceFactory

    /**
     * Throws InvalidParameterException only when message is null; a null context becomes an empty
     * string, while nonce is passed on unchanged, null included.
     */
    suspend fun sendAuthMessage(message: InAuthenticateMessage?, context: String?, nonce: String?): ByteArray {
        val src = if (message != null) messageSourceFactory.createConfirmation(
            message,
            context.orEmpty(),
            nonce
        ) else throw InvalidParameterException("InAuthenticateMessage is null or empty")
        return payloadCodec.encode(listOf(src))
    }

    suspend fun sendDeviceToken(deviceToken: String?): ByteArray {
        val src = messageSourceFactory.createCustomer(deviceToken)
        return payloadCodec.encode(listOf(src))
    }

    fun deviceTokenSource(deviceToken: String?): LogSource {
        return messageSourceFactory.createEnrollment(deviceToken?:"deviceToken")
    }

    suspend fun registerDeviceToken(deviceToken: String?): ByteArray {
        // A null token is replaced by the literal "deviceToken", and that same literal is both
        // stored and sent in the update source.
        val token = deviceToken?:"deviceToken"
        greyColorBox.putString("ia_device_token", token)
        val src = messageSourceFactory.createUpdate(token)
        return payloadCodec.encode(listOf(src))
    }


    fun matchesDeviceToken(deviceToken: String?): Boolean {
        return greyColorBox.get("ia_device_token").equals(deviceToken)
    }

    companion object {
        @JvmStatic
        fun messagesOf(items: CustomerMessages): List<InAuthenticateMessage> {
            return items.data.items
        }
    }
}
