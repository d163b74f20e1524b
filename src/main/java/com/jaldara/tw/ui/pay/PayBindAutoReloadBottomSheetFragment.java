/*
 * Lets the user bind an auto-reload payment host to a card, or remove an existing binding.
 * onCreateView inflates the form, loads the payment type keys and names from
 * SharedPreferencesHelper, wires the top bar, and calls refreshCardView once card is set.
 * refreshCardView either locks the fields and shows the bound host and unit, or wires two selector
 * dialogs that fill bindType and reloadUnit. The host's main button, through getButtonListener,
 * sends a remove or bind request; after a bind, refreshCardDetail fetches the card again and
 * re-runs refreshCardView. In the pay flow, reloadSucceeded reaches the caller once through
 * callback, via notifyCallback.
 */
package com.jaldara.tw.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.AutoReloadCallback;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PayAutoReloadListener;
import com.jaldara.tw.listener.ReloadWebPageListener;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.callback.ReloadCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.RequestBindCard;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.ReloadBindCardResult;
import com.jaldara.tw.net.result.ReloadRemoveCardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

public class PayBindAutoReloadBottomSheetFragment extends BaseFragment {

    /**
     * views
     */
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Top bar back control. After a successful credit card bind in the pay flow it is also clicked
     * from code, through its child core_top_bar_left, to run the same exit path as a user tap.
     */
    private View backButton;

    private RelativeLayout contentLayout;

    private CustomEditText bindHostEdit;

    private TextInputLayout bindHostLayout;

    private CustomEditText reloadUnitEdit;

    private TextInputLayout reloadUnitLayout;

    // payment type keys, used to look up the bound host
    private ArrayList<String> bindHostNames;

    // payment type display names
    private ArrayList<String> bindHostValues;

    // selected reload unit index in array
    private int selectedUnitIndex = 0;

    /**
     * Row index into the four-entry host list built by the host picker. It is passed back to the
     * dialog as the preselected row, so reopening the picker highlights the previous choice.
     */
    public int selectedBindIndex = 0;

    /**
     * Amount sent as RequestBindCard.reloadUnit. The unbound view sets it to reloadUnitValues[1]
     * (500) at build time. The unit picker sets it to the chosen amount, or to 0 when the trailing
     * "other" row is picked.
     */
    private int reloadUnit = 0;

    /**
     * Fixed reload amounts, offered in this order. The unit picker appends an "other" row after
     * them at index reloadUnitValues.length, which is 2 here.
     */
    private double[] reloadUnitValues = new double[]{200, 500};

    /**
     * When true, the back click and onDestroy report to callback, and back pops the screen.
     * refreshCardView then also skips its bind-success toast.
     */
    boolean fromPayFlow = false;

    /**
     * Outcome reported to callback; only markReloadSucceeded sets it, and nothing resets it.
     */
    private boolean reloadSucceeded = false;

    /**
     * When true, back and the removal-success dialog go to MainActivity.showHomeTab instead of
     * popping the back stack.
     */
    public boolean fromMainFlow = false;

    private PayAutoReloadListener payListener;

    /**
     * Must be set before getPageName or getButtonListener run, since both dereference it
     * unchecked.
     */
    public QueryCardResult.OTGCard card;

    /**
     * Payment type code sent to the server ("CreditCard", "OPW", "ICP", "LinePay" or "JKOPay"). It
     * stays null until a host is picked, and while it is empty the main button shows a field error
     * instead of sending a request.
     */
    String bindType;

    /**
     * Caller to notify about the bind result in the pay flow. notifyCallback nulls it after the
     * first report.
     */
    AutoReloadCallback callback;

    /**
     * Finds all views before touching them, because refreshCardView writes to the edit fields and
     * layouts found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_bind_auto_reload, container, false);
        //set toolbar title
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        backButton = rootView.findViewById(R.id.ccr_bind_auto_payment_back);
        //content layout;
        contentLayout = rootView.findViewById(R.id.rl_cc_reload_bind);
        bindHostEdit = rootView.findViewById(R.id.et_bing_host);
        bindHostLayout = rootView.findViewById(R.id.tl_bing_host);
        reloadUnitEdit = rootView.findViewById(R.id.et_reload_unit);
        reloadUnitLayout = rootView.findViewById(R.id.tl_reload_unit);
        reloadUnitLayout = rootView.findViewById(R.id.tl_reload_unit);
        // The two preference lists are read as parallel lists: refreshCardView finds a host key's
        // index in bindHostNames and uses the same index in bindHostValues as its display name.
        bindHostNames = SharedPreferencesHelper.getInstance().getPaymentTypeList(getActivity());
        bindHostValues = SharedPreferencesHelper.getInstance().getPaymentTypeName(getActivity());

        // Back click has three outcomes. With neither flag set, it only goes back. In the pay flow
        // it notifies callback, then goes back. In the main flow notifyCallback does nothing,
        // because it requires fromPayFlow, and the home tab is shown.
        GlobalClass.setupTopBar(backButton, (BaseActivity) getActivity(), null, R.drawable.icon_back_2, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                if (!fromPayFlow && !fromMainFlow) {
                    requireActivity().onBackPressed();
                } else {
                    notifyCallback();
                    if (fromPayFlow) {
                        requireActivity().onBackPressed();
                    } else {
                        ((MainActivity) requireActivity()).showHomeTab();
                    }
                }
            }
        }, null, 0, null);

        String _pageTitle = getString(R.string.reloadCCR_autoReload_titleBarBindPlay);
        GlobalClass.setToolbarTitle(collapsingToolbar, _pageTitle);

        // refreshCardView reads card without a null check, so without a card the form is left
        // unfilled here. refreshCardDetail can fill it later.
        if (card != null) {
            refreshCardView();
        }

        return rootView;
    }

    /**
     * Reports at most once, because callback is cleared after use. Both the back click and
     * onDestroy call this, so whichever runs first delivers the result and the later call finds
     * null.
     */
    final void notifyCallback() {

        if (fromPayFlow && callback != null) {
            callback.onAutoReloadChanged(reloadSucceeded);
            callback = null;
        }
    }

    /**
     * Bound cards get a read-only view of the current binding. Unbound cards get pickers that set
     * bindType and reloadUnit for the main button's bind request.
     */
    final void refreshCardView() {
        if (card.isAutoReload()) {
            // Locks both fields, so a bound card's host and amount can only be changed by removing
            // the binding through the main button.
            GlobalClass.lockEditText(bindHostEdit, bindHostLayout);
            GlobalClass.lockEditText(reloadUnitEdit, reloadUnitLayout);

            // Maps the bound host key to its display name. For example, a key found at position 2
            // of bindHostNames shows the entry at position 2 of bindHostValues.
            int index = CardUtil.indexOfString(card.getBindHost(), bindHostNames);
            if (index != -1) {
                bindHostEdit.setText(bindHostValues.get(index));
            } else {
                // For a key missing from the stored list, the context and the key go to
                // GlobalClass.dispatch. A non-empty returned string is shown; otherwise the raw
                // key is.
                Object[] args = {getContext(), card.getBindHost()};
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                String name = (String) GlobalClass.dispatch(first, -1083412578, NoiseKey.next(), second, 1083412613,
                        NoiseKey.next(), args);
                if (!TextUtils.isEmpty(name)) {
                    bindHostEdit.setText(name);
                } else {
                    bindHostEdit.setText(card.getBindHost());
                }
            }

            // This toast also appears when refreshCardDetail re-runs this method after a bind, so
            // outside the pay flow it confirms the new binding.
            if (!fromPayFlow) {
                String successText = getString(R.string.reloadCCR_autoReload_snackBar_CCRBing_success);
                if (getActivity() != null && !TextUtils.isEmpty(successText)) {
                    ((BaseActivity) getActivity()).showToast(successText);
                }
            }
            //reload unit
            try {
                // A null reload unit makes this equals throw; the catch below absorbs it and
                // leaves the field as it was. "0" shows the same "other" label that the unit
                // picker maps to reloadUnit 0.
                if (card.getReloadUnit().equals("0")) {
                    reloadUnitEdit.setText(getContext().getString(R.string.reloadCCR_autoReload_other));
                } else {
                    // The server string is appended unformatted, e.g. the currency prefix plus
                    // "500". The unbound branch uses formatBalance instead.
                    reloadUnitEdit.setText(getContext().getString(R.string.currency_NT) + card.getReloadUnit());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Casts the host to MainActivity without a check and sets its title to the same string
            // that getPageName returns for this state.
            MainActivity activity = (MainActivity) getActivity();
            activity.titleTextViewRef.setText(this.getString(R.string.reloadCCR_autoReload_titleBar));
        } else {
            MainActivity activity = (MainActivity) getActivity();
            activity.titleTextViewRef.setText(this.getString(R.string.reloadCCR_function_title));
            // Host picker: clears any earlier error on the field, passes the edit, a forward icon
            // and an empty listener to GlobalClass.dispatch, then opens a list dialog.
            bindHostEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindHostLayout.setError(null);
                    bindHostLayout.setErrorEnabled(false);
                    Object[] drawableArgs = new Object[3];
                    drawableArgs[0] = bindHostEdit;
                    RightDrawableListener rightDrawableListener = new RightDrawableListener() {
                        @Override
                        public final void onRightDrawableClick() {

                        }
                    };
                    drawableArgs[1] = R.drawable.icon_forward;
                    drawableArgs[2] = rightDrawableListener;
                    int first = NoiseKey.next();
                    int second = NoiseKey.next();
                    GlobalClass.dispatch(first, 1542414168, NoiseKey.next(), second, -1542414165,
                            NoiseKey.next(), drawableArgs);

                    // This local list hides the bindHostValues field. The dialog rows and the
                    // picked index both refer to these four labels, not to the preference lists.
                    final ArrayList<String> bindHostValues = new ArrayList<>();
                    bindHostValues.add(getString(R.string.reloadCCR_autoReload_creditCard));
                    bindHostValues.add(getString(R.string.reloadCCR_autoReload_OPW));
                    bindHostValues.add(getString(R.string.reloadCCR_autoReload_icash2));
                    bindHostValues.add(getString(R.string.reloadCCR_autoReload_lineePay));

                    DialogUtil.showListSelectorDialog((BaseActivity) getActivity(), getString(R.string.reloadCCR_autoReload_selectHost), bindHostValues, selectedBindIndex, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The clicked row's tag holds its index. The label is then turned into
                            // a code by matching it, ignoring case, against each resource string.
                            // If no label matches, bindType keeps its previous value, but the
                            // field still shows the new label.
                            selectedBindIndex = (Integer) v.getTag();
                            String target = bindHostValues.get(selectedBindIndex);
                            LogUtil.trace();
                            if (target.equalsIgnoreCase(getString(R.string.reloadCCR_autoReload_creditCard))) {
                                bindType = "CreditCard";
                            } else if (target.equalsIgnoreCase(getString(R.string.reloadCCR_autoReload_OPW))) {
                                bindType = "OPW";
                            } else if (target.equalsIgnoreCase(getString(R.string.reloadCCR_autoReload_icash2))) {
                                bindType = "ICP";
                            } else if (target.equalsIgnoreCase(getString(R.string.reloadCCR_autoReload_lineePay))) {
                                bindType = "LinePay";
                            } else if (target.equalsIgnoreCase(getString(R.string.reloadCCR_autoReload_jkopay))) {
                                bindType = "JKOPay";
                            }
                            bindHostEdit.setText(target);
                        }
                    });
                }
            });

            // Starts with the second amount, so a bind sent without opening the unit picker uses
            // 500. The text goes through formatBalance and toHtmlText, like the picker rows.
            String currencyPerDayUnitReloadValuePrefix = PayBindAutoReloadBottomSheetFragment.this.getContext().getString(R.string.currency_NT);
            String currencyPerDayReloadText = currencyPerDayUnitReloadValuePrefix + CardUtil.formatBalance(reloadUnitValues[1], getContext());
            reloadUnitEdit.setText(CardUtil.toHtmlText(currencyPerDayReloadText));
            reloadUnit = (int) reloadUnitValues[1];

            // Rebuilds the rows on each click, one per amount plus "other". With {200, 500} the
            // rows are 200 at index 0, 500 at index 1 and "other" at index 2.
            reloadUnitEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.clearError(reloadUnitLayout);
                    ArrayList<String> unitStrings = new ArrayList<String>();
                    for (int i = 0; i < reloadUnitValues.length; i++) {
                        String currencyPerDayUnitReloadValuePrefix = PayBindAutoReloadBottomSheetFragment.this.getContext().getString(R.string.currency_NT);
                        String currencyPerDayReloadText = currencyPerDayUnitReloadValuePrefix + CardUtil.formatBalance(reloadUnitValues[i], getContext());
                        unitStrings.add(CardUtil.toHtmlText(currencyPerDayReloadText).toString());
                    }
                    unitStrings.add(PayBindAutoReloadBottomSheetFragment.this.getString(R.string.reloadCCR_autoReload_other));
                    DialogUtil.showListSelectorDialog((BaseActivity) PayBindAutoReloadBottomSheetFragment.this.getActivity(),
                            PayBindAutoReloadBottomSheetFragment.this.getString(R.string.reloadCCR_autoReload_chooseSingleReloadPrice), unitStrings,
                            selectedUnitIndex, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int index = (Integer) v.getTag();
                                    selectedUnitIndex = index;
                                    // The index equal to reloadUnitValues.length can only be the
                                    // appended "other" row. It sends 0 as the unit, which is how a
                                    // bound card with unit "0" is later shown.
                                    if (index == reloadUnitValues.length) {
                                        reloadUnitEdit.setText(unitStrings.get(index));
                                        reloadUnit = 0;
                                    } else {
                                        String currencyPerDayUnitReloadValuePrefix = PayBindAutoReloadBottomSheetFragment.this.getContext().getString(R.string.currency_NT);
                                        String currencyPerDayReloadText = currencyPerDayUnitReloadValuePrefix + CardUtil.formatBalance(reloadUnitValues[index], getContext());
                                        reloadUnitEdit.setText(CardUtil.toHtmlText(currencyPerDayReloadText));
                                        reloadUnit = (int) reloadUnitValues[index];
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Reads card without a null check, so the host must not ask for the page name before card is
     * set. The strings match the titles that refreshCardView writes.
     */
    @Override
    public final String getPageName() {

        if (card.isAutoReload()) {
            return getString(R.string.reloadCCR_autoReload_titleBar);
        } else {
            return getString(R.string.reloadCCR_function_title);
        }
    }

    /**
     * The button's meaning follows the card's state. On a bound card it confirms and sends a
     * removal. On an unbound card with a host chosen it sends a bind. Otherwise it marks the host
     * field with an error.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                if (card.isAutoReload()) {
                    String titleStr = getString(R.string.reloadCCR_autoReload_leftTuneCancel);
                    String message = getString(R.string.reloadCCR_autoReload_leftTuneCancel_msg);
                    String smallText = getString(R.string.reloadCCR_autoReload_leftTuneCancel_msg2);
                    MessageDialogUtil.showConfirmDialog(getActivity(), titleStr, message, smallText, new MsgDialogBtnListener() {
                        @Override
                        public final void onConfirm() {
                            /*
                             * networking: ReloadAutoRemoveCard
                             * updateUI: remove auto reload
                             */
                            if (!NetUtil.isNetworkAvailable(getActivity())) {
                                String wordCanNetNetwork = getString(R.string.text_noWIFI);
                                if (getActivity() != null && !TextUtils.isEmpty(wordCanNetNetwork)) {
                                    ((BaseActivity) getActivity()).showToast(wordCanNetNetwork);
                                }
                            } else {
                                // Loading starts before the request is enqueued, and each listener
                                // branch that still has an activity hides it.
                                showLoading();
                                WebServiceModel model = WebServiceModel.getInstance(PayBindAutoReloadBottomSheetFragment.this.getContext());
                                String cardNo = card.getCardNo();
                                ResponseListener listener = new ResponseListener() {
                                    @Override
                                    public final void onFailure(BaseResult errorResult, Throwable throwable) {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            if (null != errorResult) {
                                                try {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    // On success, a dialog confirms the removal, and closing it
                                    // leaves the screen: the home tab in the main flow, back
                                    // otherwise.
                                    @Override
                                    public final void onSuccess(Object data) {
                                        ReloadRemoveCardResult result = (ReloadRemoveCardResult) data;
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            MessageDialogUtil.showErrorDialogWithDismiss(getActivity(), PayBindAutoReloadBottomSheetFragment.this.getString(R.string.reloadCCR_autoReload_snackBar_removeCCRBind_success), new DialogDismissListener() {
                                                @Override
                                                public final void onDismiss() {
                                                    if (fromMainFlow) {
                                                        ((MainActivity) requireActivity()).showHomeTab();
                                                    } else {
                                                        requireActivity().onBackPressed();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                };

                                // The listener rides on an APICustomObject attached to the
                                // callback, and GeneralCallBack parses the response into
                                // ReloadRemoveCardResult before calling it. enqueue runs the call
                                // without blocking.
                                APICustomObject apiObject = new APICustomObject();
                                apiObject.listener = listener;
                                RequestBody body = JsonHelper.toRemoveCardBody(cardNo);
                                BaseCallBack back = new GeneralCallBack<>(ReloadRemoveCardResult.class);
                                back.customObject = apiObject;
                                model.apiService.reloadRemoveCard(body).enqueue(back);
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(bindType)) {
                        if (!NetUtil.isNetworkAvailable(getActivity())) {
                            String wordCanNetNetwork = getString(R.string.text_noWIFI);
                            if (getActivity() != null && !TextUtils.isEmpty(wordCanNetNetwork)) {
                                ((BaseActivity) getActivity()).showToast(wordCanNetNetwork);
                            }
                        } else {
                            showLoading();
                            // The request carries the card number, the chosen code and reloadUnit,
                            // where 0 stands for the "other" choice.
                            RequestBindCard requestBindCard = new RequestBindCard();
                            requestBindCard.cardNo = card.getCardNo();
                            requestBindCard.paymentType = bindType;
                            requestBindCard.reloadUnit = reloadUnit;
                            // Credit card binds use ReloadCallBack and read the web view URL from
                            // getReloadMsg. Every other type uses GeneralCallBack and
                            // getPaymentUrl.
                            if (bindType.equals("CreditCard")) {
                                WebServiceModel model = WebServiceModel.getInstance(PayBindAutoReloadBottomSheetFragment.this.getContext());
                                ResponseListener listener = new ResponseListener() {
                                    @Override
                                    public final void onFailure(BaseResult errorResult, Throwable throwable) {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            if (null != errorResult) {
                                                try {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onSuccess(Object data) {
                                        final ReloadBindCardResult result = (ReloadBindCardResult) data;
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            if (result != null) {

                                                final ReloadResultItem reloadResultItem = new ReloadResultItem();
                                                reloadResultItem.paymentType = CardUtil.paymentType.CreditCard.name();
                                                String paymentUrl = result.getReloadMsg();

                                                // Opens the returned URL in a web view dialog; the
                                                // false flag differs from the ICP flag passed in the
                                                // other branch.
                                                DialogUtil.showPayReloadWebViewDialog((BaseActivity) getActivity(), reloadResultItem, paymentUrl, false, new ReloadWebPageListener() {
                                                    @Override
                                                    public final void onReloadResult(ReloadResultItem reloadResultItem, GlobalClass.PaymentStatus status) {

                                                        // A FAIL status shows the page's message. Any other
                                                        // status counts as success: it toasts, marks the
                                                        // result and, in the pay flow, leaves the screen.
                                                        if (status == GlobalClass.PaymentStatus.FAIL) {
                                                            String errorMessage = reloadResultItem.message;
                                                            if (getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
                                                                ((BaseActivity) getActivity()).showToast(errorMessage);
                                                            }
                                                        } else {

                                                            String temp = getString(R.string.reloadCCR_autoReload_snackBar_CCRBing_success);
                                                            if (getActivity() != null && !TextUtils.isEmpty(temp)) {
                                                                ((BaseActivity) getActivity()).showToast(temp);
                                                            }

                                                            markReloadSucceeded();
                                                            // In the pay flow the programmatic click runs
                                                            // onTopBarClick, which reports reloadSucceeded as
                                                            // true and goes back. The return below skips
                                                            // refreshing a fragment that is leaving.
                                                            if (callback != null && fromPayFlow) {
                                                                // The click goes through onTopBarClick, which notifies
                                                                // the callback and leaves the screen. The return
                                                                // skips refreshing a fragment that is leaving.
                                                                backButton.findViewById(R.id.core_top_bar_left).performClick();
                                                                return;
                                                            }
                                                        }

                                                        // Reached after a failure and outside the pay flow.
                                                        // It reloads the card so the view switches to the
                                                        // bound state, then closes the open dialogs.
                                                        refreshCardDetail();
                                                        DialogUtil.dismissPrimaryDialogs();
                                                    }

                                                    // The page's finish signal also reloads the card, so
                                                    // a successful result can trigger two refreshes.
                                                    @Override
                                                    public final void onReloadDone() {
                                                        LogUtil.trace();
                                                        refreshCardDetail();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                };
                                APICustomObject apiObject = new APICustomObject();
                                apiObject.listener = listener;
                                RequestBody body = JsonHelper.toRequestBody(requestBindCard);
                                BaseCallBack back = new ReloadCallBack<>(ReloadBindCardResult.class);
                                back.customObject = apiObject;
                                model.apiService.reloadBindCard(body).enqueue(back);
                            } else {
                                WebServiceModel model = WebServiceModel.getInstance(PayBindAutoReloadBottomSheetFragment.this.getContext());
                                ResponseListener listener = new ResponseListener() {
                                    @Override
                                    public final void onFailure(BaseResult errorResult, Throwable throwable) {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            if (null != errorResult) {
                                                try {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onSuccess(Object data) {
                                        final ReloadBindCardResult result = (ReloadBindCardResult) data;
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).hideLoading();
                                            if (result != null) {
                                                String paymentUrl = result.getPaymentUrl();

                                                final ReloadResultItem reloadResultItem = new ReloadResultItem();
                                                reloadResultItem.paymentType = CardUtil.paymentType.BindCard.name();
                                                // A URL starting with "line", in any case, is
                                                // URL-decoded as UTF-8 and handed to the system with
                                                // ACTION_VIEW instead of the web view. This path
                                                // neither marks success nor refreshes the card, and
                                                // any failure is only printed.
                                                if (paymentUrl.toLowerCase().startsWith("line")) {
                                                    try {
                                                        String decodeUrl = URLDecoder.decode(paymentUrl, "UTF-8");
                                                        LogUtil.trace();
                                                        try {
                                                            Uri lineUri = Uri.parse(decodeUrl);
                                                            Intent lineappIntent = new Intent(Intent.ACTION_VIEW, lineUri);
                                                            ((MainActivity) getActivity()).startActivity(lineappIntent);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    return;
                                                }

                                                // Only an ICP bind passes true as the web view
                                                // dialog's flag.
                                                final boolean isICP = TextUtils.equals("ICP", bindType);
                                                DialogUtil.showPayReloadWebViewDialog((BaseActivity) getActivity(), reloadResultItem, paymentUrl, isICP, new ReloadWebPageListener() {

                                                    @Override
                                                    public final void onReloadResult(ReloadResultItem reloadResultItem, GlobalClass.PaymentStatus status) {
                                                        // Any non-FAIL status marks success. Unlike the
                                                        // credit card path, this handler does not leave or
                                                        // refresh; the refresh waits for onReloadDone.
                                                        if (status != GlobalClass.PaymentStatus.FAIL) {
                                                            markReloadSucceeded();
                                                        }
                                                    }

                                                    @Override
                                                    public final void onReloadDone() {
                                                        LogUtil.trace();
                                                        refreshCardDetail();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                };
                                APICustomObject apiObject = new APICustomObject();
                                apiObject.listener = listener;
                                RequestBody body = JsonHelper.toRequestBody(requestBindCard);
                                BaseCallBack back = new GeneralCallBack<>(ReloadBindCardResult.class);
                                back.customObject = apiObject;
                                model.apiService.reloadBindCard(body).enqueue(back);
                            }
                        }
                    } else {
                        // No host chosen: the error text replaces "%s" in the generic error
                        // template with the select-host label. The edit, the layout, that text,
                        // null and the activity go to GlobalClass.dispatch.
                        Object[] errorArgs = new Object[5];
                        String strInformation = getActivity().getString(R.string.reloadCCR_error_info).replace("%s", getString(R.string.reloadCCR_autoReload_selectHost));
                        errorArgs[0] = bindHostEdit;
                        errorArgs[1] = bindHostLayout;
                        errorArgs[2] = strInformation;
                        errorArgs[3] = null;
                        errorArgs[4] = getActivity();
                        int first = NoiseKey.next();
                        int second = NoiseKey.next();
                        GlobalClass.dispatch(first, -818730020, NoiseKey.next(), second, 818730027,
                                NoiseKey.next(), errorArgs);
                    }
                }
            }
        };
    }

    // queries the card detail again and refreshes the view with it
    private void refreshCardDetail() {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String wordCanNetNetwork = getString(R.string.text_noWIFI);
            if (getActivity() != null && !TextUtils.isEmpty(wordCanNetNetwork)) {
                ((BaseActivity) getActivity()).showToast(wordCanNetNetwork);
            }
        } else {
            showLoading();
            final String cardNo = card.getCardNo();
            CardDetailCallback cardDetailCallback = new CardDetailCallback() {
                @Override
                public final void onCardDetail(QueryCardResult.OTGCard newCard) {

                    card = newCard;
                    refreshCardView();
                }
            };

            // Stops before sending when the fragment is no longer added or is detached, because
            // the listener below would update its views.
            if (!(isAdded() && !isDetached())) {
                return;
            }

            showLoading();
            ResponseListener listener = new ResponseListener() {
                @Override
                public final void onFailure(BaseResult errorResult, Throwable throwable) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                        if (null != errorResult) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public final void onSuccess(Object data) {
                    QueryCardDetailResult result = (QueryCardDetailResult) data;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    // Checks again after the response, since the fragment may have left while the
                    // request was pending. Loading is hidden before this check, so it does not
                    // stay visible after an early return.
                    if (!(isAdded() && !isDetached())) {
                        return;
                    }

                    // Each list is serialized with Gson and saved only when present, so a response
                    // without it keeps the stored copy. onCreateView reads these lists the next
                    // time the screen is built.
                    Gson gson = new Gson();
                    if (result.getPaymentTypeList() != null) {
                        String _strPaymentTypeList = gson.toJson(result.getPaymentTypeList());
                        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                        requireContext();
                        helper.setPaymentTypeList(_strPaymentTypeList);
                    }

                    if (result.getPaymentTypeName() != null) {
                        String _strPaymentTypeName = gson.toJson(result.getPaymentTypeName());
                        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                        requireContext();
                        helper.setPaymentTypeName(_strPaymentTypeName);
                    }

                    // This local hides the card field. The callback assigns the field before
                    // refreshCardView reads it.
                    QueryCardResult.OTGCard card = result.getCardVO();
                    cardDetailCallback.onCardDetail(card);
                }
            };
            WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo, listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Notifies before destruction, so a pay-flow caller still gets the result when the screen goes
     * away without the back button. After an earlier notify it does nothing.
     */
    @Override
    public void onDestroy() {
        notifyCallback();

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One-way flag, read by notifyCallback when it reports to callback.
     */
    private void markReloadSucceeded() {
        this.reloadSucceeded = true;
    }
}
