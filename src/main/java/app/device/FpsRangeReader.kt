package app.device

import android.hardware.camera2.CameraCharacteristics

/**
 * A value that is not CameraCharacteristics throws ClassCastException; a failed result rethrows.
 */
internal class FpsRangeReader(private val value: Result<Any?>) {
    /** The sensor's ISO sensitivity range, e.g. "[100, 3200]", or null when unreported. */
    suspend operator fun invoke(): String? =
        (value.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)?.toString()
}
