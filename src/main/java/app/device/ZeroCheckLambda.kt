package app.device

import android.hardware.camera2.CameraCharacteristics

/**
 * A missing CONTROL_MAX_REGIONS_AE key counts as zero regions and gives false.
 */
internal class ZeroCheckLambda(private val value: Result<Any?>) {
    /** Whether the camera takes any auto-exposure metering region; rethrows a failed lookup. */
    suspend operator fun invoke(): Boolean =
        ((value.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) ?: 0) != 0
}
