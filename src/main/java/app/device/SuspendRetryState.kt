package app.device

private class SuspendRetryState(
    private val retryer: WifiScanPermissionCheck,
) {
    private var state: Int = 0
    private var ticket: Any? = null
    private var result: Any? = null
    private var holder: Any? = null

    /**
     * Stores the resumed value and flags resumption before re-entering retry with null.
     */
    suspend fun invokeSuspend(underlier: Any?): Any? {
        result = underlier
        // sign bit marks that the call is being resumed
        state = state or Int.MIN_VALUE
        return retryer.retry(null)
    }
}
