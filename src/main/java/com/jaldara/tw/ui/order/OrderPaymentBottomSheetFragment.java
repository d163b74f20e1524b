/*
 * Shows a full-screen payment sheet where the user confirms an order and pays with a stored card.
 * onCreateView sizes and dims the window, binds the views and calls config to attach listeners.
 * onResume either loads the card list and auto-selects the first card, or, after a pause while a
 * payment request was outstanding, rechecks the order status. A card reaches selectedCard through
 * queryCardDetail or the cardOptions cache and is shown by showCard, which sets hasValidationCode.
 * The confirm button checks the balance and that flag, may detour through a passcode dialog, then
 * builds RequestOrderConfirmPayment from OrderUtil state and enqueues confirmOrderPayment.
 */
package com.jaldara.tw.ui.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.listener.AllCardListener;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.RequestOrderConfirmPayment;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderProgressResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.RequestBody;

/**
 * Dialog fragment whose fields are shared between the lifecycle callbacks, the selector callbacks
 * and the network callbacks; totalAmount and invoice are public and are read by config and the
 * confirm path, so a caller must set them before the dialog is shown.
 */
public class OrderPaymentBottomSheetFragment extends BaseDialogFragment {

    /**
     * Set in onPause only while paymentPending is true; once set, onResume queries the order
     * status instead of reloading the card list.
     */
    private boolean returnedFromPayment;

    private CustomEditText cardEdit;
    CustomEditText invoiceEdit;
    private TextInputLayout cardLayout, extraLayout, amountLayout;
    private CustomTextView invoiceInfoText, totalText, confirmButton;
    private CustomEditText amountEdit;
    private LinearLayout invoiceInfoLayout;
    /**
     * Card that payment will use; it stays null until a card detail arrives or a cached option is
     * picked, and the confirm button returns early while it is null.
     */
    private QueryCardResult.OTGCard selectedCard;
    private ImageView cardImage;
    ImageView invoiceIcon;
    private View bottomView, footerView;
    private View rootView;
    private View cancelButton, closeButton;


    /**
     * Full card details (OTGCard) already fetched, matched by card number in onCardSelected so
     * that a chosen card can be shown without another queryCardDetail call; entries are appended
     * by the onCardDetail selector callback.
     */
    ArrayList<QueryCardResult.OTGCard> cardOptions = new ArrayList<>();
    /**
     * Summary cards from queryCardList; it is null until that call succeeds, and while it is null
     * a click on the card field does nothing.
     */
    ArrayList<QueryCardListResult.SBKCard> cardList;
    /**
     * Index of the last card picked, passed back to the selector so the same row is preselected
     * when it reopens.
     */
    int cardPosition = 0;
    /**
     * Index into amounts of the last picked top-up value, preselected when the amount list
     * reopens.
     */
    private int amountIndex = 0;
    int invoiceTypeIndex = 0;
    /**
     * Both are derived from the default display in onCreateView; for example a 1080 x 2000 pixel
     * screen gives screenWidth 1080 and dialogHeight (int)(2000 * 0.8) = 1600.
     */
    private int screenWidth, dialogHeight;
    /**
     * Order total shown in totalText and compared with the card balance when confirming; config
     * formats it once, so a later change is not shown.
     */
    public double totalAmount;
    /**
     * Fixed top-up choices listed by the amount selector, each formatted with a "$" prefix; the
     * selected position indexes straight into this array.
     */
    private double[] amounts = new double[]{500, 1000, 2000, 5000, 10000, 50000};
    private View codeView, codeSection;
    private double selectedAmount = 0;
    /**
     * hasValidationCode is set only by showCard and must be true before confirm sends a request.
     */
    private boolean hasValidationCode, confirmed;
    /**
     * True from just before confirmOrderPayment is enqueued until its success callback runs; a
     * failure callback leaves it true.
     */
    private boolean paymentPending;
    private boolean enabled = true;
    /**
     * Invoice settings the confirm path reads invoiceType from when building the signature string,
     * so it must be non-null before the confirm button is used.
     */
    public Invoice invoice;
    private PayDialogDismissListener dismissListener;
    /**
     * Built at the end of config and handed to the passcode dialog; the confirm click handler
     * reads it only after config has run, so it is set by then.
     */
    private CustomPasscodeBlurDialogFragment.PassCodePageListener passCodeListener;
    private String tag = getClass().getSimpleName();

    /**
     * Configures the dialog window before inflating, so the layout is shown full width, anchored
     * to the bottom, dimmed behind and not dismissable by outside touches or the back key.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //Make the background transparent
        getDialog().getWindow().
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Dim strength for the content behind the dialog; it takes effect together with
        // FLAG_DIM_BEHIND added below.
        lp.dimAmount = 0.7f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom gravity with horizontal fill keeps the sheet at the bottom edge and stretched
        // across the screen.
        lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;

        getDialog().getWindow().setAttributes(lp);
        // setLayout is applied after setAttributes so the window size is MATCH_PARENT in both
        // directions regardless of the attributes copied above.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With both flags off, only the cancel and close buttons dismiss the sheet; the key
        // listener set in onResume also consumes back presses while bottomView is visible.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // requestFeature must run before the dialog content is added, which happens only after
        // this method returns the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        screenWidth = display.getWidth();
        // Display.getWidth and getHeight report the display size in pixels; screenHeight only
        // feeds dialogHeight.
        int screenHeight = display.getHeight();
        dialogHeight = (int) (screenHeight * 0.8);
        // Inflated with a null parent, so the root element's XML layout params are not attached to
        // the view here.
        View v = inflater.inflate(2131492897, null, false);

        // View lookups run only while the fragment is attached; config below dereferences these
        // fields, so it relies on this branch having run.
        if (isAdded()) {
            // Logged once per view creation, not per onResume.
            FAManager.trackScreen(requireActivity(), "Order_Confirm");
            rootView = v.findViewById(2131297157);
            cancelButton = v.findViewById(2131296375);
            footerView = v.findViewById(2131296825);
            closeButton = v.findViewById(2131297880);
            cardImage = (ImageView) v.findViewById(2131296687);
            cardEdit = (CustomEditText) v.findViewById(2131296517);
            cardLayout = (TextInputLayout) v.findViewById(2131297382);
            invoiceInfoText = (CustomTextView) v.findViewById(2131297582);
            totalText = (CustomTextView) v.findViewById(2131297806);
            invoiceEdit = (CustomEditText) v.findViewById(2131296539);
            extraLayout = (TextInputLayout) v.findViewById(2131297401);
            amountEdit = (CustomEditText) v.findViewById(2131296507);
            amountLayout = (TextInputLayout) v.findViewById(2131297377);
            invoiceIcon = (ImageView) v.findViewById(2131296725);
            invoiceInfoLayout = (LinearLayout) v.findViewById(2131296875);
            confirmButton = (CustomTextView) v.findViewById(2131297494);

            codeView = v.findViewById(2131296939);
            codeSection = v.findViewById(2131296927);
            bottomView = v.findViewById(2131297183);

        }
        // Listeners are attached before the view is returned, so they are in place when the sheet
        // first appears.
        config();
        return v;
    }

    /**
     * Fills the static texts and wires every click listener; it must run after the views are bound
     * and before the user can press confirm, because it also creates passCodeListener.
     */
    @Override
    public void config() {
        // The invoice field starts with the same string the invoice selector offers as its only
        // row.
        invoiceEdit.setText(getString(2131755852));
        // The width is written into the root's existing layout params object, so it applies when
        // the root is next laid out.
        ViewGroup.LayoutParams mp = rootView.getLayoutParams();
        mp.width = screenWidth;
        // totalAmount is shown once here; for example 150.0 shows as "$" followed by whatever
        // CardUtil.formatAmount returns for 150.
        totalText.setText("$" + CardUtil.formatAmount(totalAmount));

        // Invoice types are compared case-insensitively with the OrderUtil.InvoiceType constants;
        // an empty type hides the whole invoice summary row.
        if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
            invoiceInfoLayout.setVisibility(View.VISIBLE);
            if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.toString())) {
                invoiceInfoText.setText(getString(2131755627) + ": " + OrderUtil.invoice.barcode);
            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.toString())) {
                invoiceInfoText.setText(getString(2131755498) + ": " + OrderUtil.invoice.taxId);
            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.toString())) {
                invoiceInfoText.setText(getString(2131755515) + ": " + OrderUtil.invoice.loveCode);
            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.toString())) {
                // For the association type a fixed label is shown instead of a code, while the
                // request later sends associationCode in the loveCode field.
                invoiceInfoText.setText(getString(2131755515) + ": " + getString(2131755516));
            }
        } else {
            invoiceInfoLayout.setVisibility(View.GONE);
        }
        // Opens the card selector; its callbacks decide between reusing a cached OTGCard and
        // fetching details from the server.
        cardEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Clicks are ignored until onResume's queryCardList call has filled cardList.
                if (cardList != null)
                    CardUtil.showSelectCardDialog(cardList, cardOptions, (BaseActivity) requireActivity(), false, cardPosition, new AllCardListener() {
                        @Override
                        public final void onCardsLoaded(ArrayList<QueryCardListResult.SBKCard> cards) {

                        }

                    }, new SelectCardListener() {
                        // Stores the chosen position, then shows the card from cardOptions when
                        // its number matches, otherwise fetches its details.
                        @Override
                        public final void onCardSelected(QueryCardListResult.SBKCard card, int position) {
                            cardPosition = position;
                            if (cardOptions != null && !cardOptions.isEmpty()) {
                                boolean oldCard = false;
                                for (QueryCardResult.OTGCard cardOption : cardOptions) {
                                    // TextUtils.equals is null-safe, so a card without a number
                                    // matches only another card without a number; the first match
                                    // wins if duplicates exist.
                                    if (TextUtils.equals(cardOption.getCardNo(), card.getCardNo())) {
                                        selectedCard = cardOption;
                                        oldCard = true;
                                        showCard(selectedCard);
                                        break;
                                    }
                                }
                                // Details fetched on this path are shown but not appended to
                                // cardOptions, so picking the same card again fetches again.
                                if (!oldCard) {
                                    if (isAdded() && !isDetached()) {
                                        WebServiceModel.getInstance(requireContext()).queryCardDetail(card.getCardNo(), new ResponseListener() {
                                            public final void onSuccess(Object o) {
                                                QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                                                // The response arrives asynchronously, so attachment
                                                // is rechecked before touching the activity or
                                                // views.
                                                if (isAdded() && !isDetached()) {
                                                    ((MainActivity) getActivity()).hideLoading();
                                                    Gson gson = new Gson();
                                                    // Payment type list and name are stored in shared
                                                    // preferences as Gson JSON only when the response
                                                    // carries them; otherwise the earlier stored values
                                                    // stay.
                                                    if (queryCardDetailResult.getPaymentTypeList() != null) {
                                                        String paymentTypesr = gson.toJson(queryCardDetailResult.getPaymentTypeList());
                                                        SharedPreferencesHelper.getInstance().setPaymentTypeList(paymentTypesr);
                                                    }
                                                    if (queryCardDetailResult.getPaymentTypeName() != null) {
                                                        String paymentTypeName = gson.toJson(queryCardDetailResult.getPaymentTypeName());
                                                        SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                                                    }
                                                    (new CardDetailCallback() {
                                                        public final void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                                            selectedCard = otgCard;
                                                            showCard(selectedCard);
                                                        }

                                                    }).onCardDetail(queryCardDetailResult.getCardVO());
                                                }
                                            }


                                            // Unlike onSuccess this does not recheck attachment;
                                            // getActivity is cast and used directly.
                                            public final void onFailure(BaseResult baseResult, Throwable throwable) {
                                                ((MainActivity) getActivity()).hideLoading();
                                                showMessageForApi(baseResult, throwable);
                                            }

                                        });
                                    }
                                }
                            } else if (isAdded() && !isDetached()) {
                                WebServiceModel.getInstance(requireContext()).queryCardDetail(card.getCardNo(), new ResponseListener() {
                                    public final void onSuccess(Object o) {
                                        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                                        if (isAdded() && !isDetached()) {
                                            ((MainActivity) getActivity()).hideLoading();
                                            Gson gson = new Gson();
                                            if (queryCardDetailResult.getPaymentTypeList() != null) {
                                                String paymentTypesr = gson.toJson(queryCardDetailResult.getPaymentTypeList());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeList(paymentTypesr);
                                            }
                                            if (queryCardDetailResult.getPaymentTypeName() != null) {
                                                String paymentTypeName = gson.toJson(queryCardDetailResult.getPaymentTypeName());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                                            }
                                            (new CardDetailCallback() {
                                                public final void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                                    selectedCard = otgCard;
                                                    showCard(selectedCard);
                                                }

                                            }).onCardDetail(queryCardDetailResult.getCardVO());
                                        }
                                    }


                                    public final void onFailure(BaseResult baseResult, Throwable throwable) {
                                        ((MainActivity) getActivity()).hideLoading();
                                        showMessageForApi(baseResult, throwable);
                                    }

                                });
                            }
                        }

                        // Prefetch path used by the selector: it fetches a card's details and
                        // appends them to cardOptions without selecting or displaying the card.
                        @Override
                        public final void onCardDetail(QueryCardListResult.SBKCard card, int position) {
                            if (isAdded() && !isDetached()) {
                                WebServiceModel.getInstance(requireContext()).queryCardDetail(card.getCardNo(), new ResponseListener() {
                                    public final void onSuccess(Object o) {
                                        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                                        if (isAdded() && !isDetached()) {
                                            ((MainActivity) getActivity()).hideLoading();
                                            Gson gson = new Gson();
                                            if (queryCardDetailResult.getPaymentTypeList() != null) {
                                                String paymentTypesr = gson.toJson(queryCardDetailResult.getPaymentTypeList());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeList(paymentTypesr);
                                            }
                                            if (queryCardDetailResult.getPaymentTypeName() != null) {
                                                String paymentTypeName = gson.toJson(queryCardDetailResult.getPaymentTypeName());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                                            }
                                            (new CardDetailCallback() {
                                                public final void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                                    // cardOptions is recreated if null so the append
                                                    // below cannot fail.
                                                    if (cardOptions == null) {
                                                        cardOptions = new ArrayList();
                                                    }
                                                    // Entries are only appended, so fetching the same
                                                    // card twice stores two entries; onCardSelected uses
                                                    // the first.
                                                    cardOptions.add(otgCard);

                                                }
                                            }).onCardDetail(queryCardDetailResult.getCardVO());
                                        }
                                    }


                                    public final void onFailure(BaseResult baseResult, Throwable throwable) {
                                        ((MainActivity) getActivity()).hideLoading();
                                        showMessageForApi(baseResult, throwable);
                                    }

                                });
                            }
                        }
                    });
            }
        });
        // Shows the fixed amounts as a list and records the chosen one.
        amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any earlier amount error is cleared as soon as the field is tapped.
                GlobalClass.clearError(amountLayout);
                ArrayList<String> amountString = new ArrayList<>();
                for (int i = 0; i < amounts.length; i++) {
                    amountString.add("$" + CardUtil.formatAmount(amounts[i]));
                }
                DialogUtil.showListSelectorDialog((BaseActivity) getActivity(), null, amountString, amountIndex, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selector stores the row position in the clicked view's tag; for
                        // position 2 the field shows the prefix plus 2000 formatted and
                        // selectedAmount becomes 2000.0.
                        int selectedPosition = (int) view.getTag();
                        amountIndex = selectedPosition;
                        amountEdit.setText(getContext().getString(2131755137) + CardUtil.formatAmount(amounts[selectedPosition]));
                        selectedAmount = (double) amounts[selectedPosition];
                    }
                });
            }
        });

        // The invoice selector offers a single row, so position 0 is the only choice it can
        // return.
        invoiceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> invoicesString = new ArrayList<>();
                invoicesString.add(getString(2131755852));
                DialogUtil.showListSelectorDialog((BaseActivity) getActivity(), null, invoicesString, invoiceTypeIndex, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectedPosition = (int) view.getTag();
                        if (selectedPosition == 0) {
                            invoiceEdit.setText(getString(2131755852));
                            invoiceIcon.setImageDrawable(getResources().getDrawable(2131231380));
                            // After the first selection the preselected index passed to the
                            // selector is 1, past the single row.
                            invoiceTypeIndex = 1;
                        }
                    }
                });
            }
        });
        // Cancel and close both dismiss the dialog directly; neither resets order state.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        //確認付款button
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value returned by GlobalClass.dispatch is unboxed as a Boolean, and true
                // ends the click without any further checks.
                Object[] guardArgs = new Object[0];
                int guardFirst = NoiseKey.next();
                int guardSecond = NoiseKey.next();
                if ((Boolean) GlobalClass.dispatch(guardFirst, -622973769, NoiseKey.next(), guardSecond, 622973787, NoiseKey.next(), guardArgs)) {
                    return;
                } else {
                    // Nothing happens until a card detail has been loaded or selected.
                    if (selectedCard == null) {
                        return;
                    }
                    // A card with auto-reload on never counts as short; otherwise a balance below
                    // the total blocks payment, for example balance 300 against total 450.
                    boolean insufficientBalance;
                    if (TextUtils.equals(selectedCard.getDefaultCard(), "Y")) {
                        insufficientBalance = !selectedCard.isAutoReload() && selectedCard.getBalance() < totalAmount;
                    } else {
                        insufficientBalance = !selectedCard.isAutoReload() && selectedCard.getBalance() < totalAmount;
                    }
                    // Both a sufficient balance and a validation code are needed; failing either
                    // shows the message in the final else branch.
                    if (!insufficientBalance && hasValidationCode) {
                        // The event is logged before the passcode detour, so it is recorded even
                        // if the user then cancels the passcode.
                        FAManager.logItemEvent("Order", "Confirm_payment");
                        if (OrderUtil.OrderPaymentStatus.OrderOk.equals(OrderUtil.OrderPaymentStatus.OrderOk)) {
                            // The account value is the key used to look up a stored passcode; an
                            // empty result means no passcode is set and the request is sent now.
                            String passcode = SharedPreferencesHelper.getInstance().getAccount();
                            // If a passcode is set, the request is built in
                            // passCodeListener.onPassCodeResult instead, after the user enters it.
                            if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getPassCode(passcode))) {
                                // The static isShowing flag keeps a second passcode dialog from
                                // stacking on a repeated tap; it is set here right after showing.
                                if (!CustomPasscodeBlurDialogFragment.isShowing) {
                                    DialogUtil.showCustomPasscodeDialog((BaseActivity) getActivity(), GlobalClass.PassCodeType.PASS_CODE_VERIFY, passCodeListener);
                                    CustomPasscodeBlurDialogFragment.isShowing = true;
                                }
                                return;
                            }
                            // Pickup times are sent as 14-digit local timestamps in this pattern.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            ((MainActivity) getActivity()).showLoading();
                            if (!NetUtil.isNetworkAvailable(getActivity())) {
                                ((MainActivity) getActivity()).showMessage(getString(2131755440));
                                return;
                            }
                            // Set before the request is built so that a pause during the call
                            // marks returnedFromPayment, making onResume recheck the order.
                            paymentPending = true;
                            RequestOrderConfirmPayment requestPaymentConfirm = new RequestOrderConfirmPayment();
                            requestPaymentConfirm.storeId = OrderUtil.storeInfo.getStoreId();
                            requestPaymentConfirm.orderId = OrderUtil.orderNo;
                            requestPaymentConfirm.cardNo = selectedCard.getCardNo();
                            requestPaymentConfirm.orderType = OrderUtil.pickupTimeInfo.getOrderType();
                            // Sends the enum's position. Reordering the OrderMode constants
                            // changes the value the server receives (PickupMethodType).
                            requestPaymentConfirm.pickupType = OrderUtil.pickupMethodType.ordinal();
                            if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getMember().getMid())) {
                                SharedPreferencesHelper.getInstance().getMember().getMid();
                            }
                            // The card number is the member identifier concatenated into the
                            // signature string.
                            String MemberID = selectedCard.getCardNo();
                            String StoreId = OrderUtil.storeInfo.getStoreId();
                            // Each part defaults to an empty string so the concatenation below
                            // never contains "null"; at most one of the three is filled, chosen by
                            // invoice.invoiceType.
                            String barcode = "";
                            String loveCode = "";
                            String tax = "";
                            if (!TextUtils.isEmpty(invoice.invoiceType)) {
                                if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.name())) {
                                    barcode = invoice.barcode;
                                } else if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.name())) {
                                    loveCode = invoice.loveCode;
                                } else if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.name())) {
                                    tax = invoice.taxId;
                                }
                            }
                            int keyFirst = NoiseKey.next();
                            int keySecond = NoiseKey.next();
                            // shareKey is the string returned by GlobalClass.dispatch with no
                            // arguments and is used only as part of the concatenation below.
                            String shareKey = (String) GlobalClass.dispatch(keyFirst, -1248748206, NoiseKey.next(), keySecond, 1248748240, NoiseKey.next(), new Object[0]);
                            String gid = SharedPreferencesHelper.getInstance().getMember().getMemberVO().getGid();
                            // Parts are joined in a fixed order with no separators, for example
                            // store "S1", card "C9", barcode "/AB", gid "G" and key "K" give
                            // "SBKS1C9/ABGKappapi".
                            Object[] signatureArgs = new Object[]{"SBK" + StoreId + MemberID + barcode + loveCode + tax + gid + shareKey + "appapi"};
                            int signFirst = NoiseKey.next();
                            int signSecond = NoiseKey.next();
                            // The single joined string is the only argument; the returned string
                            // is held in signature.
                            String signature = (String) GlobalClass.dispatch(signFirst, 1950739571, NoiseKey.next(), signSecond, -1950739552, NoiseKey.next(), signatureArgs);
                            // With promotions off, promoCode keeps whatever value
                            // RequestOrderConfirmPayment starts with.
                            if (OrderUtil.isPromoEnabled) {
                                requestPaymentConfirm.promoCode = OrderUtil.promoCode;
                            }
                            requestPaymentConfirm.orderNote = OrderUtil.orderNote;
                            requestPaymentConfirm.rewards = OrderUtil.rewardsList;
                            requestPaymentConfirm.orderId = OrderUtil.orderNo;
                            // A missing pickup point is sent as an empty name.
                            if (OrderUtil.selectedPickupPoint == null) {
                                requestPaymentConfirm.pointName = "";
                            } else {
                                requestPaymentConfirm.pointName = OrderUtil.selectedPickupPoint.getPointName();
                            }
                            requestPaymentConfirm.phone = OrderUtil.invoice.contactNumber;
                            // With no chosen time, pickup is now plus 15 minutes; formatting then
                            // parsing drops milliseconds, so 10:20:05.7 becomes 10:20:05 and then
                            // 10:35:05. On a ParseException pickupTime is left unset.
                            if (OrderUtil.pickupTimeInfo.getSelectTime() == null) {
                                String s1 = sdf.format(new Date());
                                String timeInterval;
                                Date tempDate = null;
                                try {
                                    tempDate = sdf.parse(s1);
                                    Date now = GeneralUtils.addMinutes(tempDate, 15);
                                    timeInterval = sdf.format(now);
                                    requestPaymentConfirm.pickupTime = timeInterval;

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                String time = sdf.format(GeneralUtils.combineDateAndTime(OrderUtil.pickupTimeInfo.getSelectTime()));
                                requestPaymentConfirm.pickupTime = time;

                            }
                            // Request invoice fields are taken from OrderUtil.invoice, not from
                            // the invoice field used for the signature; association sends
                            // associationCode in the loveCode field.
                            if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
                                if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.toString())) {
                                    requestPaymentConfirm.barcode = OrderUtil.invoice.barcode;
                                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.toString())) {
                                    requestPaymentConfirm.taxId = OrderUtil.invoice.taxId;
                                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.toString())) {
                                    requestPaymentConfirm.loveCode = OrderUtil.invoice.loveCode;
                                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.toString())) {
                                    requestPaymentConfirm.loveCode = OrderUtil.invoice.associationCode;
                                }
                            }

                            // Item list and bag counts are read from OrderUtil as they stand at
                            // the moment of the click.
                            requestPaymentConfirm.orderItems = OrderUtil.orderItems;
                            requestPaymentConfirm.plasticBag4in = OrderUtil.plasticbagQuantity4in;
                            requestPaymentConfirm.plasticBag2in = OrderUtil.plasticbagQuantity2in;
                            requestPaymentConfirm.paperBagS = OrderUtil.extraCount;
                            WebServiceModel model;
                            model = WebServiceModel.getInstance(getActivity());
                            APICustomObject APIObject = new APICustomObject();
                            // On success, loading is hidden and paymentPending cleared; every
                            // status except 4 resets the order, while status 4 leaves it as is.
                            ResponseListener responseLiseteners = new ResponseListener() {
                                @Override
                                public final void onSuccess(Object o) {
                                    OrderProgressResult result = (OrderProgressResult) o;
                                    if (isAdded() && !isDetached()) {
                                        ((MainActivity) getActivity()).hideLoading();
                                        paymentPending = false;
                                        if (result.getResult().getStatus() != 4)
                                            OrderUtil.resetOrder((MainActivity) getActivity());
                                    }
                                }

                                // getActivity is null-checked here, but paymentPending stays true,
                                // so a later pause still leads onResume into the order check.
                                @Override
                                public final void onFailure(BaseResult result, Throwable throwable) {
                                    if (getActivity() != null) {
                                        ((MainActivity) getActivity()).hideLoading();
                                    }
                                    showMessageForApi(result,throwable);

                                }
                            };
                            // The listener travels to GeneralCallBack inside APIObject;
                            // GeneralCallBack parses the response as OrderProgressResult before
                            // calling it.
                            APIObject.listener = responseLiseteners;
                            RequestBody body = JsonHelper.toRequestBody(requestPaymentConfirm);
                            BaseCallBack baseCallBack = new GeneralCallBack<>(OrderProgressResult.class);
                            baseCallBack.customObject = APIObject;
                            // enqueue returns at once; the result arrives later through
                            // baseCallBack, so the UI stays in its loading state until then.
                            model.apiService.confirmOrderPayment(body).enqueue(baseCallBack);
                        }
                    } else {
                        ((MainActivity) getActivity()).showMessage(getString(2131755833));
                    }
                }
            }
        });

        // Sends the same request as the confirm button after a passcode check; balance and
        // validation code were checked before the dialog was shown and are not checked again, but
        // selectedCard must still be non-null.
        passCodeListener = new CustomPasscodeBlurDialogFragment.PassCodePageListener() {
            @Override
            public final void onPassCodeResult(boolean isSuccess) {
                // A failed verification sends nothing. The dialog is closed through onPassCodeCancel.
                if (isSuccess) {
                    ((MainActivity) getActivity()).showLoading();
                    // As in the direct path, loading is shown first and an offline device gets a
                    // message with no request.
                    if (!NetUtil.isNetworkAvailable(getActivity())) {
                        ((MainActivity) getActivity()).showMessage(getString(2131755440));
                        return;
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Marked pending before building, so a pause during the call leads onResume to
                    // query the order status.
                    paymentPending = true;
                    RequestOrderConfirmPayment requestPaymentConfirm = new RequestOrderConfirmPayment();
                    requestPaymentConfirm.storeId = OrderUtil.storeInfo.getStoreId();
                    requestPaymentConfirm.orderId = OrderUtil.orderNo;
                    requestPaymentConfirm.cardNo = selectedCard.getCardNo();
                    requestPaymentConfirm.orderType = OrderUtil.pickupTimeInfo.getOrderType();
                    requestPaymentConfirm.pickupType = OrderUtil.pickupMethodType.ordinal();

                    if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getMember().getMid())) {
                        SharedPreferencesHelper.getInstance().getMember().getMid();
                    }
                    String MemberID = selectedCard.getCardNo();
                    String StoreId = OrderUtil.storeInfo.getStoreId();
                    String barcode = "", loveCode = "", tax = "";
                    if (!TextUtils.isEmpty(invoice.invoiceType)) {
                        if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.name())) {
                            barcode = invoice.barcode;
                        } else if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.name())) {
                            loveCode = invoice.loveCode;
                        } else if (invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.name())) {
                            tax = invoice.taxId;
                        }
                    }
                    int keyFirst = NoiseKey.next();
                    int keySecond = NoiseKey.next();
                    String shareKey = (String) GlobalClass.dispatch(keyFirst, -1248748206, NoiseKey.next(), keySecond, 1248748240, NoiseKey.next(), new Object[0]);
                    String gid = SharedPreferencesHelper.getInstance().getMember().getMemberVO().getGid();
                    // Same field order as the direct path; both must stay identical for the two
                    // paths to produce the same string.
                    Object[] signatureArgs = new Object[]{"SBK" + StoreId + MemberID + barcode + loveCode + tax + gid + shareKey + "appapi"};
                    int signFirst = NoiseKey.next();
                    int signSecond = NoiseKey.next();
                    String signature = (String) GlobalClass.dispatch(signFirst, 1950739571, NoiseKey.next(), signSecond, -1950739552, NoiseKey.next(), signatureArgs);
                    if (OrderUtil.isPromoEnabled) {
                        requestPaymentConfirm.promoCode = OrderUtil.promoCode;
                    }
                    requestPaymentConfirm.orderNote = OrderUtil.orderNote;
                    requestPaymentConfirm.rewards = OrderUtil.rewardsList;
                    requestPaymentConfirm.orderId = OrderUtil.orderNo;
                    if (OrderUtil.selectedPickupPoint == null) {
                        requestPaymentConfirm.pointName = "";
                    } else {
                        requestPaymentConfirm.pointName = OrderUtil.selectedPickupPoint.getPointName();
                    }
                    requestPaymentConfirm.phone = OrderUtil.invoice.contactNumber;

                    // Same fallback as the direct path: current time truncated to seconds plus 15
                    // minutes, left unset if parsing fails.
                    if (OrderUtil.pickupTimeInfo.getSelectTime() == null) {
                        Date pickupDate = null;
                        String s1 = sdf.format(new Date());
                        try {
                            pickupDate = sdf.parse(s1);
                            pickupDate = GeneralUtils.addMinutes(pickupDate, 15);
                            String timeInterval = sdf.format(pickupDate);
                            requestPaymentConfirm.pickupTime = timeInterval;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String time = sdf.format(GeneralUtils.combineDateAndTime(OrderUtil.pickupTimeInfo.getSelectTime()));
                        requestPaymentConfirm.pickupTime = time;

                    }
                    if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
                        if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.toString())) {
                            requestPaymentConfirm.barcode = OrderUtil.invoice.barcode;
                        } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.toString())) {
                            requestPaymentConfirm.taxId = OrderUtil.invoice.taxId;
                        } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.toString())) {
                            requestPaymentConfirm.loveCode = OrderUtil.invoice.loveCode;
                        } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.toString())) {
                            requestPaymentConfirm.loveCode = OrderUtil.invoice.associationCode;
                        }
                    }

                    requestPaymentConfirm.orderItems = OrderUtil.orderItems;
                    requestPaymentConfirm.plasticBag4in = OrderUtil.plasticbagQuantity4in;
                    requestPaymentConfirm.plasticBag2in = OrderUtil.plasticbagQuantity2in;
                    requestPaymentConfirm.paperBagS = OrderUtil.extraCount;
                    WebServiceModel model;
                    model = WebServiceModel.getInstance(getActivity());
                    APICustomObject APIObject = new APICustomObject();
                    // Same handling as the direct path: status 4 keeps the order, any other status
                    // resets it.
                    ResponseListener responseLiseteners = new ResponseListener() {
                        @Override
                        public final void onSuccess(Object o) {
                            OrderProgressResult orderProgressResult = (OrderProgressResult) o;
                            if (isAdded() && !isDetached()) {
                                ((MainActivity) getActivity()).hideLoading();
                                paymentPending = false;
                                if (orderProgressResult.getResult().getStatus() != 4) {
                                    OrderUtil.resetOrder((MainActivity) getActivity());
                                }
                            }
                        }

                        @Override
                        public final void onFailure(BaseResult baseResult, Throwable throwable) {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).hideLoading();
                            }
                            showMessageForApi(baseResult, throwable);

                        }
                    };
                    APIObject.listener = responseLiseteners;
                    RequestBody body = JsonHelper.toRequestBody(requestPaymentConfirm);
                    BaseCallBack baseCallBack = new GeneralCallBack<>(OrderProgressResult.class);
                    baseCallBack.customObject = APIObject;
                    model.apiService.confirmOrderPayment(body).enqueue(baseCallBack);
                }
            }

            // Cancelling closes the dialogs through DialogUtil and sends nothing; isShowing is not
            // reset here.
            @Override
            public final void onPassCodeCancel() {
                DialogUtil.dismissPrimaryDialogs();
            }
        };
    }


    /**
     * Displays a card in the card field and decides whether it may pay; every card selection or
     * auto-selection ends here.
     */
    public final void showCard(QueryCardResult.OTGCard otgCard) {
        // The field shows the card type name and the layout hint shows the masked number, so the
        // full number is not displayed.
        cardEdit.setText(CardUtil.getCardTypeName(otgCard, getContext()));
        cardLayout.setHint(CardUtil.getMaskedCardNo(otgCard));


        CardUtil.setCardPattern(otgCard, cardImage);
        selectedCard = otgCard;
        // Payable only when status is exactly "3" and a validation code is present; for status "2"
        // the flag is false and confirm shows a message. A null status throws here.
        hasValidationCode = selectedCard.getStatus().equals("3") && !TextUtils.isEmpty(selectedCard.getValidationCode());
        if (!hasValidationCode) {
            // The code section is hidden in both branches; only the error shown on cardLayout
            // differs.
            codeSection.setVisibility(View.GONE);
            // cardLayout, null, a message string and the context are passed to
            // GlobalClass.dispatch as its arguments.
            Object[] errorArgs = {cardLayout, null, getString(2131755644), getContext()};
            int errorFirst = NoiseKey.next();
            int errorSecond = NoiseKey.next();
            GlobalClass.dispatch(errorFirst, -856585196, NoiseKey.next(), errorSecond, 856585206, NoiseKey.next(), errorArgs);
        } else {
            codeView.setVisibility(View.GONE);
            codeSection.setVisibility(View.GONE);
            // A payable card clears any error left on the card layout by an earlier card.
            GlobalClass.clearError(cardLayout);
        }
        // The button label is set each time a card is shown, whatever its status.
        confirmButton.setText(getString(2131755648));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a pause while a payment request is outstanding marks the sheet for an order check
        // on resume.
        if (paymentPending) returnedFromPayment = true;
        LogUtil.trace();
    }

    /**
     * Chooses between rechecking the order after a pending payment and loading cards on a normal
     * start; either branch shows loading first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromPayment) {
            // check order
            ((MainActivity) getActivity()).showLoading();
            // When offline only a message is shown and no request is made.
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                ((MainActivity) getActivity()).showMessage(getString(2131755440));
            } else {
                // After a pending payment, order status 3 resets the order; giftbagMax is updated
                // whenever the intro carries a result.
                WebServiceModel.getInstance(getActivity()).queryOrderIntro(new ResponseListener() {
                    @Override
                    public final void onSuccess(Object o) {
                        // This callback does not check attachment before using getActivity.
                        OrderIntroResult intro = (OrderIntroResult) o;
                        ((MainActivity) getActivity()).hideLoading();
                        if (intro != null) {
                            OrderIntroResult.OrderIntro info = intro.getResult();
                            if (info != null) {
                                if (info.getOrderStatus() == 3) {
                                    OrderUtil.resetOrder((MainActivity) getActivity());
                                }
                                OrderUtil.giftbagMax = intro.getResult().getGiftbag_Max();
                            }
                        }
                    }

                    @Override
                    public final void onFailure(BaseResult result, Throwable throwable) {
                        ((MainActivity) getActivity()).hideLoading();
                        showMessageForApi(result,throwable);
                    }
                });

            }
        } else {
            // fresh start
            ((MainActivity) getActivity()).showLoading();
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                ((MainActivity) getActivity()).showMessage(getString(2131755440));
            } else {
                // Runs on every resume without a pending payment, so the card list is fetched
                // again each time.
                WebServiceModel.getInstance(getActivity()).queryCardList(new ResponseListener() {
                    @Override
                    public final void onSuccess(Object o) {
                        QueryCardListResult result = (QueryCardListResult) o;
                        if (result != null) {
                            // Valid cards are cached by CardUtil before cardList is replaced.
                            CardUtil.cacheValidCards(result);
                            cardList = new ArrayList<>();
                            // The list from the response replaces the one just created, so
                            // cardList may become null if the response has none.
                            cardList = result.getCardList();
                            // The first card is auto-selected only when none is selected yet, so a
                            // resume keeps the user's earlier choice.
                            if (selectedCard == null && isAdded() && !isDetached() && cardList != null && !cardList.isEmpty()) {
                                WebServiceModel.getInstance(requireContext()).queryCardDetail(cardList.get(0).getCardNo(), new ResponseListener() {
                                    public final void onSuccess(Object o) {
                                        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                                        if (isAdded() && !isDetached()) {
                                            ((MainActivity) getActivity()).hideLoading();
                                            Gson gson = new Gson();
                                            if (queryCardDetailResult.getPaymentTypeList() != null) {
                                                String paymentTypesr = gson.toJson(queryCardDetailResult.getPaymentTypeList());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeList(paymentTypesr);
                                            }
                                            if (queryCardDetailResult.getPaymentTypeName() != null) {
                                                String paymentTypeName = gson.toJson(queryCardDetailResult.getPaymentTypeName());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                                            }
                                            (new CardDetailCallback() {
                                                public final void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                                    selectedCard = otgCard;
                                                    showCard(selectedCard);
                                                }

                                            }).onCardDetail(queryCardDetailResult.getCardVO());
                                        }
                                    }


                                    public final void onFailure(BaseResult baseResult, Throwable throwable) {
                                        ((MainActivity) getActivity()).hideLoading();
                                        showMessageForApi(baseResult, throwable);
                                    }

                                });
                            } else if (isAdded() && !isDetached()) {
                                ((MainActivity) getActivity()).hideLoading();
                            }
                        } else if (isAdded() && !isDetached()) {
                            ((MainActivity) getActivity()).hideLoading();
                        }
                    }


                    // A card list failure closes the whole sheet, unlike the other failures, which
                    // only show a message.
                    public final void onFailure(BaseResult baseResult, Throwable throwable) {
                        ((MainActivity) getActivity()).hideLoading();
                        getDialog().dismiss();
                        showMessageForApi(baseResult, throwable);
                    }

                });


            }
        }
        // Set on every resume, replacing the previous listener.
        getDialog().setOnKeyListener( new android.content.DialogInterface.OnKeyListener() {
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key code 4 is Android's back key; it is consumed while bottomView is visible and
                // passed on otherwise, though the dialog is not cancelable anyway.
                if (keyCode == 4 && bottomView.getVisibility() == View.VISIBLE) {
                    event.getAction();
                    return true;

                }
                return false;
            }
        });

    }

    /**
     * Only delegates to the base class; dismissListener is not called here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) { super.onDismiss(dialog); }



}
