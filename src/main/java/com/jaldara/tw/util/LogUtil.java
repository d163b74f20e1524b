package com.jaldara.tw.util;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /**
     * The trace methods have empty bodies, so calls to them have no effect in any build.
     */
    public static void traceEntry() {
        if (GradleConfig.debug) {
        }
    }

    public static void traceExit() {
        if (GradleConfig.debug) {
        }
    }

    public static void trace() {
        if (GradleConfig.debug) {
        }
    }

    /**
     * Invalid JSON prints a stack trace and the method returns normally.
     */
    public static void printJson(String jsonString) {
        if (GradleConfig.debug) {
        }

        String json = null;
        try {
            JSONObject xmlJSONObj = new JSONObject(jsonString);
            json = xmlJSONObj.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
