/*
 * Receives each message line from OkHttp's logging interceptor and, when the trimmed line looks
 * like JSON, parses it with Gson and builds a pretty-printed rendering. Lines that fail to parse
 * are ignored.
 */
package com.jaldara.tw.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogging implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        String message2 = message.trim();
        // A line qualifies if it is wrapped in braces, or if it starts with "[" or ends with "]";
        // for example, a lone "]" passes.
        boolean checkJson2 = (message2.startsWith("{") && message2.endsWith("}")) || (message2.startsWith("[") || message2.endsWith("]"));
        if (checkJson2) {
            // A parse failure throws JsonSyntaxException, which is caught and dropped so a
            // non-JSON line that passed the check does not break logging.
            try {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                JsonParser jp = new JsonParser();
                JsonElement je = jp.parse(message2);
                gson.toJson(je);
            } catch (JsonSyntaxException e) {
            }
        }
    }
}
