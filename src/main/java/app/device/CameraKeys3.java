package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * CameraKeys3 - Provides the CONTROL_MAX_REGIONS_AF characteristic key.
 */
public final class CameraKeys3 {

    /**
     * Returns null instead of the key when the key check fails, so callers must handle null.
     */
    public static CameraCharacteristics.Key getMaxAfRegionsKey() {
        // Yields null unless the key check passes
        if (133447 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return CameraCharacteristics.CONTROL_MAX_REGIONS_AF;
    }
}
