/*
 * Shows a bottom sheet that asks the user to confirm moving either stars or balance from one card
 * to another, then sends the transfer. The caller fills the public fields (the cards, amounts,
 * mode flags, card status and listener) before the view is created, because config reads them once
 * to fill in the texts. Pressing confirm may first open a passcode dialog, whose listener calls
 * startTransfer. On a successful response, onTransferSuccess tells the listener, closes the
 * dialogs and shows a result message.
 */
package com.jaldara.tw.ui.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CardTransferResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

/**
 * Its state is all in instance fields. The two static methods take the fragment as a parameter, so
 * the passcode and network callbacks can reach the same fields.
 */
public class PayTransferBottomConfirmSheetFragment extends BaseDialogFragment {
    /**
     * Told of a completed transfer in onTransferSuccess. If it is null, the notice is skipped but
     * the dialogs still close.
     */
    public PayTransferListener listener;

    private CustomPasscodeBlurDialogFragment.PassCodePageListener passCodeListener;
    private int screenWidth;
    private int sheetHeight;

    private CustomTextView titleText;
    private View backButton;
    /**
     * When true, the sheet and the request deal in stars (fromBonus). When false, they deal in
     * balance (toBonus). It is read in config, so it must be set before the view is created.
     */
    public boolean bonusMode;
    /**
     * When true, a successful transfer replaces the screen with PayV2Fragment instead of only
     * showing a message.
     */
    public boolean returnToPayHome;
    private ImageView fromCardIcon;
    private CustomEditText fromCardInput;
    private ImageView fromCardPhoto;
    private CustomEditText fromAmountInput;
    private ImageView toCardIcon;
    private CustomEditText toCardInput;
    private CustomEditText toAmountInput;
    private TextInputLayout fromCardLayout;
    private TextInputLayout fromAmountLayout;
    private TextInputLayout toCardLayout;
    /**
     * startTransfer reads fromCard and toCard without checking, so both must be set before confirm
     * is pressed.
     */
    public QueryCardResult.OTGCard fromCard;
    public QueryCardResult.OTGCard toCard;
    private TextInputLayout toAmountLayout;
    private CustomTextView confirmButton;
    private View closeButton;

    /**
     * Despite its name, this holds the balance amount to move. It is shown with a dollar sign and
     * sent as transferBalance.
     */
    public double toBonus = 0.0;
    /**
     * The number of stars to move. It is shown as a whole number and sent as transferBonus.
     */
    public double fromBonus = 0.0;

    private LinearLayout extraLayout;
    private View transferContent;

    private int unusedCount = 0;
    /**
     * When it equals lostCard, both stars and balance are moved, whatever bonusMode says.
     */
    public CardUtil.CustomCardStatus cardStatus = null;

    private String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background and a 0.7 dim let the sheet's own layout draw the panel over a
        // darkened screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = getDialog().getWindow().getAttributes();
        wlmp.dimAmount = 0.7f;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(wlmp);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // Window.requestFeature must run before the dialog's content is set, so it is called here,
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The display size is in pixels. For example, a height of 2000 gives a sheetHeight of
        // 1600.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        screenWidth = width;
        sheetHeight = (int) (height * 0.8);

        View v = inflater.inflate(R.layout.pay_bottom_transfer_confirm_sheet, null);
        // The sheet takes the display's width (the dialog's window wraps its content).
        v.setMinimumWidth(screenWidth);

        backButton = v.findViewById(R.id.backButton);

        confirmButton = v.findViewById(R.id.confirmButton);
        closeButton = v.findViewById(R.id.closeBtn);

        fromCardIcon = v.findViewById(R.id.fromCardIcon);
        fromCardInput = v.findViewById(R.id.fromCardInput);
        fromCardLayout = v.findViewById(R.id.fromCardLayout);

        toCardIcon = v.findViewById(R.id.toCardIcon);
        toCardInput = v.findViewById(R.id.toCardInput);
        toCardLayout = v.findViewById(R.id.toCardLayout);

        transferContent = v.findViewById(R.id.transferContent);
        fromCardPhoto = v.findViewById(R.id.fromCardPhoto);
        fromAmountInput = v.findViewById(R.id.fromAmountInput);
        fromAmountLayout = v.findViewById(R.id.fromAmountLayout);

        extraLayout = v.findViewById(R.id.extraLayout);
        toAmountInput = v.findViewById(R.id.toAmountInput);
        toAmountLayout = v.findViewById(R.id.toAmountLayout);

        titleText = v.findViewById(R.id.fragmentTitle);

        // config runs only after every findViewById above, because it sets text and listeners on
        // these views.
        config();

        return v;
    }

    @Override
    public void config() {
        super.config();
        final PayTransferBottomConfirmSheetFragment fragment = this;
        LogUtil.trace();
        // The title and hint change only in bonus mode. Otherwise they keep whatever the layout
        // defines.
        if (PayTransferBottomConfirmSheetFragment.this.bonusMode) {
            titleText.setText(getString(R.string.mix_wallet_tab_title));
            toAmountLayout.setHint(PayTransferBottomConfirmSheetFragment.this.getString(R.string.pay_stars_title));
        }
        GlobalClass.clearErrorOnInput(toCardInput, toCardLayout);
        GlobalClass.clearErrorOnInput(toAmountInput, toAmountLayout);
        toCardInput.setBackground(null);
        toAmountInput.setBackground(null);
        fromAmountInput.setBackground(null);
        fromCardInput.setBackground(null);
        // The extra section is hidden so that only the transfer summary shows.
        extraLayout.setVisibility(View.GONE);
        transferContent.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayTransferBottomConfirmSheetFragment.this.getDialog().dismiss();
            }
        });
        // A verified passcode starts the transfer. Cancelling closes the primary dialogs, so
        // nothing is sent.
        this.passCodeListener = new CustomPasscodeBlurDialogFragment.PassCodePageListener() {
            @Override
            public final void onPassCodeResult(boolean verified) {
                if (verified) {
                    startTransfer(PayTransferBottomConfirmSheetFragment.this);
                }
            }

            @Override
            public final void onPassCodeCancel() {
                DialogUtil.dismissPrimaryDialogs();
            }
        };
        // The from side shows what the card will keep after the transfer, not the amount being
        // moved.
        if (this.fromCard != null) {
            fromCardInput.setText(PayTransferBottomConfirmSheetFragment.this.bonusMode ? PayTransferBottomConfirmSheetFragment.this.fromCard.getBonusString() : CardUtil.getBalanceText(PayTransferBottomConfirmSheetFragment.this.fromCard, PayTransferBottomConfirmSheetFragment.this.getContext()));
            fromCardLayout.setHint(CardUtil.getCardDisplayName(PayTransferBottomConfirmSheetFragment.this.fromCard));
            CardUtil.setCardPattern(PayTransferBottomConfirmSheetFragment.this.fromCard, fromCardIcon);
            double balance;
            double bonus;
            // A lost card moves both its stars and its balance.
            if (CardUtil.CustomCardStatus.lostCard.equals(cardStatus)) {
                bonus = fromCard.getBonus() - fromBonus;
                balance = fromCard.getBalance() - toBonus;
            } else if (bonusMode) {
                bonus = fromCard.getBonus() - fromBonus;
                balance = 0;
            } else {
                balance = fromCard.getBalance() - toBonus;
                bonus = 0;
            }
            // Stars are cut to an int, not rounded. For example, a card with 120 stars and
            // fromBonus 20 shows "100", and 99.7 would show "99". Balance mode keeps the formatted
            // decimal. For example, a balance of 500 and toBonus 200 shows the dollar sign
            // followed by 300 as formatted by CardUtil.
            if (bonusMode) {
                fromAmountInput.setText(String.valueOf((int) bonus));
            } else {
                StringBuilder amountText = new StringBuilder();
                amountText.append(PayTransferBottomConfirmSheetFragment.this.getContext().getString(R.string.card_dollar_sign));
                amountText.append(CardUtil.formatBalance(balance, PayTransferBottomConfirmSheetFragment.this.getContext()));
                fromAmountInput.setText(amountText.toString());
            }
            // The hint puts the remaining-amount label before the card's display name, joined by
            // one space.
            StringBuilder hintText = new StringBuilder();
            hintText.append(PayTransferBottomConfirmSheetFragment.this.getString(R.string.pay_transfer_bonus_left));
            hintText.append(" ");
            hintText.append(CardUtil.getCardDisplayName(PayTransferBottomConfirmSheetFragment.this.fromCard));
            fromAmountLayout.setHint(hintText.toString());
            CardUtil.setCardPattern(PayTransferBottomConfirmSheetFragment.this.fromCard, fromCardPhoto);
        }
        // The to side shows the target card's current stars or balance. The amount it receives is
        // filled in below.
        if (this.toCard != null) {
            QueryCardResult.OTGCard card = fragment.toCard;
            toCardInput.setText(bonusMode ? card.getBonusString() : CardUtil.getBalanceText(card, getContext()));
            toCardLayout.setHint(CardUtil.getCardDisplayName(card));
            CardUtil.setCardPattern(card, toCardIcon);
            fragment.toCard = card;
        }
        // The to amount is the amount being moved: fromBonus as a whole number in bonus mode, or
        // toBonus as a dollar text otherwise.
        if (this.bonusMode) {
            toAmountInput.setText(String.valueOf((int) this.fromBonus));
        } else {
            StringBuilder amountText = new StringBuilder();
            amountText.append(PayTransferBottomConfirmSheetFragment.this.getContext().getString(R.string.card_dollar_sign));
            amountText.append(CardUtil.formatBalance(PayTransferBottomConfirmSheetFragment.this.toBonus, PayTransferBottomConfirmSheetFragment.this.getContext()));
            toAmountInput.setText(amountText.toString());
        }
        confirmButton.setText(getString(R.string.common_confirm));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Object[] args = new Object[0];
                int firstToken = NoiseKey.next();
                int secondToken = NoiseKey.next();
                // The click is ignored when the guard call reports true.
                if (((Boolean) GlobalClass.dispatch(firstToken, -622973769, NoiseKey.next(), secondToken, 622973787, NoiseKey.next(), args)).booleanValue()) {
                    return;
                }
                // The stored account is used as the key for looking up the passcode. An empty or
                // missing passcode skips verification.
                String payPassCode = SharedPreferencesHelper.getInstance().getAccount();
                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                // With a stored passcode the transfer waits for the passcode dialog.
                if (!TextUtils.isEmpty(helper.getPassCode(payPassCode))) {
                    // The static isShowing flag is set right after the dialog is shown, so
                    // repeated taps do not open a second passcode dialog.
                    if (!CustomPasscodeBlurDialogFragment.isShowing) {
                        DialogUtil.showCustomPasscodeDialog((BaseActivity) PayTransferBottomConfirmSheetFragment.this.getActivity(), GlobalClass.PassCodeType.PASS_CODE_VERIFY, PayTransferBottomConfirmSheetFragment.this.passCodeListener);
                        CustomPasscodeBlurDialogFragment.isShowing = true;
                    }
                } else {
                    startTransfer(PayTransferBottomConfirmSheetFragment.this);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayTransferBottomConfirmSheetFragment.this.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks the network first. If there is none, it shows a message and returns before the
     * loading indicator appears or a request is built.
     */
    static void startTransfer(final PayTransferBottomConfirmSheetFragment fragment) {
        if (!NetUtil.isNetworkAvailable(fragment.getActivity())) {
            ((MainActivity) fragment.getActivity()).showMessage(fragment.getString(R.string.error_network_unavailable_short));
            return;
        }
        ((MainActivity) fragment.getActivity()).showLoading();
        CardTransferRequest cardTransferRequest = new CardTransferRequest();
        cardTransferRequest.fromCardNo = fragment.fromCard.getCardNo();
        cardTransferRequest.toCardNo = fragment.toCard.getCardNo();
        cardTransferRequest.toValidationCode = fragment.toCard.getValidationCode();
        cardTransferRequest.fromValidationCode = fragment.fromCard.getValidationCode();
        // A zero is put before the card's status, so a status of 3 is sent as "03".
        cardTransferRequest.fromCardStatus = "0" + fragment.fromCard.getStatus();
        // The same three-way choice as in config decides which amounts go into the request. A lost
        // card sends fromBonus as stars and toBonus as balance. The other cases set only one of
        // the two.
        if (CardUtil.CustomCardStatus.lostCard.equals(fragment.cardStatus)) {
            cardTransferRequest.transferBonus = fragment.fromBonus;
            cardTransferRequest.transferBalance = fragment.toBonus;
        } else if (fragment.bonusMode) {
            cardTransferRequest.transferBonus = fragment.fromBonus;
        } else {
            cardTransferRequest.transferBalance = fragment.toBonus;
        }
        // The request is asynchronous, and the fragment may lose its activity before a callback
        // arrives. Both callbacks therefore do nothing when getActivity returns null.
        WebServiceModel.getInstance(fragment.getActivity()).cardTransfer(cardTransferRequest, new ResponseListener() {
            @Override
            public final void onSuccess(Object obj) {
                CardTransferResult cardTransferResult = (CardTransferResult) obj;
                if (fragment.getActivity() != null) {
                    onTransferSuccess(fragment);
                }
            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable th) {
                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).hideLoading();
                    fragment.showMessageForApi(baseResult, th);
                }
            }
        });
    }

    /**
     * Runs only from onSuccess, after checking that the activity still exists. The listener is
     * told before any dialogs close.
     */
    static void onTransferSuccess(PayTransferBottomConfirmSheetFragment fragment) {
        PayTransferListener transferListener = fragment.listener;
        if (transferListener != null) {
            // The flag uses exact double equality: it is true only when fromBonus equals the from
            // card's stars in bonus mode, or toBonus equals its balance otherwise.
            transferListener.onTransferComplete(fragment.toCard,
                    fragment.bonusMode
                    ? fragment.fromCard.getBonus() == fragment.fromBonus
                    : fragment.fromCard.getBalance() == fragment.toBonus);
        }
        // This closes the primary dialogs, the passcode dialog among them, before the result is
        // shown.
        DialogUtil.dismissPrimaryDialogs();
        // A new PayV2Fragment replaces the screen and the bottom bar is made visible again.
        // Otherwise the sheet's caller stays on screen, and a message for stars or for balance is
        // chosen by bonusMode.
        if (fragment.returnToPayHome) {
            MainActivity mainActivity = (MainActivity) fragment.getActivity();
            mainActivity.replaceFragment(new PayV2Fragment());
            View view = mainActivity.bottomBar;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            ((MainActivity) fragment.getActivity()).showMessage(fragment.getContext().getString(R.string.card_transfer_success));
        } else if (fragment.bonusMode) {
            ((MainActivity) fragment.getActivity()).showMessage(fragment.getContext().getString(R.string.card_transfer_stars_success));
        } else {
            ((MainActivity) fragment.getActivity()).showMessage(fragment.getContext().getString(R.string.card_transfer_reload_success));
        }
    }
}
