package app.device

class HapticFeedbackReader(private val preferences: SessionRunner) {

    /**
     * Null when the lookup returns null; a non-String result throws on the cast.
     */
    suspend operator fun invoke(): String? {
        return preferences.reader.getSystemString("haptic_feedback_enabled")
    }
}
