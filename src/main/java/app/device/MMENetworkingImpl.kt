package app.device

import com.belnevio.MMENetworking

class MMENetworkingImpl(private val httpServerClient: HttpServerClient) : MMENetworking {
    companion object {
        @JvmStatic
        fun sendBytes(
            mmeNetworking: MMENetworkingImpl,
            url: String,
            data: ByteArray
        ): ByteArray = AppContext.runBlocking {
            // Blocks the calling thread until the suspending send returns the response bytes.
            mmeNetworking.httpServerClient.send(url, data)
        }
    }
    private val threadPool by lazy(ThreadPoolSupplier)
}
