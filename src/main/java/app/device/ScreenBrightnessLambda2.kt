package app.device

/**
 * Reads the screen brightness mode setting.
 */
internal class ScreenBrightnessLambda(private val source: PreferencesHolder) {

    /**
     * The result may be null, so callers must handle a missing setting.
     */
    suspend operator fun invoke(): String? {
        val pref = source.settingsReader.getString(100574, "screen_brightness_mode")
        return pref
    }
}
