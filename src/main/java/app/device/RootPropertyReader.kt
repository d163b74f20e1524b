package app.device

import com.belnevio.RootLog

internal class RootPropertyReader(private val rootLog: Result<RootLog>) {
    suspend operator fun invoke(): String {
        // Rethrows any stored failure; a status that is not a String throws on the cast.
        return rootLog.getOrThrow().readStatus(0x27310) as String
    }
}
