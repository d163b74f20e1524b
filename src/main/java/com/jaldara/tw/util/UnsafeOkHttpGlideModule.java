package com.jaldara.tw.util;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loads GlideUrl requests through an OkHttp client built with default builder settings.
 */
public class UnsafeOkHttpGlideModule implements GlideModule {
    @Override
    public final void CoroutineDebuggingKt(Registry registry) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        OkHttpClient client = okHttpClient.build();

        registry._BOUNDARY(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

    }
}
