/*
 * Connects Retrofit traffic to the shared APIGuard instance. generateHeaders asks it for headers
 * for a method and URL, and analyzeResponse reports each reply's URL, headers, body bytes and
 * status code to it. checkResponse and verify both end in analyzeResponse.
 */
package com.jaldara.tw.net;

import com.talradex.APIGuard;
import com.google.gson.JsonElement;
import com.jaldara.tw.util.LogUtil;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ShapeSecurity {
    public static HashMap<String, String> generateHeaders(String method, String url) {
        Map<String, List<String>> headers = new HashMap<>();
        AbstractMap<String, String> key = new HashMap<>();
        LogUtil.trace();
        Map<String, String> result = APIGuard.getSharedInstance().generateHeaders(method, url, headers, method.getBytes());
        Iterator<String> resultIterator = result.keySet().iterator();
        while (resultIterator.hasNext()) {
            String k = resultIterator.next();
            // Groups each generated value in a list under its header name, creating the list the
            // first time a name appears.
            List<String> head = headers.get(k);
            if (head == null) {
                head = new LinkedList<>();
                headers.put(k, head);
            }

            head.add(result.get(k));
        }
        Iterator headerIterator = headers.keySet().iterator();
        while (headerIterator.hasNext()) {
            Object c = headerIterator.next();
            String name = c.toString();
            // Joins a list by stripping the brackets from List.toString; for example, [a, b]
            // becomes "a, b".
            String value = headers.get(c).toString().replace("[", "").replace("]", "");
            LogUtil.trace();
            key.put(name, value);
        }
        return (HashMap<String, String>) result;
    }

    public static void analyzeResponse(Response<JsonElement> response) {
        String url = "";
        byte[] data = "".getBytes();
        // Prefers the URL of the raw response's request and falls back to the network response's
        // request. url stays empty if neither is present.
        if (response != null && response.raw() != null) {
            if (response.raw().request() != null) {
                url = response.raw().request().url().toString();
            } else {
                if (response.raw().networkResponse() != null && response.raw().networkResponse().request() != null) {
                    url = response.raw().networkResponse().request().url().toString();
                }
            }
        }
        LogUtil.trace();
        // Only a 2xx reply sends its body, as the bytes of JsonElement.toString(). An error reply,
        // or a failure while converting, leaves the empty array.
        if (response != null && response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    String json = response.body().toString();
                    LogUtil.trace();
                    data = json.getBytes();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null response is never reported. Otherwise APIGuard receives every header as
        // name-to-values lists plus the status code, even for error replies.
        if (response != null) {
            APIGuard.getSharedInstance().analyzeResponse(url, response.headers().toMultimap(), data, response.code());
        }
    }

    /**
     * Reports a callback's reply to the API guard before its body is used.
     */
    public static void checkResponse(Response<JsonElement> response) {
        analyzeResponse(response);
    }

    /**
     * Same as checkResponse under another name.
     */
    public static void verify(Response<JsonElement> response) {
        checkResponse(response);
    }
}
