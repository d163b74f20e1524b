/*
 * Turns the provider's current display rotation constant into an orientation label.
 */
package app.device

import android.view.Surface

class RotationLabelFunction(private val provider: DisplayInfo) {
    suspend operator fun invoke(): String {
        // The four Surface constants map to lowercase labels, and any other value yields
        // "PORTRAIT_NORMAL", so callers can receive five distinct strings.
        return when (provider.rotation) {
            Surface.ROTATION_0 -> "portrait"
            Surface.ROTATION_90 -> "landscape_right"
            Surface.ROTATION_180 -> "portrait_upside_down"
            Surface.ROTATION_270 -> "landscape_left"
            else -> "PORTRAIT_NORMAL"
        }
    }
}
