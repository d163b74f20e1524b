/*
 * Main screen of the app: it hosts one fragment at a time in a shared container, with a five-tab
 * bottom bar, a title bar, a store search bar, a cart badge, a banner and a panel of orders in
 * progress. onCreate binds every view, then setupBottomBar builds the tabs. It also routes the
 * launch intent, either to a tab or to a payment return that ends on the reload result page, and
 * handles any pending deep link. Tab taps go through tabSelectedListener and a delayed
 * handleTabSelection to the show* methods, which swap fragments and set the bar's visibility.
 * selectBottomTab keeps selectedTabIndex in step with the bar without firing the listener. The
 * activity also checks the passcode and the app version on launch and restart, and turns a shake
 * into the pay screen after refreshing the cached card list. Reload fields filled from the intent,
 * member and otgCards are state shared between these flows.
 */
package com.jaldara.tw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.adapter.OrderHistoryAdapter;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.AddOrderItemListener;
import com.jaldara.tw.listener.CheckInBackListener;
import com.jaldara.tw.listener.KeyboardVisibilityListener;
import com.jaldara.tw.listener.LastOneBackListener;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.net.OnWebServiceInterface;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.egift.GiftWebFragment;
import com.jaldara.tw.ui.home.HomeV1Fragment;
import com.jaldara.tw.ui.home.NewFeaturePopupFragment;
import com.jaldara.tw.ui.menu.MenuMainFragment;
import com.jaldara.tw.ui.order.OrderCheckInBaseFragment;
import com.jaldara.tw.ui.order.OrderCheckInCurbsideFragment;
import com.jaldara.tw.ui.order.OrderCheckInOutdoorFragment;
import com.jaldara.tw.ui.order.OrderMainFragment;
import com.jaldara.tw.ui.order.OrderPopupFragment;
import com.jaldara.tw.ui.order.OrderProcessingStatusFragment;
import com.jaldara.tw.ui.pay.PayPopupFragment;
import com.jaldara.tw.ui.pay.PayReloadFinishFragment;
import com.jaldara.tw.ui.pay.PayV2Fragment;
import com.jaldara.tw.ui.reward.RewardMainV1Fragment;
import com.jaldara.tw.ui.reward.RewardsItemDetailsFragment;
import com.jaldara.tw.ui.tutorial.TutorialFragment;
import com.jaldara.tw.ui.unauthenticated.UnauthenticatedMainFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.ShakeDetector;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MainActivity extends BaseActivity implements ShakeDetector.Listener {

    /**
     * Read and cleared only in handleDeepLink's PAYMENT branch: when a payment is pending and this
     * is true, it is reset to false and pendingPayTab is left alone. Being static, it is shared by
     * all instances and outlives a recreated activity in the same process.
     */
    public static boolean hasRead = false;

    /**
     * Holds five items at positions 0 home, 1 reward, 2 pay, 3 order and 4 story.
     * updateBottomBarSelection, handleTabSelection and selectBottomTab all rely on this numbering,
     * and getBottomInset reads the bar's visibility.
     */
    public BottomNavigationBar bottomBar;

    /**
     * Looked up by the same id that replaceFragment, showFragmentWithBackStack and
     * findFragmentById use as the fragment container; captureBackground snapshots it.
     */
    public RelativeLayout rootLayout;
    /**
     * Main title-bar button: a click forwards to mainButtonListener. It is also the view on whose
     * queue the launch-link runnables are posted, so they run on the main thread after the current
     * setup.
     */
    public TextView titleTextViewRef;
    private CustomTextView rightTextView;
    public View titleBar;
    public CustomTextView leftTextView;
    public CustomTextView centerTextView;
    /**
     * Looked up by the same id as overlayLayout; its global layout passes drive the
     * keyboard-visibility check set up in setupBottomBar.
     */
    private View overlayView;
    public RelativeLayout overlayLayout;
    /**
     * Shows the banner text from showBannerMessage; showOrderStatus also changes its padding while
     * the order status panel is up.
     */
    public CustomTextView titleTextView;
    public View bannerView;
    /**
     * Shown along with the banner only when the store search view is visible at the moment the
     * banner appears.
     */
    private View bannerContainer;
    public View storeSearchView;
    public CustomEditText storeEditText;
    public TextInputLayout storeInputLayout;
    public View storeClearView;
    public RelativeLayout orderStatusLayout;
    public CircularImageView orderStoreImage;
    public CircularImageView orderImage;
    public View orderPlaceholder;
    public View orderStatusContainer;
    private ImageView cartIcon;
    private ImageView cartEmptyIcon;
    private CustomTextView cartCountText;

    /**
     * Taken from storeEditText once in setupBottomBar, before any other change; showStoreSearch
     * puts it back each time the search bar is shown.
     */
    private Drawable editTextBackground;

    /**
     * Replaced on every setMainButton call, even when the button is hidden; a null value makes a
     * title-button click do nothing.
     */
    MainButtonListener mainButtonListener;
    /**
     * Built in setupBottomBar before the first checkPassCode and handed to every passcode dialog,
     * including the ones opened from onRestart; only the cancel path acts, by hiding the loading
     * view.
     */
    private CustomPasscodeBlurDialogFragment.PassCodePageListener passCodePageListener;
    /**
     * Passed to the update dialog by checkAppVersion, so confirming that dialog finishes this
     * activity and opens the market page for this package.
     */
    public MsgDialogBtnListener marketListener;
    private MainButton2Listener mainButton2Listener;
    /**
     * Set by other screens; it is told the current keyboard state on every global layout pass, not
     * only when the state changes.
     */
    public KeyboardVisibilityListener keyboardListener;

    /**
     * Set by the queryMember success callback in setupBottomBar and read by queryDefaultCard,
     * which needs it to be non-null and to carry a default card.
     */
    QueryMember member;

    /*
     * Order History
     */
    private LinearLayout orderListLayout;
    private LinearLayout orderItemsContainer;
    private LinearLayout orderExpandLayout;
    private View orderExpandButton;
    private ImageView orderExpandArrow;
    /**
     * Starts false. While false, showOrderHistory adds only the first order in progress; the
     * expand button flips it, and the value carries over between calls.
     */
    private boolean isOrderListExpandedRef;


    public boolean isCustomActionEnabled = false;

    /**
     * Created in onStart and unregistered in onStop, so shake detection runs only while the
     * activity is started.
     */
    private SensorManager sensorManager;

    private ShakeDetector shakeDetector;

    /**
     * Registered anew in each onRestart and unregistered then nulled in onStop, which keeps
     * registrations and removals paired.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Mirrors the bar position so onTabSelected reacts only to a real change; selectBottomTab
     * writes it while the listener is detached.
     */
    private int selectedTabIndex = 0;

    private boolean isCreated = false;

    public View extraView;

    /**
     * How long a banner stays up: showBannerMessage hides it 3000 ms after showing it.
     */
    private long bannerDelayMillis = 3000;

    /**
     * Building marketListener in the constructor makes it exist before onCreate. It finishes this
     * activity first, then views the market details URI for this package; a launch failure, such
     * as no app to handle the URI, is printed and ignored.
     */
    public MainActivity() {
        marketListener = () -> {
            finish();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GeneralUtils.getAppPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.trace();
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and every view is bound before super.onCreate, so the base activity's
        // onCreate already runs with these fields filled.
        setContentView(2131492892);

        bottomBar = (BottomNavigationBar) findViewById(2131296360);

        rootLayout = (RelativeLayout) findViewById(2131297167);
        titleTextViewRef = (TextView) findViewById(2131297613);

        rightTextView = (CustomTextView) findViewById(2131297614);

        titleBar = (View) findViewById(2131297915);
        leftTextView = (CustomTextView) findViewById(2131297490);
        centerTextView = (CustomTextView) findViewById(2131297491);
        overlayView = findViewById(2131297156);
        overlayLayout = (RelativeLayout) findViewById(2131297156);
        titleTextView = (CustomTextView) findViewById(2131297771);

        bannerView = (View) findViewById(2131297218);
        bannerContainer = findViewById(2131297900);

        storeSearchView = (View) findViewById(2131297185);
        storeEditText = (CustomEditText) findViewById(2131296545);
        storeInputLayout = (TextInputLayout) findViewById(2131297406);
        storeClearView = (View) findViewById(2131297197);

        cartIcon = (ImageView) findViewById(2131296677);
        cartEmptyIcon = (ImageView) findViewById(2131296703);
        cartCountText = (CustomTextView) findViewById(2131297598);

        orderStatusLayout = (RelativeLayout) findViewById(2131297159);
        orderStoreImage = (CircularImageView) findViewById(2131296655);
        orderImage = (CircularImageView) findViewById(2131296657);
        orderPlaceholder = (View) findViewById(2131296656);
        orderStatusContainer = (View) findViewById(2131296658);

        // cartCountText is looked up a second time with the same id, so it ends up pointing at the
        // same view as before.
        cartCountText = (CustomTextView) findViewById(2131297598);

        orderListLayout = (LinearLayout) findViewById(2131296912);
        orderItemsContainer = (LinearLayout) findViewById(2131296911);
        orderExpandLayout = (LinearLayout) findViewById(2131296913);
        orderExpandButton = findViewById(2131296380);
        orderExpandArrow = (ImageView) findViewById(2131296705);

        // setupBottomBar comes after the base class is created, because it switches fragments and
        // adds back listeners through inherited members.
        super.onCreate(savedInstanceState);

        setupBottomBar(false);
        isCreated = true;
    }

    /**
     * With isFromReceiver false, the first creation, it builds the bar, the home fragment, the
     * keyboard listener, the title buttons, the passcode check and the first-run popup. With true,
     * from onNewIntent, it skips all of that. Both paths then route the intent, check the app
     * version and handle the pending deep link.
     */
    private void setupBottomBar(boolean isFromReceiver) {
        if (!isFromReceiver) {
            bottomBar.setMode(BottomNavigationBar.MODE_FIXED);

            // The order of these items fixes the positions 0 to 4 used by every tab-index mapping
            // in this class.
            BottomNavigationItem home = new BottomNavigationItem(getResources().getDrawable(2131231321), getString(2131755368));
            BottomNavigationItem reward = new BottomNavigationItem(getResources().getDrawable(2131231332), getString(2131755373));
            BottomNavigationItem pay = new BottomNavigationItem(getResources().getDrawable(2131231329), getString(2131755372));
            BottomNavigationItem order = new BottomNavigationItem(getResources().getDrawable(2131231326), getString(2131755370));
            BottomNavigationItem coffeeStory = new BottomNavigationItem(getResources().getDrawable(2131231315), getString(2131755366));
            // Each item gets the two shared colors; the drawable passed to its constructor is the
            // active icon and the one set here is the inactive icon.
            applyItemColors(home);
            Drawable homeDrawable = getResources().getDrawable(2131231322);
            home.setInactiveIcon(homeDrawable);
            applyItemColors(reward);
            Drawable rewardDrawable = getResources().getDrawable(2131231333);
            reward.setInactiveIcon(rewardDrawable);
            applyItemColors(pay);
            Drawable payDrawable = getResources().getDrawable(2131231330);
            pay.setInactiveIcon(payDrawable);
            applyItemColors(order);
            Drawable orderDrawable = getResources().getDrawable(2131231327);
            order.setInactiveIcon(orderDrawable);
            applyItemColors(coffeeStory);
            Drawable storyDrawable = getResources().getDrawable(2131231316);
            coffeeStory.setInactiveIcon(storyDrawable);

            // The bar is cleared first so that a rebuild never doubles the items, and the added
            // items take effect only once initialise runs.
            bottomBar.clearAll();
            bottomBar.addItem(home);
            bottomBar.addItem(reward);
            bottomBar.addItem(pay);
            bottomBar.addItem(order);
            bottomBar.addItem(coffeeStory);
            bottomBar.initialise();

            // The listener is attached after initialise, and the regular font is then pushed into
            // every TextView inside the bar.
            bottomBar.setTabSelectedListener(tabSelectedListener);
            setTypeface(bottomBar, TextViewFontUtil.getRegularFont(this));
            overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Keyboard test: the part of the root view below the visible frame counts as
                    // the keyboard when it is over 15% of the root height. Example: with a root of
                    // 2000 px and a frame bottom of 1400, 600 > 300, so it is shown; a bottom of
                    // 1900 leaves 100 < 300, so it is hidden.
                    Rect r = new Rect();
                    overlayView.getWindowVisibleDisplayFrame(r);
                    int currentScreenHeight = overlayView.getRootView().getHeight();
                    int keyboardH = currentScreenHeight - r.bottom;

                    boolean isKeyboardShown = keyboardH > currentScreenHeight * 0.15;
                    if (keyboardListener != null) {
                        keyboardListener.onVisibilityChanged(isKeyboardShown);
                    }
                }
            });
            // Every first creation starts on home page 0 with the bar visible; the first-run check
            // below can cover this right away.
            switchFragment(HomeV1Fragment.newInstance(0));
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }

            editTextBackground = storeEditText.getBackground();
            titleTextViewRef.setOnClickListener(view -> {
                if (mainButtonListener != null) {
                    mainButtonListener.onButtonClick();
                }
            });

            rightTextView.setOnClickListener(view -> {
                if (mainButton2Listener != null) {
                    mainButton2Listener.onButtonClick();
                }
            });
            // replaceFragment and showFragmentWithBackStack hide the bar, so it is shown again
            // when the base activity reports the last back step.
            addLastOneBackListener(new LastOneBackListener() {
                @Override
                public void onLastOneBack() {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            });

            passCodePageListener = new CustomPasscodeBlurDialogFragment.PassCodePageListener() {
                @Override
                public void onPassCodeResult(boolean isNextVerify) {
                }

                @Override
                public void onPassCodeCancel() {
                    hideLoading();
                }
            };
            // Runs after passCodePageListener is assigned, because the dialog opened here receives
            // that listener.
            checkPassCode();

            // A missing saved installation id marks the first run: the id is stored, and the
            // new-feature popup replaces the home fragment with the bar hidden. Later launches
            // find the id and skip this.
            String installationId = GeneralUtils.getInstallationId();
            if (SharedPreferencesHelper.getInstance().getSavedInstallationId() == null) {
                SharedPreferencesHelper.getInstance().saveInstallationId(installationId);
                SharedPreferencesHelper.getInstance().saveInstallationId(GeneralUtils.getInstallationId());
                switchFragment(new NewFeaturePopupFragment(this, "HOME"));
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
            }

        }

        // Launch-link routing. The setting, inbox and autoreload links are handled whether or not
        // the user is logged in, and each target is posted 256 ms later on the title view.
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Uri uri = intent.getData();
                String url = uri.toString();
                LogUtil.trace();
                // The setting link opens home page 3 and the inbox link opens home page 4; the
                // autoreload link goes through handleDeepLink, which maps it to PAYMENT.
                if (TextUtils.equals("starbuckstw://setting", url)) {
                    titleTextViewRef.postDelayed(() -> showHomePage(3), 256);
                } else if (TextUtils.equals("starbuckstw://inbox", url)) {
                    titleTextViewRef.postDelayed(() -> showHomePage(4), 256);
                } else if (TextUtils.equals("starbuckstw://autoreload", url)) {
                    titleTextViewRef.postDelayed(() -> handleDeepLink(url), 256);
                } else {
                    // Every other link is handled only for a logged-in user; when logged out it is
                    // ignored.
                    StarbucksApplication.getInstance();
                    if (StarbucksApplication.isLoggedIn()) {
                        // Member link: on another tab it opens home page 2; already on home, it
                        // calls clickRewardButton on the fragment in the container, if that
                        // fragment is a HomeV1Fragment.
                        if (TextUtils.equals("starbuckstw://member", url)) {
                            titleTextViewRef.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomBar.getCurrentSelectedPosition() != 0) {
                                        showHomePage(2);
                                    } else {
                                        Fragment fragment = getSupportFragmentManager().findFragmentById(2131297167);
                                        if (fragment instanceof HomeV1Fragment) {
                                            ((HomeV1Fragment) fragment).clickRewardButton();
                                        }
                                    }
                                }
                            }, 256);
                        } else if (TextUtils.equals("starbuckstw://reward", url)) {
                            // Reward link: on another tab it opens home page 1; already on home,
                            // it calls clickPayButton on the current HomeV1Fragment.
                            titleTextViewRef.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomBar.getCurrentSelectedPosition() != 0) {
                                        showHomePage(1);
                                    } else {
                                        Fragment fragment = getSupportFragmentManager().findFragmentById(2131297167);
                                        if (fragment != null && fragment instanceof HomeV1Fragment) {
                                            ((HomeV1Fragment) fragment).clickPayButton();
                                        }
                                    }

                                }
                            }, 256);
                        } else if (TextUtils.equals("starbuckstw://payment", url)) {
                            // Payment link: the PAY tab is marked without firing the tab listener,
                            // then showPayTab picks the screen.
                            titleTextViewRef.postDelayed(() -> {
                                selectBottomTab(GlobalClass.MainBottomBarType.PAY);
                                showPayTab();
                            }, 256);
                        } else if (uri.toString().toLowerCase().startsWith(CardUtil.BIND_CARD_PREFIX.toLowerCase())) {
                            Map<String, String> response = GeneralUtils.parseQueryParams(URLDecoder.decode(uri.toString(), "UTF-8"));
                            String success = response.get("success");

                            if (!TextUtils.isEmpty(success) && success.equals("1")) {
                                hideLoading();
                                showMessage(getString(2131755775));
                            }
                        } else {
                            // Any other link is treated as a payment return. Its query is parsed
                            // without decoding, and when it has parameters they fill the fields
                            // that showReloadResult later reads.
                            Map<String, String> response = GeneralUtils.parseQueryParams(url);
                            if (!response.isEmpty()) {
                                returnCode = response.get("returnCode");
                                orderNo = response.get("orderNo");
                                paymentType = response.get("paymentType");
                                reloadAmount = response.get("reloadAmount");
                                card = response.get("card");
                                Object[] objArray16 = {getBaseContext(), paymentType};
                                int i = NoiseKey.next();
                                int i2 = NoiseKey.next();
                                // The method name comes from GlobalClass.dispatch given the base
                                // context and paymentType, cast to String; showReloadResult falls
                                // back to paymentType when it is empty.
                                paymentMethodName = (String) GlobalClass.dispatch(i, -1083412578, NoiseKey.next(), i2, 1083412613, NoiseKey.next(), objArray16);
                                transactionId = response.get("transactionId");
                                serverTime = response.get("serverTime");
                                beforeCardAmount = response.get("beforeCardAmount");

                                // The transaction id is also accepted under the key spelled
                                // "Transactionid" when the usual key is missing or empty.
                                if (TextUtils.isEmpty(transactionId)) {
                                    transactionId = response.get("Transactionid");
                                }
                            }
                            LogUtil.trace();
                            // The member query runs even when the link had no parameters. Success
                            // leads to queryDefaultCard and then showReloadResult, with loading
                            // kept up between the two calls.
                            showLoading();
                            WebServiceModel.getInstance(this).queryMember(new OnWebServiceInterface() {
                                @Override
                                public void onSuccess(Object result) {
                                    // A success result that is not a QueryMember ends the flow
                                    // with loading hidden and no result page.
                                    if (result instanceof QueryMember) {
                                        member = (QueryMember) result;
                                        queryDefaultCard();
                                    } else {
                                        hideLoading();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    hideLoading();
                                    MessageDialogUtil.showMessage(MainActivity.this, message, null);
                                }
                            });
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception in routing, such as a decoding failure, is swallowed here after a
            // trace, so the version check and the pending link below still run.
            LogUtil.trace();
            LogUtil.trace();
        }

        // Runs on every creation and on every new intent.
        checkAppVersion();

        Object[] objArray18 = {SharedPreferencesHelper.getInstance()};
        int i16 = NoiseKey.next();
        int i17 = NoiseKey.next();
        int i18 = NoiseKey.next();
        // The String from this dispatch call, named homeLink, is routed as a deep link when
        // non-empty, and the pending deep link is then set to empty so the same link is not
        // handled again.
        String homeLink = (String) SharedPreferencesHelper.dispatch(NoiseKey.next(), i16, -1317739817, i18, objArray18, 1317739822, i17);

        LogUtil.trace();
        if (!TextUtils.isEmpty(homeLink)) {
            handleDeepLink(homeLink);
            SharedPreferencesHelper.getInstance().setPendingDeepLink("");
        }
    }

    @Override
    protected void onRestart() {
        // 從背景被打開
        super.onRestart();
        // The passcode is checked again each time the activity comes back from being stopped; the
        // isShowing flag stops a second dialog.
        checkPassCode();
        // registerDefaultNetworkCallback reports onAvailable right after registration when a
        // default network exists, so each restart with connectivity also checks the version; later
        // reconnects check it again.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.trace();
                checkAppVersion();
            }

            @Override
            public void onLost(Network network) {
                LogUtil.trace();
            }
        };
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * A non-empty String result is the text for the update dialog, whose button runs
     * marketListener. An empty result, a non-String result or a failure shows nothing.
     */
    private void checkAppVersion() {
        String appVersion = GeneralUtils.getAppVersionName();
        WebServiceModel.getInstance(this).checkVersion(appVersion, new OnWebServiceInterface() {
            @Override
            public void onSuccess(Object result) {
                try {
                    if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                        MessageDialogUtil.showMessage(MainActivity.this, (String) result, marketListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * A dialog opens only for a logged-in user with a non-empty passcode stored for the current
     * account, and only while no passcode dialog is flagged as showing. The static flag is set
     * right after showing so that the onCreate and onRestart calls cannot stack dialogs.
     */
    private void checkPassCode() {

        try {
            StarbucksApplication.getInstance();
            if (StarbucksApplication.isLoggedIn()) {
                // The stored passcode is looked up by the value getAccount returns.
                String passCodeDate = SharedPreferencesHelper.getInstance().getAccount();
                String passCode = SharedPreferencesHelper.getInstance().getPassCode(passCodeDate);
                if (!TextUtils.isEmpty(passCode)) {
                    if (!CustomPasscodeBlurDialogFragment.isShowing) {
                        LogUtil.trace();
                        DialogUtil.showCustomPasscodeDialog(this, GlobalClass.PassCodeType.PASS_CODE_OPEN_APP_VERIFY, passCodePageListener);
                        CustomPasscodeBlurDialogFragment.isShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failure to show the dialog, is printed and the app goes on
            // without a passcode prompt.
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Selects the bottom tab that matches the given type.
     */
    public final void updateBottomBarSelection(GlobalClass.MainBottomBarType tabPosition) {
        // Maps the type to positions 0 to 4; a null or unmatched type selects 0 (home).
        LogUtil.trace();
        int i = 0;
        if (tabPosition == null) {
            i = 0;
        } else if (tabPosition == GlobalClass.MainBottomBarType.HOME) {
            i = 0;
        } else if (tabPosition == GlobalClass.MainBottomBarType.REWARD) {
            i = 1;
        } else if (tabPosition == GlobalClass.MainBottomBarType.PAY) {
            i = 2;
        } else if (tabPosition == GlobalClass.MainBottomBarType.ORDER) {
            i = 3;
        } else if (tabPosition == GlobalClass.MainBottomBarType.COFFEE_STORY) {
            i = 4;
        }

        // selectTab's second argument asks the bar to notify its listener; selectBottomTab removes
        // the listener around this call so no fragment switch follows.
        bottomBar.selectTab(i, true);
    }


    private static void applyItemColors(BottomNavigationItem item) {
        // Both colors come from the application's resources, which lets this stay static and need
        // no activity.
        item.setInActiveColor(StarbucksApplication.getInstance().getResources().getColor(2131099697));
        item.setActiveColor(StarbucksApplication.getInstance().getResources().getColor(2131099680));
    }


    private static void setTypeface(View view, Typeface typeface) {
        // Depth-first walk: every TextView gets the font, ViewGroups are searched through their
        // children, and other views are left untouched.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    /** The order's item names, one after another. */
    private static String getItemsText(OrderHistoryResult.HistoryDetail detail) {
        // Names are joined with ", " and a null item list gives "". Example: items Latte and Scone
        // give "Latte, Scone".
        StringBuilder text = new StringBuilder();
        if (detail.getItemList() != null) {
            for (OrderHistoryResult.Item item : detail.getItemList()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(item.getName());
            }
        }
        return text.toString();
    }

    public final void showOrderHistory(ArrayList<OrderHistoryResult.HistoryDetail> orders) {


        // A null list hides the panel and returns at once, leaving the layout params and the
        // expand button as they were.
        if (orders == null) {
            if (orderListLayout != null) {
                orderListLayout.setVisibility(View.GONE);
            }

            return;
        }

        int btnIndex;
        // An empty, non-null list skips all row work and leaves the panel's visibility unchanged,
        // then resets the height through updateOrderListLayout(0).
        if (orders.size() > 0) {
            // Rows are rebuilt from scratch on each call, including the call made by the expand
            // toggle, so old rows never pile up.
            orderItemsContainer.removeAllViews();


            // Collects the second bottom line of each order in progress; after the loop, the last
            // one is made visible when there is more than one such order.
            ArrayList<View> orderBottomLineViews = new ArrayList<>();

            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);


            // Counts every order in progress, including those not added to the container while
            // collapsed; this count drives the expand button, the panel's visibility and the
            // height.
            btnIndex = 0;

            for (int i = 0; i < orders.size(); i++) {
                // Only orders that OrderUtil.isInProgress accepts get a row; the rest are skipped
                // entirely.
                if (OrderUtil.isInProgress(orders.get(i))) {

                    OrderHistoryResult.HistoryDetail orderHistory = orders.get(i);

                    View orderItemView = inflater.inflate(2131493086, null);
                    TextView orderItemProductName = (CustomTextView) orderItemView.findViewById(2131297643);
                    TextView orderItemStoreInfo = (CustomTextView) orderItemView.findViewById(2131297640);
                    TextView orderItemStatusText = (CustomTextView) orderItemView.findViewById(2131297641);
                    CustomTextView orderItemActionButton = (CustomTextView) orderItemView.findViewById(2131297512);
                    final View orderItemBottomLine = orderItemView.findViewById(2131297885);
                    final View secondBottomLine = orderItemView.findViewById(2131297871);
                    orderBottomLineViews.add(secondBottomLine);

                    orderItemProductName.setText(getItemsText(orderHistory));

                    // Reference text: the store id followed by the last four characters of the
                    // order number, for example store 1234 and order number A00098765 give "1234"
                    // + "8765". The substring needs an order number of at least four characters.
                    orderItemStoreInfo.setText(getString(2131755639) + ": " + orderHistory.getStore().getStoreId() + orderHistory.getOrderNo().substring(orderHistory.getOrderNo().length() - 4));

                    String time = OrderUtil.getPickupTimeText(orderHistory);
                    orderItemStatusText.setText(getString(2131755540) + ": " + time);
                    // The action button starts hidden; only outdoor and curbside pickups can make
                    // it visible.
                    orderItemActionButton.setVisibility(View.GONE);
                    if (orderHistory.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal() || orderHistory.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal()) {
                        long leftTime = OrderUtil.getRemainingMinutes(orderHistory);
                        // Because && binds tighter than ||, the pickup test attaches only to
                        // statuses 7 and 8. Inside this outer pickup check, the button therefore
                        // shows for statuses 0, 1, 2, 7 and 8.
                        if (orderHistory.getStatus().equals("0") || orderHistory.getStatus().equals("1") || orderHistory.getStatus().equals("2") || (orderHistory.getStatus().equals("7") || orderHistory.getStatus().equals("8")) && (orderHistory.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal() || orderHistory.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal())) {
                            orderItemActionButton.setVisibility(View.VISIBLE);
                            // updateActionState styles the button and returns a flag; the click
                            // opens the check-in page only when that flag was true.
                            boolean finalShowLine = OrderHistoryAdapter.updateActionState(orderItemActionButton, leftTime, orderHistory, this, false);
                            orderItemActionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalShowLine) {
                                        showCheckInPage(orderHistory, orderItemBottomLine);
                                    }
                                }
                            });
                        }

                        // Statuses 7 and 8 get one label and every other status gets the other,
                        // even when the button stays hidden, for example for status 3.
                        if (orderHistory.getStatus().equals("7") || orderHistory.getStatus().equals("8")) {

                            orderItemActionButton.setText(getString(2131755558));
                        } else {
                            orderItemActionButton.setText(getString(2131755465));
                        }

                    }


                    // Tapping the row's bottom line snapshots the screen into
                    // GlobalClass.backgroundBitmap, then pushes the processing-status page with
                    // the order as JSON under "HistoryDetail". The check-in back listener clicks
                    // this same view.
                    orderItemBottomLine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            LogUtil.trace();
                            captureBackground();
                            Fragment orderProcessingStatusFragment = new OrderProcessingStatusFragment();
                            Bundle bundle = new Bundle();
                            Gson gson = new Gson();
                            String _json = gson.toJson(orderHistory);
                            bundle.putString("HistoryDetail", _json);

                            orderProcessingStatusFragment.setArguments(bundle);
                            replaceFragment(orderProcessingStatusFragment);
                        }
                    });

                    // This reduces to: expanded, or the first order in progress. Example: with
                    // three orders in progress collapsed, only the first is added, yet btnIndex
                    // ends at 3.
                    if (isOrderListExpandedRef || (!isOrderListExpandedRef && btnIndex == 0)) {
                        orderItemsContainer.addView(orderItemView);
                    }
                    btnIndex++;
                }
            }

            if (orderBottomLineViews.size() > 0 && btnIndex > 1) {
                orderBottomLineViews.get(orderBottomLineViews.size() - 1).setVisibility(View.VISIBLE);
            }


            // With one order in progress or none, the expand button is hidden and the panel goes
            // back to wrap-content height.
            if (btnIndex > 1) {

                orderExpandButton.setVisibility(View.VISIBLE);
            } else {
                orderExpandButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                orderListLayout.setLayoutParams(params);

            }

            if (btnIndex > 0) {
                orderListLayout.setVisibility(View.VISIBLE);

            } else {
                orderListLayout.setVisibility(View.GONE);
            }

            // The toggle flips the expanded flag, turns the arrow 180° or back to 0°, and rebuilds
            // from the same list captured by this call.
            orderExpandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOrderListExpandedRef = !isOrderListExpandedRef;

                    if (isOrderListExpandedRef) {
                        orderExpandArrow.setRotation(180);
                    } else {
                        orderExpandArrow.setRotation(0);
                    }

                    showOrderHistory(orders);
                }
            });
        } else {
            btnIndex = 0;
        }
        // Runs on every non-null call: with the count of orders in progress, or with 0 for an
        // empty list.
        updateOrderListLayout(btnIndex);
    }

    private void updateOrderListLayout(int totalOrders) {

        // Expanded, the panel height is capped at half the screen. Example: with a row dimension
        // of 100 px and a screen of 1600, the cap is 800; 6 rows need 600, so it wraps, while 10
        // rows need 1000, so it is fixed at 800. Collapsed, it always wraps.
        if (isOrderListExpandedRef) {

            int contentHeight = ( totalOrders * (int) getResources().getDimension(2131165388));
            int maxHeight = GeneralUtils.screenHeight / 2;

            if (contentHeight > maxHeight) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        maxHeight
                );
                orderListLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                orderListLayout.setLayoutParams(params);
            }

            LogUtil.trace();
            LogUtil.trace();
            LogUtil.trace();

        } else {


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            orderListLayout.setLayoutParams(params);

        }

    }

    /**
     * The listener is stored before the text check, so an empty text hides the button but still
     * replaces the listener; padding is applied only when the button is shown.
     */
    public final void setMainButton(String text, MainButtonListener listener) {
        LogUtil.trace();
        mainButtonListener = listener;
        if (TextUtils.isEmpty(text)) {
            titleTextViewRef.setVisibility(View.GONE);
            return;
        }
        titleTextViewRef.setText(text);
        titleTextViewRef.setVisibility(View.VISIBLE);
        setPaddingForButton(titleTextViewRef, false);
    }

    public final void setSecondButton(String text, MainButton2Listener listener) {
        // Without the right button view nothing changes, not even the stored listener.
        if (rightTextView != null) {
            mainButton2Listener = listener;
            if (TextUtils.isEmpty(text)) {
                rightTextView.setVisibility(View.GONE);
                return;
            }
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
            setPaddingForButton(rightTextView, false);
        }
    }


    /**
     * onTabSelected acts only when the position differs from selectedTabIndex. onTabReselected
     * always reruns pay (2) and story (4); the other tabs rerun only when the back stack holds at
     * least two entries.
     */
    private BottomNavigationBar.OnTabSelectedListener tabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            LogUtil.trace();
            LogUtil.trace();
            LogUtil.trace();
            LogUtil.trace();

            if (selectedTabIndex != position) {
                selectedTabIndex = position;
                handleTabSelection(position);
            }
        }

        @Override
        public void onTabReselected(int position) {
            try {
                if (position == 4 || position == 2) {
                    handleTabSelection(position);
                } else if (fragmentManager.getBackStackEntryCount() >= 2) {
                    handleTabSelection(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(int position) {
        }
    };

    /**
     * The switch runs 300 ms later on the application handler, so quick taps queue one runnable
     * each. Position 4 shows the menu directly and leaves the bar's visibility as it was.
     */
    private void handleTabSelection(final int tappedPosition) {
        try {
            StarbucksApplication.getInstance().handler.postDelayed(() -> {
                switch (tappedPosition) {
                    case 0:
                        showHomeTab();
                        break;
                    case 1:
                        showRewardTab();
                        break;
                    case 2:
                        showPayTab();
                        break;
                    case 3:
                        showOrderTab(false);
                        break;
                    case 4:
                        switchFragment(new MenuMainFragment());
                        break;
                    default:
                        break;
                }
            }, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showHomePage(0): marks home without firing the listener, shows home page 0 and makes
     * the bar visible.
     */
    public final void showHomeTab() {
        LogUtil.trace();
        selectBottomTab(GlobalClass.MainBottomBarType.HOME);
        switchFragment(HomeV1Fragment.newInstance(0));

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page number is passed to HomeV1Fragment.newInstance; launch links use 1 (reward), 2
     * (member), 3 (setting) and 4 (inbox), and 0 is the default.
     */
    public final void showHomePage(int initialHomePage) {
        LogUtil.trace();
        selectBottomTab(GlobalClass.MainBottomBarType.HOME);
        switchFragment(HomeV1Fragment.newInstance(initialHomePage));

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is detached, the bar is moved, selectedTabIndex is updated and the listener is
     * attached again. Without the detach, selectTab would fire onTabSelected and switch the
     * fragment a second time. A null type moves the bar to 0 but leaves selectedTabIndex as it
     * was.
     */
    public final void selectBottomTab(final GlobalClass.MainBottomBarType tabSelected) {
        LogUtil.trace();
        bottomBar.setTabSelectedListener(null);
        updateBottomBarSelection(tabSelected);

        if (tabSelected != null) {
            selectedTabIndex = 0;
            if (tabSelected == GlobalClass.MainBottomBarType.HOME)
                selectedTabIndex = 0;
            else if (tabSelected == GlobalClass.MainBottomBarType.REWARD)
                selectedTabIndex = 1;
            else if (tabSelected == GlobalClass.MainBottomBarType.PAY)
                selectedTabIndex = 2;
            else if (tabSelected == GlobalClass.MainBottomBarType.ORDER)
                selectedTabIndex = 3;
            else if (tabSelected == GlobalClass.MainBottomBarType.COFFEE_STORY)
                selectedTabIndex = 4;
        }

        bottomBar.setTabSelectedListener(tabSelectedListener);
    }

    /**
     * Filled from the payment-return link's query in setupBottomBar and read by showReloadResult;
     * each starts as "".
     */
    private String paymentType = "";
    private String reloadAmount = "";
    private String card = "";
    private String transactionId = "";
    private String paymentMethodName = "";
    private String serverTime = "";

    /**
     * url must be non-null, since it is decoded before the emptiness test. Its storeId parameter
     * is saved only for a logged-in user, whatever target is picked below.
     */
    public final void handleDeepLink(final String url) {

        GlobalClass.OpenAppGoType openAppGoType = GlobalClass.OpenAppGoType.HOME;


        try {
            Map<String, String> response = GeneralUtils.parseQueryParams(URLDecoder.decode(url.toString(), "UTF-8"));

            if (response.size() > 0) {
                String storeId = response.get("storeId");
                if (!TextUtils.isEmpty(storeId) && StarbucksApplication.isLoggedIn()) {
                    SharedPreferencesHelper.getInstance().setStoreId(storeId);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The target is chosen by a case-insensitive substring match on the constants' text, tried
        // in the order MOP, EGIFT, PAYMENT, and the first match wins. An exact autoreload link
        // also maps to PAYMENT; a link matching none of them goes HOME.
        if (!TextUtils.isEmpty(url)) {
            if (url.toLowerCase().contains(GlobalClass.OpenAppGoType.MOP.toString().toLowerCase())) {
                openAppGoType = GlobalClass.OpenAppGoType.MOP;
            } else if (url.toLowerCase().contains(GlobalClass.OpenAppGoType.EGIFT.toString().toLowerCase())) {
                openAppGoType = GlobalClass.OpenAppGoType.EGIFT;
            } else if (url.toLowerCase().contains(GlobalClass.OpenAppGoType.PAYMENT.toString().toLowerCase())) {
                openAppGoType = GlobalClass.OpenAppGoType.PAYMENT;
            } else if (TextUtils.equals(url, "starbuckstw://autoreload")) {
                openAppGoType = GlobalClass.OpenAppGoType.PAYMENT;
            }

            switch (openAppGoType) {
                case HOME:
                    LogUtil.trace();
                    selectBottomTab(GlobalClass.MainBottomBarType.HOME);
                    switchFragment(HomeV1Fragment.newInstance(0));
                    if (bottomBar != null) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    break;
                // When a payment is flagged as pending, the flag is consumed and the bar goes back
                // to HOME without changing the fragment; pendingPayTab is set unless hasRead was
                // true. Otherwise the pay screen opens.
                case PAYMENT:
                    selectBottomTab(GlobalClass.MainBottomBarType.PAY);
                    if (SharedPreferencesHelper.getInstance().isPayPending()) {
                        if (hasRead) {
                            hasRead = false;
                        } else {
                            pendingPayTab = true;
                        }
                        SharedPreferencesHelper.getInstance().setPayPending(false);
                        selectBottomTab(GlobalClass.MainBottomBarType.HOME);
                    } else {
                        pendingPayTab = true;
                        showPayTab();
                    }

                    break;
                // MOP opens the order screen with IsGoVideo true; EGIFT pushes the gift web page
                // on the back stack, which hides the bar and leaves the tab selection unchanged.
                case MOP:
                    selectBottomTab(GlobalClass.MainBottomBarType.ORDER);
                    showOrderTab(true);
                    break;
                case EGIFT:
                    replaceFragment(new GiftWebFragment());
                    break;
            }
        }
    }

    /**
     * A logged-out user gets the sign-in screen with showPage set to PAY. A logged-in user gets
     * the card tutorial when the dispatch call returns false, after which setPayTutorialShown is
     * recorded so later calls go to PayV2Fragment.
     */
    public final void showPayTab() {
        LogUtil.trace();

        StarbucksApplication.getInstance();
        if (StarbucksApplication.isLoggedIn()) {
            Object[] objArray2 = {SharedPreferencesHelper.getInstance()};
            int i = NoiseKey.next();
            int i2 = NoiseKey.next();
            int i3 = NoiseKey.next();
            boolean tutorialRead = (Boolean) SharedPreferencesHelper.dispatch(NoiseKey.next(), i, 475110135, i3, objArray2, -475110127, i2);

            if (!tutorialRead) {
                TutorialFragment fr = new TutorialFragment();
                fr.tutorialType = TutorialFragment.TutorialType.CARD;
                // The tutorial is pushed with replaceFragment, so back returns from it and the bar
                // stays hidden meanwhile.
                replaceFragment(fr);
                SharedPreferencesHelper.getInstance().setPayTutorialShown();
            } else {
                switchFragment(new PayV2Fragment());

                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Fragment signUp = new UnauthenticatedMainFragment();
            Bundle bundle = new Bundle();
            bundle.putString("showPage", GlobalClass.SignSignupFromWhereType.PAY.toString());
            signUp.setArguments(bundle);
            switchFragment(signUp);

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logged out, isGoVideo pushes the order popup with formWhere set to "MainActivity"; without
     * it, the menu is shown with the bar hidden. Logged in, the order screen gets IsGoVideo as a
     * boolean argument and the bar is shown.
     */
    public final void showOrderTab(boolean isGoVideo) {
        LogUtil.trace();
        StarbucksApplication.getInstance();
        if (!StarbucksApplication.isLoggedIn()) {
            if (isGoVideo) {
                Fragment orderPopupFragment = new OrderPopupFragment();
                Bundle arguments = new Bundle();
                arguments.putString("formWhere", "MainActivity");
                orderPopupFragment.setArguments(arguments);
                replaceFragment(orderPopupFragment);
            } else {
                Fragment menu = new MenuMainFragment();
                switchFragment(menu);

                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        } else {
            Fragment orderMain = new OrderMainFragment();
            Bundle bundle = new Bundle();
            if (isGoVideo) {
                bundle.putBoolean("IsGoVideo", true);

            } else {
                bundle.putBoolean("IsGoVideo", false);
            }
            orderMain.setArguments(bundle);
            switchFragment(orderMain);

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }

            LogUtil.trace();
        }

    }

    /**
     * The reward tutorial path pushes the tutorial without marking the REWARD tab, then makes a
     * dispatch call whose result is ignored. Otherwise REWARD is marked and the reward screen is
     * shown with the bar visible.
     */
    public final void showRewardTab() {
        LogUtil.trace();
        if (!SharedPreferencesHelper.getInstance().isRewardTutorialShown()) {
            TutorialFragment fr = new TutorialFragment();
            fr.tutorialType = TutorialFragment.TutorialType.REWARD;
            replaceFragment(fr);

            Object[] objArray = {SharedPreferencesHelper.getInstance()};
            int i = NoiseKey.next();
            int i2 = NoiseKey.next();
            int i3 = NoiseKey.next();
            SharedPreferencesHelper.dispatch(NoiseKey.next(), i, 391440900, i3, objArray, -391440887, i2);
        } else {

            selectBottomTab(GlobalClass.MainBottomBarType.REWARD);
            switchFragment(new RewardMainV1Fragment());

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showFragmentWithBackStack(Fragment fragment) {

        // The fragment's simple class name serves as both its tag and its back-stack name, so
        // findFragmentByTag and popBackStack can use it.
        String tagName = fragment.getClass().getSimpleName();


        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The only difference from replaceFragment is this enter animation; pop and exit have
            // none.
            fragmentTransaction.setCustomAnimations(2130771998, 0, 0, 0);
            fragmentTransaction.replace(2131297167, fragment, tagName);
            fragmentTransaction.addToBackStack(tagName);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a back-stack entry so that back returns to the previous screen; the bar is hidden here
     * and shown again by the last-one-back listener or by a show* method.
     */
    public final void replaceFragment(Fragment fragment) {

        String tagName = fragment.getClass().getSimpleName();

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(2131297167, fragment, tagName);
            fragmentTransaction.addToBackStack(tagName);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /*
    * Banner Message
    * */
    public final void showBannerMessage(String bannerContent) {
        // A null or empty text is ignored. Each call schedules its own hide after
        // bannerDelayMillis, and that runnable checks its references before hiding.
        if (!TextUtils.isEmpty(bannerContent)) {
            // Set banner content text
            titleTextView.setText(bannerContent);
            // Show the banner view
            bannerView.setVisibility(View.VISIBLE);
            // Adjust banner root view visibility based on store search view visibility
            if (storeSearchView.getVisibility() == View.VISIBLE) {
                bannerContainer.setVisibility(View.VISIBLE);
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
            // Hide the banner after a delay
            MainActivity activity = this;
            StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && activity.bannerView != null) {
                        activity.bannerView.setVisibility(View.GONE);
                    }
                }
            }, bannerDelayMillis);
        }
    }

    @Override
    public void onStart() {
        super.onStart(); // Always call the superclass method first
        // Linear acceleration is preferred, with the plain accelerometer as fallback; a device
        // with neither never calls hearShake.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Set up the ShakeDetector
        shakeDetector = new ShakeDetector(this);
        Sensor _sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (_sensor == null) {
            _sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // Set up the Shake detection sensor
        if (_sensor != null) {
            // Sampled at SENSOR_DELAY_UI; onStop undoes this registration.
            sensorManager.registerListener(shakeDetector, _sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onStop() {
        if (sensorManager != null && shakeDetector != null) {
            // Listeners are removed here so the sensor does not keep reporting while the activity
            // is stopped.
            sensorManager.unregisterListener(shakeDetector);
        }
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Nulled after removal so a later onStop without an onRestart in between does not
            // unregister it a second time, which the platform would reject.
            networkCallback = null;
        }
        super.onStop();
    }

    @Override
    public final void hearShake() {
        // Runs only for a logged-in user whose saved card list passes CardUtil.hasValidSbkCards,
        // and not while a PayPopupFragment is on top. Example cycle: the first shake opens the pay
        // screen and showPayFromCards sets cardListChanged to true. A second shake on that screen
        // does nothing, and a shake elsewhere resets the flag, so the next shake opens the pay
        // screen again.
        synchronized (this) {
            LogUtil.trace();
            if (StarbucksApplication.isLoggedIn()) {
                Fragment topFragment = getSupportFragmentManager().findFragmentById(2131297167);

                ArrayList<QueryCardListResult.SBKCard> sbkCards = SharedPreferencesHelper.getInstance().getCardList(this);
                boolean hasCard = CardUtil.hasValidSbkCards(this, sbkCards);
                if (!hasCard) {
                    return;
                }

                if (topFragment instanceof PayPopupFragment) {
                    LogUtil.trace();
                    return;
                }

                // While the flag is false, the pay screen opens straight from the cached OTG
                // cards, or, when the cache is empty, only after querying the first saved card.
                if (PayV2Fragment.cardListChanged == false) {

                    try {
                        if (!otgCards.isEmpty()) {
                            showPayFromCards();
                        } else {

                            int totalCardCount = sbkCards.size();
                            Iterator<QueryCardListResult.SBKCard> iterator = sbkCards.iterator();
                            if (!iterator.hasNext()) {
                                showPayFromCards();
                            } else {
                                // Only the first saved card is queried, and its result is added to
                                // the cache before showPayFromCards runs.
                                String cardNo = iterator.next().getCardNo();
                                Runnable cardUpdateCallback = () -> {
                                    hideLoading();
                                    if (totalCardCount > 0) {
                                        showPayFromCards();
                                    }
                                };
                                showLoading();

                                WebServiceModel.getInstance(this).queryCard(cardNo, new OnWebServiceInterface() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // A success result of any other type leaves the cache
                                        // unchanged and still goes on to showPayFromCards.
                                        if (result instanceof QueryCardResult.OTGCard) {
                                            addCard((QueryCardResult.OTGCard) result);
                                        }
                                        cardUpdateCallback.run();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // A failed query hides loading, opens nothing and resets
                                        // the flag.
                                        hideLoading();
                                        PayV2Fragment.cardListChanged = false;
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.trace();
                        e.printStackTrace();
                        PayV2Fragment.cardListChanged = false;
                    }

                    return;
                } else {
                    // While the flag is true, the pay screen and the reward item details keep it;
                    // any other screen on top resets it to false, so this shake opens nothing and
                    // the next one can.
                    if (topFragment instanceof PayV2Fragment || topFragment instanceof RewardsItemDetailsFragment) {
                        LogUtil.trace();
                    } else {
                        PayV2Fragment.cardListChanged = false;
                        LogUtil.trace();
                    }
                }

                LogUtil.trace();
            }
        }
    }

    /**
     * Cards are matched by card number with a null-tolerant comparison; a card already cached
     * keeps its first entry and the new object is dropped.
     */
    final void addCard(QueryCardResult.OTGCard _card) {
        boolean isFound = false;
        for (QueryCardResult.OTGCard card : otgCards) {
            if (TextUtils.equals(card.getCardNo(), _card.getCardNo())) {
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            otgCards.add(_card);
        }
    }

    final void showPayFromCards() {

        // Opens the pay screen only when CardUtil.countValidOtgCards gives more than zero;
        // otherwise a message is shown. Either way cardListChanged ends as true.
        int otgCardTotalBalance = CardUtil.countValidOtgCards(otgCards);
        if (otgCardTotalBalance > 0) {
            LogUtil.trace();

            selectBottomTab(GlobalClass.MainBottomBarType.PAY);

            hideLoading();
            // Other dialogs are dismissed and loading is hidden before the switch, so the pay
            // screen is not covered.
            DialogUtil.dismissPrimaryDialogs();
            switchFragment(new PayV2Fragment());

            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }

        } else {
            MessageDialogUtil.showMessage(this, getString(2131755436), null);
        }
        PayV2Fragment.cardListChanged = true;
    }

    public final void captureBackground() {
        // The drawing cache is copied with createBitmap before being disabled, since disabling it
        // releases the cache bitmap. When memory runs out the field is set to null, so readers
        // must allow for a missing background.
        try {
            rootLayout.setDrawingCacheEnabled(true);
            GlobalClass.backgroundBitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
            rootLayout.setDrawingCacheEnabled(false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            GlobalClass.backgroundBitmap = null;
        }
    }

    /**
     * Shows the search bar filled with OrderUtil.storeInfo and wires the text click and the clear
     * click. The right-drawable click calls onclick with a null view, so onclick must not rely on
     * its argument.
     */
    public final void showStoreSearch(final View.OnClickListener onclick, final View.OnClickListener clear) {
        storeSearchView.setVisibility(View.VISIBLE);
        setStoreInfo(OrderUtil.storeInfo);

        storeEditText.setOnClickListener(onclick);
        storeClearView.setOnClickListener(clear);
        Object[] args = new Object[3];
        args[0] = storeEditText;
        RightDrawableListener rightDrawableListener = new RightDrawableListener() {
            @Override
            public void onRightDrawableClick() {
                if (onclick != null) {
                    onclick.onClick(null);
                }

            }
        };
        args[1] = 2131231092;
        args[2] = rightDrawableListener;
        int i = NoiseKey.next();
        int i2 = NoiseKey.next();
        // GlobalClass.dispatch gets the edit text, a drawable resource and the right-drawable
        // listener.
        GlobalClass.dispatch(i, 1542414168, NoiseKey.next(), i2, -1542414165, NoiseKey.next(), args);

        // Puts back the background saved at creation, then refreshes the cart badge for the
        // current order items.
        storeEditText.setBackground(editTextBackground);
        updateCartBadge();
    }

    public final void setStoreInfo(StoreInfoResult.StoreInfoObject storeInfo) {

        // A null store shows a fallback string in place of a store name.
        storeInputLayout.setHint(this.getResources().getString(2131755619));

        if (storeInfo != null) {
            storeEditText.setText(storeInfo.getName());
        } else {
            storeEditText.setText(getString(2131756377));
        }
    }

    public final void updateCartBadge() {
        int orderCount = OrderUtil.orderItems.size();
        // The count is the size of OrderUtil.orderItems. With zero, the empty icon shows and the
        // count is INVISIBLE, so it keeps its space; with 3 items, the full icon shows "3".
        if (orderCount == 0) {
            cartIcon.setVisibility(View.GONE);
            cartEmptyIcon.setVisibility(View.VISIBLE);
            cartCountText.setVisibility(View.INVISIBLE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
            cartEmptyIcon.setVisibility(View.GONE);
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(OrderUtil.orderItems.size() + "");
        }
    }

    /*
    * Order Real Order Status
    * */
    public final void showOrderStatus(final String orderId, final Bitmap orderPreview, final String orderStatus, final AddOrderItemListener addOrderItemListener) {

        // A given preview bitmap is used as is; without one, OrderUtil.loadItemImage fills the
        // image from the status and order id.
        if (orderPreview != null) {
            orderImage.setImageBitmap(orderPreview);
        } else {
            OrderUtil.loadItemImage(orderStatus, orderImage, this, orderId);
        }

        // The bottom padding follows getBottomInset, so the panel sits above the bottom bar when
        // the bar takes space.
        int customHeight = getBottomInset();
        orderStatusLayout.setPadding(0, 0, 0, customHeight);

        orderStatusLayout.setVisibility(View.VISIBLE);
        orderStatusContainer.setVisibility(View.VISIBLE);
        orderImage.setVisibility(View.VISIBLE);
        orderPlaceholder.setVisibility(View.GONE);
        orderStoreImage.setVisibility(View.GONE);

        setPaddingForButton(titleTextView, true);
        updateCartBadge();

        // One second later the listener runs, the panel is hidden with its padding reset, the
        // badge is refreshed and the banner is hidden.
        StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (addOrderItemListener != null) {
                    addOrderItemListener.onAddOrderItem();
                }

                if (orderStatusLayout != null) {
                    orderStatusLayout.setVisibility(View.GONE);
                    setPaddingForButton(titleTextView, false);
                }
                updateCartBadge();

                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    public final int getBottomInset() {
        // A VISIBLE or INVISIBLE bar, which still takes space, gives one dimension and clears
        // OrderUtil.isLargeBar; a GONE bar gives the other dimension and leaves the flag as it
        // was.
        boolean shouldHide = (bottomBar.getVisibility() == View.VISIBLE || bottomBar.getVisibility() == View.INVISIBLE);
        int customHeight = 0;
        if (shouldHide) {
            customHeight = (int) getResources().getDimension(2131165617);
            OrderUtil.isLargeBar = false;
        } else {
            customHeight = (int) getResources().getDimension(2131165616);
        }
        return customHeight;
    }


    public final void setPaddingForButton(TextView view, boolean hasRightArrow) {
        // Top and bottom padding are always equal and left padding is always 0; right padding is
        // added only when there is a right arrow.
        int top = (int) getResources().getDimension(2131165626);
        int right = (int) getResources().getDimension(2131165625);

        if (hasRightArrow) {
            view.setPadding(0, top, right, top);
        } else {
            view.setPadding(0, top, 0, top);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in setupBottomBar return this new intent, and passing true
        // reruns only the routing, the version check and the pending-link steps.
        setIntent(intent);
        setupBottomBar(true);
    }

    public final void showReloadResult(GlobalClass.PaymentStatus status, MultipleConfirmResult result) {
        try {
            // Loading is hidden first, so every outcome, including a caught exception, leaves the
            // spinner off.
            hideLoading();
            reloadResultItem.status = status;
            // The amount is parsed and printed as a double, for example "500" gives "500.0". An
            // empty or non-numeric amount throws, is caught below, and no result page is shown.
            reloadResultItem.amount = String.valueOf(Double.parseDouble(reloadAmount));
            reloadResultItem.paymentType = paymentType;
            // With no method name, paymentType is used instead, and the value "LinePay" is
            // replaced by a localized string.
            if (TextUtils.isEmpty(paymentMethodName)) {
                paymentMethodName = paymentType;
                if (TextUtils.equals(paymentMethodName, "LinePay")) {
                    paymentMethodName = getString(2131755830);
                }
            }
            reloadResultItem.paymentMethodName = paymentMethodName;
            // A confirm result supplies the auth code, the finish time and the result itself.
            // Without one, the auth code is "" and the finish time comes from a dispatch call.
            if (result != null) {
                reloadResultItem.authCode = result.getAuthCode();
                reloadResultItem.finishTime = result.getFinishTime();
                reloadResultItem.confirmResult = result;
            } else {
                reloadResultItem.authCode = "";
                ReloadResultItem item = reloadResultItem;
                Object[] args = new Object[0];
                int i = NoiseKey.next();
                int i2 = NoiseKey.next();
                item.finishTime = (String) GlobalClass.dispatch(i, -1248748206, NoiseKey.next(), i2, 1248748240, NoiseKey.next(), args);
            }
            reloadResultItem.beforeCardAmount = beforeCardAmount;
            // The whole item goes to PayReloadFinishFragment as JSON under "reloadResultItem",
            // pushed on the back stack.
            String json = new Gson().toJson(reloadResultItem);
            Bundle bundle = new Bundle();
            LogUtil.trace();
            bundle.putString("reloadResultItem", json);
            Fragment fragment = new PayReloadFinishFragment();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } catch (Exception e) {
            LogUtil.trace();
        }
    }

    /**
     * Any pickup type other than outdoor gets the curbside page; the order travels as JSON under
     * "HistoryDetail".
     */
    void showCheckInPage(OrderHistoryResult.HistoryDetail detail, View view) {
        // The check-in pages read the order intro (its sensitive words): it is requested first
        // while no order screen has loaded it, as the order rows' detail does.
        if (OrderUtil.orderIntro == null) {
            showLoading();
            WebServiceModel.getInstance(this).requestOrderIntro(new com.jaldara.tw.net.ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    hideLoading();
                    com.jaldara.tw.net.result.OrderIntroResult intro = (com.jaldara.tw.net.result.OrderIntroResult) result;
                    if (!isFinishing() && intro != null && intro.getResult() != null) {
                        OrderUtil.orderIntro = intro.getResult();
                        OrderUtil.giftbagMax = intro.getResult().getGiftbag_Max();
                        // After the intro is stored, the method calls itself again and this time
                        // skips the fetch. If the activity is finishing or the result is empty,
                        // nothing opens.
                        showCheckInPage(detail, view);
                    }
                }

                @Override
                public void onFailure(com.jaldara.tw.net.result.BaseResult result, Throwable error) {
                    hideLoading();
                    // A failure hides loading and passes the result and error to handleError; no
                    // page opens.
                    handleError(result, error);
                }
            });
            return;
        }
        OrderCheckInBaseFragment fragment;
        if (detail.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
            fragment = new OrderCheckInOutdoorFragment();
        } else {
            fragment = new OrderCheckInCurbsideFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("HistoryDetail", new Gson().toJson(detail));
        fragment.setArguments(bundle);
        // Back from check-in clicks the row's bottom line, which opens the processing-status page
        // for the same order.
        fragment.checkInBackListener = new CheckInBackListener() {
            @Override
            public void onCheckInBack() {
                view.performClick();
            }
        };
        replaceFragment(fragment);
    }

    private void queryDefaultCard() {
        // Needs member to be set and to carry a default card; loading is shown again for this
        // second query.
        QueryMember.DefaultCardVO defaultCardVO = member.getDefaultCardVO();
        showLoading();
        WebServiceModel.getInstance(this).queryCard(defaultCardVO.getCardNo(), new OnWebServiceInterface() {
            @Override
            public void onSuccess(Object result) {
                // The queried card is the one the result page shows.
                if (result instanceof QueryCardResult.OTGCard) {
                    reloadResultItem.card = (QueryCardResult.OTGCard) result;
                }
                // Always reports SUCCESS. The result is passed on as a MultipleConfirmResult only
                // when it is one; otherwise null, which makes showReloadResult use the fallback
                // finish time.
                showReloadResult(GlobalClass.PaymentStatus.SUCCESS, result instanceof MultipleConfirmResult ? (MultipleConfirmResult) result : null);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                MessageDialogUtil.showMessage(MainActivity.this, message, null);
            }
        });
    }

    /**
     * Reused across calls: showReloadResult overwrites most of its fields each time, while card
     * changes only when a card query returns an OTGCard.
     */
    private ReloadResultItem reloadResultItem = new ReloadResultItem();
    private String returnCode = "";
    private String orderNo = "";
    private String beforeCardAmount = "";
    private ArrayList<QueryCardListResult.SBKCard> sbkCards = new ArrayList<>();
    private QueryCardListResult.SBKCard selectedCard = null;
    private boolean pendingPayTab = false;

    private boolean pendingPayment = false;
    /**
     * Cache of queried OTG cards: filled through addCard, read by hearShake and showPayFromCards,
     * and cleared in onDestroy.
     */
    ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Clears the cached cards when the activity is destroyed, before the base class tears
        // down.
        if (otgCards != null && !otgCards.isEmpty()) {
            otgCards.clear();
        }
        super.onDestroy();
    }

}
