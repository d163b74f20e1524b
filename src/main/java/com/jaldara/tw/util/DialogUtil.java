/*
 * Builds dialog fragments, sets their public fields directly and shows each through a new
 * transaction on the given activity's support fragment manager; most helpers use the tag "dialog".
 * The payment sheets (reload, transfer, order payment) are tracked in the static primaryDialogs
 * list: the three entry sheets clear the list first and the confirm and web view sheets append to
 * it, so one call to dismissPrimaryDialogs closes the whole flow. dismissLoading reaches the
 * current screen through AppManager's activity stack rather than taking an activity argument, and
 * showGpsDialog hands off to MessageDialogUtil.
 */
package com.jaldara.tw.util;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.CustomAmountListener;
import com.jaldara.tw.listener.ForgotPasscodeDialogBtnListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.NickNameDialogBtnListener;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.listener.ReloadWebPageListener;
import com.jaldara.tw.listener.SelectCardForTransferListener;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.listener.SelectDirectionListener;
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.dialog.CardListDialog;
import com.jaldara.tw.ui.dialog.ForgotPasscodeDialog;
import com.jaldara.tw.ui.dialog.ListSelectorDialog;
import com.jaldara.tw.ui.dialog.NickNameDialog;
import com.jaldara.tw.ui.dialog.OrderSelectDirectionDialog;
import com.jaldara.tw.ui.dialog.ReusableCodeDialog;
import com.jaldara.tw.ui.dialog.ReusableHistoryDialog;
import com.jaldara.tw.ui.dialog.SelectPickupPointDialog;
import com.jaldara.tw.ui.dialog.ShareDialog;
import com.jaldara.tw.ui.dialog.StoreLocationDialog;
import com.jaldara.tw.ui.dialog.blurDialog.AdditionalMessageEditFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CarColorEditFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CarNoEditFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomAmountBlurDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.StoreFilterDialogFragment;
import com.jaldara.tw.ui.dialog.bottomSheet.ListSelectorBottomSheetDialog;
import com.jaldara.tw.ui.dialog.bottomSheet.OneCardBottomSheetDialog;
import com.jaldara.tw.ui.home.ReusableCupWebViewDialogFragment;
import com.jaldara.tw.ui.order.OrderItemNotAvailableDialog;
import com.jaldara.tw.ui.order.OrderPaymentBottomSheetFragment;
import com.jaldara.tw.ui.pay.PayReloadBottomSheetFragment;
import com.jaldara.tw.ui.pay.PayReloadConfirmBottomSheetFragment;
import com.jaldara.tw.ui.pay.PayReloadWebViewDialogFragment;
import com.jaldara.tw.ui.pay.PayTransferBottomConfirmSheetFragment;
import com.jaldara.tw.ui.pay.PayTransferBottomSheetFragment;
import com.jaldara.tw.ui.setting.PasscodeOptionSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Util use for show dialog.
 */

public class DialogUtil {

    /**
     * Group of payment sheets that belong to the current flow. showPayReloadBottomSheet,
     * showPayTransferBottomSheet and showOrderPaymentBottomSheet clear it and start a new group;
     * the confirm and web view helpers append to it. Clearing only drops the references and does
     * not dismiss anything, and entries stay here after they are dismissed by other means until
     * the next clear or dismissPrimaryDialogs.
     */
    public static ArrayList<DialogFragment> primaryDialogs = new ArrayList<DialogFragment>();
    /**
     * Public and mutable like primaryDialogs. Within this class only dismissSecondaryDialogs reads
     * it, clearing and dismissing its entries; no helper here adds to it.
     */
    public static ArrayList<DialogFragment> secondaryDialogs = new ArrayList<DialogFragment>();

    /**
     * Closes every tracked payment sheet that is still attached and empties the group. Call it to
     * end a reload, transfer or order payment flow, for example after the confirm sheet finishes,
     * so both the entry sheet and the confirm sheet go away together.
     */
    public static void dismissPrimaryDialogs() {
        try {
            // Iterate over a copy so that a dismiss callback which adds to or clears
            // primaryDialogs cannot throw ConcurrentModificationException in the loop below.
            ArrayList<DialogFragment> dialogs = new ArrayList<>(primaryDialogs);
            // Cleared before dismissing. Any sheet that a dismiss callback shows and registers
            // during the loop lands in the now-empty list and is not closed by this same call.
            primaryDialogs.clear();

            for (DialogFragment dialog : dialogs) {
                // Entries can be null, since the list is public, or can already have been removed
                // from their manager. Dismissing a fragment that is not added is skipped instead
                // of attempted.
                if (dialog != null && dialog.isAdded()) {
                    try {
                        // The state-loss variant still works after the activity has saved its
                        // instance state, for example when the flow ends while the app is in the
                        // background, where plain dismiss() would throw IllegalStateException.
                        dialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        // A failure on one sheet is handed to LogUtil.trace and the loop carries
                        // on with the next sheet, so one bad entry does not leave the rest of the
                        // group on screen.
                        e.getMessage();
                        LogUtil.trace();
                    }
                }
            }
        } catch (Exception e) {
            // Outer guard: nothing raised while copying or clearing the list escapes to the
            // caller.
            e.getMessage();
            LogUtil.trace();
        }
    }

    /**
     * Same snapshot, clear, then dismiss sequence as dismissPrimaryDialogs, applied to the
     * secondary list, with the same per-dialog and outer exception handling.
     */
    public static void dismissSecondaryDialogs() {
        try {
            ArrayList<DialogFragment> dialogs = new ArrayList<>(secondaryDialogs);
            secondaryDialogs.clear();

            for (DialogFragment dialog : dialogs) {
                if (dialog != null && dialog.isAdded()) {
                    try {
                        dialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.getMessage();
                        LogUtil.trace();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtil.trace();
        }
    }

    /**
     * default_position is stored as the preselected index. The caller learns the choice only
     * through the View.OnClickListener, and nothing is returned, so the dialog closes itself or is
     * found by its "dialog" tag.
     */
    public static void showListSelectorDialog(final BaseActivity activity, String title, ArrayList<String> data, int default_position, View.OnClickListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ListSelectorDialog dialog = new ListSelectorDialog();
        dialog.title = title;
        dialog.items = data;
        dialog.selectedIndex = default_position;
        dialog.onSelectListener = listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Unlike the plain selector, this sheet is set not to dismiss on select, so the returned
     * reference is how the caller closes it after handling a click. It is also left cancelable by
     * the user.
     */
    public static ListSelectorBottomSheetDialog showListSelectorBottomSheet(final BaseActivity activity, String title, ArrayList<String> data, View.OnClickListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ListSelectorBottomSheetDialog dialog = new ListSelectorBottomSheetDialog();
        dialog.title = title;
        dialog.items = data;
        dialog.itemClickListener = listener;
        dialog.setCancelable(true);
        dialog.dismissOnSelect = false;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * Plain selection mode: transferMode is false and showDisabled keeps its default.
     * default_position is stored as cardType, not as a list index. The result arrives through
     * SelectCardListener.
     */
    public static void showCardListDialog(final BaseActivity activity, ArrayList<QueryCardListResult.SBKCard> sbkCards, ArrayList<QueryCardResult.OTGCard> cards,
                                          int default_position, SelectCardListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        CardListDialog dialog = new CardListDialog();
        dialog.cards = sbkCards;
        dialog.transferCards = cards;
        dialog.selectCardListener = listener;
        dialog.transferMode = false;
        dialog.cardType = default_position;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Same CardListDialog as showCardListDialog, but disabled cards are shown and the result goes
     * to SelectCardForTransferListener. is_transfer decides transferMode, so this helper also
     * covers the non-transfer case when called with false.
     */
    public static void showTransferCardListDialog(final BaseActivity activity, ArrayList<QueryCardListResult.SBKCard> sbkCards, ArrayList<QueryCardResult.OTGCard> cards,
                                                  int default_position, boolean is_transfer, SelectCardForTransferListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        CardListDialog dialog = new CardListDialog();
        dialog.cards = sbkCards;
        dialog.transferCards = cards;
        dialog.showDisabled = true;
        dialog.selectCardForTransferListener = listener;
        dialog.transferMode = is_transfer;
        dialog.cardType = default_position;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Two-button chooser: map_listener is bound to the first button and list_listener to the
     * second.
     */
    public static void showStoreLocationDialog(final BaseActivity activity, MsgDialogBtnListener map_listener, MsgDialogBtnListener list_listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        StoreLocationDialog dialog = new StoreLocationDialog();
        dialog.firstListener = map_listener;
        dialog.secondListener = list_listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * The filter sheet reports the chosen filters back through UpdateFilterListener, the only
     * field set here.
     */
    public static void showStoreFilterDialog(final BaseActivity activity, StoreFilterDialogFragment.UpdateFilterListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        StoreFilterDialogFragment dialog = new StoreFilterDialogFragment();
        dialog.filterListener = listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Only the confirm listener is set. The edited text comes back through MsgDialogBtnListener.
     */
    public static void showAdditionalMessageEdit(final BaseActivity activity, MsgDialogBtnListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        AdditionalMessageEditFragment dialog = new AdditionalMessageEditFragment();
        dialog.confirmListener = listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Same wiring as showAdditionalMessageEdit, for the car color editor.
     */
    public static void showCarColorEdit(final BaseActivity activity, MsgDialogBtnListener listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        CarColorEditFragment dialog = new CarColorEditFragment();
        dialog.confirmListener = listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * type is passed through unchanged to the editor, which decides how to use it. The result
     * returns through the confirm listener.
     */
    public static void showCarNoEdit(final BaseActivity activity, MsgDialogBtnListener listener, int type) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        CarNoEditFragment dialog = new CarNoEditFragment();
        dialog.confirmListener = listener;
        dialog.type = type;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * Listener order maps to button slots one to four: fb_listener, fb_copy_listener,
     * line_listener, other_listener. Swapping the arguments swaps which share action runs.
     */
    public static void showShareDialog(final BaseActivity activity, MsgDialogBtnListener fb_listener, MsgDialogBtnListener fb_copy_listener,
                                       MsgDialogBtnListener line_listener, MsgDialogBtnListener other_listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ShareDialog dialog = new ShareDialog();
        dialog.firstListener = fb_listener;
        dialog.secondListener = fb_copy_listener;
        dialog.thirdListener = line_listener;
        dialog.fourthListener = other_listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * card_nickname is shown as the sheet title and default_card_number marks the selected card.
     * confirmText is forced to null. Both card lists are stored as given, and the sheet is
     * returned so the caller can close or update it.
     */
    public static OneCardBottomSheetDialog showOneCardBottomSheet(BaseActivity activity, ArrayList<QueryCardListResult.SBKCard> sbkCards,
                                                                  ArrayList<QueryCardResult.OTGCard> otgCards, String default_card_number, String card_nickname, SelectCardListener card_listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        OneCardBottomSheetDialog dialog = new OneCardBottomSheetDialog();
        dialog.cardNo = default_card_number;
        dialog.confirmText = null;
        dialog.cardSelectListener = card_listener;
        dialog.cards = sbkCards;
        dialog.otgCards = otgCards;
        dialog.title = card_nickname;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * Parameter to field mapping: cardCode becomes the hint, nick_name the prefilled text, line_1
     * the title, line_1_sub the secondary text, line_2 the message and btn_text the action label.
     * requestCode is fixed at 0 and textLocked at true for every call.
     */
    public static NickNameDialog showNickNameDialog(final BaseActivity activity, String cardCode, String nick_name, String line_1, String line_1_sub, String line_2,
                                                    MsgDialogBtnListener listener, String btn_text, NickNameDialogBtnListener nick_listener) {
        NickNameDialog nick_name_dialog;

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        nick_name_dialog = new NickNameDialog();
        nick_name_dialog.hint = cardCode;
        nick_name_dialog.text = nick_name;
        nick_name_dialog.message = line_2;
        nick_name_dialog.buttonListener = listener;
        nick_name_dialog.actionText = btn_text;
        nick_name_dialog.confirmListener = nick_listener;
        nick_name_dialog.title = line_1;
        nick_name_dialog.secondaryText = line_1_sub;
        nick_name_dialog.requestCode = 0;
        nick_name_dialog.textLocked = true;
        nick_name_dialog.show(fragmentTransaction, "dialog");
        return nick_name_dialog;
    }

    /**
     * Parameter to field mapping: line_1 becomes the title, line_1_1 the action button text,
     * line_2 the cancel text and reset_passcode the hint. The plain button listener and the
     * forgot-passcode listener are kept separately.
     */
    public static ForgotPasscodeDialog showForgotPasscodeDialog(BaseActivity activity, String line_1, String line_1_1, String line_2,
                                                                MsgDialogBtnListener listener, String reset_passcode, ForgotPasscodeDialogBtnListener forgot_passcode_listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ForgotPasscodeDialog forgotPasscodeDialog = new ForgotPasscodeDialog();
        forgotPasscodeDialog.title = line_1;
        forgotPasscodeDialog.cancelText = line_2;
        forgotPasscodeDialog.dialogListener = listener;
        forgotPasscodeDialog.hint = reset_passcode;
        forgotPasscodeDialog.confirmListener = forgot_passcode_listener;
        forgotPasscodeDialog.actionText = line_1_1;
        forgotPasscodeDialog.show(fragmentTransaction, "dialog");
        return forgotPasscodeDialog;
    }

    /**
     * The passcode type goes into the fragment's arguments under "Type", so it is restored when
     * Android recreates the fragment. The listener is a plain field and is not restored that way.
     */
    public static CustomPasscodeBlurDialogFragment showCustomPasscodeDialog(BaseActivity activity, GlobalClass.PassCodeType passCodeType, CustomPasscodeBlurDialogFragment.PassCodePageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Type", passCodeType);

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        CustomPasscodeBlurDialogFragment fragment = new CustomPasscodeBlurDialogFragment();
        fragment.setArguments(bundle);

        fragment.listener = listener;

        // Shown through the fragment's own showFt with the same "dialog" tag instead of show().
        fragment.showFt(fragmentTransaction, "dialog", fragment);
        return fragment;
    }

    /**
     * An empty Bundle is attached as arguments. Title, listener and showOtherAmount travel only as
     * plain fields.
     */
    public static void showCustomAmountDialog(final BaseActivity activity, String tittle, boolean showOtherAmount, CustomAmountListener customAmountListener) {
        Bundle bundle = new Bundle();

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        CustomAmountBlurDialogFragment customAmountDialogFragment = new CustomAmountBlurDialogFragment();
        customAmountDialogFragment.title = tittle;
        customAmountDialogFragment.listener = customAmountListener;
        customAmountDialogFragment.showOtherAmount = showOtherAmount;
        customAmountDialogFragment.setArguments(bundle);

        customAmountDialogFragment.show(fragmentTransaction, "dialog");
    }

    /**
     * Starts a new reload flow. isLogin is copied to the sheet and dismissListener is called back
     * by it. The returned sheet is also registered as the first entry of primaryDialogs.
     */
    public static PayReloadBottomSheetFragment showPayReloadBottomSheet(final BaseActivity activity, QueryCardResult.OTGCard curCardNo,
                                                                        boolean isLogin, PayDialogDismissListener dismissListener) {
        PayReloadBottomSheetFragment payReloadBottomSheetFragment;

        // Forget sheets from any earlier flow, without dismissing them, so the next
        // dismissPrimaryDialogs only closes this flow's sheets.
        primaryDialogs.clear();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        payReloadBottomSheetFragment = new PayReloadBottomSheetFragment();
        payReloadBottomSheetFragment.currentCard = curCardNo;
        payReloadBottomSheetFragment.dismissListener = dismissListener;
        payReloadBottomSheetFragment.show(fragmentTransaction, "dialog");
        // Set after show(). show() only commits the transaction, which runs later, so when called
        // on the main thread the field is set before the sheet's lifecycle starts.
        payReloadBottomSheetFragment.isLogin = isLogin;
        // Registered so that dismissPrimaryDialogs can close the sheet when the flow ends.
        primaryDialogs.add(payReloadBottomSheetFragment);
        return payReloadBottomSheetFragment;
    }

    /**
     * Confirm step of the reload flow. It is appended without clearing, so it joins the reload
     * sheet already in primaryDialogs. Example: reload sheet, then confirm sheet, gives a group of
     * two that dismissPrimaryDialogs closes together.
     */
    public static PayReloadConfirmBottomSheetFragment showPayReloadConfirmBottomSheet(final BaseActivity activity, double amt,
                                                                                      QueryCardResult.OTGCard curCardNo, PayDialogDismissListener dismissListener) {

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        PayReloadConfirmBottomSheetFragment payReloadConfirmBottomSheetFragment = new PayReloadConfirmBottomSheetFragment();
        payReloadConfirmBottomSheetFragment.selectedCard = curCardNo;
        payReloadConfirmBottomSheetFragment.reloadAmount = amt;
        payReloadConfirmBottomSheetFragment.dismissListener = dismissListener;
        payReloadConfirmBottomSheetFragment.show(fragmentTransaction, "dialog");
        primaryDialogs.add(payReloadConfirmBottomSheetFragment);
        return payReloadConfirmBottomSheetFragment;
    }

    /**
     * Same as showPayReloadConfirmBottomSheet plus two labels. Note the mapping: instructTxt goes
     * to paymentType and stored_value_txt goes to paymentTypeLabel.
     */
    public static PayReloadConfirmBottomSheetFragment showPayReloadConfirmBottomSheetWithText(final BaseActivity activity, double amt, QueryCardResult.OTGCard curCardNo,
                                                                                               String instructTxt, String stored_value_txt, PayDialogDismissListener dismissListener) {

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        PayReloadConfirmBottomSheetFragment payReloadConfirmBottomSheetFragment = new PayReloadConfirmBottomSheetFragment();
        payReloadConfirmBottomSheetFragment.selectedCard = curCardNo;
        payReloadConfirmBottomSheetFragment.paymentTypeLabel = stored_value_txt;
        payReloadConfirmBottomSheetFragment.paymentType = instructTxt;
        payReloadConfirmBottomSheetFragment.reloadAmount = amt;
        payReloadConfirmBottomSheetFragment.dismissListener = dismissListener;
        payReloadConfirmBottomSheetFragment.show(fragmentTransaction, "dialog");
        primaryDialogs.add(payReloadConfirmBottomSheetFragment);
        return payReloadConfirmBottomSheetFragment;
    }

    /**
     * storedValueTxt is stored as paymentUrl, the page the web view loads. The web view is
     * appended to the current payment group, and reloadListener receives its result.
     */
    public static PayReloadWebViewDialogFragment showPayReloadWebViewDialog(BaseActivity activity, ReloadResultItem registerData, String storedValueTxt,
                                                                            boolean isReloadSuccess, ReloadWebPageListener reloadListener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        PayReloadWebViewDialogFragment fragment = new PayReloadWebViewDialogFragment();
        fragment.reloadResultItem = registerData;
        fragment.paymentUrl = storedValueTxt;
        fragment.isReloadSuccess = isReloadSuccess;
        fragment.reloadListener = reloadListener;
        fragment.show(fragmentTransaction, "dialog");
        primaryDialogs.add(fragment);
        return fragment;
    }

    /**
     * Starts a new transfer flow and clears the primary group first, as the reload entry does.
     * isLogin becomes isCompact and isSwitch becomes isBonus. useCardList is always true here.
     */
    public static PayTransferBottomSheetFragment showPayTransferBottomSheet(BaseActivity activity, ArrayList<QueryCardListResult.SBKCard> sbkCards, ArrayList<QueryCardResult.OTGCard> cardList,
                                                                            QueryCardResult.OTGCard curCardNo, boolean isLogin, boolean isSwitch, CardUtil.CustomCardStatus customCardStatus, PayTransferListener transferListener) {
        PayTransferBottomSheetFragment payTransferBottomSheetFragment;

        primaryDialogs.clear();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        payTransferBottomSheetFragment = new PayTransferBottomSheetFragment();

        payTransferBottomSheetFragment.selectedCard = curCardNo;
        payTransferBottomSheetFragment.sbkCardList = sbkCards;
        payTransferBottomSheetFragment.cardList = cardList;
        payTransferBottomSheetFragment.isCompact = isLogin;
        payTransferBottomSheetFragment.isBonus = isSwitch;
        payTransferBottomSheetFragment.useCardList = true;

        payTransferBottomSheetFragment.cardStatus = customCardStatus;
        payTransferBottomSheetFragment.transferListener = transferListener;

        payTransferBottomSheetFragment.show(fragmentTransaction, "dialog");
        primaryDialogs.add(payTransferBottomSheetFragment);
        return payTransferBottomSheetFragment;
    }

    /**
     * Confirm step of the transfer flow, appended to the group started by
     * showPayTransferBottomSheet. Mapping: isLogin becomes returnToPayHome, transfer_amt becomes
     * toBonus, transfer_fee becomes fromBonus and isSwitch becomes bonusMode.
     */
    public static PayTransferBottomConfirmSheetFragment showPayTransferBottomConfirmSheet(BaseActivity activity, QueryCardResult.OTGCard transferFromCard, QueryCardResult.OTGCard transferToCard, CardUtil.CustomCardStatus customCardStatus,
                                                                                          double transfer_amt, double transfer_fee, boolean isLogin, boolean isSwitch, PayTransferListener transferListener) {

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        PayTransferBottomConfirmSheetFragment payTransferBottomConfirmSheetFragment = new PayTransferBottomConfirmSheetFragment();
        payTransferBottomConfirmSheetFragment.fromCard = transferFromCard;
        payTransferBottomConfirmSheetFragment.toCard = transferToCard;
        payTransferBottomConfirmSheetFragment.returnToPayHome = isLogin;
        payTransferBottomConfirmSheetFragment.toBonus = transfer_amt;
        payTransferBottomConfirmSheetFragment.cardStatus = customCardStatus;

        payTransferBottomConfirmSheetFragment.fromBonus = transfer_fee;
        payTransferBottomConfirmSheetFragment.bonusMode = isSwitch;

        payTransferBottomConfirmSheetFragment.show(fragmentTransaction, "dialog");
        // The listener is assigned after show(), relying on the transaction being committed later,
        // as with isLogin in the reload sheet.
        payTransferBottomConfirmSheetFragment.listener = transferListener;
        primaryDialogs.add(payTransferBottomConfirmSheetFragment);
        return payTransferBottomConfirmSheetFragment;
    }

    /**
     * The chosen option comes back through the dialog's own PasscodeOptionSelectListener.
     */
    public static PasscodeOptionSelectDialog showPasscodeOptionSelectDialog(BaseActivity activity, PasscodeOptionSelectDialog.PasscodeOptionSelectListener passcodeOptionSelectListener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        PasscodeOptionSelectDialog passcodeOptionSelectDialog = new PasscodeOptionSelectDialog();
        passcodeOptionSelectDialog.listener = passcodeOptionSelectListener;
        passcodeOptionSelectDialog.show(fragmentTransaction, "dialog");
        return passcodeOptionSelectDialog;
    }

    /**
     * Takes any FragmentActivity, not just BaseActivity. Only the primary (done) button is wired,
     * and no item list is set.
     */
    public static void showOrderItemNotAvailableDialog(FragmentActivity activity, MsgDialogBtnListener done_listener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        OrderItemNotAvailableDialog dialog = new OrderItemNotAvailableDialog();
        dialog.primaryListener = done_listener;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * cancel_listener is bound to the secondary button and done_listener to the primary one. datas
     * lists the order items to show.
     */
    public static void showOrderItemNotAvailableDialogWithItems(FragmentActivity activity, MsgDialogBtnListener cancel_listener, MsgDialogBtnListener done_listener, ArrayList<OrderItem> datas) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        OrderItemNotAvailableDialog dialog = new OrderItemNotAvailableDialog();
        dialog.primaryListener = done_listener;
        dialog.secondaryListener = cancel_listener;
        dialog.items = datas;
        dialog.show(fragmentTransaction, "dialog");
    }

    /**
     * The borrow list is stored by reference. Changes to it before the dialog renders are what the
     * dialog shows.
     */
    public static ReusableHistoryDialog showReusableHistoryDialog(final BaseActivity activity, List<BorrowQueryResult.QueryResult.BorrowList> data) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ReusableHistoryDialog dialog = new ReusableHistoryDialog();
        dialog.data = data;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * Same wiring as showReusableHistoryDialog, for the code view of the same borrow records.
     */
    public static ReusableCodeDialog showReusableCodeDialog(final BaseActivity activity, List<BorrowQueryResult.QueryResult.BorrowList> data) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ReusableCodeDialog dialog = new ReusableCodeDialog();
        dialog.data = data;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * Starts a new order payment group, as the other entry sheets do. data1 is the total amount
     * and data2 the invoice details.
     */
    public static OrderPaymentBottomSheetFragment showOrderPaymentBottomSheet(BaseActivity activity, double data1, Invoice data2) {
        OrderPaymentBottomSheetFragment orderPaymentBottomSheetFragment;

        primaryDialogs.clear();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        orderPaymentBottomSheetFragment = new OrderPaymentBottomSheetFragment();
        orderPaymentBottomSheetFragment.totalAmount = data1;
        orderPaymentBottomSheetFragment.invoice = data2;
        orderPaymentBottomSheetFragment.show(fragmentTransaction, "dialog");

        primaryDialogs.add(orderPaymentBottomSheetFragment);
        return orderPaymentBottomSheetFragment;
    }

    /**
     * The picked direction returns through SelectDirectionListener.
     */
    public static OrderSelectDirectionDialog showOrderSelectDirectionDialog(BaseActivity activity, SelectDirectionListener selectDirectionListener) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        OrderSelectDirectionDialog dialog = new OrderSelectDirectionDialog();
        dialog.listener = selectDirectionListener;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * data1 is the name of the pickup point to mark as selected. storePickupItemList supplies the
     * choices.
     */
    public static SelectPickupPointDialog showSelectPickupPointDialog(BaseActivity activity, String data1, ArrayList<StoreInfoResult.pickupItem.pickupPointList> storePickupItemList) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        SelectPickupPointDialog dialog = new SelectPickupPointDialog();
        dialog.pickupPoints = storePickupItemList;
        dialog.selectedPointName = data1;
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }

    /**
     * Not cancelable, so back press and outside touches do not close it. The caller keeps the
     * returned dialog, or the dialog closes itself, to end it.
     */
    public static ReusableCupWebViewDialogFragment showReusableCupWebViewDialog(BaseActivity activity) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ReusableCupWebViewDialogFragment dialog = new ReusableCupWebViewDialogFragment();
        dialog.setCancelable(false);
        dialog.show(fragmentTransaction, "dialog");
        return dialog;
    }


    /** Hides the loading dialog of the activity on top. */
    public static void dismissLoading() {
        // Uses the activity most recently added to AppManager's stack. If none was ever added, the
        // stack is still null and the call throws; if all were removed, lastElement throws
        // NoSuchElementException. A top activity that is not a BaseActivity is left untouched.
        android.app.Activity activity = AppManager.currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /** Location is off: a cancel button and one that leads to the location settings (the settings listener opens them). */
    public static void showGpsDialog(BaseActivity activity, MsgDialogBtnListener cancelListener, MsgDialogBtnListener settingsListener) {
        // Button order is cancel first and confirm second. settingsListener is bound to the
        // confirm button, whose text and title come from the common_gps_required string resources
        // of the passed activity.
        MessageDialogUtil.showTwoButtonDialog(activity, activity.getString(R.string.common_gps_required_title),
                activity.getString(R.string.common_gps_required_message), activity.getString(R.string.common_gps_required_cancel),
                cancelListener, activity.getString(R.string.common_gps_required_confirm), settingsListener);
    }
}
