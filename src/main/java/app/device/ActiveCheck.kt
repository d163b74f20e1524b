package app.device

import android.hardware.camera2.CameraCharacteristics

/**
 * Looks up the stored integer value for the key derived from [value] and reports
 * whether it is non-zero. A missing value counts as zero.
 */
class ActiveCheck(private val value: Result<Any?>) {
    /**
     * Returns `true` when the stored value is non-zero; rethrows if [value] is a failure.
     */
    suspend operator fun invoke(): Boolean {
        // getOrThrow rethrows a failed result before any lookup; a null read becomes 0, so a
        // missing value means false.
        val raw = CharacteristicSafeReader.readCharacteristicSafe(
            value.getOrThrow() as CameraCharacteristics,
            CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT,
        ) as Int? ?: 0
        return raw != 0
    }
}
