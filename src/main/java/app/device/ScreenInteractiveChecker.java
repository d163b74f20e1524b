package app.device;

import android.os.PowerManager;

/**
 * Checks if the device is in an interactive state.
 */
public final class ScreenInteractiveChecker {

    /**
     * A null powerManager throws NullPointerException only after the key check passes.
     */
    public static boolean isInteractive(PowerManager powerManager) {
        Boolean interactive;
        if (58021 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            interactive = null;
        } else {
            interactive = powerManager.isInteractive();
        }
        // Unboxing throws when the key check fails
        return interactive;
    }
}
