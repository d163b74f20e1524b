package app.device

/** Passes [key] and [data] to the provider's HTTP client upload and returns its result. */
private class PayloadUploadLambda(
    private val cache: Provider,
    private val key: String,
    private val data: kotlin.ByteArray,
) {
    /**
     * Upload failures propagate to the caller unchanged.
     */
    suspend operator fun invoke(): Any? {
        return cache.httpClient().upload(key, data)
    }
}
