package app.device

import android.provider.Settings

/** Reads the global airplane mode setting.  */
internal class AirplaneModeReader(private val context: SystemPropertiesWorker) {
  operator fun invoke(): String? {
    // Returns the raw setting text unparsed; callers interpret its value.
    return context.globalSettings.getString(Settings.Global.AIRPLANE_MODE_ON)
  }
}
