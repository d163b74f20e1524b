package app.device

import android.hardware.camera2.CameraCharacteristics

/**
 * A value that is not CameraCharacteristics throws ClassCastException; an unreported key reads as
 * false.
 */
internal class CheckFlagLambda(private val value: Result<Any?>) {
    /** Whether the camera can lock its auto-exposure; rethrows a failed lookup. */
    suspend operator fun invoke(): Boolean =
        (value.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE) ?: false
}
