package app.device

/**
 * Reads the screen brightness mode setting.
 */
internal class ScreenBrightnessLambda2(private val source: SessionRunner) {

    /**
     * The result may be null, so callers must handle a missing setting.
     */
    suspend operator fun invoke(): String? {
        val pref = source.reader.getString(100574, "screen_brightness_mode") as String?
        return pref
    }
}
