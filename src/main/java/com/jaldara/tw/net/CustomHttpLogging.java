/*
 * Logger for OkHttp's HttpLoggingInterceptor whose log method discards every message.
 */
package com.jaldara.tw.net;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogging implements HttpLoggingInterceptor.Logger {
    private String tag = "OkHttp";

    @Override
    public void log(String message) {
    }
}
