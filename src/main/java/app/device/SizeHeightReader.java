package app.device;

import android.util.Size;

/**
 * SizeHeightReader - Reads the height from a Size.
 */
public final class SizeHeightReader {

    /**
     * A null size throws NullPointerException only when the key check passes.
     */
    public static int getHeight(Size size) {
        Integer height;
        if (11605 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            height = null;
        } else {
            height = size.getHeight();
        }
        // Unboxing throws when the key check fails
        return height;
    }
}
