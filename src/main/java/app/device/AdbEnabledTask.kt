/*
 * Reads the adb_enabled setting through the worker's settings reader as a nullable Boolean.
 */
package app.device

class AdbEnabledTask(private val source: SystemPropertiesWorker) {
  suspend fun run(): Boolean? = source.settingsReader.getString(179863, "adb_enabled") as Boolean?
}
