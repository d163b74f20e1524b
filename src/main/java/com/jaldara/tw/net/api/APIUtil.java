package com.jaldara.tw.net.api;

public class APIUtil {
    public static String TAG = "";

    /**
     * Static guard so that expired-token responses start only one token refresh at a time.
     */
    public static boolean tokenRefreshing = false;

    /** The signed-in member's id and account, set at sign-in and at launch; empty when signed out. */
    public static String memberId = "";
    public static String userAccount = "";
}
