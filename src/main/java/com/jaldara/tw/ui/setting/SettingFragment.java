/*
 * Runs the settings page: onCreateView inflates the layout, binds every view field, shows the
 * signed-in or signed-out rows and attaches the click and switch listeners. The push switch
 * registers or unregisters a token through the web service and flips itself back, with its
 * listener detached, when the network is missing or the call fails. The passcode switch opens
 * passcode dialogs for the stored account, and updatePasscodeSwitch re-reads that state on each
 * resume. The Wi-Fi path runs a permission check, then a location check, then an SSID comparison,
 * while connectToFreeWifi polls every two seconds and shares wifiConnected and wifiTimeout with
 * wifiTimer.
 */
package com.jaldara.tw.ui.setting;

import android.app.Activity;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.PushTokenResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

/**
 * Several fields are package-private so the numbered companion classes in this package can reach
 * them; for example SettingFragment$18 reads wifiManager and SettingFragment$20 writes
 * permissionDenied and permissionRequestPending.
 */
public class SettingFragment extends BaseFragment {
    private CollapsingToolbarLayout toolbarLayout;
    private View containerView;
    SwitchCompat pushSwitch;
    /**
     * Holds the runtime class's simple name, so a subclass would get its own name rather than this
     * class's.
     */
    public String tag = this.getClass().getSimpleName(); 
    /**
     * Replaced with a new instance on each onCreateView, so a rebuilt view gets a fresh receiver.
     */
    private SettingFragment.WifiScanReceiver wifiScanReceiver;
    private CustomEditText inputField;
    private View rowA;
    private View rowB;

    // ContentView
    private ImageView arrowImage;
    private LinearLayout signedInLayout;
    private RelativeLayout passcodeRow;
    private SwitchCompat autoConnectSwitch;
    private SwitchCompat passcodeSwitch;
    private SwitchCompat mobileSwitch;
    private CustomTextView greetingText;
    private View signedInFooter;
    private View signInRow;
    private View signOutRow;
    private View connectRow;

    private View wifiStatusView;

    private View dividerA;
    private View dividerB;

    private View faqRow;
    private View locationRow;
    private CustomTextView cardFaqText;
    private CustomTextView faqText;
    private CustomTextView tellFriendText;

    private CustomTextView aboutText;
    private CustomTextView versionText;

    private View bannerView;

    /**
     * Assigned in onCreate, which the lifecycle runs before onCreateView, so the handlers built
     * there and connectToFreeWifi find it set.
     */
    WifiManager wifiManager;
    /**
     * Compared in two ways: as a case-insensitive substring of the current or scanned SSID, and as
     * an exact match against saved configurations, whose SSIDs carry surrounding double quotes.
     */
    String freeWifiSsid = "Coffee_Free_WiFi";

    /**
     * Reacts to Wi-Fi state broadcasts, and only the enabled state does real work; it is created
     * in the constructor so unregisterWifiReceiver never meets a null receiver.
     */
    BroadcastReceiver wifiStateReceiver;

    /**
     * Boxed flag that starts false and becomes true only when connectToFreeWifi sees the target
     * SSID with a completed supplicant state; the timer's onFinish unboxes it to decide whether to
     * report a timeout.
     */
    Boolean wifiConnected = false;
    /**
     * Countdown length for wifiTimer: 10000 ms with a 1000 ms tick gives about ten onTick calls
     * before onFinish.
     */
    private int wifiTimeoutMillis = 10000;
    private boolean initialized = true;
    CountDownTimer wifiTimer;
    /**
     * Set true when the Wi-Fi row is tapped and cleared on every path out of
     * requestLocationPermission, including both permission callbacks.
     */
    boolean permissionRequestPending = false;
    /**
     * Follows the code's own convention: set true when permission is granted or when the activity
     * reports no request is needed, and false when permission is denied.
     */
    boolean permissionDenied = false;
    /**
     * Set true only by the timer's onFinish and never cleared in this class, so after one timeout
     * connectToFreeWifi stops at its networkId check for the rest of this fragment's life and the
     * later timer cancels are skipped.
     */
    boolean wifiTimeout = false;
    private boolean connecting = false;
    /**
     * Builds only the Wi-Fi state receiver; all views and listeners wait for onCreateView.
     */
    public SettingFragment() {
        wifiStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra falls back to WIFI_STATE_UNKNOWN, which lands in the no-op
                // branch below.
                int extra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                switch (extra) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        LogUtil.trace();
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        LogUtil.trace();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        LogUtil.trace();
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        // Hide the spinner, then unregister this receiver before connecting, so a
                        // later enabled broadcast cannot start a second polling chain alongside
                        // the one connectToFreeWifi schedules.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        unregisterWifiReceiver();
                        LogUtil.trace();
                        connectToFreeWifi();
                        break;
                    // Falls through to default, so unknown and unlisted states do nothing beyond
                    // the trace.
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        LogUtil.trace();
                    default:
                }
            }
        };
    }

    /**
     * Returns the inflated root after binding each view field and installing the listeners;
     * onResume and onPause use those fields, and the lifecycle runs this method before either of
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        signedInLayout = rootView.findViewById(R.id.signedInLayout);

        //passcodeSwitch
        passcodeSwitch = rootView.findViewById(R.id.passcodeSwitch);
        passcodeRow = rootView.findViewById(R.id.passcodeRow);
        inputField = rootView.findViewById(R.id.inputField);

        signInRow = rootView.findViewById(R.id.signInRow);

        signOutRow = rootView.findViewById(R.id.signOutRow);
        connectRow = rootView.findViewById(R.id.connectRow);
        toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        bannerView = rootView.findViewById(R.id.bannerLayout);

        // Common ui init
        pushSwitch = rootView.findViewById(R.id.pushSwitch);
        faqRow = rootView.findViewById(R.id.faqRow);
        autoConnectSwitch = rootView.findViewById(R.id.autoConnectSwitch);

        greetingText = rootView.findViewById(R.id.greetingText);
        signedInFooter = rootView.findViewById(R.id.signedInFooter);
        cardFaqText = rootView.findViewById(R.id.cardFaqText);
        faqText = rootView.findViewById(R.id.faqText);
        aboutText = rootView.findViewById(R.id.aboutText);
        versionText = rootView.findViewById(R.id.versionText);
        tellFriendText = rootView.findViewById(R.id.shareText);
        containerView = rootView.findViewById(R.id.containerView);

        dividerA = rootView.findViewById(R.id.dividerA);
        locationRow = rootView.findViewById(R.id.locationRow);
        dividerB = rootView.findViewById(R.id.dividerB);
        wifiStatusView = rootView.findViewById(R.id.wifiStatus);
        arrowImage = rootView.findViewById(R.id.arrow_image);

        mobileSwitch = rootView.findViewById(R.id.mobileSwitch);
        rowA = rootView.findViewById(R.id.useDataRow);
        rowB = rootView.findViewById(R.id.authenticationRow);

        GlobalClass.setToolbarTitle(toolbarLayout, getString(R.string.setting_entry_title));

        GlobalClass.setupTopBar(bannerView, (BaseActivity) getActivity(), null, 0, null, null, 0, null);
        // Hidden for signed-in and signed-out users alike.
        connectRow.setVisibility(View.GONE);

        wifiScanReceiver = new SettingFragment.WifiScanReceiver();

        // Signed-in users see the account block, the sign-out row and the footer; signed-out users
        // see only the sign-in row and log an extra analytics event before the common View event.
        if (StarbucksApplication.isLoggedIn()) {
            signedInLayout.setVisibility(View.VISIBLE);
            signInRow.setVisibility(View.GONE);
            signOutRow.setVisibility(View.VISIBLE);
            signedInFooter.setVisibility(View.VISIBLE);
        } else {
            signedInLayout.setVisibility(View.GONE);
            signInRow.setVisibility(View.VISIBLE);
            signOutRow.setVisibility(View.GONE);
            signedInFooter.setVisibility(View.GONE);
            FAManager.logItemEvent(FAEvent.settingLabel, "Signed_out_view");
        }

        FAManager.logItemEvent(FAEvent.settingLabel, "View");

        // The saved push state is applied before the listener is attached further down, so
        // restoring it sends no request.
        pushSwitch.setChecked(SharedPreferencesHelper.getInstance().isPushEnabled());
        // Kept in a field because every revert below detaches it, flips the switch and re-attaches
        // this same instance.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FAManager.logItemEvent(FAEvent.settingLabel, FAEvent.pushLabel);

                // Without a network the toggle is undone silently: detaching the listener first
                // keeps setChecked(!isChecked) from re-entering this handler and sending a
                // request, and the saved preference is left unchanged.
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    pushSwitch.setOnCheckedChangeListener(null);
                    pushSwitch.setChecked(!isChecked);
                    pushSwitch.setOnCheckedChangeListener(checkedChangeListener);
                    return;
                }

                // The register path calls requireActivity(), which throws when the fragment is not
                // attached, so it runs only under the isAdded and isDetached guard.
                if (isChecked && isAdded() && !isDetached()) {
                    // On Android 13 and later without the notification permission, the app's
                    // system settings page opens in a new task that keeps no history and stays out
                    // of recents; registration still starts at once rather than waiting for the
                    // user to come back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", StarbucksApplication.getAppContext().getPackageName(), null));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }

                    showLoading();
                    // Register request: success stores isChecked (true here) as the push
                    // preference, and failure shows the error when one is given and flips the
                    // switch back.
                    WebServiceModel.
                        getInstance(getActivity()).
                        registerPushToken(new ResponseListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // Both checks cover a response that arrives after the fragment has
                                // left its activity; in that case the spinner is not touched and
                                // the preference is not written.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).hideLoading();
                                }
                                if (getActivity() != null) {
                                    SharedPreferencesHelper.getInstance().setPushEnabled(isChecked);
                                }
                            }

                            @Override
                            public void onFailure(BaseResult errorResult, Throwable t) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).hideLoading();
                                }
                                // Once detached, return before touching pushSwitch or the
                                // activity's error handler.
                                if (getActivity() == null) {
                                    return;
                                }
                                // With a null errorResult nothing is shown and only the switch is
                                // reverted; an exception from handleError is printed and swallowed
                                // so the revert still runs.
                                if (errorResult != null) {
                                    try {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).handleError(errorResult, t);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                pushSwitch.setOnCheckedChangeListener(null);
                                pushSwitch.setChecked(!isChecked);
                                pushSwitch.setOnCheckedChangeListener(checkedChangeListener);
                            }
                        });
                    // Stops here so that enabling never falls into the unregister code below.
                    return;
                }

                // Turning push off: send the unregister request directly
                showLoading();
                // Unregistering builds the call by hand: the listener is wrapped in an
                // APICustomObject on a GeneralCallBack that parses PushTokenResult, and enqueue
                // makes the call asynchronous, so the listener runs later, possibly after the
                // fragment is gone.
                WebServiceModel model = WebServiceModel.getInstance(getActivity());
                // Mirrors the register listener: success stores isChecked (false here), and
                // failure reverts the switch with the same detach, set and re-attach sequence.
                ResponseListener listener = new ResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (getActivity() != null) {
                            SharedPreferencesHelper.getInstance().setPushEnabled(isChecked);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult errorResult, Throwable t) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        if (errorResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(errorResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        pushSwitch.setOnCheckedChangeListener(null);
                        pushSwitch.setChecked(!isChecked);
                        pushSwitch.setOnCheckedChangeListener(checkedChangeListener);
                    }
                };
                APICustomObject customObject = new APICustomObject();
                customObject.listener = listener;
                BaseCallBack callBack = new GeneralCallBack<>(PushTokenResult.class);
                callBack.customObject = customObject;
                // The preferences singleton is the only element of the argument array handed to
                // dispatch.
                Object[] args = {SharedPreferencesHelper.getInstance()};
                // Four NoiseKey.next() draws happen in a fixed order: three into these locals,
                // then a fourth inline as dispatch's first argument, evaluated after the locals
                // are set; reordering these lines changes which draw reaches which parameter.
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                int third = NoiseKey.next();
                // dispatch returns an Object that is cast to String and wrapped as the request
                // body; a non-String result throws ClassCastException here, before any request is
                // queued.
                RequestBody body = JsonHelper.toRequestBody((String) SharedPreferencesHelper.dispatch(NoiseKey.next(),
                        first, 2019475168, third, args, -2019475153, second));
                model.apiService.unregisterPushToken(body).enqueue(callBack);
            }
        };

        pushSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // Passcode dialog callbacks: a finished flow re-syncs the switch with the stored passcode,
        // and a cancel rebuilds the whole page so every control re-reads its state.
        passCodePageListener = new CustomPasscodeBlurDialogFragment.PassCodePageListener() {
            @Override
            public void onPassCodeResult(boolean isAllClear) {
                updatePasscodeSwitch();
            }

            @Override
            public void onPassCodeCancel() {
                if (getActivity() != null) {
                    FAManager.logItemEvent(FAEvent.settingLabel, "Passcode_reload");
                    // Assumes the host is MainActivity; any other activity makes this cast throw
                    // ClassCastException.
                    BaseActivity activity = (MainActivity) getActivity();
                    FragmentManager manager = activity.fragmentManager;
                    // Detach and re-attach to rebuild this page
                    FragmentTransaction transaction = manager.beginTransaction().detach(SettingFragment.this);
                    transaction.attach(SettingFragment.this);
                    // commit() only schedules the transaction, so the view is torn down and
                    // onCreateView runs again on a later main-thread pass, not before this
                    // callback returns.
                    transaction.commit();
                }
            }

        };

        // Decides by the passcode stored for the current account: turning the switch on with none
        // stored opens the create dialog, and turning it off with one stored opens the options
        // dialog; the other two combinations do nothing and leave the switch where the user put
        // it.
        passcodeSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String passCodeSp = SharedPreferencesHelper.getInstance().getAccount();
                if (isChecked) {
                    if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getPassCode(passCodeSp))) {
                        DialogUtil.showCustomPasscodeDialog((BaseActivity) getActivity(), GlobalClass.PassCodeType.PASS_CODE_CREATE, passCodePageListener);
                    }
                } else {
                    if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getPassCode(passCodeSp))) {
                        showPasscodeOptions();
                    }
                }
            }
        };

        // Tapping the Wi-Fi row reads the current connection only for tracing, then marks a
        // permission request as pending and starts the permission, location and SSID checks in
        // that order.
        readClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // Dereferences getActivity() directly, so this handler needs the fragment to be
                // attached when it runs.
                String connectedWifiSsid = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replace("\"", "");

                LogUtil.trace();
                LogUtil.trace();

                permissionRequestPending = true;
                requestLocationPermission();
            }
        };

        connectRow.setOnClickListener(readClickListener);

        // Sign-out tracks a screen only while attached but always logs the event, then hands off
        // to GlobalClass.logout with the host cast to MainActivity.
        signOutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded() && !isDetached()) {
                    FAManager.trackScreen(requireActivity(), "Settings_Sign_Out_of_Profile");
                }

                FAManager.logItemEvent(FAEvent.settingLabel, FAEvent.signOutLabel);
                GlobalClass.logout((MainActivity) getActivity(), null);
            }
        });

        // Opens sign-in with the SETTING origin passed as the enum's toString() under the
        // fromWhere key; when the fragment has no activity the tap does nothing.
        signInRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", GlobalClass.SignSignupFromWhereType.SETTING.toString());
                Fragment signInFragment = new SignInFragment();
                signInFragment.setArguments(bundle);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).addFragment(signInFragment);
                }
            }
        });

        // A null value hides the greeting; otherwise the four digits are the only argument to
        // greeting_format, for example "1234".
        String sLast4DigitsOfCardNumber = GeneralUtils.getLast4DigitsOfCardNumber();
        if (sLast4DigitsOfCardNumber == null) {
            greetingText.setVisibility(View.GONE);
        } else {
            greetingText.setText(String.format(getString(R.string.greeting_format), sLast4DigitsOfCardNumber));
            greetingText.setVisibility(View.VISIBLE);
        }

        // Each help link opens in a WebFragment with isWebViewGoBack set to false; analytics run
        // only while attached, but the page opens whenever an activity is present.
        cardFaqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && !isDetached()) {
                    FAManager.logItemEvent(FAEvent.settingLabel, FAEvent.cardFaqsLabel);
                    FAManager.trackScreen(requireActivity(), "Settings_Card FAQs");
                }
                openWebPage(getString(R.string.setting_entry_faq_card), "https://www.coffee-shop.example/faq/faq.jspx", false);
            }
        });

        faqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && !isDetached()) {
                    FAManager.trackScreen(requireActivity(), "Settings_Card FAQs");
                }
                openWebPage(getString(R.string.setting_entry_faq), API.FAQ_URL, false);
            }
        });


        // Analytics fire only while attached; the share choices are offered either way.
        tellFriendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && !isDetached()) {
                    FAManager.trackScreen(requireActivity(), "Settings_Tell_A_Friend");
                    FAManager.logItemEvent(FAEvent.settingLabel, FAEvent.tellAFriendLabel);
                }
                showShareDialog();

            }
        });

        // Ten-second watchdog for the Wi-Fi connection: ticks only trace, and onFinish acts only
        // when wifiConnected is still false.
        wifiTimer = new CountDownTimer(wifiTimeoutMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                LogUtil.trace();
            }

            public void onFinish() {
                if (!wifiConnected) {
                    // The timeout is marked before cleanup so that a pending connectToFreeWifi
                    // retry sees it and stops; then the receiver is unregistered, the spinner
                    // hidden and an error shown.
                    wifiTimeout = true;
                    unregisterWifiReceiver();
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    MessageDialogUtil.showErrorDialog(getActivity(), getString(R.string.setting_wifi_unreachable_message));
                }
            }
        };

        return rootView;
    }

    //region Override Fragment Functions
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "setting");
        }

        // Taken from the application context, so the manager is not tied to the host activity's
        // lifetime.
        wifiManager = (WifiManager) StarbucksApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Logs which home screen variant is shown, chosen by the same login check that
        // onCreateView uses.
        if (isAdded() && !isDetached()) {
            if (StarbucksApplication.isLoggedIn()) {
                FAManager.trackScreen(requireActivity(), "Settings_Home_Authenticated");
            } else {
                FAManager.trackScreen(requireActivity(), "Settings_Home_Unauthenticated");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs on every resume, so a passcode set or cleared elsewhere shows correctly when
        // the user returns.
        updatePasscodeSwitch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the watchdog so that onFinish cannot show a dialog while the page is in the
        // background.
        if (wifiTimer!=null) {
            wifiTimer.cancel();
        }

        pushSwitch.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel() on an already stopped CountDownTimer has no effect, so repeating it after
        // onPause is harmless.
        if (wifiTimer!=null) {
            wifiTimer.cancel();
        }
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
    //endregion

    final void updatePasscodeSwitch() {
        // Detaches the listener while setting the state so that syncing never opens a passcode
        // dialog; signed-out users keep whatever state the switch had. Example: an empty stored
        // passcode turns the switch off.
        passcodeSwitch.setOnCheckedChangeListener(null);

        if (StarbucksApplication.isLoggedIn()) {
            String passCodeSp = SharedPreferencesHelper.getInstance().getAccount();
            if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getPassCode(passCodeSp))) {
                passcodeSwitch.setChecked(false);
            } else {
                passcodeSwitch.setChecked(true);
            }
        }

        passcodeSwitch.setOnCheckedChangeListener(passcodeSwitchListener);
    }

    // Obtain the max Priority
    private static int maxPriority(WifiManager wifiManager) {
        // Starts at 0, so the result is the largest priority above zero, or 0 when there is none;
        // for priorities 3, 7 and 5 it returns 7. Exceptions from the configured-network list
        // reach the caller's try block.
        int pri = 0;
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            if (config.priority > pri) {
                pri = config.priority;
            }
        }
        return pri;
    }

    /**
     * Polls toward the free network: if already associated it records success and stops the
     * watchdog; otherwise it finds a saved configuration or adds one from the scan, asks Wi-Fi to
     * join it and calls itself again after 2000 ms. The chain ends on success, after a timeout, or
     * when no network id is found, which shows an error instead.
     */
    private void connectToFreeWifi() {
        LogUtil.trace();

        WifiInfo info = wifiManager.getConnectionInfo();

        LogUtil.trace();
        LogUtil.trace();

        // Quotes are stripped and both sides lowercased, so a current SSID like
        // "\"Coffee_Free_WiFi_2F\"" becomes "coffee_free_wifi_2f" and contains the target; success
        // also needs SupplicantState.COMPLETED, which excludes a network still authenticating.
        String connectedWifiSsid = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replace("\"", "");
        if (connectedWifiSsid.toLowerCase().contains(freeWifiSsid.toLowerCase()) && info.getSupplicantState() == SupplicantState.COMPLETED) {
            LogUtil.trace();
            hideLoading();
            wifiConnected = true;

            // Once the timer has already finished it is left alone.
            if (!wifiTimeout) {
                if (wifiTimer != null) {
                    wifiTimer.cancel();
                }
            }

            return;
        }

        String values = freeWifiSsid;
        int networkId;

        try {
            // Saved configurations hold SSIDs wrapped in double quotes, so the exact comparison
            // adds them; if several match, the last one's networkId wins.
            List<WifiConfiguration> netList = wifiManager.getConfiguredNetworks();
            networkId = -1;
            for (WifiConfiguration item : netList) {
                LogUtil.trace();
                if (item.SSID.equals("\"" + values + "\"")) {
                    LogUtil.trace();
                    networkId = item.networkId;
                }
            }

            // Not saved yet: add a matching network from the scan results
            if (networkId == -1) {
                // Each scan entry whose SSID contains the name gets its own new configuration;
                // networkId ends as the id returned for the last one, and addNetwork returning -1
                // leaves it at -1.
                List<ScanResult> scanList = wifiManager.getScanResults();
                networkId = -1;
                for (ScanResult item : scanList) {
                    LogUtil.trace();
                    if (item.SSID.toLowerCase().contains(values.toLowerCase())) {
                        LogUtil.trace();
                        WifiConfiguration wifiConfig = new WifiConfiguration();
                        wifiConfig.SSID = "\"" + item.SSID + "\"";
                        wifiConfig.priority = maxPriority(wifiManager) + 1;
                        wifiConfig.preSharedKey = null;
                        // Configured as an open network: no pre-shared key and key management
                        // NONE.
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        wifiConfig.priority = maxPriority(wifiManager);
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                        wifiConfig.allowedAuthAlgorithms.clear();
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        networkId = wifiManager.addNetwork(wifiConfig);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during lookup or adding resets networkId, so the flow ends at the
            // error dialog below.
            networkId = -1;
        }

        LogUtil.trace();
        if (networkId != -1) {
            // After a timeout the chain stops quietly, since the timer has already shown its own
            // error.
            if (wifiTimeout) {
                hideLoading();
                return;
            }

            showLoading();
            // enableNetwork with true asks the system to connect to this network and reconnect()
            // prompts it again; the recheck is posted 2000 ms later through the application's
            // handler.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
            StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectToFreeWifi();
                }
            }, 2000);

        } else {
            LogUtil.trace();
            // Reached when nothing matched in the saved list or in the scan.
            MessageDialogUtil.showErrorDialog(getActivity(), getString(R.string.setting_wifi_unreachable_message));
        }
    }

    /**
     * An existing grant skips straight to the location check. Otherwise the host activity decides:
     * when checkPermissions reports REQUEST, a listener is installed on the activity to receive
     * the outcome; for any other status the pending flag is cleared, permissionDenied is set true
     * and nothing further happens.
     */
    private void requestLocationPermission() {
        int hasPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            permissionRequestPending = false;
            checkLocationSettings();

        } else {
            String[] REQUEST_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };

            if (((BaseActivity) getActivity()).checkPermissions(REQUEST_PERMISSIONS) == GlobalClass.PermissionStatus.REQUEST) {
                ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {

                    @Override
                    public void onPermissionDenied(String resultCode) {
                        permissionDenied = false;
                        permissionRequestPending = false;
                        // A false result after a denial usually means the user chose not to be
                        // asked again, so the rationale message is shown instead.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), resultCode)) {
                            LogUtil.trace();
                        } else {
                            String errorMessage = getString(R.string.application_alert_permission_message_rationale);
                            if (getActivity() != null && !TextUtils.isEmpty(errorMessage))
                                ((BaseActivity) getActivity()).showMessage(errorMessage);
                            LogUtil.trace();
                        }
                        LogUtil.trace();
                    }

                    @Override
                    public void onPermissionGranted(String resultCode) {
                        permissionDenied = true;
                        permissionRequestPending = false;

                        LogUtil.trace();
                        checkLocationSettings();
                    }
                };
            } else {
                permissionRequestPending = false;
                permissionDenied = true;
            }
        }
    }

    /**
     * Asks the application to check GPS and runs the SSID comparison only when it reports enabled:
     * a match stops the watchdog, and no match shows a not-connected error. With location off it
     * offers a dialog whose second button opens the system location settings.
     */
    private void checkLocationSettings() {
        StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
            @Override
            public void onGpsChecked(boolean isEnabled) {
                if (isEnabled) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    // Quotes are stripped and the name lowercased, then matched as a substring
                    // just as in connectToFreeWifi.
                    String connectedWifiSsid = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replace("\"", "").toLowerCase();

                    LogUtil.trace();
                    LogUtil.trace();

                    if (connectedWifiSsid.contains(freeWifiSsid.toLowerCase()) && info.getSupplicantState() == SupplicantState.COMPLETED) {

                        if (!wifiTimeout) {
                            if (wifiTimer != null) {
                                wifiTimer.cancel();
                            }
                        }

                        return;
                    } else {
                        MessageDialogUtil.showErrorDialog(getActivity(), getString(R.string.setting_wifi_not_connected_message));
                        return;
                    }
                } else {
                    // The first listener handles cancel and only logs; the second logs and opens
                    // the system location settings.
                    DialogUtil.showGpsDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            FAManager.logItemEvent("Location_service", "Cancel");
                        }
                    }, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            FAManager.logItemEvent("Location_service", "Settings");
                            Intent myIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS); startActivity(myIntent);
                        }
                    });
                }
            }
        });
    }

    //region Wifi Receiver
    public class WifiScanReceiver extends BroadcastReceiver {
        private SettingFragment fragment = SettingFragment.this;
        @Override
        public void onReceive(Context c, Intent intent) {
            // Turns each scan result's toString() into a name by taking the text before the first
            // comma, dropping its first five characters and trimming; a string starting "SSID:
            // Cafe, BSSID:" gives "Cafe". Text shorter than five characters before the comma would
            // throw StringIndexOutOfBoundsException. The names are only traced.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            String A[] = new String[scanResults.size()];
            for (int i = 0; i < scanResults.size(); i++) {
                A[i] = scanResults.get(i).toString();
            }
            String Name[] = new String[A.length];

            int i = 0;
            for (String d : A) {
                Name[i] = d.split(",")[0].substring(5).trim();
                i++;
            }

            for (String tempName : Name) {
                LogUtil.trace();
            }
        }
    }
    //endregion

    //region Receiver Helper
    private void unregisterWifiReceiver() {
        // Both the state receiver and the timer call this, so a second call is expected:
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that is caught and printed. getActivity() must be non-null here.
        try {
            getActivity().unregisterReceiver(wifiStateReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    private void showPasscodeOptions() {
        // Cancel puts the switch back on silently, since the user backed out of turning the
        // passcode off; change and turn-off open the passcode dialog in the matching mode, and
        // passCodePageListener re-syncs the switch when it finishes.
        DialogUtil.showPasscodeOptionSelectDialog((BaseActivity) getActivity(), new PasscodeOptionSelectDialog.PasscodeOptionSelectListener() {
            @Override
            public void onCancel() {
                passcodeSwitch.setOnCheckedChangeListener(null);
                passcodeSwitch.setChecked(true);
                passcodeSwitch.setOnCheckedChangeListener(passcodeSwitchListener);
            }

            @Override
            public void onChangePassCode() {
                DialogUtil.showCustomPasscodeDialog((BaseActivity) getActivity(), GlobalClass.PassCodeType.PASS_CODE_CHANGE, passCodePageListener);
            }

            @Override
            public void onTurnOffPassCode() {
                DialogUtil.showCustomPasscodeDialog((BaseActivity) getActivity(), GlobalClass.PassCodeType.PASS_CODE_OFF, passCodePageListener);
            }
        });

    }

    /**
     * These listener fields are assigned in onCreateView; checkedChangeListener is
     * package-private, and the reverts re-attach it by reference.
     */
    private CustomPasscodeBlurDialogFragment.PassCodePageListener passCodePageListener;
    private CompoundButton.OnCheckedChangeListener passcodeSwitchListener;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private View.OnClickListener readClickListener;
    //endregion

    private void showShareDialog() {
        // Offers two choices, and the tapped row's tag is unboxed as its index: 0 shares a
        // download message containing the store link, 1 opens the store page, and any other index
        // does nothing. A null tag would make the unboxing throw.
        String titleA = getString(R.string.setting_entry_tell_friend_process_to_download);
        String titleB = getString(R.string.setting_entry_tell_friend_process_to_open);
        ArrayList<String> items = new ArrayList<>();
        items.add(titleA);
        items.add(titleB);
        DialogUtil.showListSelectorDialog((BaseActivity) getActivity(), getString(R.string.setting_entry_tell_friend_please_choice), items, -1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedIndex = (int) view.getTag();
                if (selectedIndex == 0) {
                    FAManager.logItemEvent(FAEvent.tellAFriendLabel, "Download");
                    shareText(getActivity(), String.format(getString(R.string.setting_entry_tell_friend_process_to_download_content), "https://play.google.com/store/apps/details?id=com.example.coffee"));
                } else if (selectedIndex == 1) {
                    FAManager.logItemEvent(FAEvent.tellAFriendLabel, "Open");
                    GeneralUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.example.coffee");
                }
            }
        });
    }

    //region UI Helper
    private void openWebPage(String title, String url, Boolean isWebViewGoBack) {
        // Passes the title, the URL and the back-navigation flag as arguments; isWebViewGoBack is
        // a Boolean unboxed by putBoolean, so null would throw. Without an activity the fragment
        // is built but never shown.
        Fragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("urlLink", url);
        bundle.putBoolean("isWebViewGoBack", isWebViewGoBack);
        webFragment.setArguments(bundle);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).addFragment(webFragment);
        }
    }
    //endregion

    /**
     * Offers the text to any app that takes plain text (the share sheet).
     */
    private static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
