package app.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * CameraCharacteristicsLoader - Loads the CameraCharacteristics of a camera id.
 */
public final class CameraCharacteristicsLoader {

    /**
     * Null on a failed key check; otherwise CameraAccessException from the manager propagates to
     * the caller.
     */
    public static CameraCharacteristics getCameraCharacteristics(
            CameraManager cameraManager, String cameraId)
            throws CameraAccessException {
        // Yields null unless the key check passes
        if (30945 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return cameraManager.getCameraCharacteristics(cameraId);
    }
}
