/*
 * Sends the stored message, key id and token through the MME's auth message sender.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MME

class ServerKeyRegistration(
    private val mme: MME,
    private val message: InAuthenticateMessage,
    private val keyId: String,
    private val token: String,
) {
    suspend operator fun invoke() = mme.authMessageSender().sendMessage(message, keyId, token)
}
