/*
 * Returns the system setting sound_effects_enabled as a string, or null.
 */
package app.device

internal class SoundEffectsLambda(private val settings: SessionRunner) : suspend () -> String? {
    override suspend fun invoke(): String? = settings.reader.getSystemString("sound_effects_enabled")
}
