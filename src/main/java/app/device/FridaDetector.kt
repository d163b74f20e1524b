/*
 * Answers the fridaProbe key with a Boolean built from three checks run in order, stopping at the
 * first hit: known server files, netstat listening output, then a bind on fridaPort. If a file or
 * netstat check throws, the error is reported and the next check still runs. Any other key yields
 * null.
 */
package app.device

import java.io.File
import java.net.BindException
import java.net.ServerSocket

class FridaDetector : ProbeSource {
    private val fridaPort = 27042

    override val probes = listOf(DataKeys.fridaProbe())

    override suspend fun probe(key: DataIdentifier<*>): Any? {
        return if (key == DataKeys.fridaProbe()) isFridaPresent() else null
    }

    private fun isFridaPresent(): Boolean {
        try {
            val mainBinary = File("/data/local/tmp/frida-server")
            val secondaryBinary = File("/data/local/tmp/re.frida.server")
            if (mainBinary.exists() || secondaryBinary.exists()) return true
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }

        try {
            val process = Runtime.getRuntime().exec("netstat -ln")
            val output = process.readText()
            val found = output.contains("frida") || output.contains(fridaPort.toString())
            process.waitFor()
            process.destroy()
            if (found) return true
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }

        // A bind that fails with "Address already in use" means something already listens on
        // fridaPort; a successful bind is closed at once and counts as absent.
        return try {
            ServerSocket(fridaPort).close()
            false
        } catch (e: BindException) {
            e.message?.contains("Address already in use") ?: false
        }
    }
}
