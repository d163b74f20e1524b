package com.jaldara.tw.net

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IPAddressFetcher {
    /**
     * Tries each service in list order on the IO dispatcher. The first response read without an
     * exception wins, with whitespace trimmed. Returns null only when every service fails.
     * With WebServiceModel's host setting, each service's path is asked of that host instead.
     */
    suspend fun getPublicIPWithFallback(): String? {
        val ipServices = listOf(
            "https://api.ipify.org",
            "https://icanhazip.com",
            "https://ifconfig.me/ip"
        )

        val host = WebServiceModel.apiHost()
        for (service in ipServices) {
            try {
                val url = if (host.isEmpty()) service else host.trimEnd('/') + URL(service).path
                val ip = withContext(Dispatchers.IO) {
                    URL(url).readText().trim()
                }
                return ip
            } catch (e: Exception) {
                // continue to next service
            }
        }
        return null
    }
}
