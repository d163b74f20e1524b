package app.device

import com.belnevio.MMENetworking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class MMENetworkingImpl(private val httpServerClient: HttpServerClient) : MMENetworking {
    companion object {
        @JvmStatic
        fun sendBytes(
            mmeNetworking: MMENetworkingImpl,
            url: String,
            data: ByteArray
        ): ByteArray {
            // Blocks the calling thread until the server answers; no response body gives no bytes.
            val client = mmeNetworking.httpServerClient
            return client.fetch(Request.Builder().url(client.parseUrl(url)).post(data.toRequestBody()).build()) ?: ByteArray(0)
        }
    }
    private val threadPool by lazy(ThreadPoolSupplier)
}
