/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new token arrives, it always
 * saves it to SharedPreferencesHelper and registers it through WebServiceModel only while
 * notifications are enabled. When a message arrives, it reads "content", "storeEventType" and
 * "storeEventID" from the data map and, if content is non-empty, posts a high-importance
 * notification. Tapping that notification launches an intent that carries those three values as
 * extras.
 */
package com.jaldara.tw.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.SplashActivity;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.trace();
        //-- 记录push token保存在本地
        SharedPreferencesHelper.savePushToken(SharedPreferencesHelper.getInstance(), token);
        // The token is saved before this check, so it stays stored even when notifications are
        // disabled and registration is skipped.
        if (SharedPreferencesHelper.getInstance().isNotificationEnabled()) {
            //-- 注册Push
            WebServiceModel.getInstance(MyFirebaseMessagingService.this).registerPushToken(null);
        }
    }

    /**
     * Called when message is received.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.trace();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
        }

        // Only the data map is read, and get returns null for a missing key; TextUtils.isEmpty
        // treats null as empty, so a message without "content" posts nothing.
        String msg = remoteMessage.getData().get("content");
        String storeEventType = remoteMessage.getData().get("storeEventType");
        String storeEventID = remoteMessage.getData().get("storeEventID");

        if (!TextUtils.isEmpty(msg)){
            Intent intent1;
            // The value "0" gets a bare Intent with no component; any other value, including null,
            // targets SplashActivity.
            if ("0".equals(storeEventType)){
                intent1 = new Intent();
            }else{
                intent1 = new Intent(this, SplashActivity.class);
            }
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The action is unique per message because the PendingIntent request code is always 0;
            // otherwise intents would match and FLAG_UPDATE_CURRENT would overwrite an earlier
            // notification's extras with the newest ones.
            intent1.setAction("actionstring" + System.currentTimeMillis());
            // setFlags replaces all flags, so the intent ends up with only NEW_TASK and
            // CLEAR_TASK, starting the target in a fresh task.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle2 = new Bundle();
            bundle2.putString("storeEventType",  storeEventType);
            bundle2.putString("storeEventID",  storeEventID);
            bundle2.putString("message",  msg);
            intent1.putExtras(bundle2);

            // A random id makes each message a separate notification instead of replacing the
            // previous one with the same id.
            int m = new Random().nextInt(Integer.MAX_VALUE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not create a second channel; the
            // same id is passed to the builder below so the notification posts on it.
            NotificationChannel channel = new NotificationChannel("Starbucks TW", "Starbucks TW", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            LogUtil.trace();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(this, "Starbucks TW")
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(contentIntent);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
            mBuilder.setSmallIcon(R.drawable.starbucks_inverted_menu);
            // A failure while decoding the large icon is caught, so the notification is still
            // posted without it.
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.app_icon);
                mBuilder.setLargeIcon(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notificationManager.notify(m, mBuilder.build());
        }
    }

}
