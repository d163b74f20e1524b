package com.jaldara.tw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.firebase.MyFirebaseMessagingService;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.egift.GiftWebFragment;
import com.jaldara.tw.ui.home.HomeV1Fragment;
import com.jaldara.tw.ui.home.NewFeaturePopupFragment;
import com.jaldara.tw.ui.inbox.InboxFragment;
import com.jaldara.tw.ui.menu.MenuMainFragment;
import com.jaldara.tw.ui.order.OrderMainFragment;
import com.jaldara.tw.ui.pay.PayV2Fragment;
import com.jaldara.tw.ui.reward.RewardMainV1Fragment;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.ui.tutorial.TutorialFragment;
import com.jaldara.tw.ui.unauthenticated.UnauthenticatedMainFragment;
import com.jaldara.tw.util.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The start's jobs, from the launcher: main screen, tabs, deep links, push, version check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        WebServiceModel.apiHost = backend.baseUrl().replaceAll("/$", "");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The preferences helper and the session are process-wide: each test starts from a fresh install. */
    @org.junit.Before
    public void freshInstall() throws Exception {
        java.lang.reflect.Field instance = SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        StarbucksApplication.token = "";
    }

    /** The screens a test opened; they go with the test, or their pending frames would run in the next one's setup. */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** A test's screens may still wait on the stand-in: their answers land in that test, then the screens go. */
    @org.junit.After
    public void settle() {
        okhttp3.Dispatcher calls = WebServiceModel.getInstance(RuntimeEnvironment.getApplication()).client.dispatcher();
        for (int quiet = 0, i = 0; quiet < 3 && i < 400; i++) {
            idle(50);
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Launches the launcher activity as Android does and follows it to the main screen. */
    private static MainActivity launch(String link) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SplashActivity.class);
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        return launchWith(intent);
    }

    private static MainActivity launchWith(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        opened.add(controller);
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {
            // The user allows notifications; the dialog closing resumes the splash.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
            assertTrue(SharedPreferencesHelper.getInstance().isPushEnabled());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            controller.pause().resume();
        }
        idle(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        opened.add(mainController);
        MainActivity main = mainController.get();
        idle(1500);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
    }

    /** The page shown once the backend's answers have brought it (or what shows after 5 s). */
    private static Fragment shownOnce(MainActivity main, Class<?> page) {
        for (int i = 0; i < 100 && !page.isInstance(shown(main)); i++) {
            idle(50);
        }
        return shown(main);
    }

    private static Fragment tap(MainActivity main, int tab) {
        main.bottomBar.selectTab(tab, true);
        idle(1000);
        return shown(main);
    }

    private static void seenBefore() {
        SharedPreferencesHelper.getInstance().saveInstallationId("installed");
        SharedPreferencesHelper.getInstance().setHomeTutorialShown();
    }

    private static void signIn() {
        final LoginResult[] done = new LoginResult[1];
        WebServiceModel.getInstance(RuntimeEnvironment.getApplication()).login("mei.lin@example.test", "Latte2026",
                new ResponseListener<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        done[0] = result;
                    }

                    @Override
                    public void onFailure(BaseResult result, Throwable throwable) {
                    }
                });
        for (int i = 0; i < 100 && done[0] == null; i++) {
            idle(50);
        }
        assertNotNull(done[0]);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        prefs.setAccessToken(done[0].AccessToken);
        prefs.setRefreshToken(done[0].RefreshToken);
        prefs.setAccount("mei.lin@example.test");
        prefs.setToken(done[0].AccessToken);
        prefs.setFlag(true);
        // The member the pay code is asked for, as the sign-in screen keeps it.
        com.jaldara.tw.items.QrCodeItem qrCodeItem = new com.jaldara.tw.items.QrCodeItem();
        qrCodeItem.memberId = done[0].MemberId;
        prefs.saveRawEntry(new com.google.gson.Gson().toJson(qrCodeItem));
        StarbucksApplication.token = done[0].AccessToken;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void settingsLinkOpensTheSettingsOnce() {
        seenBefore();
        MainActivity main = launch("starbuckstw://setting");
        assertTrue(shown(main) instanceof SettingFragment);
        main.onBackPressed();
        idle(500);
        // Home, below the page, built again: its main screen buttons (signed out: Join now, Sign up)
        TextView signUp = main.findViewById(R.id.id_7f09054e);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        assertEquals("Sign up", signUp.getText().toString());
        // a page over Home and back: Home, built again, does not open the settings again
        tapText(main, "Store Events");
        assertTrue(shownOnce(main, com.jaldara.tw.ui.account.SignUpFragment.class) instanceof com.jaldara.tw.ui.account.SignUpFragment);
        main.onBackPressed();
        idle(1000);
        assertTrue(shown(main) instanceof HomeV1Fragment);
    }

    @Test
    public void launchShowsNewFeaturesOnceThenTheHomeTab() {
        assertTrue(launch(null).getSupportFragmentManager().findFragmentByTag("NewFeaturePopupFragment") != null);
        MainActivity main = launch(null);
        assertTrue(shown(main) instanceof HomeV1Fragment);
        assertEquals(0, main.bottomBar.getCurrentSelectedPosition());
    }

    @Test
    public void tabsSignedOut() {
        seenBefore();
        MainActivity main = launch(null);
        assertTrue(tap(main, 1) instanceof TutorialFragment);
        assertTrue(tap(main, 2) instanceof UnauthenticatedMainFragment);
        assertTrue(tap(main, 3) instanceof MenuMainFragment);
        assertTrue(tap(main, 4) instanceof MenuMainFragment);
        assertTrue(tap(main, 0) instanceof HomeV1Fragment);
    }

    @Test
    public void tabsSignedIn() {
        seenBefore();
        signIn();
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
        SharedPreferencesHelper.getInstance().setRewardTutorialShown();
        MainActivity main = launch(null);
        assertTrue(tap(main, 1) instanceof RewardMainV1Fragment);
        assertTrue(tap(main, 2) instanceof PayV2Fragment);
        Fragment order = tap(main, 3);
        assertTrue(order instanceof OrderMainFragment);
        // the Order tab's bar shows its title word
        assertEquals("Order", ((com.google.android.material.appbar.CollapsingToolbarLayout) order.getView().findViewById(R.id.collapsingToolbar)).getTitle().toString());
        assertTrue(tap(main, 4) instanceof MenuMainFragment);
    }

    /** The Order tab's bar draws its title: it holds its toolbar (material draws none without) and the title's dark letters. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void orderTabBarDrawsItsTitle() {
        seenBefore();
        signIn();
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
        MainActivity main = launch(null);
        ViewGroup bar = tap(main, 3).getView().findViewById(R.id.collapsingToolbar);
        assertTrue(bar.getChildAt(0) instanceof androidx.appcompat.widget.Toolbar);
        assertTrue(com.jaldara.tw.AppHost.onScreen(bar));
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                dark += android.graphics.Color.alpha(pixel) > 128 && android.graphics.Color.luminance(pixel) < 0.3f ? 1 : 0;
            }
        }
        assertTrue("dark title pixels: " + dark, dark > 30);
    }

    /** The Pay tab's first visit shows the tutorial with a Close button; it closes onto the Pay tab. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void payTutorialClosesOnItsButton() {
        seenBefore();
        signIn();
        MainActivity main = launch(null);
        assertTrue(tap(main, 2) instanceof TutorialFragment);
        TextView close = main.findViewById(R.id.close_button);
        assertEquals("Close", close.getText().toString());
        assertTrue(com.jaldara.tw.AppHost.onScreen(close));
        close.performClick();
        idle(1000);
        assertTrue(shown(main) instanceof PayV2Fragment);
    }

    @Test
    public void deepLinksOpenTheirPages() {
        seenBefore();
        assertTrue(shown(launch("starbuckstw://setting")) instanceof SettingFragment);
        assertTrue(shown(launch("starbuckstw://inbox")) instanceof InboxFragment);
        assertTrue(shown(launch("starbuckstw://egift")) instanceof GiftWebFragment);
        assertTrue(shown(launch("starbuckstw://payment")) instanceof UnauthenticatedMainFragment);
        signIn();
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
        assertTrue(shown(launch("starbuckstw://payment")) instanceof PayV2Fragment);
        // The order intro offers a signed-in member its options.
        assertTrue(shown(launch("starbuckstw://mop")) instanceof com.jaldara.tw.ui.order.OrderPopupFragment);
        // The gateway's return: the default card queried from the stand-in (NT$850) and 500 reloaded onto it.
        Fragment reloaded = shownOnce(launch("starbuckstw://reload?returnCode=0&orderNo=R1&paymentType=LinePay&reloadAmount=500&transactionId=T1"),
                com.jaldara.tw.ui.pay.PayReloadFinishFragment.class);
        assertTrue(reloaded instanceof com.jaldara.tw.ui.pay.PayReloadFinishFragment);
        assertTrue(showsText(reloaded.getView(), "Reload successful"));
        assertTrue(showsText(reloaded.getView(), "NT$1,350"));
        MainActivity main = launch("starbuckstw://member");
        assertEquals(0, main.bottomBar.getCurrentSelectedPosition());
        assertTrue(shown(main) instanceof HomeV1Fragment);
    }

    @Test
    public void pushTokenIsSavedAndMessagePostsNotificationOpeningSplash() {
        Bundle data = new Bundle();
        data.putString("content", "Your latte is ready");
        data.putString("storeEventType", "3");
        data.putString("storeEventID", "42");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        SharedPreferencesHelper.getInstance().setNotificationEnabled(true);
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", SharedPreferencesHelper.getInstance().getPushToken());
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your latte is ready", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("42", opens.getStringExtra("storeEventID"));
        assertEquals("3", opens.getStringExtra("storeEventType"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        seenBefore();
        launch(null);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty() || !showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "is available"));
        backend.setLatestVersion("4.8.0");
        launch(null);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), "Version 4.8.0 is available");
        }
        assertTrue(shown);
    }

    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bindCardReturnLinkShowsCardBound() {
        seenBefore();
        signIn();
        // The bank's page returns to the app through this address: Android must route it to the launcher.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(com.jaldara.tw.util.CardUtil.BIND_CARD_SUCCESS_URL));
        android.content.pm.ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), opens == null ? null : opens.activityInfo.name);
        launch(com.jaldara.tw.util.CardUtil.BIND_CARD_SUCCESS_URL);
        assertTrue(dialogShows("Card bound"));
    }

    /** The passcode prompt showing over the main screen, or null. */
    private static CustomPasscodeBlurDialogFragment passcodeAsked(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomPasscodeBlurDialogFragment && ((CustomPasscodeBlurDialogFragment) fragment).getDialog() != null
                    && ((CustomPasscodeBlurDialogFragment) fragment).getDialog().isShowing()) {
                return (CustomPasscodeBlurDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void passcodeIsAskedWhenTheMemberComesBack() {
        seenBefore();
        signIn();
        // The main screen the splash hands over to, kept with its controller so the member can leave and come back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch(null).getIntent()).setup();
        opened.add(controller);
        idle(500);
        assertNull(passcodeAsked(controller.get()));
        SharedPreferencesHelper.getInstance().savePassCode("mei.lin@example.test", "1357");
        controller.pause().stop();
        idle(500);
        controller.restart().resume();
        idle(500);
        assertNotNull(passcodeAsked(controller.get()));
    }

    /** A returning member, signed in and past the pay tutorial, on a phone with an accelerometer (returned). */
    private static Sensor signedInWithAnAccelerometer() {
        seenBefore();
        signIn();
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
        PayV2Fragment.cardListChanged = false;
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        return accelerometer;
    }

    /** Six strong jolts of the accelerometer, 0.1 s apart from fromNanos on: a shake of the phone. */
    private static void shake(Sensor accelerometer, long fromNanos) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 6; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    new SensorEvent(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, fromNanos + i * 100_000_000L, new float[]{15f, 0f, 0f}));
        }
    }

    @Test
    public void shakeOpensThePayTab() {
        Sensor accelerometer = signedInWithAnAccelerometer();
        MainActivity main = launch(null);
        // The pay tab stores the member's cards; shaking on the home tab opens the pay tab again.
        assertTrue(tap(main, 2) instanceof PayV2Fragment);
        assertTrue(tap(main, 0) instanceof HomeV1Fragment);
        shake(accelerometer, 2_000_000_000L);
        for (int i = 0; i < 100 && !(shown(main) instanceof PayV2Fragment); i++) {
            idle(50);
        }
        assertTrue(shown(main) instanceof PayV2Fragment);
        assertEquals(2, main.bottomBar.getCurrentSelectedPosition());
    }

    @Test
    public void shakeIsHeardOnlyWhileTheAppIsOnScreen() {
        Sensor accelerometer = signedInWithAnAccelerometer();
        MainActivity main = launch(null);
        ActivityController<?> controller = opened.get(opened.size() - 1);
        assertTrue(tap(main, 2) instanceof PayV2Fragment);
        assertTrue(tap(main, 0) instanceof HomeV1Fragment);
        // The member leaves the app and the phone is shaken in a pocket: the home tab stays.
        controller.pause().stop();
        shake(accelerometer, 2_000_000_000L);
        idle(500);
        assertTrue(shown(main) instanceof HomeV1Fragment);
        // Back in the app, a shake opens the pay tab again.
        controller.restart().resume();
        idle(500);
        shake(accelerometer, 4_000_000_000L);
        for (int i = 0; i < 100 && !(shown(main) instanceof PayV2Fragment); i++) {
            idle(50);
        }
        assertTrue(shown(main) instanceof PayV2Fragment);
    }

    /** The signed-in member orders a Caffè Latte for curbside pick-up at the 24-hour store, paid by card (as the checkout sends it). */
    private static void placeCurbsideOrder() throws Exception {
        org.json.JSONObject order = new org.json.JSONObject().put("storeId", "S002").put("cardNo", "6102000000000011")
                .put("pickupType", com.jaldara.tw.util.OrderUtil.PickupMethodType.curbside.ordinal())
                .put("menuitemList", new org.json.JSONArray().put(new org.json.JSONObject().put("id", "101").put("quantity", 1)));
        final String[] done = new String[1];
        WebServiceModel.getInstance(RuntimeEnvironment.getApplication()).apiService
                .confirmOrderPayment(com.jaldara.tw.net.json.JsonHelper.toRequestBody(order))
                .enqueue(new retrofit2.Callback<com.google.gson.JsonElement>() {
                    @Override
                    public void onResponse(retrofit2.Call<com.google.gson.JsonElement> call, retrofit2.Response<com.google.gson.JsonElement> response) {
                        done[0] = String.valueOf(response.body());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<com.google.gson.JsonElement> call, Throwable t) {
                        done[0] = t.toString();
                    }
                });
        for (int i = 0; i < 100 && done[0] == null; i++) {
            idle(50);
        }
        assertTrue(done[0], done[0] != null && done[0].contains("orderNo"));
    }

    @Test
    public void inProgressOrderShowsOverTheHomeTabWithItsCheckIn() throws Exception {
        seenBefore();
        signIn();
        placeCurbsideOrder();
        // a fresh process: no order screen has loaded the order intro
        com.jaldara.tw.util.OrderUtil.orderIntro = null;
        MainActivity main = launch(null);
        View orders = main.findViewById(R.id.id_7f090290);
        for (int i = 0; i < 100 && orders.getVisibility() != View.VISIBLE; i++) {
            idle(50);
        }
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertTrue(showsText(orders, "Caffè Latte"));
        View checkIn = orders.findViewById(R.id.id_7f0904e8);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        checkIn.performClick();
        for (int i = 0; i < 100 && !(shown(main) instanceof com.jaldara.tw.ui.order.OrderCheckInCurbsideFragment); i++) {
            idle(50);
        }
        assertTrue(shown(main) instanceof com.jaldara.tw.ui.order.OrderCheckInCurbsideFragment);
        // the page's car-number check reads the intro's sensitive words
        assertNotNull(com.jaldara.tw.util.OrderUtil.orderIntro);
        // Back on the home tab, the order's row opens its progress.
        main.onBackPressed();
        for (int i = 0; i < 100 && orders.getVisibility() != View.VISIBLE; i++) {
            idle(50);
        }
        orders.findViewById(R.id.id_7f09065d).performClick();
        idle(500);
        assertTrue(shown(main) instanceof com.jaldara.tw.ui.order.OrderProcessingStatusFragment);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text (its nearest clickable ancestor), as a user would. */
    private static void tapText(MainActivity main, String text) {
        View view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            idle(50);
            view = withText(main.getWindow().getDecorView(), text);
        }
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(500);
    }

    @Test
    public void cartBadgeCountsTheOrderedItems() {
        seenBefore();
        signIn();
        com.jaldara.tw.util.OrderUtil.orderItems.clear();
        MainActivity main = launch(null);
        assertTrue(tap(main, 3) instanceof OrderMainFragment);
        TextView count = main.findViewById(R.id.id_7f09053e);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_7f0901bf).getVisibility());
        assertEquals(View.INVISIBLE, count.getVisibility());
        tapText(main, "Caffè Latte");
        tapText(main, "Pay 120");
        for (int i = 0; i < 100 && count.getVisibility() != View.VISIBLE; i++) {
            idle(50);
        }
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_7f0901a5).getVisibility());
    }

    @Test
    public void bannerMessageShowsThenHides() {
        seenBefore();
        MainActivity main = launch(null);
        main.showBannerMessage("Your order is ready");
        View banner = main.findViewById(R.id.id_7f0903c2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(showsText(banner, "Your order is ready"));
        idle(3500);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void homeTabHidesItsSpinnerOnceLoaded() {
        seenBefore();
        MainActivity main = launch(null);
        for (int i = 0; i < 200 && main.isLoadingShown(); i++) {
            idle(50);
        }
        assertTrue(shown(main) instanceof HomeV1Fragment);
        assertTrue(!main.isLoadingShown());
    }

    /** What a tapped notification of a store-event push message opens. */
    private static Intent tappedNotification(String content, String eventType, String eventId) {
        Bundle data = new Bundle();
        data.putString("content", content);
        data.putString("storeEventType", eventType);
        data.putString("storeEventID", eventId);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void tappedEventNotificationOpensTheEventPage() {
        Intent tapped = tappedNotification("Coffee tasting this Saturday", "1", "31");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString(), next.getDataString().endsWith("page/events/31"));
    }

    @Test
    public void tappedOrderEventNotificationOpensOrdering() {
        seenBefore();
        signIn();
        MainActivity main = launchWith(tappedNotification("Order ahead and skip the line", "3", "12"));
        assertTrue(shownOnce(main, com.jaldara.tw.ui.order.OrderPopupFragment.class) instanceof com.jaldara.tw.ui.order.OrderPopupFragment);
        assertEquals(3, main.bottomBar.getCurrentSelectedPosition());
    }

    @Test
    public void tabTappedWhileSigningInKeepsTheAppRunning() {
        seenBefore();
        MainActivity main = launch(null);
        assertTrue(tap(main, 2) instanceof UnauthenticatedMainFragment);
        tapText(main, "Sign in");
        SignInFragment signIn = (SignInFragment) shown(main);
        signIn.accountEdit.setText("mei.lin@example.test");
        signIn.passwordEdit.setText("Latte2026");
        // The sign-in is sent and the home tab tapped before its answers arrive.
        main.findViewById(R.id.id_7f09054d).performClick();
        assertTrue(tap(main, 0) instanceof HomeV1Fragment);
        for (int i = 0; i < 100 && SharedPreferencesHelper.getInstance().getMemberIgnify() == null; i++) {
            idle(50);
        }
        assertTrue(StarbucksApplication.isLoggedIn());
        assertTrue(shown(main) instanceof HomeV1Fragment);
    }

    @Test
    public void rootedDeviceIsStoppedAtTheSplash() {
        org.robolectric.shadows.ShadowBuild.setTags("test-keys");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        com.jaldara.tw.ui.dialog.MessageTitleDialog blocked =
                (com.jaldara.tw.ui.dialog.MessageTitleDialog) splash.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(blocked.message.contains("rooted"));
        blocked.getView().findViewById(R.id.dialog_button_right).performClick();
        assertTrue(splash.isFinishing());
    }
}
