package app.device

import android.hardware.camera2.CameraCharacteristics

internal class OptionalFloatFetcher(private val value: Result<Any?>) {
    /**
     * A missing reading becomes 0.0f, indistinguishable from a real zero.
     */
    suspend fun fetch(): Number {
        // A stored failure is rethrown before the value is read.
        val raw = CameraCharacteristicReader.readCharacteristic(
            CharacteristicsCaster.toCameraCharacteristics(value.getOrThrow()),
            CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM
        ) as Float?
        return raw ?: 0.0f
    }
}
