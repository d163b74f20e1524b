/*
 * Reports whether a camera has a flash using CameraCharacteristics carried in a Result, and
 * rethrows if that Result failed.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

internal class ResultCheckLambda(private val input: Result<Any?>) {
    suspend operator fun invoke(): Boolean {
        val characteristics = this.input.getOrThrow() as CameraCharacteristics
        val result = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
        // A null value, returned when the key is absent, counts as no flash.
        return result ?: false
    }
}
