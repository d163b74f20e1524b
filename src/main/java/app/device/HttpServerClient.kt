/*
 * Sets up one OkHttp client with long timeouts and a request interceptor, then offers suspend
 * calls that run payload uploads and JSON posts on the IO dispatcher. The blocking fetch method
 * executes a request and turns every failure into an InMobile exception, keeping server errors
 * apart from network errors.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.InMobileNetworkException
import com.belnevio.InMobileServerException
import com.belnevio.InvalidParameterException
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class HttpServerClient {

    // OkHttp client shared by all requests
    var client: OkHttpClient

    // Rebuilds the request URL before passing the request on
    class UserAgentInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url.newBuilder().build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    init {
        val clientBuilder = OkHttpClient.Builder()
            .callTimeout(300, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())
        // Runs after the defaults and the interceptor are set, so the configurer can adjust or
        // override them before the client is built.
        HttpClientConfigurer.configure(clientBuilder)
        client = clientBuilder.build()
    }

    suspend fun sendPayload(appId: String, payload: ByteArray, url: String? = null, organizationId: String? = null): ByteArray? {
        return withContext(Dispatchers.IO) {
            // A missing URL is passed on as an empty string.
            PayloadUploadCoroutine(this@HttpServerClient, payload, organizationId, appId, url.orEmpty()).upload()
        }
    }

    suspend fun postJson(url: String, json: String) {
        withContext(Dispatchers.IO) {
            // With three arguments this resolves to a separate postJson function rather than
            // recursing into this member.
            postJson(this@HttpServerClient, url, json)
        }
    }

    fun parseUrl(url: String): HttpUrl {
        // Any parse failure becomes an InvalidParameterException with the URL in its message, and
        // the original error is not kept as the cause.
        return runCatching { url.toHttpUrl() }.getOrElse { throw InvalidParameterException("The provided URL is invalid: $url") }
    }

    /**
     * Executes the request synchronously and returns the response body, or null when it is missing or empty.
     */
    fun fetch(request: Request): ByteArray? {
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw InMobileServerException("Invalid response from the server: Code ${response.code}: ${response.body?.string()}")
                }
                // A missing body and a zero-length body both yield null.
                return response.body?.bytes()?.takeIf { it.isNotEmpty() }
            }
        } catch (e: Throwable) {
            // The catch also receives the server exception thrown above, so InMobile exceptions
            // are rethrown unchanged instead of being wrapped again.
            when (e) {
                is InMobileException -> throw e
                is IOException -> throw InMobileNetworkException("Failed to communicate with the server", e)
                else -> throw InMobileException("Failed to communicate with the server", cause = e)
            }
        }
    }
}
