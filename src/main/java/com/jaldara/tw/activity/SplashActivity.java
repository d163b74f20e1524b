/*
 * Launch screen that restores the saved login session, stores an incoming view link and asks for
 * notification permission on Android 13 and later. onCreate loads the session and calls
 * handleIntent. onResume drives the permission check, which ends in handleNotification. That
 * method either opens a matching store event's URL or posts SplashActivity$4 after two seconds to
 * start MainActivity. permissionRequested is shared by onResume and onRequestPermissionsResult.
 */
package com.jaldara.tw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.api.APIUtil;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    /**
     * Set once a permission outcome is known, either directly in onResume or from
     * onRequestPermissionsResult; while it is false, every onResume checks the permission again.
     */
    private boolean permissionRequested = false;
    private int permissionRequestCode = 1111;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralUtils.init();
        GeneralUtils.init();
        setContentView(2131492893);

        // A logged-out user gets a reset session; a logged-in user has the stored token and member
        // id copied into static fields on the application class and APIUtil.
        if (!SharedPreferencesHelper.getInstance().isLoggedIn()) {
            GlobalClass.resetSession();
        } else {
            StarbucksApplication.token = SharedPreferencesHelper.getInstance().getToken();
            APIUtil.memberId = SharedPreferencesHelper.getInstance().getMemberId();
            String token = StarbucksApplication.token;
            LogUtil.trace();
        }

        CustomPasscodeBlurDialogFragment.isShowing = false;
        GlobalClass.isAppReady = true;
        handleIntent();
    }

    /**
     * Only an ACTION_VIEW intent is acted on: its data URI is stored as a pending deep link and
     * the current order item is kept. A missing intent or any other action clears
     * OrderUtil.currentOrderItem instead.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            String uri;
            LogUtil.trace();
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                uri = intent.getData().toString();
                LogUtil.trace();
                SharedPreferencesHelper.getInstance().setPendingDeepLink(uri);
                return;
            }
        }
        OrderUtil.currentOrderItem = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until an outcome is known, each resume runs the permission flow; after that it goes
        // straight to handleNotification.
        if (!permissionRequested) {
            PermissionListener listener = new PermissionListener() {
                @Override
                public final void onPermissionGranted(String permission) {
                    SplashActivity.this.handleNotification();
                }

                @Override
                public final void onPermissionDenied(String permission) {
                    SplashActivity.this.handleNotification();
                }
            };

            // On API 33 and later POST_NOTIFICATIONS is a runtime permission. When it is not yet
            // granted, the system dialog is shown and handleNotification waits for the resume that
            // follows the result. When it is granted, the listener proceeds at once.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode);
                } else {
                    permissionRequested = true;
                    listener.onPermissionGranted(Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                // Below API 33 notifications need no runtime grant, so the flow is marked done and
                // continues as granted.
                permissionRequested = true;
                listener.onPermissionGranted(Manifest.permission.POST_NOTIFICATIONS);
            }
            return;
        }
        handleNotification();
    }

    /**
     * Reads storeEventType and storeEventID from the launch intent's extras; an exception while
     * reading is traced and leaves both as empty strings. Types "1" and "2" first fetch the store
     * event list. Every other case, and every fetch outcome except a matching event, ends in
     * SplashActivity$4 after 2000 ms.
     */
    private void handleNotification() {
        String eventType = "";
        String eventId = "";

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    extras.get(key);
                    LogUtil.trace();
                }
                eventType = extras.getString("storeEventType");
                eventId = extras.getString("storeEventID");
                extras.getString("message");
            }
        } catch (Exception e) {
            LogUtil.trace();
        }

        // Extras without these keys yield null, which skips the lookup; the nulls are then passed
        // on to SplashActivity$4 as they are.
        if (eventId != null && eventType != null && (eventType.equals("1") || eventType.equals("2"))) {
            SplashActivity activity = this;
            String finalEventId = eventId;
            String finalEventType = eventType;
            final SplashActivity finalActivity = activity;
            WebServiceModel.getInstance(this).getStoreEventList(new ResponseListener() {
                @Override
                public final void onSuccess(Object o) {
                    ArrayList<StoreEventResult> list = (ArrayList<StoreEventResult>) o;
                    Boolean isEventFound = false;
                    for (StoreEventResult result : list) {
                        // A match, e.g. event id "15" against a result with id 15, opens that
                        // event's URL through an ACTION_VIEW intent and finishes the splash screen
                        // without starting MainActivity.
                        if (result.getId() == Integer.parseInt(finalEventId)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                            finalActivity.startActivity(intent);
                            isEventFound = true;
                            break;
                        }
                    }

                    if (!isEventFound) {
                        StarbucksApplication.getInstance().handler.postDelayed(new SplashActivity$4(finalActivity, finalEventType, finalEventId), 2000);
                    } else {
                        finalActivity.finish();
                    }
                }

                @Override
                public final void onFailure(BaseResult result, Throwable throwable) {
                    StarbucksApplication.getInstance().handler.postDelayed(new SplashActivity$4(finalActivity, finalEventType, finalEventId), 2000);
                }
            });
        } else {
            StarbucksApplication.getInstance().handler.postDelayed(new SplashActivity$4(this, eventType, eventId), 2000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantResult;

        LogUtil.trace();
        // Grant results are matched to permissions by index: 0 is granted and -1 denied. Either
        // outcome stores the push setting and marks the request as answered.
        for (int i = 0; i < permissions.length; i++) {
            grantResult = grantResults[i];
            if (grantResult == 0) {
                SharedPreferencesHelper.getInstance().setPushEnabled(true);
                permissionRequested = true;
            } else if (grantResult == -1) {
                SharedPreferencesHelper.getInstance().setPushEnabled(false);
                permissionRequested = true;
            }
            String permission = permissions[i];
            LogUtil.trace();
        }
    }
}
