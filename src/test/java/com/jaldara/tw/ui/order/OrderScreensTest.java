package com.jaldara.tw.ui.order;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.ui.menu.MenuMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The menu and mobile-order jobs as the app opens them (MainActivity's tabs, the order tab's own
 * buttons, OrderUtil/GlobalClass openers), against the backend stand-in: menu browse, order tab,
 * intro popup, keyword search, customise and add to cart, store choice and the calculated review,
 * checkout paid with the stored-value card (balance and history), signed-out landing, web page, e-gift.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private BackendStandIn server;
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A fresh install: the preferences helper is process-wide and would keep an earlier test's.
        java.lang.reflect.Field instance = SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        StarbucksApplication.token = null;
        server = new BackendStandIn(0);
        server.start();
        String base = server.baseUrl();
        WebServiceModel.apiHost = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        // The device is in Taipei (its clock in Taiwan time, as the backend's), its GPS on.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Taipei"));
        android.location.LocationManager locations = (android.location.LocationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // the screen and the app's process-wide state go with the test's app
        controller.pause().stop().destroy();
        StarbucksApplication.token = null;
        SharedPreferencesHelper.getInstance().logout();
        OrderUtil.orderItems.clear();
        OrderUtil.storeInfo = null;
        WebServiceModel.apiHost = "";
        server.stop();
    }

    /** Lets the app run for ms (posted clicks, animations). */
    private static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen of that type once it is up (its view made and resumed). */
    private <T extends Fragment> T shown(Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : all(activity.getSupportFragmentManager().getFragments())) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                    found.set(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) {
                out.addAll(all(f.getChildFragmentManager().getFragments()));
            }
        }
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The activity's window and the dialogs shown over it, topmost last. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private String screenText() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        StringBuilder frags = new StringBuilder();
        for (Fragment f : all(activity.getSupportFragmentManager().getFragments())) {
            frags.append(f.getClass().getSimpleName()).append(f.isVisible() ? "* " : " ");
        }
        return String.join(" | ", out) + "  [" + frags + "]";
    }

    @Test
    public void menuShowsTheDrinkGroupsFromTheBackend() {
        activity.showOrderTab(false);
        shown(MenuMainFragment.class);
        waitFor(() -> screenText().contains("Coffee"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void orderTabLeadsThroughACategoryToTheItemsOptionsOnAPhone() {
        signIn();
        activity.showOrderTab(false);
        OrderMainFragment order = shown(OrderMainFragment.class);
        onScreen(order, "Coffee");
        tapIn(order, "Coffee");
        OrderCatItemListFragment coffee = shown(OrderCatItemListFragment.class);
        onScreen(coffee, "Caffè Latte");
        tapIn(coffee, "Caffè Latte");
        OrderItemDetailFragment detail = shown(OrderItemDetailFragment.class);
        for (String text : new String[] {"Milk", "Whole milk", "Grande", "Straw", "Pay 120"}) {
            onScreen(detail, text);
        }
    }

    /** The view showing the text on that screen is on screen once scrolled into view, as a finger can reach it. */
    private static void onScreen(Fragment screen, String text) {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(findText(screen.getView(), text));
            return found.get() != null;
        });
        pause(300);
        assertOnScreen(found.get());
    }

    private void signIn() {
        AtomicReference<LoginResult> login = new AtomicReference<>();
        WebServiceModel.getInstance(null).login("mei.lin@example.test", "Latte2026", new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                login.set((LoginResult) result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("sign-in failed");
            }
        });
        waitFor(() -> login.get() != null);
        StarbucksApplication.token = login.get().AccessToken;
        SharedPreferencesHelper.getInstance().setAccessToken(login.get().AccessToken);
        // the member record the app keeps (the pay tab stores it as it loads)
        AtomicReference<Object> member = new AtomicReference<>();
        WebServiceModel.getInstance(null).queryMember(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                member.set(result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("member query failed");
            }
        });
        waitFor(() -> member.get() != null);
        SharedPreferencesHelper.getInstance().saveMember(new com.google.gson.Gson().toJson(member.get()));
    }

    @Test
    public void orderTabShowsTheMenuCategories() {
        signIn();
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        waitFor(() -> screenText().contains("Coffee") && screenText().contains("Caffè Latte"));
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text (its nearest clickable ancestor), as a user would. */
    private void tap(String text) {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0 && found.get() == null; i--) {
                found.set(findText(roots.get(i), text));
            }
            return found.get() != null;
        });
        View view = found.get();
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void itemDetailAddsTheCustomisedItemToTheCart() {
        signIn();
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        tap("Caffè Latte");
        OrderItemDetailFragment detail = shown(OrderItemDetailFragment.class);
        tap("Milk");
        tap("Oat milk");
        waitFor(() -> screenText().contains("Oat milk") && !screenText().contains("Whole milk"));
        tap("Pay 120");
        waitFor(() -> OrderUtil.orderItems.size() == 1);
        assertTrue(new com.google.gson.Gson().toJson(OrderUtil.orderItems.get(0)).contains("\"O32\""));
    }

    @Test
    public void itemDetailSizeChangesThePrice() {
        signIn();
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        tap("Caffè Latte");
        shown(OrderItemDetailFragment.class);
        // the sizes side by side (the first filled the row: only Tall showed)
        tap("Grande");
        waitFor(() -> screenText().contains("Pay 135"));
    }

    @Test
    public void borrowedCupShowsInTheHomeReusableCupCircle() {
        signIn();
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        // the store lends cups, so the latte offers one
        chooseStore("Banqiao Drive-thru");
        shown(OrderChangePickupFragment.class).getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        tap("Caffè Latte");
        OrderItemDetailFragment detail = shown(OrderItemDetailFragment.class);
        // the box acts once the item's cups are bound (and the size list's own first click is in)
        waitFor(() -> textOf(detail).contains("Use a reusable cup"));
        pause(300);
        detail.getView().findViewById(com.jaldara.tw.R.id.check_box).performClick();
        tap("Pay 120");
        waitFor(() -> OrderUtil.orderItems.size() == 1);
        activity.onBackPressed();
        activity.storeClearView.performClick();
        checkOut();
        activity.showHomeTab();
        waitFor(() -> screenText().contains("1 reusable cups borrowed"));
        tap("Reusable Cup");
        // one cup out, and the order's number as the code to return it with
        String orderNo = orders().get(0).getOrderNo();
        waitFor(() -> screenText().contains(orderNo + " | Reusable cups borrowed: 1 |"));
    }

    /** Signs in, opens the order tab and adds a Caffè Latte from the featured list. */
    private void addLatteToCart() {
        signIn();
        latteToCart();
    }

    private void latteToCart() {
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        tap("Caffè Latte");
        shown(OrderItemDetailFragment.class);
        pause(300);
        tap("Pay 120");
        waitFor(() -> OrderUtil.orderItems.size() == 1);
    }

    /** The user allows what the app asked for (the system dialog pauses and resumes the activity). */
    private void allowAskedPermissions() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            controller.pause().resume();
        }
    }

    /** The store field, once the order screen shows it (it does so when its intro has arrived). */
    private void openStoreField() {
        waitFor(() -> activity.storeSearchView.getVisibility() == View.VISIBLE);
        activity.storeEditText.performClick();
    }

    private void chooseStore(String name) {
        openStoreField();
        shown(OrderStoreSelectorSheetFragment.class);
        allowAskedPermissions();
        tap(name);
        waitFor(() -> OrderUtil.storeInfo != null && name.equals(OrderUtil.storeInfo.getName()));
        // the resume reloaded the order screen's menu under the sheet: a user waits out its loading
        waitFor(() -> !activity.isLoadingShown());
    }

    @Test
    public void reviewShowsTheCalculatedTotal() {
        // both rows and, below them, the total the backend calculated
        OrderReviewFragment review = reviewLatteAndCroissant();
        waitFor(() -> textOf(review).contains("Caffè Latte | $120") && textOf(review).contains("Butter Croissant | $65 | $185"));
        waitFor(() -> "Review your order (2)".equals(titleOf(review, com.jaldara.tw.R.id.collapsingToolbar)));
    }

    /** Puts a Caffè Latte and a Butter Croissant in the cart, picks the 24-hour store and opens the review. */
    private OrderReviewFragment reviewLatteAndCroissant() {
        addLatteToCart();
        activity.onBackPressed();
        // the foods row lies below the drinks on this small screen: the featured list scrolled to it
        ((androidx.recyclerview.widget.RecyclerView) shown(OrderFeaturedFragment.class).getView()
                .findViewById(com.jaldara.tw.R.id.orderRecyclerView)).scrollToPosition(1);
        tap("Butter Croissant");
        shown(OrderItemDetailFragment.class);
        pause(300);
        tap("Pay 65");
        waitFor(() -> OrderUtil.orderItems.size() == 2);
        activity.onBackPressed();
        chooseStore("Banqiao Drive-thru");
        activity.storeClearView.performClick();
        return shown(OrderReviewFragment.class);
    }

    /** Adds a Caffè Latte, picks the 24-hour store and pays it with the default card (850 before). */
    private void payForLatte() {
        signIn();
        reviewLatte();
        checkOut();
    }

    /** Puts a Caffè Latte in the cart, picks the 24-hour store and opens the review. */
    private void reviewLatte() {
        latteToCart();
        activity.onBackPressed();
        chooseStore("Banqiao Drive-thru");
        activity.storeClearView.performClick();
    }

    /** From the cart review of the latte on: checkout opens the rewards sheet. */
    private OrderSelectRewardFragment rewardsSheet() {
        shown(OrderReviewFragment.class);
        waitFor(() -> screenText().contains("$120"));
        tap("Checkout");
        return shown(OrderSelectRewardFragment.class);
    }

    @Test
    public void checkoutPaysWithTheStoredValueCard() {
        payForLatte();
        waitFor(() -> balance("6102000000000011") == 730);
        // the paid order is in the previous orders, waiting at the store
        shown(OrderPreviousFragment.class);
        waitFor(() -> screenText().contains("Order received"));
    }

    /** The sign-in the Rewards tab offers; the Pay tab and Home, which load the member, stay unopened. */
    private void signInOnTheRewardsTab(String email, String password) {
        SharedPreferencesHelper.getInstance().setRewardTutorialShown();
        activity.showRewardTab();
        tap("Sign in");
        com.jaldara.tw.ui.account.SignInFragment signIn = shown(com.jaldara.tw.ui.account.SignInFragment.class);
        signIn.accountEdit.setText(email);
        signIn.passwordEdit.setText(password);
        signIn.signIn();
        waitFor(() -> SharedPreferencesHelper.getInstance().getMemberIgnify() != null);
    }

    @Test
    public void memberSignedInOnTheRewardsTabPaysTheOrder() {
        signInOnTheRewardsTab("mei.lin@example.test", "Latte2026");
        reviewLatte();
        checkOut();
        waitFor(() -> balance("6102000000000011") == 730);
    }

    @Test
    public void goldMembersRewardsSheetShowsTheStarCount() {
        // the seed's Gold member, her level kept by the Rewards tab's member query
        signInOnTheRewardsTab("yu.wang@example.test", "Cortado2026");
        reviewLatte();
        OrderSelectRewardFragment rewards = rewardsSheet();
        waitFor(() -> findText(rewards.getView(), "Reward stars: 160") != null);
    }

    @Test
    public void birthdayDrinkIsTakenOffThePaidTotal() {
        reviewLatteAndCroissant();
        waitFor(() -> screenText().contains("$185"));
        tap("Checkout");
        OrderSelectRewardFragment rewards = shown(OrderSelectRewardFragment.class);
        waitFor(() -> rewards.getView().findViewById(com.jaldara.tw.R.id.plusButton) != null);
        rewards.getView().findViewById(com.jaldara.tw.R.id.plusButton).performClick();
        activity.titleTextViewRef.performClick();
        OrderConfirmFragment cart = shown(OrderConfirmFragment.class);
        waitFor(() -> screenText().contains("Birthday drink | $-120"));
        assertTrue(titleOf(cart, com.jaldara.tw.R.id.collapsing_toolbar).equals("Cart (2)"));
        activity.titleTextViewRef.performClick();
        OrderPaymentBottomSheetFragment pay = shown(OrderPaymentBottomSheetFragment.class);
        waitFor(() -> ((TextView) pay.getView().findViewById(com.jaldara.tw.R.id.id_7f090105)).getText().length() > 0);
        pay.getView().findViewById(com.jaldara.tw.R.id.id_7f0904d6).performClick();
        // the latte is free: the card pays the croissant's 65 of its 850
        waitFor(() -> balance("6102000000000011") == 785);
    }

    /** The screen's collapsing title (the toolbar draws it: no TextView holds it). */
    private static String titleOf(Fragment screen, int toolbarId) {
        return String.valueOf(((com.google.android.material.appbar.CollapsingToolbarLayout) screen.getView().findViewById(toolbarId)).getTitle());
    }

    /** The card's balance as the backend holds it. */
    private double balance(String cardNo) {
        AtomicReference<com.jaldara.tw.net.result.QueryCardDetailResult> detail = new AtomicReference<>();
        WebServiceModel.getInstance(activity).queryCardDetail(cardNo, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                detail.set((com.jaldara.tw.net.result.QueryCardDetailResult) result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("card detail failed");
            }
        });
        waitFor(() -> detail.get() != null);
        return detail.get().getCardVO().getBalance();
    }

    @Test
    public void keywordSearchFindsMenuItems() {
        signIn();
        activity.showOrderTab(false);
        OrderMainFragment main = shown(OrderMainFragment.class);
        waitFor(() -> screenText().contains("Coffee"));
        main.getView().findViewById(com.jaldara.tw.R.id.core_top_bar_right).performClick();
        OrderKeywordSearchFragment search = shown(OrderKeywordSearchFragment.class);
        ((TextView) search.getView().findViewById(com.jaldara.tw.R.id.search_et)).setText("matcha");
        waitFor(() -> screenText().contains("Matcha Latte"));
        tap("Matcha Latte");
        shown(OrderItemDetailFragment.class);
    }

    @Test
    public void menuSearchListsTheMatchesOfAWord() {
        activity.bottomBar.selectTab(4, true);
        shown(MenuMainFragment.class);
        tap("Coffee");
        com.jaldara.tw.ui.menu.MenuCatItemListFragment list = shown(com.jaldara.tw.ui.menu.MenuCatItemListFragment.class);
        waitFor(() -> screenText().contains("Caffè Latte"));
        list.getView().findViewById(com.jaldara.tw.R.id.core_top_bar_right).performClick();
        com.jaldara.tw.ui.menu.MenuKeywordSearchFragment search = shown(com.jaldara.tw.ui.menu.MenuKeywordSearchFragment.class);
        ((TextView) search.getView().findViewById(com.jaldara.tw.R.id.search_et)).setText("latte");
        // the coffee list's match
        List<String> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            texts(search.getView(), found);
            return found.contains("Caffè Latte");
        });
    }

    @Test
    public void signedOutPayTabOffersJoining() {
        activity.showPayTab();
        com.jaldara.tw.ui.unauthenticated.UnauthenticatedMainFragment landing =
                shown(com.jaldara.tw.ui.unauthenticated.UnauthenticatedMainFragment.class);
        String payText = activity.getString(com.jaldara.tw.R.string.menu_card_notification_1);
        waitFor(() -> screenText().contains(payText));
        activity.titleTextViewRef.performClick();
        shown(com.jaldara.tw.ui.account.SignUpFragment.class);
    }

    @Test
    public void orderIntroPopupShowsTheIntroFromTheBackend() {
        activity.showOrderTab(true);
        shown(OrderPopupFragment.class);
        waitFor(() -> screenText().contains("Order ahead, pick up in store"));
    }

    @Test
    public void memberOrderIntroKeepsItsTwoOptions() {
        signIn();
        // the member's token as the sign-in screen stores it, which the intro reads back
        SharedPreferencesHelper.getInstance().setToken(StarbucksApplication.token);
        activity.showOrderTab(true);
        OrderPopupFragment popup = shown(OrderPopupFragment.class);
        pause(500);

        // the member's options stay on screen, to be chosen with a tap
        assertTrue(popup.isResumed());
        assertTrue(popup.getView().findViewById(com.jaldara.tw.R.id.person_pickup_info_view).isShown());
    }

    @Test
    public void paidDefaultCountIsSentOnceAndNotWhenTakenToNone() throws Exception {
        // a default shot taken to 2 and a default syrup taken to none, each its category's one option
        com.jaldara.tw.items.OrderItem latte = new com.jaldara.tw.items.OrderItem();
        latte.type = "drink";
        latte.id = "101";
        latte.sizeType = "M";
        latte.itemResult = new com.google.gson.Gson().fromJson("{\"result\": {\"sizeList\": [], \"freeCustomizations\": [], "
                + "\"isPayEdited\": true, \"paidCustomizations\": [{\"id\": \"PC1\", \"categories\": ["
                + "{\"id\": \"PC1A\", \"options\": [{\"id\": \"O11\", \"isDefault\": \"1\", \"dataType\": \"int\", \"currentDataRnage\": 2}]}, "
                + "{\"id\": \"PC1B\", \"options\": [{\"id\": \"O21\", \"isDefault\": \"1\", \"dataType\": \"int\", \"currentDataRnage\": 0}]}]}]}}",
                com.jaldara.tw.net.result.OrderItemResult.class);
        ArrayList<com.jaldara.tw.items.OrderItem> cart = new ArrayList<>();
        cart.add(latte);

        org.junit.Assert.assertEquals("[{\"id\":\"PC1A\",\"optionId\":\"O11\",\"quantity\":2}]",
                OrderUtil.buildCartJson(cart).getJSONObject(0).getJSONArray("customizations").toString());
    }

    @Test
    public void webPageOpensTheLinkInItsWebView() {
        String url = server.baseUrl() + "page/terms";
        com.jaldara.tw.GlobalClass.openWebPage(activity, "Terms", url, false);
        com.jaldara.tw.ui.web.WebFragment web = shown(com.jaldara.tw.ui.web.WebFragment.class);
        android.webkit.WebView view = web.getView().findViewById(com.jaldara.tw.R.id.web_view);
        waitFor(() -> url.equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void eGiftLinkOpensTheGiftShopPage() {
        signIn();
        activity.handleDeepLink("starbuckstw://open?go=egift");
        // the gift shop page opens (its encrypted member POST goes to the shop's own host, which a
        // WebView under Robolectric does not load)
        shown(com.jaldara.tw.ui.egift.GiftWebFragment.class);
    }
    @Test
    public void receiptDetailsShowThePaidOrder() {
        payForLatte();
        shown(OrderPreviousFragment.class);
        waitFor(() -> OrderUtil.orderIntro != null && OrderUtil.orderIntro.getOrderList().size() == 1);
        OrderUtil.showReceiptDetails(activity, OrderUtil.orderIntro.getOrderList().get(0).getOrderNo());
        shown(OrderReceiptDetailsFragment.class);
        // the latte's milk (the default, as the cart sent it) under its row
        waitFor(() -> screenText().contains("Caffè Latte (Tall)") && screenText().contains("Milk (Whole milk)") && screenText().contains("Everyday"));
    }

    @Test
    public void menuItemDetailShowsTheSizesAndNutrition() {
        // the Menu tab
        activity.bottomBar.selectTab(4, true);
        shown(MenuMainFragment.class);
        tap("Coffee");
        tap("Caffè Latte");
        shown(com.jaldara.tw.ui.menu.DrinkCakeDetailFragment.class);
        waitFor(() -> screenText().contains("Tall | Grande | Venti | 120 | Calories 150 | Total fat 5.6 | Sugar 13"));
        tap("Grande");
        waitFor(() -> screenText().contains("Tall | Grande | Venti | 135 | Calories 190 | Total fat 7.1 | Sugar 17"));
    }

    @Test
    public void storyShowsTheCoffeeStoriesAndStoreEvents() {
        // as its one opener, the left-out MainActivity$$ExternalSyntheticLambda0 (action 4), does
        activity.switchFragment(new com.jaldara.tw.ui.story.StoryFragment());
        shown(com.jaldara.tw.ui.story.StoryFragment.class);
        waitFor(() -> screenText().contains("From farm to cup") && screenText().contains("Latte art workshop"));
        // only current events of the store type (the ended one is not served)
        assertTrue(!screenText().contains("Summer latte art"));
    }

    @Test
    public void storeKeywordSearchPicksTheOrderStore() {
        signIn();
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        openStoreField();
        OrderStoreSelectorSheetFragment sheet = shown(OrderStoreSelectorSheetFragment.class);
        allowAskedPermissions();
        waitFor(() -> screenText().contains("Banqiao Drive-thru"));
        sheet.getView().findViewById(com.jaldara.tw.R.id.listButton).performClick();
        OrderStoreSelectFragment map = shown(OrderStoreSelectFragment.class);
        map.getView().findViewById(com.jaldara.tw.R.id.keywordSearchLayout).performClick();
        OrderStoreKeywordSearchFragment search = shown(OrderStoreKeywordSearchFragment.class);
        ((TextView) search.getView().findViewById(com.jaldara.tw.R.id.search_et)).setText("banqiao");
        waitFor(() -> textOf(search).contains("Banqiao Drive-thru") && !textOf(search).contains("Xinyi Square"));
        tapIn(search, "Banqiao Drive-thru");
        waitFor(() -> OrderUtil.storeInfo != null && "S002".equals(OrderUtil.storeInfo.getStoreId()));
        shown(OrderStoreSelectFragment.class);
        // the list's confirm opens the store's pick-up; its confirm ends on the Order tab with that store
        map.getView().findViewById(com.jaldara.tw.R.id.btnConfirm).performClick();
        OrderChangePickupFragment pickup = shown(OrderChangePickupFragment.class);
        waitFor(() -> textOf(pickup).contains("Banqiao Drive-thru"));
        // the pick-up's own store row opens the sheet again; the list's confirm comes back to it
        pickup.getView().findViewById(com.jaldara.tw.R.id.layout_store).performClick();
        OrderStoreSelectorSheetFragment again = shown(OrderStoreSelectorSheetFragment.class);
        // its list button opens the list once the sheet lists the stores
        waitFor(() -> textOf(again).contains("Xinyi Square"));
        again.getView().findViewById(com.jaldara.tw.R.id.listButton).performClick();
        OrderStoreSelectFragment list = shown(OrderStoreSelectFragment.class);
        list.getView().findViewById(com.jaldara.tw.R.id.keywordSearchLayout).performClick();
        OrderStoreKeywordSearchFragment xinyi = shown(OrderStoreKeywordSearchFragment.class);
        ((TextView) xinyi.getView().findViewById(com.jaldara.tw.R.id.search_et)).setText("xinyi");
        tapIn(xinyi, "Xinyi Square");
        waitFor(() -> "S001".equals(OrderUtil.storeInfo.getStoreId()));
        shown(OrderStoreSelectFragment.class).getView().findViewById(com.jaldara.tw.R.id.btnConfirm).performClick();
        // the pick-up screen shown again names the newly chosen store
        waitFor(() -> textOf(shown(OrderChangePickupFragment.class)).contains("Xinyi Square"));
        shown(OrderChangePickupFragment.class).getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof OrderStoreSelectorSheetFragment));
        assertTrue(activity.storeEditText.getText().toString().equals("Xinyi Square"));
    }

    private static String textOf(Fragment screen) {
        List<String> out = new ArrayList<>();
        texts(screen.getView(), out);
        return String.join(" | ", out);
    }

    /** Taps the view showing the text on that screen only (the screens below show the same names). */
    private static void tapIn(Fragment screen, String text) {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(findText(screen.getView(), text));
            return found.get() != null;
        });
        View view = found.get();
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The pick-up choice is process-wide order state too: the next test starts from in-store, as soon as possible. */
    @After
    public void forgetThePickup() {
        OrderUtil.pickupMethodType = OrderUtil.PickupMethodType.indoor;
        OrderUtil.pickupTimeInfo = new com.jaldara.tw.net.result.PickupTimeInfo(null, 1);
        OrderUtil.selectedPickupPoint = null;
        OrderUtil.invoice = new com.jaldara.tw.items.Invoice();
    }

    @Test
    public void choosingAStoreOpensItsPickupWithoutAnError() {
        addLatteToCart();
        activity.onBackPressed();
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            chooseStore("Banqiao Drive-thru");
            shown(OrderChangePickupFragment.class);
        } finally {
            System.setErr(err);
        }
        // the pick-up screen read its copy of the store before it had taken one (a printed NPE)
        assertTrue(printed.toString(), !printed.toString().contains("NullPointerException"));
    }

    /** A Caffè Latte in the cart and the 24-hour store chosen, its pick-up screen (returned) set to outdoor pick-up at "Car park lift". */
    private OrderChangePickupFragment outdoorPickupAtTheCarParkLift() {
        addLatteToCart();
        activity.onBackPressed();
        // choosing the store opens the pick-up screen
        chooseStore("Banqiao Drive-thru");
        OrderChangePickupFragment pickup = shown(OrderChangePickupFragment.class);
        tapIn(pickup, "Outdoor pick-up");
        pickup.getView().findViewById(com.jaldara.tw.R.id.layout_pickup_point_select).performClick();
        SelectPickupPointFragment points = shown(SelectPickupPointFragment.class);
        tapIn(points, "Car park lift");
        points.getView().findViewById(com.jaldara.tw.R.id.btnConfirm).performClick();
        waitFor(() -> pickup.isResumed() && textOf(pickup).contains("Car park lift"));
        return pickup;
    }

    @Test
    public void pickupMethodPointAndTimeShowInTheReview() {
        // the device's day at noon: later slots are listed only while an hour of the store's day is left
        int utcHour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - utcHour)));
        OrderChangePickupFragment pickup = outdoorPickupAtTheCarParkLift();
        pickup.getView().findViewById(com.jaldara.tw.R.id.text_view_pick_up_time).performClick();
        OrderSelectPickupTimeSheetFragment times = shown(OrderSelectPickupTimeSheetFragment.class);
        androidx.recyclerview.widget.RecyclerView slots = times.getView().findViewById(com.jaldara.tw.R.id.recycle_view);
        waitFor(() -> slots.getChildCount() > 2);
        String slot = ((TextView) slots.getChildAt(2).findViewById(com.jaldara.tw.R.id.time_text)).getText().toString();
        tapIn(times, slot);
        // the pick-up screen shown again puts the chosen time in its title, not the processing text
        String title = activity.getString(com.jaldara.tw.R.string.fragment_order_pick_up_title2).replace("%s", slot);
        waitFor(() -> pickup.isResumed() && textOf(pickup).contains(title));
        pickup.getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        activity.storeClearView.performClick();
        OrderReviewFragment review = shown(OrderReviewFragment.class);
        waitFor(() -> textOf(review).contains(slot + " | Outdoor pick-up  |  Car park lift"));
    }

    @Test
    public void invoiceContentNumberStaysChosenWhenTheReviewRedraws() {
        // outdoor pick-up: the review asks how the invoice is to be issued
        OrderChangePickupFragment pickup = outdoorPickupAtTheCarParkLift();
        pickup.getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        activity.storeClearView.performClick();
        OrderReviewFragment review = shown(OrderReviewFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = review.getView().findViewById(com.jaldara.tw.R.id.itemRecycler);
        waitFor(() -> rows.getChildCount() == 2);
        View footer = rows.getChildAt(1);
        // the member picks the tax id, then goes back to the content number
        footer.findViewById(com.jaldara.tw.R.id.id_7f09008d).performClick();
        footer.findViewById(com.jaldara.tw.R.id.id_7f09008e).performClick();
        // expanding the latte's row draws the footer again
        rows.getChildAt(0).findViewById(com.jaldara.tw.R.id.id_7f090079).performClick();
        pause(500);
        // the content number is still the choice: the tax id is not ticked again
        android.widget.CheckBox tax = rows.getChildAt(1).findViewById(com.jaldara.tw.R.id.id_7f09008d);
        assertTrue(!tax.isChecked());
    }

    @Test
    public void dineInHidesTheOutdoorPickupPoint() {
        addLatteToCart();
        activity.onBackPressed();
        chooseStore("Xinyi Square");
        OrderChangePickupFragment pickup = shown(OrderChangePickupFragment.class);
        View point = pickup.getView().findViewById(com.jaldara.tw.R.id.layout_pickup_point_select);
        tapIn(pickup, "Outdoor pick-up");
        waitFor(() -> point.getVisibility() == View.VISIBLE);
        // changed to dine in: there is no point to choose, the outdoor one's choice goes away
        tapIn(pickup, "Dine in");
        waitFor(() -> point.getVisibility() == View.GONE
                && pickup.getView().findViewById(com.jaldara.tw.R.id.text_view_pickup_point_label).getVisibility() == View.GONE);
    }

    /** Adds a Caffè Latte, picks the 24-hour store, curbside pick-up as soon as possible, and pays it. */
    private void payForCurbsideLatte() {
        addLatteToCart();
        activity.onBackPressed();
        chooseStore("Banqiao Drive-thru");
        OrderChangePickupFragment pickup = shown(OrderChangePickupFragment.class);
        tapIn(pickup, "Curbside");
        pickup.getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        activity.storeClearView.performClick();
        checkOut();
    }

    /** From the cart review of the latte on: checkout, no reward, confirm, the default card pays. */
    private void checkOut() {
        rewardsSheet();
        pause(500);
        activity.titleTextViewRef.performClick();
        shown(OrderConfirmFragment.class);
        pause(500);
        activity.titleTextViewRef.performClick();
        OrderPaymentBottomSheetFragment pay = shown(OrderPaymentBottomSheetFragment.class);
        // the card the payment takes shows in the card field
        waitFor(() -> ((TextView) pay.getView().findViewById(com.jaldara.tw.R.id.id_7f090105)).getText().length() > 0);
        pay.getView().findViewById(com.jaldara.tw.R.id.id_7f0904d6).performClick();
        shown(OrderPreviousFragment.class);
    }

    /** The home screen's row of the order in progress (MainActivity.showOrderHistory). */
    private View orderInProgressRow() {
        activity.showHomeTab();
        ViewGroup rows = activity.findViewById(2131296911);
        waitFor(() -> rows.getChildCount() == 1 && activity.findViewById(2131296912).getVisibility() == View.VISIBLE);
        return rows.getChildAt(0);
    }

    /** The member's orders as the backend holds them, newest first. */
    private List<com.jaldara.tw.net.result.OrderHistoryResult.HistoryDetail> orders() {
        AtomicReference<com.jaldara.tw.net.result.OrderHistoryResult> history = new AtomicReference<>();
        WebServiceModel.getInstance(activity).getOrderHistory(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                history.set((com.jaldara.tw.net.result.OrderHistoryResult) result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("order history failed");
            }
        });
        waitFor(() -> history.get() != null);
        return history.get().getResult().getHistories();
    }

    /** Sends the order through the app's payment call, as checkout does, and waits for the backend's answer. */
    private void payThroughTheApp(org.json.JSONObject order) throws Exception {
        AtomicReference<Object> paid = new AtomicReference<>();
        WebServiceModel.getInstance(activity).apiService.confirmOrderPayment(com.jaldara.tw.net.json.JsonHelper.toRequestBody(order))
                .enqueue(new retrofit2.Callback<com.google.gson.JsonElement>() {
                    @Override
                    public void onResponse(retrofit2.Call<com.google.gson.JsonElement> call, retrofit2.Response<com.google.gson.JsonElement> response) {
                        paid.set(response.body());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<com.google.gson.JsonElement> call, Throwable t) {
                        paid.set(t);
                    }
                });
        waitFor(() -> paid.get() != null);
    }

    /** Opens the order tab afresh, then its previous orders, and taps the first one's reorder button once it shows. */
    private void reorderThePreviousOrder() {
        Fragment before = shown(OrderMainFragment.class);
        activity.showOrderTab(false);
        waitFor(() -> shown(OrderMainFragment.class) != before);
        tap("Previous orders");
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : shown(OrderMainFragment.class).getChildFragmentManager().getFragments()) {
                if (f instanceof OrderPreviousFragment && f.getView() != null) {
                    found.set(f.getView().findViewById(com.jaldara.tw.R.id.order_history_item_reorder_layout));
                }
            }
            return found.get() != null;
        });
        found.get().performClick();
    }

    @Test
    public void homeOpensTheStatusOfTheOrderInProgress() {
        payForCurbsideLatte();
        orderInProgressRow().findViewById(2131297885).performClick();
        OrderProcessingStatusFragment status = shown(OrderProcessingStatusFragment.class);
        waitFor(() -> textOf(status).contains("Order received") && textOf(status).contains("Banqiao Drive-thru"));
    }

    @Test
    public void orderStatusCardShowsThePickupMethod() {
        payForCurbsideLatte();
        orderInProgressRow().findViewById(2131297885).performClick();
        OrderProcessingStatusFragment status = shown(OrderProcessingStatusFragment.class);
        waitFor(() -> textOf(status).contains("Order received"));
        TextView pickup = status.getView().findViewById(com.jaldara.tw.R.id.order_history_item_shop_pickup);
        assertTrue(pickup.getText().toString(), "Curbside pick-up".equals(pickup.getText().toString()));
    }

    /** The window of the dialog screen of that type once it shows. */
    private android.app.Dialog dialogOf(Class<? extends androidx.fragment.app.DialogFragment> type) {
        AtomicReference<android.app.Dialog> dialog = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    dialog.set(((androidx.fragment.app.DialogFragment) f).getDialog());
                }
            }
            return dialog.get() != null && dialog.get().isShowing();
        });
        return dialog.get();
    }

    /** The driver is at the Banqiao store, location allowed, and checks in with the main button. */
    private void checkInAtTheStore(Fragment checkIn) {
        android.location.Location there = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        there.setLatitude(25.0143);
        there.setLongitude(121.4638);
        there.setTime(System.currentTimeMillis() + 1000);
        shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(there);
        waitFor(() -> checkIn.isResumed());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.titleTextViewRef.performClick();
    }

    @Test
    public void curbsideCheckInTellsTheStoreWhereTheCarIs() {
        payForCurbsideLatte();
        orderInProgressRow().findViewById(2131297512).performClick();
        OrderCheckInCurbsideFragment checkIn = shown(OrderCheckInCurbsideFragment.class);
        // parking space 2 of the store's four, the car's colour typed in
        tapIn(checkIn, "2");
        checkIn.getView().findViewById(com.jaldara.tw.R.id.txtv_confirm).performClick();
        android.app.Dialog window = dialogOf(com.jaldara.tw.ui.dialog.blurDialog.CarColorEditFragment.class);
        ((TextView) window.findViewById(com.jaldara.tw.R.id.colorEdit)).setText("Silver");
        window.findViewById(com.jaldara.tw.R.id.confirmButton).performClick();
        waitFor(() -> textOf(checkIn).contains("Car colour: Silver"));
        checkInAtTheStore(checkIn);
        // the store knows the member arrived, where the car is and what it looks like
        waitFor(() -> "11".equals(orders().get(0).getStatus()));
        assertTrue(new com.google.gson.Gson().toJson(orders().get(0).getCurbside()).equals("{\"parkingNo\":\"2\",\"carColor\":\"Silver\",\"carNo\":\"\"}"));
        // the check-in page closes on the order's status (opened from the home row)
        shown(OrderProcessingStatusFragment.class);
    }

    @Test
    public void outdoorCheckInTellsTheStoreTheCarNumber() throws Exception {
        signIn();
        // an outdoor order, paid through the app's payment call (the review asks a contact number no screen takes)
        org.json.JSONObject order = new org.json.JSONObject().put("storeId", "S002").put("cardNo", "6102000000000011")
                .put("pickupType", OrderUtil.PickupMethodType.outdoor.ordinal())
                .put("menuitemList", new org.json.JSONArray().put(new org.json.JSONObject().put("id", "101").put("quantity", 1)));
        payThroughTheApp(order);
        orderInProgressRow().findViewById(2131297512).performClick();
        OrderCheckInOutdoorFragment checkIn = shown(OrderCheckInOutdoorFragment.class);
        checkIn.getView().findViewById(com.jaldara.tw.R.id.orderCheckIn_outdoor_carNo).performClick();
        android.app.Dialog carNoDialog = dialogOf(com.jaldara.tw.ui.dialog.blurDialog.CarNoEditFragment.class);
        ((TextView) carNoDialog.findViewById(com.jaldara.tw.R.id.carNoEdit)).setText("ABC-1234");
        carNoDialog.findViewById(com.jaldara.tw.R.id.confirmButton).performClick();
        checkInAtTheStore(checkIn);
        // the store knows the member arrived and the car's number
        waitFor(() -> "11".equals(orders().get(0).getStatus()));
        assertTrue(new com.google.gson.Gson().toJson(orders().get(0).getOutdoor()).contains("\"carNo\":\"ABC-1234\""));
    }

    @Test
    public void previousOrderIsOrderedAgain() {
        payForLatte();
        waitFor(() -> OrderUtil.orderItems.isEmpty());
        // picked up: the order is done, the previous orders offer it again
        server.handOverOrders();
        reorderThePreviousOrder();
        waitFor(() -> OrderUtil.orderItems.size() == 1);
        assertTrue("101".equals(OrderUtil.orderItems.get(0).id));
    }

    @Test
    public void reorderCountsEveryCupTowardTheCartsLimit() throws Exception {
        signIn();
        // a cart of lattes one short of the items an order takes (the store's order intro sets the limit)
        activity.showOrderTab(false);
        shown(OrderMainFragment.class);
        chooseStore("Banqiao Drive-thru");
        shown(OrderChangePickupFragment.class).getView().findViewById(com.jaldara.tw.R.id.text_view_confirm).performClick();
        tap("Caffè Latte");
        shown(OrderItemDetailFragment.class);
        pause(300);
        tap("Pay 120");
        waitFor(() -> OrderUtil.orderItems.size() == 1);
        activity.onBackPressed();
        int limit = SharedPreferencesHelper.getInstance().getMaxOrderItems();
        String latte = new com.google.gson.Gson().toJson(OrderUtil.orderItems.get(0));
        for (int i = 2; i < limit; i++) {
            OrderUtil.orderItems.add(new com.google.gson.Gson().fromJson(latte, com.jaldara.tw.items.OrderItem.class));
        }
        // a past order of two lattes, paid through the app's payment call and picked up
        org.json.JSONObject order = new org.json.JSONObject().put("storeId", "S002").put("cardNo", "6102000000000011")
                .put("pickupType", OrderUtil.PickupMethodType.indoor.ordinal())
                .put("menuitemList", new org.json.JSONArray().put(new org.json.JSONObject().put("id", "101").put("quantity", 2)));
        payThroughTheApp(order);
        server.handOverOrders();
        reorderThePreviousOrder();
        // the two lattes would go past the limit: it is told and the cart keeps what it held
        waitFor(() -> screenText().contains("You can order up to " + limit + " items at a time."));
        pause(1000);
        assertTrue(OrderUtil.orderItems.size() == limit - 1);
    }

    /** A finger reaches the view: scrolled into view as a user scrolls, it has a rectangle on the screen. */
    private static void assertOnScreen(View view) {
        assertTrue(com.jaldara.tw.AppHost.onScreen(view));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void checkoutsButtonsShowOnAPhone() {
        signIn();
        reviewLatte();
        // the rewards sheet's plus and minus, then the payment sheet's Confirm payment
        OrderSelectRewardFragment rewards = rewardsSheet();
        waitFor(() -> rewards.getView().findViewById(com.jaldara.tw.R.id.plusButton) != null);
        assertOnScreen(rewards.getView().findViewById(com.jaldara.tw.R.id.plusButton));
        assertOnScreen(rewards.getView().findViewById(com.jaldara.tw.R.id.minusButton));
        activity.titleTextViewRef.performClick();
        shown(OrderConfirmFragment.class);
        pause(500);
        activity.titleTextViewRef.performClick();
        OrderPaymentBottomSheetFragment pay = shown(OrderPaymentBottomSheetFragment.class);
        TextView confirm = pay.getView().findViewById(com.jaldara.tw.R.id.id_7f0904d6);
        waitFor(() -> confirm.getText().length() > 0);
        assertOnScreen(confirm);
    }

    @Test
    public void paymentSheetIsUsableAgainWhenTheAppComesBack() {
        signIn();
        reviewLatte();
        rewardsSheet();
        pause(500);
        activity.titleTextViewRef.performClick();
        shown(OrderConfirmFragment.class);
        pause(500);
        activity.titleTextViewRef.performClick();
        OrderPaymentBottomSheetFragment pay = shown(OrderPaymentBottomSheetFragment.class);
        TextView card = pay.getView().findViewById(com.jaldara.tw.R.id.id_7f090105);
        waitFor(() -> card.getText().length() > 0 && !activity.isLoadingShown());
        // the member looks at another app and comes back: the sheet reloads the cards, its card kept
        controller.pause().resume();
        waitFor(() -> !activity.isLoadingShown());
        pay.getView().findViewById(com.jaldara.tw.R.id.id_7f0904d6).performClick();
        waitFor(() -> balance("6102000000000011") == 730);
    }
}
