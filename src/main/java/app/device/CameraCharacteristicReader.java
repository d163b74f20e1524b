package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * CameraCharacteristicReader - Reads an arbitrary key from CameraCharacteristics.
 */
public final class CameraCharacteristicReader {

    /**
     * A failed key check and an unsupported key both return null, so callers cannot tell them
     * apart.
     */
    public static Object readCharacteristic(CameraCharacteristics characteristics, CameraCharacteristics.Key key) {
        // Yields null unless the key check passes
        if (160523 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return characteristics.get(key);
    }
}
