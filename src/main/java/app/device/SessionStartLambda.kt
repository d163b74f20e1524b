/*
 * Resolves a URL, then returns the controller's _CREATION result for it and the stored session
 * values.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController

class SessionStartLambda(
    private val controller: MMEController,
    private val clientId: String,
    private val message: InAuthenticateMessage,
    private val userId: String,
    private val sessionKey: String,
    private val fallbackUrl: String?,
) {
    suspend operator fun invoke(): Any {
        // A non-null fallbackUrl is used as is; otherwise the message's dispatch result is used,
        // and the cast throws unless it is a String.
        val url = fallbackUrl ?: message.dispatch(166335) as String
        return controller._CREATION(
            clientId,
            message,
            userId, sessionKey, url,
        )
    }
}
