package com.jaldara.tw.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /**
     * The trace methods have empty bodies, so calls to them have no effect in any build.
     */
    public static void traceEntry() {
        if (GradleConfig.isLogEnabled) {
        }
    }

    public static void traceExit() {
        if (GradleConfig.isLogEnabled) {
        }
    }

    public static void trace() {
        if (GradleConfig.isLogEnabled) {
        }
    }

    /**
     * Invalid JSON prints a stack trace and the method returns normally.
     */
    public static void printJson(String jsonString) {
        if (GradleConfig.isLogEnabled) {
        }

        String json = null;
        try {
            JSONObject xmlJSONObj = new JSONObject(jsonString);
            json = xmlJSONObj.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A tagged line: the message, the class it comes from and its detail. */
    public static void log(String message, Class<?> source, String detail) {
        if (GradleConfig.isLogEnabled) {
            Log.d(source.getSimpleName(), message + ": " + detail);
        }
    }

    /** A page shown: its screen name and the address or resource behind it. */
    public static void logPageView(String screenName, String resourceIdentifier) {
        if (GradleConfig.isLogEnabled) {
            Log.d("PageView", screenName + " " + resourceIdentifier);
        }
    }
}
