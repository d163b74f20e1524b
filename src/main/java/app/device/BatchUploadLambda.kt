package app.device

private class BatchUploadLambda(private val client: AuthRepository, private val events: Collection<String>, private val endpoint: String) {
    /**
     * Each call reuses the events and endpoint captured at construction.
     */
    public suspend operator fun invoke() = client.uploadBatch(events, endpoint)
}
