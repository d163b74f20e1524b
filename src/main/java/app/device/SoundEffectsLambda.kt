package app.device

internal class SoundEffectsLambda(private val settings: PreferencesHolder) : suspend () -> String? {
    /**
     * Reads sound_effects_enabled through settings.of() afresh on every invocation.
     */
    override suspend fun invoke(): String? = settings.of().getString("sound_effects_enabled")
}
