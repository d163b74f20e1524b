/*
 * When invoked, registers the device through mme with the held account id and both tokens.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import com.belnevio.MME

class RegistrationAction(
    private val authMessage: InAuthenticateMessage?,
    private val mme: MME,
    private val accountId: String,
    private val primaryToken: String,
    private val secondaryToken: String
) {
    suspend operator fun invoke(): Any? {
        // A null message throws InvalidParameterException before mme is called.
        val message = authMessage ?: throw InvalidParameterException("InAuthenticateMessage is null or empty")
        return mme.registerDevice(message, accountId, primaryToken, secondaryToken)
    }
}
