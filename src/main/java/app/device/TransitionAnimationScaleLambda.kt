package app.device

internal class TransitionAnimationScaleLambda(private val settingsHolder: SystemPropertiesWorker) {
    suspend operator fun invoke(): String? {
        // A null setting passes through the cast, but a non-String value throws
        // ClassCastException.
        return SystemPropertiesWorker.settings(settingsHolder).getString(179865, "transition_animation_scale") as String?
    }
}
