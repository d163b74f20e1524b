package app.device;

import android.hardware.camera2.params.StreamConfigurationMap;

/**
 * StreamMapCaster - Casts Object to StreamConfigurationMap.
 */
public final class StreamMapCaster {

    /**
     * Null on a failed key check; otherwise a wrong type throws ClassCastException.
     */
    public static StreamConfigurationMap toStreamConfigurationMap(Object obj) {
        // Yields null unless the key check passes
        if (143117 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (StreamConfigurationMap) obj;
    }
}
