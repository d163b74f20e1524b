package app.device

import android.content.res.Configuration

/**
 * Night mode
 */
internal class NightModeLookup(private val contextProvider: DeviceInfoWorker) {
  /**
   * Specifies whether the user has enabled the UI Night Mode (light-on-dark theme).
   */
  operator fun invoke(): String {
    // Masking uiMode keeps only the night bits, so other UI mode flags don't affect the match.
    return when (contextProvider.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
      Configuration.UI_MODE_NIGHT_YES -> "nightmode_enabled"
      Configuration.UI_MODE_NIGHT_NO -> "nightmode_disabled"
      else -> "nightmode_undefined"
    }
  }
}
