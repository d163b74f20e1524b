package com.talradex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the API-guard SDK (com.talradex.APIGuard), which can't be had here. The real SDK
 * signs each request with device-risk headers and inspects each reply; this stand-in adds no
 * headers and inspects nothing, so that ShapeSecurity's calls run. Only the members the app calls.
 */
public class APIGuard {
    private static final APIGuard sharedInstance = new APIGuard();

    public static APIGuard getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Headers to add to a request to url; none here. A HashMap, as ShapeSecurity casts it to one.
     */
    public Map<String, String> generateHeaders(String method, String url, Map<String, List<String>> headers, byte[] body) {
        return new HashMap<>();
    }

    /**
     * Hands a reply to the guard; the stand-in keeps nothing.
     */
    public void analyzeResponse(String url, Map<String, List<String>> headers, byte[] body, int code) {
    }

    /**
     * The SDK's callback to the app; the app implements none of its members.
     */
    public interface Callback {
    }
}
