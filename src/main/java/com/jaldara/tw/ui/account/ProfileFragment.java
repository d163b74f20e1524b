/*
 * Shows a member profile screen and keeps its rows in step with the member data cached in
 * SharedPreferencesHelper. onCreateView binds the views, sets the first visibility of the LINE
 * rows from the cached lineUid, and wires each row: some push another fragment onto MainActivity,
 * some open an external view, and some enqueue a web call through WebServiceModel.apiService. A
 * GeneralCallBack wraps each ResponseListener and parses into a given result class. onResume
 * reruns updateEInvoiceRow and updateConsentSwitch, so the carrier rows, the unbind/connect rows
 * and the consent switch follow the cached commonCarrier and gid. After the external binding page
 * is opened, pendingRefresh makes the next onResume re-query the member, save it, and switch the
 * LINE rows if a lineUid came back.
 */
package com.jaldara.tw.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.EInvoiceBtnListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.ConnectLineResult;
import com.jaldara.tw.net.result.ConnectOpenPointResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.reward.RewardsDetailsFragment;
import com.jaldara.tw.ui.setting.EInvoiceFragment;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

/**
 * Most handlers null-check getActivity() before casting it to MainActivity or BaseActivity,
 * because a network callback or dialog result can arrive after the fragment has left its activity.
 */
public class ProfileFragment extends BaseFragment {
    private View accountRow;
    private SwitchCompat notificationSwitch;
    private LinearLayout emailCodeRow;
    private LinearLayout webLinkRow;
    private LinearLayout manageAccountRow;
    private LinearLayout settingsRow;
    private LinearLayout rewardsRow;
    private View memberCardRow;
    private View eInvoiceRow;
    private View noCarrierRow;
    private View carrierRow;
    private View headerBanner;
    private CollapsingToolbarLayout toolbarLayout;
    private CustomTextView ratingText;
    private CustomTextView accountIdText;
    /**
     * Written only by updateEInvoiceRow: true exactly when a user is logged in and the cached
     * member has a non-empty common carrier.
     */
    private boolean hasCarrier = false;
    /**
     * Starts false, so the expandable section is collapsed until expandHeader or expandTrigger is
     * tapped.
     */
    private boolean expanded = false;
    private ImageView expandArrow;
    View expandHeader;
    private View expandContent;
    private View expandTrigger;
    private View consentRow;
    SwitchCompat consentSwitch;
    /**
     * Holds the value that the consent dialog's callbacks write to both the switch and the saved
     * consent preference.
     */
    boolean pendingConsent = false;
    private View unbindRow;
    private View connectOpenPointRow;
    private View disconnectLineRow;
    private View connectLineRow;

    /**
     * Set true only after the external LINE binding page is launched. onResume reads it once and
     * clears it, so one return to the screen triggers exactly one member re-query.
     */
    private boolean pendingRefresh = false;

    /**
     * Each branch detaches this listener before calling setChecked and reattaches it afterwards,
     * so writing the resolved value back to the switch does not call this method again.
     */
    CompoundButton.OnCheckedChangeListener consentListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns early only when the fragment is both not added and detached. Either
            // condition alone does not stop the handler.
            if (!isAdded() && isDetached()) {
                return;
            }
            // Turning the switch on asks for confirmation first. Turning it off is saved at once
            // in the else branch.
            if (isChecked) {
                String message = getString(2131756164);
                String titleString = getString(2131755068);
                String negativeTitleString = getString(2131755076);
                // Cleared before the dialog opens. The dismiss handler then writes false unless
                // the second button has already set this flag to true.
                pendingConsent = false;

                MessageDialogUtil.showDialogWithDismiss(getActivity(),
                        "", message, titleString,
                        new MsgDialogBtnListener() {
                            @Override
                            public void onConfirm() {
                                LogUtil.trace();
                                // The first button resolves the choice to false: the switch shows
                                // unchecked and the preference is saved as false.
                                pendingConsent = false;
                                LogUtil.trace();
                                consentSwitch.setOnCheckedChangeListener(null);
                                consentSwitch.setChecked(pendingConsent);
                                SharedPreferencesHelper.getInstance().setConsentEnabled(pendingConsent);
                                consentSwitch.setOnCheckedChangeListener(consentListener);
                            }
                        },
                        negativeTitleString, new MsgDialogBtnListener() {
                            @Override
                            public void onConfirm() {
                                LogUtil.trace();
                                // The second button resolves the choice to true, so only this path
                                // leaves the switch checked and consent saved as enabled.
                                pendingConsent = true;
                                LogUtil.trace();
                                consentSwitch.setOnCheckedChangeListener(null);
                                consentSwitch.setChecked(pendingConsent);
                                SharedPreferencesHelper.getInstance().setConsentEnabled(pendingConsent);
                                consentSwitch.setOnCheckedChangeListener(consentListener);
                            }
                        },
                        new DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                LogUtil.trace();
                                LogUtil.trace();
                                // Dismissal writes back whatever pendingConsent holds at that
                                // moment: false after the first button or with no choice, true
                                // after the second button.
                                consentSwitch.setOnCheckedChangeListener(null);
                                consentSwitch.setChecked(pendingConsent);
                                SharedPreferencesHelper.getInstance().setConsentEnabled(pendingConsent);
                                consentSwitch.setOnCheckedChangeListener(consentListener);
                            }
                        }
                );
            } else {
                LogUtil.trace();
                // Unchecking needs no dialog. False is pushed to the switch and saved directly.
                consentSwitch.setOnCheckedChangeListener(null);
                consentSwitch.setChecked(false);
                SharedPreferencesHelper.getInstance().setConsentEnabled(false);
                consentSwitch.setOnCheckedChangeListener(consentListener);
            }
        }
    };

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Everything here runs once for each view creation. Click handlers read fields assigned in
     * this method, so these lookups must run before any handler can fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493008, container, false);
        toolbarLayout = view.findViewById(R.id.toolbar_layout);
        headerBanner = view.findViewById(R.id.top_image);
        rewardsRow = view.findViewById(R.id.rewards_row);
        manageAccountRow = view.findViewById(R.id.manage_account_row);
        settingsRow = view.findViewById(R.id.settings_row);
        webLinkRow = view.findViewById(R.id.web_link_row);
        emailCodeRow = view.findViewById(R.id.email_code_row);
        ratingText = view.findViewById(R.id.text_rating);
        accountIdText = view.findViewById(R.id.text_account_id);
        accountRow = view.findViewById(R.id.account_row);
        notificationSwitch = view.findViewById(R.id.notification_switch);
        memberCardRow = view.findViewById(R.id.member_card_row);
        noCarrierRow = view.findViewById(R.id.no_carrier_row);
        carrierRow = view.findViewById(R.id.carrier_row);
        eInvoiceRow = view.findViewById(R.id.e_invoice_row);
        consentRow = view.findViewById(R.id.consent_row);
        expandHeader = view.findViewById(R.id.expand_header);
        expandContent = view.findViewById(R.id.expand_content);
        expandTrigger = view.findViewById(R.id.account_expand_trigger);
        expandArrow = view.findViewById(R.id.expand_arrow);
        consentSwitch = view.findViewById(R.id.consent_switch);
        unbindRow = view.findViewById(R.id.unbind_row);
        connectOpenPointRow = view.findViewById(R.id.connect_open_point_row);
        disconnectLineRow = view.findViewById(R.id.disconnect_line_page);
        connectLineRow = view.findViewById(R.id.connect_line_row);

        // check LINE binding status
        QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();
        // Both the member and its memberVO must be present. Otherwise the LINE rows keep their
        // layout defaults.
        if (queryMember != null && queryMember.getMemberVO() != null) {
            String uid = SharedPreferencesHelper.getInstance().getQueryMember().getMemberVO().getLineUid();
            // The uid must be non-blank after trimming. For example, a uid of "  " fails the
            // second test, so the connect row stays and the disconnect row is not shown.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid.trim())) {
                disconnectLineRow.setVisibility(View.VISIBLE);
                connectLineRow.setVisibility(View.GONE);
            }
        }

        GlobalClass.setToolbarTitle(toolbarLayout, getString(2131755956));
        GlobalClass.setupTopBar(headerBanner, (BaseActivity) getActivity(), null,
                2131231065, null, null, 0, null);

        // hide manage account
        manageAccountRow.setVisibility(View.GONE);

        // show account id text when available
        String accountText = GeneralUtils.getAccountText();
        // A null account text hides the label. Any other value is put into a formatted string
        // resource and shown.
        if (accountText == null) {
            accountIdText.setVisibility(View.GONE);
        } else {
            accountIdText.setText(String.format(getString(2131755932), accountText));
            accountIdText.setVisibility(View.VISIBLE);
        }

        // Most navigation rows log an analytics item under the profile label, then push a new
        // fragment instance on each tap, so repeated taps add repeated fragments.
        rewardsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    FAManager.logItemEvent(FAEvent.profileLabel, FAEvent.REWARDS_DETAILS);
                    ((MainActivity) getActivity()).addFragment(new RewardsDetailsFragment());
                }
            }
        });
        emailCodeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).addFragment(new EmailCodeFragment());
                }
            }
        });
        manageAccountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    FAManager.logItemEvent(FAEvent.profileLabel, FAEvent.MANAGE_ACCOUNT);
                    ((MainActivity) getActivity()).addFragment(new ManageAccountFragment());
                }
            }
        });
        settingsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    FAManager.logItemEvent(FAEvent.profileLabel, FAEvent.settingLabel);
                    ((MainActivity) getActivity()).addFragment(new SettingFragment());
                }
            }
        });
        webLinkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.profileLabel, FAEvent.WEB_LINK);
                Uri webpage;
                String url = API.WEB_URL;
                webpage = Uri.parse(url);
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    webpage = Uri.parse("https://" + url);
                }
                // startActivity throws when no app can handle ACTION_VIEW for the URI. The catch
                // only prints the stack trace, so the tap then does nothing visible.
                try {
                    LogUtil.trace();
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    LogUtil.trace();
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ratingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.profileLabel, FAEvent.RATING);
                GlobalClass.openRating((MainActivity) getActivity(), null, true, false);
            }
        });

        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not write the same value back to preferences.
        boolean isNotificationEnable = SharedPreferencesHelper.getInstance().isNotificationEnabled();
        notificationSwitch.setChecked(isNotificationEnable);
        // Kept in a field so onResume can reattach the same instance after onPause removes it.
        notificationSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each toggle by the user is saved straight away.
                SharedPreferencesHelper.getInstance().setNotificationEnabled(isChecked);
            }
        };
        notificationSwitch.setOnCheckedChangeListener(notificationSwitchListener);
        // Not attached here: updateEInvoiceRow attaches it each time it refreshes the carrier
        // rows. The pushed EInvoiceFragment gets an empty Bundle as its arguments.
        eInvoiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    EInvoiceFragment eInvoiceFragment = new EInvoiceFragment();
                    eInvoiceFragment.setArguments(bundle);
                    new EInvoiceBtnListener() {
                    };
                    ((MainActivity) getActivity()).addFragment(eInvoiceFragment);
                }
                // Runs even when getActivity() is null, so the carrier rows are refreshed on every
                // tap.
                updateEInvoiceRow();
            }
        };

        // Applies the collapsed state before the header becomes clickable, so the arrow and
        // content match the expanded flag from the start.
        updateExpandContent();
        expandHeader.setOnClickListener(v -> {
            expanded = !expanded;
            updateExpandContent();
        });
        // Forwards to the header's click, so both views flip the same expanded flag and the two
        // taps cannot get out of step.
        expandTrigger.setOnClickListener(v -> expandHeader.callOnClick());

        // Requests the open-point connection. The call is enqueued, so the loading indicator shown
        // here is hidden only in onSuccess or onFailure.
        connectOpenPointRow.setOnClickListener(v -> {
            showLoading();
            WebServiceModel webModel = WebServiceModel.getInstance(getActivity());
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    ConnectOpenPointResult connectOpenPointResult = (ConnectOpenPointResult) object;
                    // Loading is hidden before the detach check, and the method returns only after
                    // that if the fragment has lost its activity.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    // An empty AUTHUrl ends the success path without navigation or message.
                    // Otherwise the URL is handed to ConnectOpWebFragment through its authUrl
                    // field before it is pushed.
                    if (!TextUtils.isEmpty(connectOpenPointResult.getAUTHUrl())) {
                        ConnectOpWebFragment connectOpWebFragment = new ConnectOpWebFragment();
                        connectOpWebFragment.authUrl = (connectOpenPointResult.getAUTHUrl());
                        ((MainActivity) getActivity()).addFragment(connectOpWebFragment);
                    }

                    LogUtil.trace();
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable tr) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    // With a null baseResult, only the loading indicator is hidden and no error is
                    // shown. Exceptions from handleError are caught and printed.
                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, tr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The request pattern used throughout: the ResponseListener travels inside an
            // APICustomObject set on the callback, and GeneralCallBack is told which result class
            // to parse the response into.
            APICustomObject apiCustomObject = new APICustomObject();
            apiCustomObject.listener = (responseListener);
            BaseCallBack genericCallback =
                    new GeneralCallBack<>(ConnectOpenPointResult.class);
            genericCallback.customObject = (apiCustomObject);
            RequestBody body = JsonHelper.buildConnectBody();
            webModel.apiService
                    .connectOpenPoint(body)
                    .enqueue(genericCallback);
        });
        // Unbinding asks for confirmation. Only the dialog's confirm callback sends the unbindGid
        // request.
        unbindRow.setOnClickListener(v -> {
            BaseActivity activity = (BaseActivity) getActivity();
            String message = getString(2131756161);
            String titleString = getString(2131755068);
            String negativeTitleString = getString(2131755076);
            MsgDialogBtnListener dialogListener = new MsgDialogBtnListener() {
                @Override
                public void onConfirm() {
                    // Same request pattern as the open-point connection, but the response is
                    // parsed as a plain BaseResult.
                    showLoading();
                    WebServiceModel webModel = WebServiceModel.getInstance(getActivity());
                    ResponseListener responseListener = new ResponseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            BaseResult baseResult = (BaseResult) object;
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                            if (getActivity() == null) {
                                return;
                            }
                            // On success the cached member's gid is cleared and the member is
                            // saved back as JSON. updateConsentSwitch then sees an empty gid,
                            // disables the consent switch and shows the connect row again.
                            QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();
                            queryMember.getMemberVO().setGid("");
                            SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMember));
                            ((MainActivity) getActivity()).showToast(getString(2131756162));
                            updateConsentSwitch();
                        }

                        @Override
                        public void onFailure(BaseResult baseResult, Throwable tr) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                            // Failure shows the server's code description only when it is
                            // non-empty. A null result or a blank description ends silently after
                            // hiding loading.
                            String message = baseResult != null ? baseResult.getCodeDescription() : null;
                            if (getActivity() != null && !TextUtils.isEmpty(message)) {
                                ((BaseActivity) getActivity()).showMessage(message);
                            }
                        }
                    };
                    APICustomObject apiCustomObject = new APICustomObject();
                    apiCustomObject.listener = (responseListener);
                    BaseCallBack genericCallback =
                            new GeneralCallBack<>(BaseResult.class);
                    genericCallback.customObject =(apiCustomObject);
                    RequestBody requestBody = JsonHelper.buildUnbindBody("");
                    webModel.apiService.unbindGid(requestBody)
                            .enqueue(genericCallback);
                }
            };
            // The dialog is shown only while the activity is not finishing.
            if (!activity.isFinishing()) {
                MessageDialogUtil.showTwoButtonDialog(activity,
                        "", message, titleString, null, negativeTitleString, dialogListener);
            }
        });

        // Asks the server for a LINE binding token. Success with code "00" and a token opens the
        // binding page outside the app.
        connectLineRow.setOnClickListener(v -> {
            showLoading();
            WebServiceModel webModel = WebServiceModel.getInstance(getActivity());
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(Object o) {

                    ConnectLineResult resultData = (ConnectLineResult) o;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    // Only codeId "00" counts as success. Any other code falls through to the
                    // error branches, including a null code.
                    if (TextUtils.equals(resultData.getCodeId(), "00")) {
                        // 正常成功
                        Uri.encode(resultData.getToken());
                        // The token is URL-encoded and appended as the v query parameter. An empty
                        // token opens nothing and leaves pendingRefresh unchanged.
                        if (!TextUtils.isEmpty(resultData.getToken())) {
                            Uri lineBindUri = Uri.parse("https://bind.example/campaign/rewards/app-bind?client_id=YOUR_CLIENT_ID&v="
                                    + Uri.encode(resultData.getToken()));
                            Intent intent = new Intent(Intent.ACTION_VIEW, lineBindUri);
                            ((MainActivity) getActivity()).startActivity(intent);
                            // Set after the external page starts, so the next onResume re-queries
                            // the member and can show the disconnect row if binding succeeded.
                            pendingRefresh = true;
                        }
                    } else if (TextUtils.isEmpty(resultData.getCodeDescription())) {
                        // Reached only when the server sent no description. Each known code maps
                        // to a fixed message, and any other code gets the last, general message.
                        // For example, codeId "1002" with an empty description shows the
                        // AccessToken message.
                        String error_msg = "";

                        if (TextUtils.equals(resultData.getCodeId(), "01")) {
                            // MD5 錯誤
                            error_msg =  "取得失敗：MD5錯誤";
                        } else if (TextUtils.equals(resultData.getCodeId(), "99")) {
                            // 其他錯誤
                            error_msg =  "取得失敗：其他錯誤";
                        } else if (TextUtils.equals(resultData.getCodeId(), "1001")) {
                            // 無效的 APPUserId
                            error_msg =  "無效的APPUserId";
                        } else if (TextUtils.equals(resultData.getCodeId(), "1002")) {
                            // 無效的 AccessToken
                            error_msg =  "無效的AccessToken";
                        } else {
                            error_msg = "其他錯誤 (Midder Server Exception /call OTG Server HTTP ErrorResponse)";
                        }

                        if (getActivity() != null && !TextUtils.isEmpty (error_msg)) {
                            ((BaseActivity) getActivity()).showMessage(error_msg);
                        }
                    } else {
                        // When the server sends a description, it is shown as is and the
                        // code-to-message table is skipped.
                        String message = resultData.getCodeDescription();
                        if (getActivity() != null && !TextUtils.isEmpty(message)) {
                            ((BaseActivity) getActivity()).showMessage(message);
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable tr) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, tr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            APICustomObject apiCustomObject = new APICustomObject();
            apiCustomObject.listener = (responseListener);
            BaseCallBack genericCallback =
                    new GeneralCallBack<>(ConnectLineResult.class);
            genericCallback.customObject = (apiCustomObject);
            RequestBody body = JsonHelper.buildConnectBody();
            webModel.apiService
                    .connectLine(body)
                    .enqueue(genericCallback);
        });

        // Unlinking LINE asks for confirmation. Only confirm sends the disconnectLine request.
        disconnectLineRow.setOnClickListener(v -> {
            BaseActivity activity = (BaseActivity) getActivity();
            String message = getString(2131756161);
            String titleString = getString(2131755068);
            String negativeTitleString = getString(2131755076);
            MsgDialogBtnListener dialogListener = new MsgDialogBtnListener() {
                @Override
                public void onConfirm() {
                    // Same enqueue pattern as the other rows, parsing a plain BaseResult.
                    showLoading();
                    WebServiceModel webModel = WebServiceModel.getInstance(getActivity());
                    SharedPreferencesHelper.getInstance().getQueryMember().getMemberVO().getLineUid();
                    ResponseListener responseListener = new ResponseListener() {
                        @Override
                        public void onSuccess(Object o) {

                            BaseResult resultData = (BaseResult) o;
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                            if (getActivity() == null) {
                                return;
                            }

                            // user data renew
                            QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();
                            // Clearing lineUid in the saved member keeps onCreateView's startup
                            // check consistent, so a recreated view also shows the connect row.
                            queryMember.getMemberVO().setLineUid("");
                            SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMember));
                            ((MainActivity) getActivity()).showToast(getString(2131756155));

                            // 移除「解除LINE綁定」、僅顯示「連結LINE帳號」
                            disconnectLineRow.setVisibility(View.GONE);
                            // The rows are swapped here directly from the local result, with no
                            // member re-query.
                            connectLineRow.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(BaseResult baseResult, Throwable tr) {
                            // Any failure shows the same fixed toast while attached, whether or
                            // not baseResult carries a description.
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                                ((MainActivity) getActivity()).showToast(requireContext().getString(2131756154));
                            }
                        }
                    };
                    APICustomObject apiCustomObject = new APICustomObject();
                    apiCustomObject.listener = (responseListener);
                    BaseCallBack genericCallback =
                            new GeneralCallBack<>(BaseResult.class);
                    genericCallback.customObject = (apiCustomObject);
                    // The request body comes from JsonHelper, and this fragment passes no
                    // arguments to it.
                    RequestBody body = JsonHelper.buildDisconnectLineBody();
                    webModel.apiService
                            .disconnectLine(body)
                            .enqueue(genericCallback);
                }
            };
            if (!activity.isFinishing()) {
                MessageDialogUtil.showTwoButtonDialog(activity,
                        "", message, titleString, null, negativeTitleString, dialogListener);
            }
        });

        return view;
    }

    /**
     * Null until onCreateView runs. onResume reattaches this field and onPause detaches it, so the
     * switch saves changes only while the fragment is in the foreground.
     */
    private CompoundButton.OnCheckedChangeListener notificationSwitchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Assigned in onCreateView and attached only by updateEInvoiceRow. Before the first update the
     * row has no click handler.
     */
    private View.OnClickListener eInvoiceClickListener;

    /**
     * The click listener is removed while the rows are recomputed and attached again at the end.
     * Every path ends with exactly one of noCarrierRow or carrierRow visible.
     */
    final void updateEInvoiceRow () {
        eInvoiceRow.setOnClickListener(null);
        StarbucksApplication.getInstance();
        // The application instance is fetched first, and isLoggedIn is then read as a static call.
        if (StarbucksApplication.isLoggedIn()) {
            String carrier = "";
            // A missing cached member or memberVO throws here. The catch leaves carrier as "",
            // which leads to the no-carrier rows.
            try {
                carrier = SharedPreferencesHelper.getInstance()
                        .getQueryMember().getMemberVO().getCommonCarrier();
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.trace();
            // A null or empty carrier counts as none. For example, a logged-in member with an
            // empty carrier still sees noCarrierRow.
            if (!TextUtils.isEmpty(carrier)) {
                hasCarrier = true;
                noCarrierRow.setVisibility(View.GONE);
                carrierRow.setVisibility(View.VISIBLE);
            } else {
                hasCarrier = false;
                noCarrierRow.setVisibility(View.VISIBLE);
                carrierRow.setVisibility(View.GONE);
            }
        } else {
            hasCarrier = false;
            noCarrierRow.setVisibility(View.VISIBLE);
            carrierRow.setVisibility(View.GONE);
        }
        eInvoiceRow.setOnClickListener(eInvoiceClickListener);

    }

    /**
     * The arrow's rotation follows the flag: 180 degrees when expanded, 0 when collapsed,
     * alongside the content's visibility.
     */
    final void updateExpandContent () {
        if (expanded) {
            expandContent.setVisibility(View.VISIBLE);
            expandArrow.setRotation(180f);
        } else {
            expandContent.setVisibility(View.GONE);
            expandArrow.setRotation(0f);
        }
    }

    /**
     * A non-empty cached gid counts as bound. The bound state enables the switch at full opacity
     * and offers unbind. The unbound state disables it at 0.45 opacity and offers
     * connectOpenPointRow instead.
     */
    final void updateConsentSwitch () {
        try {
            // A missing cached member or memberVO throws into the catch, which skips every later
            // step here, including attaching consentListener.
            boolean hasBinding = !TextUtils.isEmpty(
                    SharedPreferencesHelper.getInstance().getQueryMember().getMemberVO().getGid());
            if (hasBinding) {
                consentSwitch.setEnabled(true);
                unbindRow.setVisibility(View.VISIBLE);
                connectOpenPointRow.setVisibility(View.GONE);
                GeneralUtils.setAlpha(consentRow, 1f);
            } else {
                consentSwitch.setEnabled(false);
                unbindRow.setVisibility(View.GONE);
                connectOpenPointRow.setVisibility(View.VISIBLE);
                GeneralUtils.setAlpha(consentRow, 0.45f);
            }
            // The switch always shows the saved consent preference, even when it is disabled
            // because no gid is bound.
            consentSwitch.setChecked(
                    SharedPreferencesHelper.getInstance().isConsentEnabled());
            consentSwitch.setOnCheckedChangeListener(consentListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reattaches the notification listener that onPause removed, then refreshes the carrier and
     * consent rows from the cache, since other screens may have changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        notificationSwitch.setOnCheckedChangeListener(notificationSwitchListener);
        updateEInvoiceRow();
        updateConsentSwitch();
        if (pendingRefresh) {
            // Cleared before the network check, so an offline return shows the message once and
            // does not retry on the next resume.
            pendingRefresh = false;

            if (!NetUtil.isNetworkAvailable(getActivity())){
                String err_msg = getString(2131755440);

                if (getActivity() != null && !TextUtils.isEmpty (err_msg)) {
                    ((BaseActivity) getActivity()).showMessage(err_msg);
                }
                return;
            }

            // Re-queries the member after the user comes back from the external binding page.
            showLoading();
            WebServiceModel webModel = WebServiceModel.getInstance(getActivity());
            webModel.queryMember(new ResponseListener () {

                @Override
                public void onSuccess(Object object) {
                    // The whole returned member replaces the cached one. The LINE rows change only
                    // toward the linked state. A blank lineUid leaves both rows as they are.
                    QueryMember resultData = (QueryMember) object;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    // user data renew
                    SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(resultData));

                    // 透過 LineUid 欄位狀態，更新UI
                    if (resultData.getMemberVO() != null &&
                            !TextUtils.isEmpty(resultData.getMemberVO().getLineUid()) &&
                            !TextUtils.isEmpty(resultData.getMemberVO().getLineUid().trim())) {
                        //已連結 LINE 帳號
                        connectLineRow.setVisibility(View.GONE);
                        disconnectLineRow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable tr) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // With a null baseResult, the failure only hides loading. Otherwise
                        // handleError is called while the fragment is still attached.
                        if (baseResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(baseResult, tr);
                                    // After handleError there is nothing left to run. The
                                    // nested catches only log.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Detaching here means switch changes made while paused, such as restored state, are not
        // written to preferences.
        super.onPause();
        notificationSwitch.setOnCheckedChangeListener(null);
    }

}
