package app.device

internal class HeadersFetchLambda(
    private val client: AuthRepository,
    private val headers: Map<String, String>,
    private val secure: Boolean,
    private val url: String,
) {
    /**
     * Every call forwards the arguments fixed at construction, unchanged.
     */
    suspend operator fun invoke() = client.fetchHeaders(headers, secure, url)
}
