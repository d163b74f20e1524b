package app.device

class AdbEnabledTask(private val source: SystemPropertiesWorker) {
  suspend fun run(): Boolean? = source.settingsReader.getBoolean("adb_enabled")
}
