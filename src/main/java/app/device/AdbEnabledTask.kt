package app.device

class AdbEnabledTask(private val source: SystemPropertiesWorker) {
  suspend fun run(): BoolText? {
    // A null value yields null, not false; a non-Boolean value throws.
    return (SystemPropertiesWorker.forSource(source).getValue(179863, "adb_enabled") as Boolean?)?.let {
      toBoolText(it)
    }
  }
}
