/*
 * Shows the order entry popup: guests see an intro title and subtitle, while logged-in members get
 * two option tiles, one ending in a dine-in notice and one opening the camera screen. onCreateView
 * wires the top bar and takes the intro texts from the arguments when opened from
 * OrderMainFragment; for other guests it fetches them from the web service. It then sizes the
 * member tiles from the screen width. Both tiles check notification state with
 * isNotificationEnabled and fall back to showPermissionDialog. Leaving paths share the static
 * GlobalClass.popupDismissed flag and OrderUtil.pickupMethodType: onResume clears the flag and
 * installs a back-press listener, and onPause sets the flag and removes that listener.
 */
package com.jaldara.tw.ui.order;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.menu.MenuMainFragment;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.OrderUtil.PickupMethodType;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderPopupFragment extends BaseFragment {
    private MainButtonListener mainButtonListener;

    private CollapsingToolbarLayout collapsingToolbar;
    private View topBar;
    private View memberView;
    private View guestView;
    private RelativeLayout firstOptionLayout;
    private RelativeLayout secondOptionLayout;

    private RelativeLayout firstImageLayout;
    private RelativeLayout secondImageLayout;
    private CustomTextView titleText;
    private CustomTextView subTitleText;
    private View notificationHint;
    /**
     * Intro texts written into the header by updateTexts; they come from the "Title"/"SubTitle"
     * arguments or from the order intro result.
     */
    private String title;
    private String subTitle;
    /**
     * Value of the "formWhere" argument; the code compares it with "MainActivity" and
     * "OrderMainFragment".
     */
    private String formWhere;


    /**
     * Filled from the "VideoUrl" argument or from the intro result's video field.
     */
    private String videoUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_popup, container, false);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        topBar = view.findViewById(R.id.topbar);
        titleText = view.findViewById(R.id.tab_order);
        subTitleText = view.findViewById(R.id.subTitle);
        firstOptionLayout = view.findViewById(R.id.option_layout);
        secondOptionLayout = view.findViewById(R.id.second_option_layout);
        guestView = view.findViewById(R.id.guestView);
        memberView = view.findViewById(R.id.person_pickup_info_view);
        firstImageLayout = view.findViewById(R.id.first_image);
        secondImageLayout = view.findViewById(R.id.second_image);
        notificationHint = view.findViewById(R.id.tv_notification);
        formWhere = this.formWhere;

        // Without arguments formWhere stays null, so neither source check matches and a guest gets
        // the network intro.
        Bundle bundle = getArguments();
        if (null != bundle) {
            formWhere = getArguments().getString("formWhere");
        }

        // The left slot gets the back arrow and its listener, and the right slot gets the close
        // icon and its listener.
        GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity(), null, R.drawable.ic_arrow_back, new TopBarListener() {
            @Override
            public void onTopBarClick() {
                // Refreshes the login state before reading it, so isLoggedIn reflects the current
                // session rather than a cached value.
                StarbucksApplication.refreshState();
                // Only a guest who came from MainActivity is moved to the menu with the bottom bar
                // hidden; in every other case the arrow does nothing here.
                if (!StarbucksApplication.isLoggedIn() && "MainActivity".equals(formWhere)) {
                    final MainActivity activity = (MainActivity) getActivity();
                    activity.replaceFragment(new MenuMainFragment());
                    View bottomNav = activity.bottomBar;
                    if (bottomNav != null) {
                        bottomNav.setVisibility(View.GONE);
                    }
                }

            }
        }, null, R.drawable.close, new TopBarListener() {
            @Override
            public void onTopBarClick() {
                // A member leaving resets a pending indoorDinein choice to indoor and marks the
                // popup dismissed before going back; a guest just goes back.
                if (StarbucksApplication.isLoggedIn()) {
                    if (OrderUtil.pickupMethodType == PickupMethodType.indoorDinein) {
                        OrderUtil.pickupMethodType = PickupMethodType.indoor;
                    }
                    GlobalClass.popupDismissed = true;
                    getActivity().onBackPressed();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // Arguments from OrderMainFragment already carry the intro, so no request is made and the
        // texts are applied at once.
        if ("OrderMainFragment".equals(formWhere)) {
            // from OrderMainFragment: the intro texts come with the arguments
            if (bundle != null) {
                videoUrl = getArguments().getString("VideoUrl");

                title = getArguments().getString("Title");
                LogUtil.trace();

                subTitle = getArguments().getString("SubTitle");
            }
            updateTexts();

        } else {
            // Members skip the intro fetch entirely, because their view hides the guest texts.
            StarbucksApplication.refreshState();
            if (!StarbucksApplication.isLoggedIn()) {
                // get order intro
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    // When offline, only an error message is shown; no loading indicator appears
                    // and the header keeps its layout defaults.
                    String message = getString(R.string.error_message_network);
                    if (getActivity() != null && !TextUtils.isEmpty(message)) {
                        ((BaseActivity) getActivity()).showMessage(message);
                    }
                } else {
                    // The loading indicator shown here is hidden in onFailure, and in onSuccess
                    // only while the fragment is still attached.
                    showLoading();
                    final WebServiceModel model = WebServiceModel.getInstance(getActivity());
                    model.getOrderIntro(new ResponseListener<OrderIntroResult>() {
                        @Override
                        public void onSuccess(OrderIntroResult orderIntroResult) {
                            // Guards against writing to views after the fragment has left its
                            // activity while the request was running.
                            if (isAdded() && !isDetached()) {
                                if (orderIntroResult != null) {
                                    videoUrl = orderIntroResult.getResult().getVideo();
                                    title = orderIntroResult.getResult().getTitle();
                                    LogUtil.trace();
                                    subTitle = orderIntroResult.getResult().getSubtitle();
                                    updateTexts();

                                    // Stores the gift bag limit in the static
                                    // OrderUtil.giftbagMax, which is shared beyond this screen.
                                    OrderUtil.giftbagMax = orderIntroResult.getResult().getGiftbag_Max();
                                }
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseResult baseResult, Throwable throwable) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                            // A failure that arrives with only a throwable is not reported
                            // further, apart from hiding the loading indicator.
                            if (baseResult != null) {
                                try {
                                    if (getActivity() != null)
                                        ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }
        }

        // The notification hint is hidden in both the guest and the member states.
        notificationHint.setVisibility(View.GONE);

        // The login state is read again to choose between the member tiles and the guest intro.
        StarbucksApplication.refreshState();
        if (StarbucksApplication.isLoggedIn()) {
            memberView.setVisibility(View.VISIBLE);
            guestView.setVisibility(View.GONE);

            int margin = (int) getContext().getResources().getDimension(R.dimen.order_popup_margin);
            int imageIconPadding = (int) getContext().getResources().getDimension(R.dimen.order_popup_margin_small);
            // Two square icons fit across the screen after the outer margins and icon padding are
            // removed; for example, a width of 1080, a margin of 40 and a padding of 10 give (1080
            // - (80 + 20)) / 2 = 490.
            int itemwidth = (GeneralUtils.screenWidth - ((margin * 2) + (imageIconPadding * 2))) / 2;

            firstImageLayout.getLayoutParams().width = itemwidth;
            firstImageLayout.getLayoutParams().height = itemwidth;
            secondImageLayout.getLayoutParams().width = itemwidth;
            secondImageLayout.getLayoutParams().height = itemwidth;
            // Each option row is half the screen width tall (540 for a width of 1080), so the row
            // is taller than its square icon.
            firstOptionLayout.getLayoutParams().height = GeneralUtils.screenWidth / 2;
            secondOptionLayout.getLayoutParams().height = GeneralUtils.screenWidth / 2;

            // Dine-in tile: when notifications are ready, confirming the notice closes the popup
            // through closePopup; otherwise the permission dialog opens in its dine-in form.
            firstOptionLayout.setOnClickListener(v -> {
                LogUtil.trace();

                if (isNotificationEnabled()) {
                    String title = getString(R.string.order_dinein_limited_title);
                    String content = getString(R.string.order_dinein_limited_content);
                    String button = getString(R.string.txt_confirm);
                    MessageDialogUtil.showConfirmDialog(requireActivity(), title, content, button, () -> closePopup(this));

                } else {
                    showPermissionDialog(false);
                }
            });

            // Scan tile: when notifications are ready, confirming moves to OrderCameraFragment;
            // otherwise the permission dialog opens in its capture form.
            secondOptionLayout.setOnClickListener(v -> {
                LogUtil.trace();

                if (isNotificationEnabled()) {
                    String title = getString(R.string.order_scan_deliver_limited_title);
                    String content = getString(R.string.order_scan_deliver_limited_content);
                    String button = getString(R.string.txt_confirm);

                    MessageDialogUtil.showConfirmDialog(requireActivity(), title, content, button, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            ((MainActivity) getActivity()).switchFragment(new OrderCameraFragment());
                        }
                    });
                } else {
                    showPermissionDialog(true);
                }
            });

            firstImageLayout.setBackground(getResources().getDrawable(R.drawable.icon_shape_transparent));
            secondImageLayout.setBackground(getResources().getDrawable(R.drawable.icon_shape_transparent));

            // Only a member without a stored session token is sent straight to the camera screen;
            // one with it chooses with the tiles above.
            String sessionToken = SharedPreferencesHelper.getInstance().getAccessToken();
            if (TextUtils.isEmpty(sessionToken)) {
                ((MainActivity) getActivity()).switchFragment(new OrderCameraFragment());
            }
        } else {
            memberView.setVisibility(View.GONE);
            guestView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Two-button dialog whose text depends on toCapture (true from the scan tile, false from the
     * dine-in tile). The first button, labelled with modify_ok, carries on as if notifications
     * were ready. The second button, labelled with btn_cancel, tries to get notifications enabled.
     */
    final void showPermissionDialog(boolean toCapture) {
        String title = getString(R.string.modify_ok);
        String message = getString(R.string.btn_cancel);

        if (toCapture) {
            title = getString(R.string.dialog_notification_vertify_title);
            message = getString(R.string.order_scan_deliver_limited_content);
            String button = getString(R.string.modify_ok);
            String button2 = getString(R.string.btn_cancel);
            MessageDialogUtil.showTwoButtonDialog(getActivity(), title, message, button, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            if (toCapture) {
                                ((MainActivity) getActivity()).switchFragment(new OrderCameraFragment());
                            } else {
                                if (OrderUtil.pickupMethodType == PickupMethodType.indoorDinein) {
                                    OrderUtil.pickupMethodType = PickupMethodType.indoor;
                                }
                                GlobalClass.popupDismissed = true;
                                getActivity().onBackPressed();
                            }
                        }
                    }, button2,
                    new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {

                            NotificationManager notificationManager = (NotificationManager) requireContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);

                            // Uses the same check order as isNotificationEnabled: notifications
                            // off for the app, then any blocked channel, then the prompt flag.
                            // Only the last check leads to SettingFragment, and when all three
                            // pass the button does nothing.
                            if (!notificationManager.areNotificationsEnabled()) {
                                openAppSettings();
                            } else if (notificationManager.getNotificationChannels().stream()
                                    .anyMatch(channel -> channel.getImportance() == NotificationManager.IMPORTANCE_NONE)) {
                                openAppSettings();
                            } else if (!SharedPreferencesHelper.getInstance().isNotificationPromptShown()) {
                                ((MainActivity) getActivity()).switchFragment(new SettingFragment());
                            }
                        }
                    });

        } else {
            // Dine-in form: same buttons and settings handling as the capture form, with the
            // turn-on title and the dine-in notice text.
            title = getString(R.string.dialog_notification_turn_on_title);
            message = getString(R.string.order_dinein_limited_content);
            String button = getString(R.string.modify_ok);
            String button2 = getString(R.string.btn_cancel);
            MessageDialogUtil.showTwoButtonDialog(getActivity(), title, message, button, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            if (toCapture) {
                                ((MainActivity) getActivity()).switchFragment(new OrderCameraFragment());
                            } else {
                                if (OrderUtil.pickupMethodType == PickupMethodType.indoorDinein) {
                                    OrderUtil.pickupMethodType = PickupMethodType.indoor;
                                }
                                GlobalClass.popupDismissed = true;
                                getActivity().onBackPressed();
                            }
                        }
                    }, button2,
                    new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            NotificationManager notificationManager = (NotificationManager) requireContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            if (!notificationManager.areNotificationsEnabled()) {
                                openAppSettings();
                            } else if (notificationManager.getNotificationChannels().stream()
                                    .anyMatch(channel -> channel.getImportance() == NotificationManager.IMPORTANCE_NONE)) {
                                openAppSettings();
                            } else if (!SharedPreferencesHelper.getInstance().isNotificationPromptShown()) {
                                ((MainActivity) getActivity()).switchFragment(new SettingFragment());
                            }
                        }
                    });
        }
    }

    /**
     * Opens the system's application details screen for this app's own package, identified by a
     * "package:" URI, where the user can turn notifications back on.
     */
    final void openAppSettings() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Null or empty texts leave the current header text in place, so a blank or missing intro
     * keeps the layout's defaults.
     */
    final void updateTexts() {
        LogUtil.trace();
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleText.setText(subTitle);
        }
    }

    /**
     * Members get a null page name, and guests get the order page title.
     */
    @Override
    public final String getPageName() {
        String pageTitle = null;
        if (!StarbucksApplication.isLoggedIn()) {
            pageTitle = getString(R.string.fragment_order);
        }

        return pageTitle;
    }


    @Override
    public final MainButtonListener getButtonListener() {
        // A new listener is created on every call and stored in the inherited buttonListener field
        // before being returned; it simply goes back.
        buttonListener = new MainButtonListener() {
            @Override
            public void onButtonClick() {
                getActivity().onBackPressed();
            }
        };
        return buttonListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes the activity, two empty strings and the ORDER source type to
        // GlobalClass.dispatch. Two NoiseKey values are drawn before the call, and the other two
        // are drawn while its arguments are evaluated left to right.
        Object[] eventArgs = {getActivity(), "", "", GlobalClass.SignSignupFromWhereType.ORDER.toString()};
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        GlobalClass.dispatch(firstKey, -1579176968, NoiseKey.next(), secondKey, 1579176976,
                NoiseKey.next(), eventArgs);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the popup as dismissed and removes the back listener, so back presses on the next
        // screen are not handled by this fragment's logic.
        GlobalClass.popupDismissed = true;
        ((BaseActivity) getActivity()).backPressedListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same dispatch as onDestroy, but with the guest view category and mobile order label
        // strings in place of the empty strings.
        Object[] eventArgs = {getActivity(), getString(R.string.fa_category_guest_view),
                getString(R.string.fa_label_guest_view_mobile_order),
                GlobalClass.SignSignupFromWhereType.ORDER.toString()};
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        GlobalClass.dispatch(firstKey, -1579176968, NoiseKey.next(), secondKey, 1579176976,
                NoiseKey.next(), eventArgs);

        // The bottom bar is hidden each time the popup comes back to the front.
        View bottomNavigationView = ((MainActivity) getActivity()).bottomBar;
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE);
        }

        // With a null or empty formWhere no listener is installed, so back keeps the activity's
        // default behaviour.
        if (!TextUtils.isEmpty(formWhere)) {
            LogUtil.trace();
            // Coming from MainActivity, back replaces the screen with the menu whatever the login
            // state; the top-bar arrow does this only for guests.
            if (formWhere.equalsIgnoreCase("MainActivity")) {
                GlobalClass.popupDismissed = false;

                ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        if (getActivity() != null) {
                            GlobalClass.popupDismissed = true;
                            final MainActivity activity = (MainActivity) getActivity();
                            activity.replaceFragment(new MenuMainFragment());

                            View bottomNav = activity.bottomBar;
                            if (bottomNav != null) {
                                bottomNav.setVisibility(View.GONE);
                            }
                        }
                    }
                };

            } else if (StarbucksApplication.isLoggedIn()) {
                GlobalClass.popupDismissed = false;

                ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        if (OrderUtil.pickupMethodType == PickupMethodType.indoorDinein) {
                            OrderUtil.pickupMethodType = PickupMethodType.indoor;
                        }
                        GlobalClass.popupDismissed = true;
                        getActivity().onBackPressed();
                    }
                };
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true only when notifications are on for the app, no channel has IMPORTANCE_NONE, and
     * the stored notification prompt flag has been set; a failure at any step sends the tiles to
     * showPermissionDialog.
     */
    final boolean isNotificationEnabled() {
        NotificationManager notificationManager = (NotificationManager) requireContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (!notificationManager.areNotificationsEnabled()) {
            return false;
        }
        if (notificationManager.getNotificationChannels().stream()
                .anyMatch(channel -> channel.getImportance() == NotificationManager.IMPORTANCE_NONE)) {
            return false;
        }
        return SharedPreferencesHelper.getInstance().isNotificationPromptShown();
    }

    /**
     * Static so the dine-in confirm lambda can pass the fragment in. It runs the same reset, flag
     * and back steps as a member's close button.
     */
    public static void closePopup(OrderPopupFragment fragment) {
        if (OrderUtil.pickupMethodType == PickupMethodType.indoorDinein) {
            OrderUtil.pickupMethodType = PickupMethodType.indoor;
        }
        GlobalClass.popupDismissed = true;
        fragment.getActivity().onBackPressed();
    }
}
