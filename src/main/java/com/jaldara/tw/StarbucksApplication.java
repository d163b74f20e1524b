package com.jaldara.tw;

import android.app.Application;
import android.content.Context;

/** The manifest's application: the one instance that the app's classes reach statically. */
public class StarbucksApplication extends Application {

    private static StarbucksApplication instance;

    public static StarbucksApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
