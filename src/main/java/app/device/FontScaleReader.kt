/*
 * Reads the system float setting "font_scale" through the session runner's reader, which may yield
 * null.
 */
package app.device

internal suspend fun readFontScale(settings: SessionRunner): Float? {
    return settings.reader.getSystemFloat("font_scale")
}
