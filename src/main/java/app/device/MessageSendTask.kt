package app.device

import com.belnevio.MMEController

class MessageSendTask(
    private val controller: MMEController,
    private val packageName: String,
    private val recipients: List<String>,
    private val message: String,
) {
    suspend fun send() = runWithCode(2022) {
        // Argument order is recipients, message, then packageName, which differs from the
        // constructor's order.
        controller.send(recipients, message, packageName)
    }
}
