/*
 * Returns the haptic_feedback_enabled value from the session reader as a nullable String.
 */
package app.device

class HapticFeedbackReader(private val preferences: SessionRunner) {

    suspend operator fun invoke(): String? {
        return preferences.reader.getString(100574, "haptic_feedback_enabled") as String?
    }
}
