package app.device

private class AutoTimeLambda(private val settings: SystemPropertiesWorker) {
    suspend fun invoke(): String? {
        // Null when the setting is absent; otherwise the formatted boolean.
        return ((settings.getBoolean("auto_time") ?: return null).formatBool())
    }
}
