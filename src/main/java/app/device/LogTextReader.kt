package app.device

import com.belnevio.MalwareLog

internal class LogTextReader(private val log: MalwareLog) {
    suspend fun read(): String? {
        // Null passes through the cast; any other non-String result throws.
        return log.dispatch(185667) as String?
    }
}
