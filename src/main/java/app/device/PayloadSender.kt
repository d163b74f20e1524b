package app.device

private class PayloadSender(
    private val store: AuthRepository,
    private val payload: ByteArray,
) {
    /**
     * Errors from the service reach the caller, since nothing here catches them.
     */
    suspend fun send(): Any? = store.service.send(payload)
}
