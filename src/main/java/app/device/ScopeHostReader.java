package app.device;

import android.system.OsConstants;

/**
 * Reads the RT_SCOPE_HOST constant from OsConstants.
 */
public final class ScopeHostReader {

    /**
     * Takes no argument; the result depends only on the key check and the platform constant.
     */
    public static int getRtScopeHost() {
        Integer scope;
        if (46417 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            scope = null;
        } else {
            scope = OsConstants.RT_SCOPE_HOST;
        }
        // Unboxing throws when the key check fails
        return scope;
    }
}
