package com.jaldara.tw.ui.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Bottom sheet of a manual reload: the card to reload and the amount. The pay button
 * (PayClickListener) checks the balance cap and opens the confirm sheet with the chosen payment
 * type. Opened by DialogUtil.showPayReloadBottomSheet, which sets currentCard, dismissListener and
 * isLogin.
 */
public class PayReloadBottomSheetFragment extends BaseDialogFragment {

    /** The row picked last in the card list; later card list dialogs preselect it. */
    public static int lastSelectedIndex = 0;
    /** Payment type of the reload, a CardUtil.paymentType name, read by PayClickListener. */
    public static String paymentType = CardUtil.paymentType.CreditCard.name();
    /** The amount to reload. */
    public static double reloadAmount = 0;

    public String logTag = this.getClass().getSimpleName();

    /**
     * Set by the opener before the sheet shows. When non-null, this card is the one reloaded.
     */
    public QueryCardResult.OTGCard currentCard;
    public PayDialogDismissListener dismissListener;
    public boolean isLogin;

    /**
     * The card the reload targets. It is read through getSelectedCard.
     */
    QueryCardResult.OTGCard selectedCard;
    ArrayList<QueryCardResult.OTGCard> cardList = new ArrayList<>();
    private ArrayList<QueryCardListResult.SBKCard> selectableCards = new ArrayList<>();
    private ArrayList<String> cardNames = new ArrayList<>();
    String paymentLabel = "";
    /** Preset amounts listed by ShowCardListClickListener; "other amount" follows them. */
    double[] cardItems = new double[]{500, 1000, 2000, 3000, 5000};
    /**
     * -1 means no preset amount row is marked.
     */
    int selectedPosition = -1;

    private View closeButton;
    private ImageView cardImage;
    private CustomEditText cardInput;
    private TextInputLayout cardLayout;
    CustomEditText amountInput;
    private TextInputLayout amountLayout;
    View payButton;
    private CardListResponseListener cardListListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window lets the layout's own shape show, with the dim behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet sits at the bottom of the screen at full width.
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // requestFeature must come before the dialog gets its content view. Calling it after that
        // fails.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // With no parent, the root's own layout params are dropped.
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_pay_reload, null);
        // The sheet takes the display's width (the dialog's window wraps its content), as the
        // reload's confirm sheet does.
        view.setMinimumWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        closeButton = view.findViewById(R.id.close_button);
        cardImage = (ImageView) view.findViewById(R.id.card_image);
        cardInput = (CustomEditText) view.findViewById(R.id.card_no_text);
        cardLayout = (TextInputLayout) view.findViewById(R.id.card_no_layout);
        amountInput = (CustomEditText) view.findViewById(R.id.reload_amount_text);
        amountLayout = (TextInputLayout) view.findViewById(R.id.reload_amount_layout);
        payButton = view.findViewById(R.id.btn_confirm);

        // config uses the views, so it must run after they are found.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();
        cardListListener = new CardListResponseListener(this, (BaseActivity) getActivity());
        // A stored type replaces the static only when non-empty. Otherwise the type chosen last
        // time stays.
        setPaymentType(this, SharedPreferencesHelper.getInstance().getPaymentType(requireContext()));
        setPaymentLabel(this, SharedPreferencesHelper.getInstance().getPaymentLabel(requireContext()));
        // Must run before the card branch below, which reads selectableCards.
        refreshCards(this);
        // The amount is static, so each opening starts again from zero.
        reloadAmount = 0;

        closeButton.setOnClickListener(v -> getDialog().dismiss());
        amountInput.setOnClickListener(new ShowCardListClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
        // The card field lists the member's cards again from the server.
        cardInput.setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showLoading();
            WebServiceModel.getInstance(getActivity()).queryCardList(cardListListener);
        });

        // A given card wins over the stored list. It is also the only entry in cardList.
        if (currentCard != null) {
            cardList.add(currentCard);
            bindCard(this, currentCard);
            showSelectedCard(currentCard);
        } else if (!selectableCards.isEmpty()) {
            // Without a given card the first listed card is fetched and shown.
            loadCardDetail(selectableCards.get(0).getCardNo(), card -> {
                new SelectedCardCallback(this).onCardDetail(card);
                showSelectedCard(card);
            });
        }
    }

    /** Called with the list the user picked from and the picked row. */
    public final void onCardSelected(ArrayList<QueryCardListResult.SBKCard> cards, int position) {
        // A null list or an out-of-range row is ignored.
        if (cards == null || position < 0 || position >= cards.size()) {
            return;
        }
        // The picked card is handled through the same listener the card field uses.
        new PayReloadCardSelector(cardListListener).select(cards.get(position));
    }

    public final void showSelectedCard(QueryCardResult.OTGCard card) {
        // Does nothing before the view exists.
        if (card == null || cardInput == null) {
            return;
        }
        cardInput.setText(CardUtil.getCardDisplayName(card));
        // The card field's hint shows the balance.
        cardLayout.setHint(CardUtil.getBalanceText(card, getContext()));
        CardUtil.setCardPattern(card, cardImage);
    }

    final void loadCardDetail(String cardNo, final CardDetailCallback callback) {
        // When not attached, no request is made and the callback is never called.
        if (!(isAdded() && !isDetached())) {
            return;
        }
        WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                QueryCardDetailResult result = (QueryCardDetailResult) response;
                // A result that arrives after detach is dropped, and the payment lists are not
                // stored.
                if (isAdded() && !isDetached()) {
                    Gson gson = new Gson();
                    if (result.getPaymentTypeList() != null) {
                        // Each list is stored as JSON only when present. Otherwise the previously
                        // stored value stays.
                        SharedPreferencesHelper.getInstance().setPaymentTypeList(gson.toJson(result.getPaymentTypeList()));
                    }
                    if (result.getPaymentTypeName() != null) {
                        SharedPreferencesHelper.getInstance().setPaymentTypeName(gson.toJson(result.getPaymentTypeName()));
                    }
                    callback.onCardDetail(result.getCardVO());
                }
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                showMessageForApi(result, error);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The opener's listener is optional.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // Helpers for the listener classes of this sheet.

    static double getAmount(PayReloadBottomSheetFragment fragment) {
        // The amount is the shared static value, the same for every sheet.
        return reloadAmount;
    }

    static void setReloadAmount(PayReloadBottomSheetFragment fragment, double amount) {
        reloadAmount = amount;
    }

    static QueryCardResult.OTGCard getSelectedCard(PayReloadBottomSheetFragment fragment) {
        return fragment.selectedCard;
    }

    static CustomEditText getAmountInput(PayReloadBottomSheetFragment fragment) {
        return fragment.amountInput;
    }

    static TextInputLayout getAmountLayout(PayReloadBottomSheetFragment fragment) {
        return fragment.amountLayout;
    }

    static View getPayButton(PayReloadBottomSheetFragment fragment) {
        return fragment.payButton;
    }

    static void updateSelected(PayReloadBottomSheetFragment fragment, int position) {
        fragment.selectedPosition = position;
    }

    static double[] getCardArray(PayReloadBottomSheetFragment fragment) {
        return fragment.cardItems;
    }

    /** A preset amount was picked. */
    static void selectCard(PayReloadBottomSheetFragment fragment, double amount) {
        // Only the amount changes. selectedPosition is set separately through updateSelected.
        reloadAmount = amount;
    }

    static ArrayList<QueryCardResult.OTGCard> getCardList(PayReloadBottomSheetFragment fragment) {
        return fragment.cardList;
    }

    static void bindCard(PayReloadBottomSheetFragment fragment, QueryCardResult.OTGCard card) {
        // The card becomes the reload target. The card field is updated separately by
        // showSelectedCard.
        fragment.selectedCard = card;
    }

    static ArrayList<QueryCardListResult.SBKCard> getSelectableCards(PayReloadBottomSheetFragment fragment) {
        return fragment.selectableCards;
    }

    static ArrayList<String> getCardNames(PayReloadBottomSheetFragment fragment) {
        return fragment.cardNames;
    }

    static void setPaymentType(PayReloadBottomSheetFragment fragment, String type) {
        // An empty type leaves the previous one in place.
        if (!TextUtils.isEmpty(type)) {
            paymentType = type;
        }
    }

    static void setPaymentLabel(PayReloadBottomSheetFragment fragment, String label) {
        // The label is replaced even when empty or null.
        fragment.paymentLabel = label;
    }

    /** Reads the stored card list again: the valid cards and their names for the list dialog. */
    static void refreshCards(PayReloadBottomSheetFragment fragment) {
        // New lists replace the old ones. Lists handed out earlier by the getters keep their old
        // contents.
        fragment.selectableCards = new ArrayList<>();
        fragment.cardNames = new ArrayList<>();
        ArrayList<QueryCardListResult.SBKCard> stored = SharedPreferencesHelper.getInstance().getCardList(fragment.requireContext());
        // With no stored list, both lists stay empty.
        if (stored == null) {
            return;
        }
        for (QueryCardListResult.SBKCard card : stored) {
            // Only valid cards are kept. cardNames.get(i) always names selectableCards.get(i).
            if (card.isValid()) {
                fragment.selectableCards.add(card);
                String name = CardUtil.formatCardNo(card.getCardNo());
                // A card nicknamed "Mine" shows as "Mine" followed by a space and its formatted
                // number. Without a nickname, only the formatted number is shown.
                fragment.cardNames.add(TextUtils.isEmpty(card.getCardNickName()) ? name : card.getCardNickName() + " " + name);
            }
        }
    }
}
