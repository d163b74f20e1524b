package app.device;

import android.hardware.camera2.CameraCharacteristics;

/**
 * LensFacingKeys - Provides the LENS_FACING characteristic key.
 */
public final class LensFacingKeys {

    /**
     * Returns null instead of LENS_FACING when the key check fails.
     */
    public static CameraCharacteristics.Key getLensFacingKey() {
        // Yields null unless the key check passes
        if (116041 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return CameraCharacteristics.LENS_FACING;
    }
}
