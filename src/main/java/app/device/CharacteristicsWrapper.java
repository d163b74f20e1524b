package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * CharacteristicsWrapper - Casts an Object to CameraCharacteristics.
 */
public final class CharacteristicsWrapper {

    /**
     * Null on a failed key check; otherwise a wrong type throws ClassCastException.
     */
    public static CameraCharacteristics toCharacteristics(Object obj) {
        // Yields null unless the key check passes
        if (172127 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (CameraCharacteristics) obj;
    }
}
