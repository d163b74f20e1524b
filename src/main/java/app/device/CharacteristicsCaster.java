package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * CharacteristicsCaster - Casts Object to CameraCharacteristics.
 */
public final class CharacteristicsCaster {

    /**
     * Null on a failed key check; otherwise a wrong type throws ClassCastException.
     */
    public static CameraCharacteristics toCameraCharacteristics(Object obj) {
        // Yields null unless the key check passes
        if (27077 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (CameraCharacteristics) obj;
    }
}
