package app.device

import android.content.Context

class SystemPropertiesWorker(
    private val context: Context,
    phoneSourceResolver: PhoneSourceResolver,
    private val romDetector: RomDetector,
    private val settingsReader: SettingsReader,
) : ResultLoader(
    WorkerKeys.systemProperties,
    phoneSourceResolver
) {
    override suspend fun load(builder: LogResultBuilder) {
        builder.collect(PropertyLoader(this))
    }

    private fun readProps(set: Set<String>? = null): Map<String, String> {
        // Matches "[key]: [value]" lines of the getprop output
        val propertyPattern = Regex("\\[(.+?)]: \\[(.+?)]")
        val prog = java.lang.Runtime.getRuntime().exec("getprop")
        return ProcessRunner.parse(prog, ProcessOutputParser(set, propertyPattern))
    }

    private val permission = ConstraintBase.criteriaFactory.create(28)

    private fun readProperty(name: String): String? {
        // Runs getprop on each call; returns null when the property is absent.
        return readProps(setOf(name)).get(name)
    }
}
