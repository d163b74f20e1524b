package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException

class AuthMessageSender(private val greyColorBox: GreyColorBox, private val payloadCodec: PayloadCodec, private val jsonCodec: JsonCodec) {
    private val messageSourceFactory = MessageSourceFactory()

    suspend fun sendAuthMessage(message: InAuthenticateMessage?, context: String?, nonce: String?): ByteArray {
        // A null message throws before any source is built or sent.
        val src = if (message != null) messageSourceFactory.createMessageSource(
            message,
            context,
            nonce
        ) else throw InvalidParameterException("InAuthenticateMessage is null or empty")
        return payloadCodec.send(listOf(src))
    }

    suspend fun sendDeviceToken(deviceToken: String?): ByteArray {
        val src = messageSourceFactory.createTokenSource(deviceToken)
        return payloadCodec.send(listOf(src))
    }

    fun deviceTokenSource(deviceToken: String?): LogSource {
        // A null token becomes the literal "deviceToken".
        return messageSourceFactory.createDeviceTokenSource(deviceToken?:"deviceToken")
    }

    suspend fun registerDeviceToken(deviceToken: String?): ByteArray {
        // The token is stored before sending, so it stays saved even if send throws.
        val token = deviceToken?:"deviceToken"
        greyColorBox.put("ia_device_token", token)
        val src = messageSourceFactory.createRegisteredTokenSource(token)
        return payloadCodec.send(listOf(src))
    }


    fun matchesDeviceToken(deviceToken: String?): Boolean {
        // Compares against the token saved by registerDeviceToken under the same key.
        return greyColorBox.get("ia_device_token").equals(deviceToken)
    }

    companion object {
        @JvmStatic
        fun messagesOf(items: CustomerMessages): List<InAuthenticateMessage> {
            return items.data.items
        }
    }
}
