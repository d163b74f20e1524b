/*
 * Suspend callable that unwraps a Result holding CameraCharacteristics and reports whether auto
 * autofocus mode is among the available modes, giving false when none are reported.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

internal class ContainsOneCheck(private val value: Result<Any?>) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        (value.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
            ?.contains(CameraCharacteristics.CONTROL_AF_MODE_AUTO) ?: false
}
