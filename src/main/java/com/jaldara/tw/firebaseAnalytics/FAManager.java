/*
 * Sends screen views and item events to the shared FirebaseAnalytics instance held by
 * StarbucksApplication. trackScreen uses WebServiceModel.currentActivity when passed a null
 * activity, and returns without logging if that is also null.
 */
package com.jaldara.tw.firebaseAnalytics;

import android.app.Activity;
import android.os.Bundle;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.util.GradleConfig;
import com.jaldara.tw.util.LogUtil;

public class FAManager {
    public static void trackScreen(Activity mActivity, String screenName) {
        if (GradleConfig.isDebugMode) {

        }
        if (!(mActivity == null)) {

        } else if (!(WebServiceModel.currentActivity == null)) {
            mActivity = WebServiceModel.currentActivity;
        } else {
            return;
        }
        // A null class override makes Firebase record the activity's own class name as the screen
        // class.
        StarbucksApplication.getInstance().firebaseAnalytics.setCurrentScreen(mActivity, screenName, null);
        LogUtil.trace();
    }

    public static void logItemEvent(String eventName, String itemName) {
        if (GradleConfig.isDebugMode) {

        }

        Bundle bundle = new Bundle();
        // "item_name" is the key Firebase defines as FirebaseAnalytics.Param.ITEM_NAME.
        bundle.putString("item_name", itemName);

        StarbucksApplication.getInstance().firebaseAnalytics.logEvent(eventName, bundle);
        LogUtil.trace();
    }
}
