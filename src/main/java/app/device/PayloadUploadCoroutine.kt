/*
 * Sends a byte payload to a server as a multipart form POST and returns the response body bytes.
 */
package app.device

import com.belnevio.InvalidResponseException
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class PayloadUploadCoroutine(
    private val client: HttpServerClient,
    private val payload: ByteArray,
    private val account: String?,
    private val app: String?,
    private val url: String,
) {
    suspend fun upload(): ByteArray {
        // The body has a single form part named payload, sent with filename file.txt and type
        // application/octet-stream.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(
            Headers.Builder()
                .add("Content-Disposition", "form-data; filename=\"file.txt\"; name=\"payload\"")
                .build(),
            payload.toRequestBody(contentType = "application/octet-stream".toMediaTypeOrNull())
        ).build()

        // Each account and app header is added only when its value is non-null.
        val headers =  Headers.Builder().apply {
            if (account != null) {
                add("X-Accertify-Account-ID", account)
            }
            if (app != null) {
                add("X-Accertify-App-ID", app)
            }
        }.build()

        val request = Request.Builder()
            .url(client.parseUrl(url))
            .headers(headers)
            .post(body)
            .build()

        // A null result from client.fetch becomes an InvalidResponseException instead of an empty
        // result.
        return client.fetch(request) ?: throw InvalidResponseException("Invalid response from the server, response body is null or empty")
    }
}
