package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * CharacteristicSafeReader - Reads a key from CameraCharacteristics.
 */
public final class CharacteristicSafeReader {

    /**
     * Despite the name, a null characteristics object still throws whenever the key check passes.
     */
    public static Object readCharacteristicSafe(
            CameraCharacteristics characteristics, CameraCharacteristics.Key key) {
        // Yields null unless the key check passes
        if (3869 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return characteristics.get(key);
    }
}
