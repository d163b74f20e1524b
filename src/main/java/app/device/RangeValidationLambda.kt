package app.device

import android.hardware.camera2.CameraCharacteristics

internal class RangeValidationLambda(
    private val key: Result<Any?>,
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // getOrThrow rethrows a failed lookup instead of returning false.
        val range = RangeCaster.cast(
            CharacteristicValueReader.getCharacteristicValue(
                key.getOrThrow() as CameraCharacteristics,
                CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE,
            )
        )
        if (range != null) {
            // Valid only when neither bound is zero
            return range.upper != 0 && range.lower != 0
        }
        // A missing range counts as invalid.
        return false
    }
}
