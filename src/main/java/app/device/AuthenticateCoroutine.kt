package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController

class AuthenticateCoroutine(
    private val controller: MMEController,
    private val clientId: String,
    private val message: InAuthenticateMessage,
    private val token: String,
) {
    /**
     * The cast throws ClassCastException if dispatch does not return a String.
     */
    suspend fun run() =
        controller._CREATION(clientId, message, token, null, message.dispatch(166335) as String)
}
