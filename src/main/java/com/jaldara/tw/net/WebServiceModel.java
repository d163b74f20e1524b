package com.jaldara.tw.net;

import android.app.Activity;
import android.content.Context;

import com.jaldara.tw.activity.MainActivity;

public class WebServiceModel {
    public static WebServiceModel instance;
    public static MainActivity mainActivity;
    public static Activity currentActivity;

    public ApiService service;
    public ApiService api;
    public ApiService memberApiService;
    public ApiService apiService;

    public static WebServiceModel getInstance(Context context) { return instance; }
    public static WebServiceModel create(Context context) { return getInstance(context); }
}
