/*
 * Returns the transition_animation_scale setting as a nullable string, read through the holder's
 * settings reader.
 */
package app.device

internal class TransitionAnimationScaleLambda(private val settingsHolder: SystemPropertiesWorker) {
    suspend operator fun invoke(): String? {
        return settingsHolder.settingsReader.getString(179865, "transition_animation_scale") as String?
    }
}
