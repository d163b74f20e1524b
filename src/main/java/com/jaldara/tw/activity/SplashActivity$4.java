/*
 * Runs after SplashActivity's two-second delay to finish the launch. It first records a pending
 * store event or runs a GlobalClass dispatch. It then either opens MainActivity or, when
 * RootChecking reports a rooted device, shows a dialog instead. Finally it logs notification
 * clicks to analytics. Any exception is caught and printed, so a failure in one step skips the
 * remaining steps without crashing the posted task.
 */
package com.jaldara.tw.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.tools.RootChecking;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

class SplashActivity$4 implements Runnable {

    SplashActivity$4(SplashActivity activity, String eventType, String eventId) {
        this.activity = activity;
        this.eventType = eventType;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        try {
            // A type other than empty or "0" is saved in shared preferences with its id and a
            // pending flag; an empty or "0" type takes the other branch and nothing is saved.
            if (!TextUtils.isEmpty(eventType) && !eventType.equals("0")) {
                SharedPreferencesHelper.getInstance().setStoreEventPending(true);
                SharedPreferencesHelper.getInstance().saveStoreEventType(eventType);
                SharedPreferencesHelper.getInstance().saveStoreEventId(eventId);
            } else {
                Object[] args = new Object[0];
                int firstArg = NoiseKey.next();
                int fourthArg = NoiseKey.next();
                GlobalClass.dispatch(firstArg, 1993971664, NoiseKey.next(), fourthArg, -1993971632,
                        NoiseKey.next(), args);
            }

            final SplashActivity host = activity;
            if (!RootChecking.isRooted()) {
                Intent intent = new Intent(host, MainActivity.class);

                // Forwarding the splash intent's data URI lets MainActivity receive the same link
                // that launched the app.
                if (host.getIntent() != null && host.getIntent().getData() != null) {
                    intent.setData(host.getIntent().getData());
                }
                host.startActivity(intent);
                host.finish();
            } else {
                String title = host.getString(2131755445);
                String message = host.getString(2131755076);
                // On a rooted device MainActivity is never started; SplashActivity$2 finishes the
                // splash screen when the dialog is confirmed.
                MessageDialogUtil.showMessageDialog(host, title, message, new SplashActivity$2(host));
            }

            if (!TextUtils.isEmpty(eventId)) {
                // Nothing is logged without an event id. Both branches log the prefixed label,
                // e.g. prefix followed by "42". Types other than "0" and "6" also log a second
                // event keyed by the raw id.
                if (!TextUtils.isEmpty(eventType) && !TextUtils.equals("0", eventType) && !TextUtils.equals("6", eventType)) {
                    String eventName = FAEvent.notificationLabel;
                    String prefix = FAEvent.clickNotificationLabel;
                    String label = new StringBuilder().append(prefix).append(eventId).toString();
                    FAManager.logItemEvent(eventName, label);
                    FAManager.logItemEvent("\u63a8\u64ad", eventId);
                } else {
                    String eventName = FAEvent.notificationLabel;
                    String prefix = FAEvent.clickNotificationLabel;
                    String label = new StringBuilder().append(prefix).append(eventId).toString();
                    FAManager.logItemEvent(eventName, label);
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private SplashActivity activity;
    private String eventId;
    private String eventType;
}
