package com.jaldara.tw.net

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IPAddressFetcher {
    /**
     * Tries each service in list order on the IO dispatcher. The first response read without an
     * exception wins, with whitespace trimmed. Returns null only when every service fails.
     */
    suspend fun getPublicIPWithFallback(): String? {
        val ipServices = listOf(
            "https://api.ipify.org",
            "https://icanhazip.com",
            "https://ifconfig.me/ip"
        )

        for (service in ipServices) {
            try {
                val ip = withContext(Dispatchers.IO) {
                    URL(service).readText().trim()
                }
                return ip
            } catch (e: Exception) {
                // continue to next service
            }
        }
        return null
    }
}
