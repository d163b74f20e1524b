/*
 * Shows a full-width dialog anchored to the bottom of the screen that moves balance or bonus from
 * selectedCard to a second card held in sourceCard. Callers set the public fields (the card lists,
 * selectedCard, cardStatus, the mode flags and transferListener) before the view is created.
 * onCreateView then sizes the window, finds the views and runs config, which fills the departure
 * fields, binds a first receiving card through bindCard and wires the click handlers. The amount
 * picker stores the chosen figure in cardBalance or bonusAmount. The confirm click checks that
 * figure against both cards before passing everything to the confirmation sheet.
 */
package com.jaldara.tw.ui.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.CustomAmountListener;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.listener.SelectCardForTransferListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryCardResult.OTGCard;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * A custom {@link BaseDialogFragment} to transfer balance or bonus.
 */
public class PayTransferBottomSheetFragment extends BaseDialogFragment {

    private final String tag = this.getClass().getSimpleName();

    // function
    public PayTransferListener transferListener;
    /**
     * Only the first entry's card number is read in config; the whole list is also handed to the
     * card list dialog.
     */
    public ArrayList<QueryCardListResult.SBKCard> sbkCardList;
    /**
     * Searched by card number, appended to when a fetched card is not yet in it, and its first
     * entry is bound when it is not empty.
     */
    public ArrayList<QueryCardResult.OTGCard> cardList;
    /**
     * Amount of balance to transfer, not the card's balance: seeded with selectedCard's full
     * balance, then replaced by whatever the amount picker returns.
     */
    private double cardBalance = 0;
    /**
     * Amount of bonus to transfer, seeded and replaced the same way as cardBalance.
     */
    private double bonusAmount = 0;

    // item
    public QueryCardResult.OTGCard selectedCard;
    /**
     * Read with equals in the non-compact amount picker, so it must be set before that picker
     * opens; on lostCard the confirm click sends the full balance and bonus.
     */
    public CardUtil.CustomCardStatus cardStatus = null;
    /**
     * The receiving card, assigned only inside bindCard; it stays null until a card is bound.
     */
    private QueryCardResult.OTGCard sourceCard;

    // UI reference
    private View btnClose, btnCancel;
    private CustomTextView tvTitle, tvConfirm;
    private ImageView ivCardIcon, ivSourceCardIcon;
    private CustomEditText etCardInfo, etSourceCard, etAmount, etBalance;
    private TextInputLayout tilCardNo, tilSourceCard, tilAmount;
    private LinearLayout llFullSection, llCompactSection;

    // setting variables
    private int transferType = 0;
    /**
     * Index of the last amount option taken (0 is the full amount) and passed back as the
     * preselected row of the picker.
     */
    private int selectedOption = 0;
    private int dialogWidth, dialogHeight;
    /**
     * When true, the compact section is shown and the amount picker offers only the full amount.
     */
    public boolean isCompact;
    /**
     * Switches titles, field texts, amount bookkeeping and validation between bonus and balance.
     */
    public boolean isBonus;
    /** bind the first normal card of the card list instead of the given card */
    public boolean useCardList;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // requireActivity throws once the fragment is detached, so the screen is tracked only
        // while attached.
        if(isAdded() && !isDetached()){
            // log analytics event
            FAManager.trackScreen(requireActivity(), "Pay_Transfer_Balance");
        }
        // set dialog background transparent
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Dim at 0.7, fill the screen and anchor to the bottom so the sheet rises from the lower
        // edge over a darkened activity.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // A window feature must be requested before the window's content is set; at this point the
        // view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        dialogWidth = display.getWidth();
        // The height is 80% of the display, truncated to an int: a 2000-pixel display gives 1600.
        dialogHeight = (int) (display.getHeight() * 0.8);  // set dialog height

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // minimum width below sets its width.
        View view = inflater.inflate(R.layout.dialog_pay_transfer_bottom_sheet, null);
        // The sheet takes the display's width (the dialog's window wraps its content).
        view.setMinimumWidth(dialogWidth);
        // Every view field is assigned here, and the casts throw if the layout's view types
        // differ.
        btnClose = view.findViewById(R.id.btn_close);
        btnCancel = view.findViewById(R.id.btnCancel);
        tvConfirm = (CustomTextView) view.findViewById(R.id.tvConfirm);
        ivCardIcon = (ImageView) view.findViewById(R.id.ivCardIcon);
        etCardInfo = (CustomEditText) view.findViewById(R.id.etCardInfo);
        tilCardNo = (TextInputLayout) view.findViewById(R.id.tilCardNo);
        ivSourceCardIcon = (ImageView) view.findViewById(R.id.ivSourceCardIcon);
        etSourceCard = (CustomEditText) view.findViewById(R.id.etSourceCard);
        tilSourceCard = (TextInputLayout) view.findViewById(R.id.tilSourceCard);
        etAmount = (CustomEditText) view.findViewById(R.id.etAmount);
        tilAmount = (TextInputLayout) view.findViewById(R.id.tilAmount);
        tilAmount = (TextInputLayout) view.findViewById(R.id.tilAmount);
        llFullSection = (LinearLayout) view.findViewById(R.id.llFullSection);
        llCompactSection = (LinearLayout) view.findViewById(R.id.llCompactSection);
        tvTitle = (CustomTextView) view.findViewById(R.id.tvTitle);
        etBalance = (CustomEditText) view.findViewById(R.id.etBalance);

        // config dereferences the view fields, so it has to run after all lookups above.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();

        // set bottom sheet title
        if(isBonus) {
            // Without isBonus the layout's own title and amount hint remain.
            tvTitle.setText(getString(R.string.transfer_bonus_balance));
            tilAmount.setHint(getString(R.string.bonus_balance));
        }

        // set close button
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PayTransferBottomSheetFragment.this.getDialog().dismiss();
            }
        });

        // Removes the field's background drawable so the departure amount shows as plain text.
        etCardInfo.setBackground(null);
        // setup departure card
        if(selectedCard !=null) {
            // The same text goes into the amount field, so the default transfer is the departure
            // card's whole balance or bonus.
            etCardInfo.setText(isBonus ? selectedCard.getBonusString() : CardUtil.getBalanceText(selectedCard, this.getContext()));
            tilCardNo.setHint(CardUtil.getCardDisplayName(selectedCard));
            CardUtil.setCardPattern(selectedCard, ivCardIcon);

            etAmount.setText(isBonus ? selectedCard.getBonusString() : CardUtil.getBalanceText(selectedCard, this.getContext()));
            // This field always shows the balance, even in bonus mode.
            etBalance.setText(CardUtil.getBalanceText(selectedCard, this.getContext()));
            // Only the figure for the current mode is seeded; the other stays 0 and is not checked
            // on confirm.
            if(isBonus) {
                bonusAmount = selectedCard.getBonus();
            } else {
                cardBalance = selectedCard.getBalance();
            }
        }

        // A receiving card is bound up front only when sbkCardList has entries; otherwise
        // sourceCard stays null until the user picks one.
        if(sbkCardList != null && !sbkCardList.isEmpty()) {
            // With a non-empty cardList its first entry is bound directly in the else branch
            // below; the lookup path runs only for an empty list.
            if(cardList.isEmpty()) {
                String cardNo = sbkCardList.get(0).getCardNo();
                OTGCard card = CardUtil.findCardByNo(cardNo, cardList);
                if(card != null) {
                    bindCard(card, false);
                } else {
                    // call service to get card details
                    CardDetailCallback callback = new CardDetailCallback() {
                        @Override public void onCardDetail(OTGCard cardVO) {
                            if(CardUtil.findCardByNo(cardVO.getCardNo(), cardList) == null) {
                                cardList.add(cardVO);
                            }
                            bindCard(cardVO, false);
                        }
                    };
                    // requireContext throws when detached, so the request is sent only while
                    // attached.
                    if(isAdded() && !isDetached()) {
                        WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo,
                                new ResponseListener() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        QueryCardDetailResult result = (QueryCardDetailResult) response;
                                        // The response can arrive after the dialog is gone, so
                                        // attachment is checked again before anything is stored or
                                        // bound.
                                        if(isAdded() && !isDetached()) {
                                            Gson g = new Gson();
                                            if(result.getPaymentTypeList() != null) {
                                                // Payment type list and names are saved to
                                                // preferences as Gson JSON before the card is bound;
                                                // a null part is skipped.
                                                String json = g.toJson(result.getPaymentTypeList());
                                                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                                                // fails when the fragment is no longer attached
                                                requireContext();
                                                helper.setPaymentTypeList(json);
                                            }
                                            if(result.getPaymentTypeName() != null) {
                                                String json = g.toJson(result.getPaymentTypeName());
                                                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                                                requireContext();
                                                helper.setPaymentTypeName(json);
                                            }
                                            callback.onCardDetail(result.getCardVO());
                                        }
                                    }
                                    @Override
                                    public void onFailure(BaseResult result,
                                                          Throwable tr) {
                                        // On failure no card is bound, so sourceCard stays null
                                        // and confirm clicks do nothing until a card is picked.
                                        showMessageForApi(result, tr);
                                    }
                                });
                    }
                }
            } else {
                // With useCardList set, bindCard may skip this entry and bind the first card in
                // cardList whose status is normal.
                bindCard(cardList.get(0), false);
            }
        }

        // open select card dialog fragment
        etSourceCard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 顯示卡片列表
                DialogUtil.showTransferCardListDialog((BaseActivity) getActivity(), sbkCardList, cardList,
                        transferType, isBonus, new SelectCardForTransferListener() {
                            @Override public void onCardSelected(OTGCard selectedCard,
                                                                 int transferType) {
                                // The dialog's transferType is kept so the next opening starts
                                // from it, and bindCard with true replaces sourceCard outright.
                                PayTransferBottomSheetFragment.this.transferType = transferType;
                                bindCard(selectedCard, true);
                            }
                        });
            }
        });

        etAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the warning left by an earlier failed confirm.
                GlobalClass.clearError(tilAmount);

                // display default values
                ArrayList<String> options = new ArrayList<>();
                // Option 0 is always the departure card's full amount.
                String all = isBonus ? selectedCard.getBonusString(): CardUtil.getBalanceText(selectedCard, getContext());
                options.add(all);
                // Full mode adds a custom option, except for a lost card in balance mode: there
                // options stays at size 1, so only the whole balance can be taken.
                if(!isCompact) {
                    if(cardStatus.equals(CardUtil.CustomCardStatus.lostCard)) {
                        if(isBonus) {
                            options.add(getString(R.string.custom_transfer_bonus));
                        }
                    } else {
                        if(isBonus) {
                            options.add(getString(R.string.custom_transfer_bonus));
                        } else
                            options.add(getString(R.string.custom_transfer_balance));
                    }
                }

                DialogUtil.showListSelectorDialog((BaseActivity) getActivity(), null , options, selectedOption, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each row's tag holds its index into options; 0 means full amount,
                        // anything else the custom option.
                        int index = (int) view.getTag();
                        if(index == 0) {
                            etAmount.setText(isBonus ? selectedCard.getBonusString() : CardUtil.getBalanceText(selectedCard, getContext()));
                            if(isBonus) {
                                bonusAmount = selectedCard.getBonus();
                            } else {
                                cardBalance = selectedCard.getBalance();
                            }
                            selectedOption = index;
                        } else {

                            // open select amount card
                            DialogUtil.showCustomAmountDialog((BaseActivity) getActivity(), "TRANSFER",
                                    isBonus, new CustomAmountListener() {
                                        @Override public void onAmountSelected(double amount) {
                                            if(isBonus) {
                                                // Bonus is shown truncated to an int while
                                                // bonusAmount keeps the exact value: 12.7 shows as
                                                // "12" but 12.7 is validated.
                                                etAmount.setText(String.valueOf((int) amount));
                                                bonusAmount = amount;
                                            } else {
                                                etAmount.setText(getContext().getString(R.string.msq_amt) + CardUtil.formatBalance(amount, getContext()));
                                                cardBalance = amount;
                                            }
                                            // selectedOption changes only once an amount is
                                            // returned; leaving the custom dialog keeps the
                                            // previous option.
                                            selectedOption = index;
                                        }
                                    });
                        }
                    }
                });
            }
        });

        // set confirm button
        tvConfirm.setText(getString(R.string.dialog_confirm));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stop when the guard call reports true
                Object[] guardArgs = new Object[0];
                int guardFirstCode = NoiseKey.next();
                int guardSecondCode = NoiseKey.next();
                // This guard call passes an empty argument array; its Boolean result decides
                // whether the click continues.
                if((Boolean) GlobalClass.dispatch(guardFirstCode, -622973769, NoiseKey.next(), guardSecondCode, 622973787, NoiseKey.next(), guardArgs)) return;
                // Without a bound receiving card (sourceCard) the click does nothing.
                if(sourceCard == null) return;
                // each failed check shows its warning on the amount field
                if(isBonus) {
                    // Zero or negative bonus is rejected before the comparison with the card.
                    if(bonusAmount <= 0) {
                        Object[] args = {tilAmount, null, getString(R.string.dialog_warning_bonus_minus), getContext()};
                        int firstCode = NoiseKey.next();
                        int secondCode = NoiseKey.next();
                        // The warning calls pass the amount layout, null, the message and the
                        // context in that order.
                        GlobalClass.dispatch(firstCode, -856585196, NoiseKey.next(), secondCode, 856585206, NoiseKey.next(), args);
                        return;
                    }
                    // Checked against the card's current bonus, not the figure seeded in config.
                    if(bonusAmount > selectedCard.getBonus()) {
                        Object[] args = {tilAmount, null, getString(R.string.dialog_transfer_warning_insufficient), getContext()};
                        int firstCode = NoiseKey.next();
                        int secondCode = NoiseKey.next();
                        GlobalClass.dispatch(firstCode, -856585196, NoiseKey.next(), secondCode, 856585206, NoiseKey.next(), args);
                        return;
                    }
                } else {
                    // A balance transfer must be above 0, no more than the departure card's
                    // balance, and keep sourceCard within the cap below.
                    if(cardBalance <= 0) {
                        Object[] args = {tilAmount, null, getString(R.string.dialog_transfer_warning_minus), getContext()};
                        int firstCode = NoiseKey.next();
                        int secondCode = NoiseKey.next();
                        GlobalClass.dispatch(firstCode, -856585196, NoiseKey.next(), secondCode, 856585206, NoiseKey.next(), args);
                        return;
                    }
                    // Example: 800 picked on a card holding 500 fails here.
                    if(cardBalance > selectedCard.getBalance()) {
                        Object[] args = {tilAmount, null, getString(R.string.dialog_warning_balance_insufficient), getContext()};
                        int firstCode = NoiseKey.next();
                        int secondCode = NoiseKey.next();
                        GlobalClass.dispatch(firstCode, -856585196, NoiseKey.next(), secondCode, 856585206, NoiseKey.next(), args);
                        return;
                    }
                    // Example: 1000 into a card holding 49500 gives 50500 and is rejected; a total
                    // of exactly 50000 passes. Bonus transfers skip this cap.
                    if(cardBalance + sourceCard.getBalance() > 50000) {
                        Object[] args = {tilAmount, null, getString(R.string.balance_overmax), getContext()};
                        int firstCode = NoiseKey.next();
                        int secondCode = NoiseKey.next();
                        GlobalClass.dispatch(firstCode, -856585196, NoiseKey.next(), secondCode, 856585206, NoiseKey.next(), args);
                        return;
                    }
                }


                // transfer all balance in lost card
                if(CardUtil.CustomCardStatus.lostCard.equals(cardStatus)) {
                    // This runs after validation, so the checks used the picked figure while the
                    // confirm sheet gets the full balance and bonus, both overwritten whatever
                    // isBonus is.
                    bonusAmount = selectedCard.getBonus();
                    cardBalance = selectedCard.getBalance();
                }

                // confirm transferring dialog
                DialogUtil.showPayTransferBottomConfirmSheet((BaseActivity) getActivity(), selectedCard,
                        sourceCard, cardStatus,
                        cardBalance, bonusAmount, isCompact, isBonus,
                        transferListener);
            }
        });

        // close dialog
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PayTransferBottomSheetFragment.this.getDialog().dismiss();
            }
        });

        // set compact or full view
        if(isCompact) {
            // Only one section is visible at a time, chosen by isCompact, which is read only here
            // and in the amount picker.
            llCompactSection.setVisibility(View.VISIBLE);
            llFullSection.setVisibility(View.GONE);
        } else {
            llCompactSection.setVisibility(View.GONE);
            llFullSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the receiving card's text, hint and icon and stores the card in sourceCard. A user pick
     * (true) binds the given card as is. A default bind (false) with useCardList and a non-empty
     * cardList binds the first normal card instead and ignores the argument.
     */
    public final void bindCard(OTGCard card, boolean isSelectedCard) {
        if(isSelectedCard) {
            // bind user selected card
            etSourceCard.setText(isBonus ? card.getBonusString() : CardUtil.getBalanceText(card, this.getContext()));
            tilSourceCard.setHint(CardUtil.getCardDisplayName(card));
            CardUtil.setCardPattern(card, ivSourceCardIcon);
            sourceCard = card;
            return;
        }
        if(useCardList) {
            // With useCardList but no list, the given card's text is shown and the code below
            // binds it.
            if(cardList == null || cardList.isEmpty()) {
                etSourceCard.setText(isBonus ? card.getBonusString() : CardUtil.getBalanceText(card, this.getContext()));
            } else {
                // bind available card
                for(OTGCard availableCard : cardList) {
                    if(CardUtil.getCustomCardStatus(availableCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                        etSourceCard.setText(isBonus ? availableCard.getBonusString() : CardUtil.getBalanceText(availableCard, this.getContext()));
                        tilSourceCard.setHint(CardUtil.getCardDisplayName(availableCard));
                        CardUtil.setCardPattern(availableCard, ivSourceCardIcon);
                        sourceCard = availableCard;
                        // The first normal card ends the call, so later entries are never checked.
                        return;
                    }
                }
            }
        } else {
            etSourceCard.setText(isBonus ? card.getBonusString() : CardUtil.getBalanceText(card, this.getContext()));
        }
        // Reached when no list card was bound; if useCardList found no normal card in a non-empty
        // list, only hint, icon and sourceCard change here, not the text.
        tilSourceCard.setHint(CardUtil.getCardDisplayName(card));
        CardUtil.setCardPattern(card, ivSourceCardIcon);
        sourceCard = card;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissal leaves the fields as they are, including sourceCard and the amounts.
        super.onDismiss(dialog);
    }
}
