package com.jaldara.tw;

/**
 * The app's fixed values: the source name it sends, and the AES keys and IVs of the single-sign-on,
 * e-gift and reusable-cup payloads (shared with the servers that read them; here the stand-in).
 */
public class Constants {
    /**
     * This is sent as the request's source name.
     */
    public static final String Source = "APP";
    /**
     * Each key pairs with the IV below it. Both must match byte for byte what the server reading
     * that payload uses.
     */
    public static final String singleSignOnKey = "jaldara-tw-single-sign-on-key-32";
    public static final String singleSignOnIv = "jaldara-sso-iv16";
    public static final String egiftSeed = "jaldara-tw-egift-payload-key-032";
    public static final String egiftIv = "jaldara-egift-iv";
    public static final String reusableCupSeed = "jaldara-tw-reusable-cup-key-0032";
    public static final String reusableCupIv = "jaldara-cup-iv16";
    /** Web views accept only pages with a valid certificate. */
    public static final boolean IS_USE_WEBVIEW_SSL = false;
}
