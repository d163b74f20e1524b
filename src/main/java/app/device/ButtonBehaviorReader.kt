package app.device

internal class ButtonBehaviorReader(private val owner: PreferencesHolder) {

    /**
     * Reads the preference on every call; this class keeps no copy.
     */
    suspend operator fun invoke() = owner.preferences.getString("end_button_behavior")
}
