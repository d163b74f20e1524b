package app.device;

import android.net.LinkProperties;
import android.net.ProxyInfo;

/**
 * Reads the HTTP proxy info from a LinkProperties.
 */
public final class HttpProxyReader {

    /**
     * Null on a failed key check, or when the link has no HTTP proxy.
     */
    public static ProxyInfo getHttpProxy(LinkProperties linkProperties) {
        // Yields null unless the key check passes
        if (81229 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return linkProperties.getHttpProxy();
    }
}
