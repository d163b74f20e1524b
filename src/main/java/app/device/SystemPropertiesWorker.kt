package app.device

import android.content.Context

class SystemPropertiesWorker(
    internal val context: Context,
    phoneSourceResolver: PhoneSourceResolver,
    private val romDetector: RomDetector,
    internal val settingsReader: SettingsReader,
) : ResultLoader(
    LogKeys.deviceInfoLogs,
    phoneSourceResolver
) {
    override suspend fun populate(builder: LogResultBuilder) {
        builder.collect { PropertyLoader(this@SystemPropertiesWorker)(this) }
    }

    private fun readProps(set: Set<String>? = null): Map<String, String> {
        // Matches "[key]: [value]" lines of the getprop output
        val propertyPattern = Regex("\\[(.+?)]: \\[(.+?)]")
        val prog = java.lang.Runtime.getRuntime().exec("getprop")
        return ProcessRunner.useProcess(prog) {
            // Without a key set every property is kept.
            inputStream.bufferedReader().useLines { lines ->
                lines.mapNotNull { propertyPattern.find(it)?.destructured?.let { (k, v) -> k to v } }
                    .filter { set == null || it.first in set }.toMap()
            }
        }
    }

    internal fun readProperty(name: String): String? {
        // Runs getprop on each call; returns null when the property is absent.
        return readProps(setOf(name)).get(name)
    }
}
