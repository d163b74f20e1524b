package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a characteristic value from CameraCharacteristics.
 */
public final class CharacteristicValueReader {

    /**
     * Returns null both on a failed key check and when the camera lacks the characteristic.
     */
    public static Object getCharacteristicValue(
            CameraCharacteristics characteristics, CameraCharacteristics.Key key) {
        // Yields null unless the key check passes
        if (102503 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return characteristics.get(key);
    }
}
