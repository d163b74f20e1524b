package app.device

internal class ShowPasswordLambda(
    private val settings: PreferencesHolder,
) {
    /**
     * Reads show_password fresh on each call and returns it unparsed.
     */
    suspend operator fun invoke(): String = settings.from().getString("show_password")
}
