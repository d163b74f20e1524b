/*
 * Shows a bottom-sheet dialog that asks the user to confirm a top-up of a stored-value card and
 * then starts it. The caller fills the public fields (selected card, amount, payment type and its
 * label) before the sheet is shown. onCreateView sizes the window, binds the views and calls
 * config, which fills in the summary and wires the buttons. Confirm goes through passcode
 * verification when a passcode is stored, and then reloadPayment picks one of three server calls
 * by payment type. Each success ends either in an in-app payment web page, whose result opens the
 * finish screen, or in an external payment app opened by URL.
 */
package com.jaldara.tw.ui.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.GlobalClass.PaymentStatus;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.listener.ReloadWebPageListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.ReloadCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.MultipleReloadRequest;
import com.jaldara.tw.net.request.ReloadPaymentRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CreditCardListResult;
import com.jaldara.tw.net.result.MultipleReloadResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.ReloadResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment.PassCodePageListener;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;

public class PayReloadConfirmBottomSheetFragment extends BaseDialogFragment {

    private View contentView;
    private View headerView;
    private View closeButton;
    private ImageView cardImage;
    private ImageView paymentIcon;
    private CustomEditText cardNoText;
    private CustomEditText reloadAmountText;
    CustomEditText paymentTypeText;
    private CustomEditText afterBalanceText;
    private TextInputLayout cardNoLayout;
    private TextInputLayout reloadAmountLayout;
    private TextInputLayout paymentTypeLayout;
    private CustomTextView titleText;
    private CustomTextView subtitleText;
    private CustomTextView confirmButton;
    private View cancelButton;
    private View balanceSection;
    private View hiddenSection;

    private int screenWidth;
    private int dialogHeight;
    public String tag = this.getClass().getSimpleName();

    private ArrayList<QueryCardResult.OTGCard> cardList = new ArrayList<>();
    /**
     * Card to top up. It must be set before the sheet is created, because config reads its number,
     * balance and pattern straight away.
     */
    public QueryCardResult.OTGCard selectedCard;
    private PassCodePageListener passCodeListener;
    private boolean reloadEnabled = true;
    /**
     * Requested top-up amount. Every request sends it truncated to a whole number, so 500.75 goes
     * out as "500".
     */
    public double reloadAmount = 0;
    private CreditCardListResult.CreditCard creditCard = null;
    /**
     * Payment method key, compared case-insensitively with CardUtil.paymentType names. CreditCard,
     * BindCard and any other value each take a different path in reloadPayment.
     */
    public String paymentType = CardUtil.paymentType.CreditCard.name();
    /**
     * Text shown as the payment method for any type other than CreditCard. The result item later
     * reads it back from the displayed field.
     */
    public String paymentTypeLabel = "";
    ReloadResultItem reloadResultItem;
    /**
     * Optional callback told from onDismiss each time the sheet closes, whether by button, outside
     * tap or code.
     */
    public PayDialogDismissListener dismissListener;
    /**
     * Transaction id from the latest LinePay or JKOPay response, kept when the external payment
     * app is opened.
     */
    private String transactionId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show. The 0.7 dim darkens
        // the screen behind the sheet, which is anchored full width at the bottom.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams WMLP = getDialog().getWindow().getAttributes();
        WMLP.dimAmount = 0.7f;
        WMLP .width = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP .height = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP .gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(WMLP);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // The title feature is requested before the view is returned, since window features must
        // be set before content is installed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        screenWidth = width;
        // 80% of the display height; for example, a 2000 px display gives 1600.
        dialogHeight = (int) (height * 0.8) ;

        // Inflated without a parent; the dialog window supplies the container once the view is
        // returned.
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_pay_reload_confirm, null);

        contentView = view.findViewById(R.id.content);
        titleText = view.findViewById(R.id.title);
        cancelButton = view.findViewById(R.id.btn_cancel);
        subtitleText = view.findViewById(R.id.reload_payment_risk_text);
        headerView = view.findViewById(R.id.header_view);
        closeButton = view.findViewById(R.id.close_button);
        cardImage = view.findViewById(R.id.card_image);
        cardNoText = view.findViewById(R.id.card_no_text);
        cardNoLayout = view.findViewById(R.id.card_no_layout);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cardNoText = view.findViewById(R.id.card_no_text);
        cardNoLayout = view.findViewById(R.id.card_no_layout);
        paymentTypeText = view.findViewById(R.id.payment_type_text);
        paymentTypeLayout = view.findViewById(R.id.payment_type_hint_layout);
        reloadAmountText = view.findViewById(R.id.reload_amount_text);
        reloadAmountLayout = view.findViewById(R.id.reload_amount_layout);
        afterBalanceText = view.findViewById(R.id.after_balance_text);
        balanceSection = view.findViewById(R.id.balance_section);
        hiddenSection = view.findViewById(R.id.hidden_section);
        paymentIcon = view.findViewById(R.id.payment_icon);

        // Views must be bound before config runs, because config dereferences each of them.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();
        // Anonymous listeners reach the fragment's fields through self. paymentType is read when
        // they fire, so a change made before confirm is honoured.
        final PayReloadConfirmBottomSheetFragment self = this;

        // Content width is forced to the display width captured in onCreateView, so that capture
        // must come first.
        contentView.getLayoutParams().width = screenWidth;
        // The stored card list is read through the helper's dispatcher
        Object[] dispatchArgs = {SharedPreferencesHelper.getInstance(), getActivity()};
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        int thirdKey = NoiseKey.next();
        cardList = (ArrayList) SharedPreferencesHelper.dispatch(NoiseKey.next(),
                firstKey, -1332621274, thirdKey, dispatchArgs, 1332621276, secondKey);

        GlobalClass.clearErrorOnInput(reloadAmountText, reloadAmountLayout);
        GlobalClass.clearErrorOnInput(cardNoText, cardNoLayout);
        GlobalClass.clearErrorOnInput(paymentTypeText, paymentTypeLayout);

        reloadAmountText.setBackground(null);
        cardNoText.setBackground(null);
        paymentTypeText.setBackground(null);
        afterBalanceText.setBackground(null);

        // A verified passcode starts the reload with the sheet's current payment type. Cancelling
        // calls DialogUtil.dismissPrimaryDialogs and starts no reload.
        passCodeListener = new PassCodePageListener() {
            @Override
            public void onPassCodeResult(boolean provided) {
                if (provided) {
                    reloadPayment(self.paymentType);
                }
            }

            @Override
            public void onPassCodeCancel() {
                DialogUtil.dismissPrimaryDialogs();
            }
        };

        hiddenSection.setVisibility(View.GONE);

        // Close and cancel both dismiss the dialog, which runs onDismiss and notifies the optional
        // listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passCodeKey = SharedPreferencesHelper.getInstance().getAccount();
                // A passcode stored for the member requires verification first (the key the
                // passcode is saved under, as the transfer confirm sheet reads it). Without one, the
                // reload starts immediately.
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getPassCode(passCodeKey))) {
                    // The static isShowing flag blocks a second passcode prompt on repeated taps.
                    // It is set only after the dialog has been requested.
                    if (!CustomPasscodeBlurDialogFragment.isShowing) {
                        DialogUtil.showCustomPasscodeDialog((BaseActivity) self.getActivity(), GlobalClass.PassCodeType.PASS_CODE_VERIFY, passCodeListener);
                        CustomPasscodeBlurDialogFragment.isShowing = true;
                    }
                } else {
                    reloadPayment(self.paymentType);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        balanceSection.setVisibility(View.VISIBLE);
        // The balance after top-up is the card's current balance plus the amount, e.g. 120 + 500 =
        // 620, shown after the currency prefix.
        afterBalanceText.setText(getContext().getString(R.string.rmb_str) + CardUtil.formatBalance((selectedCard.getBalance() + reloadAmount), getContext()));

        if (selectedCard == null) {
            getDialog().dismiss();
        }

        // The same display name serves as both the field text and its floating hint.
        cardNoText.setText(CardUtil.getCardDisplayName(selectedCard));
        cardNoLayout.setHint(CardUtil.getCardDisplayName(selectedCard));
        CardUtil.setCardPattern(selectedCard, cardImage);
        reloadAmountText.setText(getContext().getString(R.string.rmb_str) + CardUtil.formatBalance(reloadAmount, getContext()));

        // CreditCard shows the fixed localized title, and any other type shows the caller's
        // paymentTypeLabel.
        if (paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name())) {
            paymentTypeText.setText(getString(R.string.credit_card_title));
            paymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.pay_credit_card));
        } else {
            paymentTypeText.setText(paymentTypeLabel);
            paymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.pay_credit_card));
        }

        confirmButton.setText(getString(R.string.reload_btn));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.trace();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Base dismissal runs first, then the listener if one was set.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void reloadPayment(final String paymentType) {
        // Without a network connection only a message is shown and no request is sent. The cast
        // requires the host to be MainActivity.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.restart_orange_hint));
            return;
        }

        // CreditCard uses the dedicated reload endpoint. The listener rides inside APICustomObject
        // on a ReloadCallBack created for ReloadResult, and the JSON body is built from the
        // request.
        if (paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name())) {
            ReloadPaymentRequest request = new ReloadPaymentRequest();
            request.cardNo = selectedCard.getCardNo();
            // The amount is sent as the string of the truncated integer.
            request.amount = (int) reloadAmount + "";
            ((BaseActivity)getActivity()).showLoading();
            WebServiceModel model = WebServiceModel.getInstance(getActivity());

            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccess(Object obj) {
                    ReloadResult result = (ReloadResult) obj;
                    // The response may arrive after the sheet has left its activity, so each
                    // callback checks getActivity before touching the UI.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideLoading();
                        // The reload message is passed on as the web-view argument for the credit
                        // card result page.
                        showReloadResult(result.getReloadMsg() , CardUtil.paymentType.CreditCard.name());
                    }
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideLoading();
                        showMessageForApi(result, t);
                    }
                }
            };

            APICustomObject apiObject = new APICustomObject();
            apiObject.listener = listener;
            RequestBody body = JsonHelper.toRequestBody(request);
            Call call = model.apiService.reloadNew(body);
            BaseCallBack callBack = new ReloadCallBack<>(ReloadResult.class);
            callBack.customObject = apiObject;
            call.enqueue(callBack);
        } else if (paymentType.equalsIgnoreCase(CardUtil.paymentType.BindCard.name())){
            MultipleReloadRequest request = new MultipleReloadRequest();
            request.cardNo = selectedCard.getCardNo();
            request.amount = (int) reloadAmount + "";
            request.bindHost = selectedCard.getBindHost();
            request.returnUrl = CardUtil.reloadReturnUrl;
            request.confirmUrl = CardUtil.reloadConfirmUrl;
            ((BaseActivity)getActivity()).showLoading();

            ResponseListener listener =  new ResponseListener() {
                @Override
                public void onSuccess(Object obj) {
                    MultipleReloadResult result = (MultipleReloadResult) obj;
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideLoading();
                        showReloadResult(result.getPaymentUrl(), CardUtil.paymentType.BindCard.name());
                    }
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideLoading();
                        showMessageForApi(result, t);
                    }
                }
            };

            WebServiceModel.getInstance(getActivity()).multipleReload(request, listener);

        } else {
            // For other wallets, only the exact string "JKOPay" becomes "jkopay" in the deep link,
            // while bindHost maps any case variant of the JKOPay name.
            final String payment = TextUtils.equals("JKOPay", paymentType) ? "jkopay" : paymentType;
            // Deep link handed to the payment provider as the return address
            String url = "appreload://ConfirmReload?paymentType=" + payment + "&card=" + selectedCard.getCardNo() + "&reloadAmount=" + reloadAmount + "&beforeCardAmount=" + selectedCard.getBalance();
            MultipleReloadRequest request = new MultipleReloadRequest();
            request.cardNo = selectedCard.getCardNo();
            request.amount = (int) reloadAmount + "";
            request.bindHost = paymentType.equalsIgnoreCase(CardUtil.paymentType.JKOPay.name()) ? "jkopay" : paymentType;
            request.returnUrl = url;
            request.confirmUrl = url;
            ((BaseActivity)getActivity()).showLoading();

            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccess(Object obj) {
                    MultipleReloadResult result = (MultipleReloadResult) obj;
                    if (getActivity() != null) {
                        // Primary dialogs are closed before leaving the app or opening the result
                        // page.
                        DialogUtil.dismissPrimaryDialogs();
                        ((MainActivity) getActivity()).hideLoading();
                        // LinePay and JKOPay finish in their own app: the transaction id is kept
                        // and the payment URL is opened with ACTION_VIEW. A parse or launch
                        // failure is only printed, with no message to the user.
                        if (paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()) || paymentType.equalsIgnoreCase(CardUtil.paymentType.JKOPay.name())) {
                            transactionId = result.getTransactionId();

                            try {
                                Uri newLine = Uri.parse(result.getPaymentUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, newLine);
                                ((MainActivity) getActivity()).startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            // Any other wallet pays in the in-app web page.
                            showReloadResult(result.getPaymentUrl(), paymentType);
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideLoading();
                        showMessageForApi(result, t);
                    }
                }
            };

            WebServiceModel.getInstance(getActivity()).multipleReload(request, listener);
        }
    }


    /**
     * Builds the result item from the current fields. paymentMethodName is read from the displayed text,
     * so it matches what the user confirmed.
     */
    private void showReloadResult(String paymentUrl, final String paymentType) {
        reloadResultItem = new ReloadResultItem();
        // The amount keeps its decimal form, so 500 becomes "500.0".
        reloadResultItem.amount = String.valueOf(reloadAmount);
        reloadResultItem.card = selectedCard;
        reloadResultItem.paymentMethodName = paymentTypeText.getText().toString();
        reloadResultItem.paymentType = paymentType;
        DialogUtil.showPayReloadWebViewDialog((BaseActivity) getActivity(), reloadResultItem, paymentUrl, false, new ReloadWebPageListener() {

            @Override
            public void onReloadResult(ReloadResultItem item, PaymentStatus status) {
                if (getActivity() != null) {
                    // The result may come off the main thread, so navigation is posted to the UI
                    // thread only while the activity is still attached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.trace();
                            DialogUtil.dismissPrimaryDialogs();
                            Bundle data = new Bundle();
                            // The item travels to the finish screen as JSON under the key
                            // reloadResultItem, so its fields must stay Gson-serializable.
                            data.putString("reloadResultItem", new Gson().toJson(item));
                            Fragment fragment = new PayReloadFinishFragment();
                            fragment.setArguments(data);
                            ((MainActivity) getActivity()).replaceFragment(fragment);
                        }
                    });
                }
            }

            @Override
            public void onReloadDone() {

            }
        });
    }
}
