/*
 * Posts a JSON string as a UTF-8 request body to the URL that the client parses, then sends it
 * through the client.
 */
package app.device

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun postJson(client: HttpServerClient, url: String, body: String) {
    val request = Request.Builder()
        .url(client.parseUrl(url))
        .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        .build()

    // The fetch result is not kept, so postJson returns Unit.
    client.fetch(request)
}
