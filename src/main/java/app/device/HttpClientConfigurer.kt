package app.device

import okhttp3.OkHttpClient

/**
 * Callers get back the same builder instance, so chaining still works.
 */
object HttpClientConfigurer {
    // Returns the builder unchanged
    internal fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
