package com.jaldara.tw.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.RewardHistoryAdapter;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.dialog.CardListDialog;
import com.jaldara.tw.ui.dialog.ListSelectorDialog;
import com.jaldara.tw.ui.dialog.MessageTitleDialog;
import com.jaldara.tw.ui.dialog.NickNameDialog;
import com.jaldara.tw.ui.dialog.blurDialog.CustomAmountBlurDialogFragment;
import com.jaldara.tw.ui.dialog.RewardHistoryDialogFragment;
import com.jaldara.tw.ui.dialog.bottomSheet.OneCardBottomSheetDialog;
import com.jaldara.tw.ui.home.HomeV1Fragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The pay jobs as the app opens them, against the backend stand-in: the member signs in
 * through the sign-in screen, then each test goes from the pay tab (or the screen that opens the
 * job) to the server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private static final String CARD_1 = "6102000000000011"; // default, NT$850
    private static final String CARD_2 = "6102000000000029"; // NT$300
    private static final String UNOWNED = "6102000000000037"; // validation 99001122
    private static final String NEW_CARD = "6102000000000045"; // hao.chen's, not opened

    private BackendStandIn server;
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new BackendStandIn(0);
        server.start();
        String base = server.baseUrl();
        WebServiceModel.apiHost = base.substring(0, base.length() - 1);
        // The device is in Taipei (its clock in Taiwan time, as the backend's).
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Taipei"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        signIn("mei.lin@example.test", "Latte2026");
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
    }

    private void signIn(String email, String password) {
        SignInFragment signIn = new SignInFragment();
        Bundle args = new Bundle();
        args.putString("fromWhere", GlobalClass.SignSignupFromWhereType.SETTING.toString());
        signIn.setArguments(args);
        activity.addFragment(signIn);
        idle();
        signIn.accountEdit.setText(email);
        signIn.passwordEdit.setText(password);
        signIn.signIn();
        // the member declines what the device-risk check asks for: the screen returns without it
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> !signIn.isAdded());
    }

    @After
    public void tearDown() {
        // the screen goes with the test, so no frame of it is left to run in the next one
        controller.pause().stop().destroy();
        WebServiceModel.apiHost = "";
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private <T extends Fragment> T shown(Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The sheets ignore a second guarded tap within a second (GlobalClass's double-tap guard). */
    private static void pauseBetweenTaps() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The message dialog whose message holds the text (other dialogs may be open too). */
    private MessageTitleDialog dialogSaying(String part) {
        AtomicReference<MessageTitleDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageTitleDialog && f.getView() != null
                        && String.valueOf(((MessageTitleDialog) f).message).contains(part)) {
                    found.set((MessageTitleDialog) f);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private QueryCardResult.OTGCard serverCard(String cardNo) {
        AtomicReference<QueryCardDetailResult> detail = new AtomicReference<>();
        WebServiceModel.getInstance(activity).queryCardDetail(cardNo, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                detail.set((QueryCardDetailResult) result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("card detail failed: " + (result == null ? error : result.getCodeId() + " " + result.getCodeDescription()));
            }
        });
        waitFor(() -> detail.get() != null);
        return detail.get().getCardVO();
    }

    private QueryCardListResult serverCards() {
        AtomicReference<QueryCardListResult> list = new AtomicReference<>();
        WebServiceModel.getInstance(activity).queryCardList(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                list.set((QueryCardListResult) result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                fail("card list failed: " + (result == null ? error : result.getCodeId() + " " + result.getCodeDescription()));
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /** The pay tab once it shows the default card's balance (card and pay code loaded). */
    private PayV2Fragment openPayTab() {
        activity.showPayTab();
        idle();
        PayV2Fragment pay = shown(PayV2Fragment.class);
        waitFor(() -> text(pay.getView(), R.id.id_7f0905dc).trim().length() > 0);
        return pay;
    }

    private PayManageFragment openManagePage(PayV2Fragment pay) {
        pay.getView().findViewById(R.id.id_7f090520).performClick();
        return shown(PayManageFragment.class);
    }

    @Test
    public void payTabShowsTheDefaultCardAndItsBalance() {
        PayV2Fragment pay = openPayTab();
        assertEquals("Balance: NT$850", text(pay.getView(), R.id.id_7f0905dc));
        assertTrue(text(pay.getView(), R.id.id_7f0905d4).replace(" ", "").contains(CARD_1));
        // the card's art, the server's Base64 picture (32 x 20)
        ImageView art = pay.getView().findViewById(2131296741);
        assertEquals(32, ((android.graphics.drawable.BitmapDrawable) art.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void payTabHistoryListsTheRecentPayments() {
        PayV2Fragment pay = openPayTab();
        pay.getView().findViewById(R.id.id_7f0905dd).performClick();
        androidx.recyclerview.widget.RecyclerView list = pay.getView().findViewById(R.id.id_7f0903e3);
        // the seed's reload and purchase of the default card
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void autoReloadSwitchOpensTheCardsManagePage() {
        PayV2Fragment pay = openPayTab();
        androidx.appcompat.widget.SwitchCompat autoReload = pay.getView().findViewById(R.id.id_7f090431);
        assertFalse(autoReload.isChecked());
        autoReload.setPressed(true);
        autoReload.setChecked(true);
        PayManageFragment manage = shown(PayManageFragment.class);
        assertFalse(autoReload.isChecked());
        assertEquals(CARD_1, manage.currentCard.getCardNo());
    }

    @Test
    public void rememberSwitchFollowsTheMemberLoadedAfterSignIn() {
        // right after the sign-in no member is stored yet: the pay tab sets the switch once it has one
        SharedPreferencesHelper.getInstance().saveMember("");
        PayV2Fragment pay = openPayTab();
        androidx.appcompat.widget.SwitchCompat remember = pay.getView().findViewById(R.id.id_7f090433);
        // the seeded member has no gid
        waitFor(() -> !remember.isEnabled());
    }

    @Test
    public void payCodeShowsTheQrCodeOfThePickedCard() {
        openPayTab();
        CardUtil.showPayPopup(activity);
        PayPopupFragment popup = shown(PayPopupFragment.class);
        popup.getView().findViewById(R.id.et_card_no).performClick();
        CardListDialog picker = shown(CardListDialog.class);
        picker.selectCardListener.onCardSelected(picker.cards.get(0), 0);
        waitFor(() -> popup.qrCodeText != null);
        assertTrue(popup.qrCodeText.startsWith(picker.cards.get(0).getCardNo()));
        assertNotNull(((ImageView) popup.getView().findViewById(R.id.iv_barcode)).getDrawable());
        // the rewards pager holds the member's usable reward (the seed's other one has expired)
        androidx.viewpager.widget.ViewPager rewards = popup.getView().findViewById(R.id.view_pager);
        waitFor(() -> rewards.getAdapter() != null);
        assertEquals(1, rewards.getAdapter().getCount());
        // back leaves the pay code page
        activity.onBackPressed();
        waitFor(() -> !popup.isAdded());
    }

    @Test
    public void payCodeShowsTheDefaultCardsQrCodeOnOpening() {
        openPayTab();
        CardUtil.showPayPopup(activity);
        PayPopupFragment popup = shown(PayPopupFragment.class);
        // no card picked: the page shows the default card and its code by itself
        waitFor(() -> popup.qrCodeText != null);
        assertTrue(popup.qrCodeText.startsWith(CARD_1));
        assertNotNull(((ImageView) popup.getView().findViewById(R.id.iv_barcode)).getDrawable());
    }

    @Test
    public void payTabOpensForAMemberWithoutCards() {
        // the member removes both cards (as the manage page's remove does)
        for (String cardNo : new String[]{CARD_2, CARD_1}) {
            AtomicReference<Object> removed = new AtomicReference<>();
            com.jaldara.tw.net.request.AddRemoveCardRequest request = new com.jaldara.tw.net.request.AddRemoveCardRequest();
            request.actionType = "02";
            request.cardNo = cardNo;
            WebServiceModel.getInstance(activity).addRemoveCard(request, new ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    removed.set(result);
                }

                @Override
                public void onFailure(BaseResult result, Throwable error) {
                    fail("remove failed: " + (result == null ? error : result.getCodeDescription()));
                }
            });
            waitFor(() -> removed.get() != null);
        }
        activity.showPayTab();
        PayV2Fragment pay = shown(PayV2Fragment.class);
        waitFor(() -> pay.cardsLoaded);
        idle();
        assertTrue(pay.isAdded());
        assertTrue(pay.cardList.isEmpty());
        assertEquals(null, pay.selectedCard);
    }

    @Test
    public void nicknameIsSavedForTheCard() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.edit_nickname).performClick();
        NickNameDialog dialog = shown(NickNameDialog.class);
        ((TextView) dialog.getView().findViewById(R.id.dialog_edit_text)).setText("Morning");
        dialog.getView().findViewById(R.id.dialog_button_right).performClick();
        waitFor(() -> "Morning".equals(serverCard(CARD_1).getCardNickName()));
        // the page shows it once its own save call has answered
        waitFor(() -> "Morning".equals(text(manage.getView(), R.id.edit_nickname)));
    }

    @Test
    public void setDefaultChangesTheCardThePayTabShows() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.recharge_row).performClick();
        OneCardBottomSheetDialog sheet = shown(OneCardBottomSheetDialog.class);
        sheet.getView().findViewById(R.id.cardInput).performClick();
        CardListDialog list = shown(CardListDialog.class);
        int other = CARD_2.equals(list.cards.get(0).getCardNo()) ? 0 : 1;
        // the tapped row picks its card
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.RecyclerView);
        waitFor(() -> rows.getChildCount() > other);
        rows.getChildAt(other).performClick();
        waitFor(() -> text(sheet.getView(), R.id.cardInput).contains(CARD_2.substring(12)));
        QueryCardResult.OTGCard shownBefore = manage.currentCard;
        sheet.getView().findViewById(R.id.confirmButton).performClick();
        // the manage page reloads its card once the server has taken the new default
        waitFor(() -> manage.currentCard != shownBefore);
        assertEquals("Y", serverCard(CARD_2).getDefaultCard());
        PayV2Fragment again = openPayTab();
        waitFor(() -> text(again.getView(), R.id.id_7f0905d4).replace(" ", "").contains(CARD_2));
    }

    @Test
    public void cardDetailShowsTheCardsNumberAndBalance() {
        PayManageFragment manage = openManagePage(openPayTab());
        // an opened card offers no activation
        assertEquals(View.GONE, manage.getView().findViewById(R.id.activate_row).getVisibility());
        manage.getView().findViewById(R.id.detail_row).performClick();
        OpenCardFragment detail = shown(OpenCardFragment.class);
        assertEquals(CardUtil.formatCardNo(CARD_1), text(detail.getView(), R.id.tvCardNo));
        assertTrue(text(detail.getView(), R.id.tvBalance).contains("850"));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.llOpenSection).getVisibility());
        // nor its code field and button, which the open section holds
        assertFalse(detail.getView().findViewById(R.id.btnOpenCard).isShown());
    }

    @Test
    public void activationOpensTheMembersNewCard() {
        signIn("hao.chen@example.test", "Mocha2026"); // whose only card is not yet opened
        activity.showPayTab();
        PayV2Fragment pay = shown(PayV2Fragment.class);
        waitFor(() -> pay.selectedCard != null);
        assertEquals(activity.getString(R.string.string_7f10030c), text(pay.getView(), R.id.id_7f09052d));
        PayManageFragment manage = openManagePage(pay);
        assertEquals(View.VISIBLE, manage.getView().findViewById(R.id.activate_row).getVisibility());
        manage.getView().findViewById(R.id.activate_row).performClick();
        OpenCardFragment open = shown(OpenCardFragment.class);
        ((TextView) open.getView().findViewById(R.id.etValidationCode)).setText("33445566");
        open.getView().findViewById(R.id.btnOpenCard).performClick();
        waitFor(() -> "3".equals(serverCard(NEW_CARD).getStatus()));
        // the pay tab reloads the cards and shows the opened card with its balance
        PayV2Fragment again = openPayTab();
        assertTrue(text(again.getView(), R.id.id_7f0905d4).replace(" ", "").contains(NEW_CARD));
        assertEquals(View.GONE, again.getView().findViewById(R.id.id_7f0905d5).getVisibility());
    }

    @Test
    public void transferMovesTheAmountToTheOtherCardOnce() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.transfer_row).performClick();
        PayTransferBottomSheetFragment sheet = shown(PayTransferBottomSheetFragment.class);
        sheet.getView().findViewById(R.id.etAmount).performClick();
        View otherAmount = new View(activity); // the amount list's second row: another amount
        otherAmount.setTag(1);
        shown(ListSelectorDialog.class).onSelectListener.onClick(otherAmount);
        idle();
        CustomAmountBlurDialogFragment amount = (CustomAmountBlurDialogFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CustomAmountBlurDialogFragment).findFirst().get();
        ((TextView) amount.getDialog().findViewById(R.id.amountEdit)).setText("200");
        amount.getDialog().findViewById(R.id.confirmButton).performClick();
        sheet.getView().findViewById(R.id.tvConfirm).performClick();
        PayTransferBottomConfirmSheetFragment confirm = shown(PayTransferBottomConfirmSheetFragment.class);
        pauseBetweenTaps();
        confirm.getView().findViewById(R.id.confirmButton).performClick();
        // the manage page shows the card as the one transfer left it
        waitFor(() -> manage.currentCard.getBalance() == 650);
        assertEquals(500, serverCard(CARD_2).getBalance());
        assertEquals(650, serverCard(CARD_1).getBalance());
    }

    @Test
    public void transferOffersOnlyTheOtherCard() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.transfer_row).performClick();
        PayTransferBottomSheetFragment sheet = shown(PayTransferBottomSheetFragment.class);
        // the receiving card's list: the member's other card once, not the card itself
        sheet.getView().findViewById(R.id.etSourceCard).performClick();
        CardListDialog list = shown(CardListDialog.class);
        assertEquals(1, list.cards.size());
        assertEquals(CARD_2, list.cards.get(0).getCardNo());
    }

    @Test
    public void reportLostMarksTheCardLost() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.report_lost_row).performClick();
        MessageTitleDialog confirm = dialogSaying(CARD_1.substring(12));
        confirm.getView().findViewById(R.id.dialog_button_right).performClick();
        waitFor(() -> "9".equals(serverCard(CARD_1).getStatus()));
    }

    @Test
    public void removeTakesTheCardOffTheMember() {
        PayManageFragment manage = openManagePage(openPayTab());
        manage.getView().findViewById(R.id.remove_row).performClick();
        PayRemoveBottomSheetDialog dialog = shown(PayRemoveBottomSheetDialog.class);
        dialog.getView().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> serverCards().getCardList().size() == 1);
        assertEquals(CARD_2, serverCards().getCardList().get(0).getCardNo());
    }

    @Test
    public void addCardAddsItToTheMember() {
        openPayTab();
        // in place of the pay tab, as the older pay tab's add-card button opens it
        activity.replaceFragment(new PayAddCardFragment());
        PayAddCardFragment add = shown(PayAddCardFragment.class);
        ((TextView) add.getView().findViewById(R.id.etCardNo)).setText(UNOWNED);
        ((TextView) add.getView().findViewById(R.id.etValidationCode)).setText("99001122");
        add.getView().findViewById(R.id.btnAddCard).performClick();
        waitFor(() -> serverCards().getCardList().size() == 3);
        // back on the pay tab, which reloads and stores the member's cards
        waitFor(() -> SharedPreferencesHelper.getInstance().getCardList(activity).size() == 3);
    }

    /** Manual reload from the manage page's main button, ending where the gateway returns. */
    private PayReloadFinishFragment reload(boolean paid) {
        openManagePage(openPayTab());
        // the manage page's main button: the reload terms first
        activity.titleTextViewRef.performClick();
        PayWebReloadTncFragment terms = shown(PayWebReloadTncFragment.class);
        terms.getView().findViewById(R.id.closeButton).performClick();
        PayReloadBottomSheetFragment sheet = shown(PayReloadBottomSheetFragment.class);
        sheet.getView().findViewById(R.id.reload_amount_text).performClick();
        View firstAmount = new View(activity); // the amount list's first row: NT$500
        firstAmount.setTag(0);
        shown(ListSelectorDialog.class).onSelectListener.onClick(firstAmount);
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        PayReloadConfirmBottomSheetFragment confirm = shown(PayReloadConfirmBottomSheetFragment.class);
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        PayReloadWebViewDialogFragment page = shown(PayReloadWebViewDialogFragment.class);
        WebView web = page.getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        String id = url.substring(url.indexOf("id=") + 3);
        if (paid) {
            server.payPendingGateway();
        }
        // the gateway page returns to the app's address with the transaction id
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CardUtil.reloadConfirmUrl + "?transactionId=" + id);
        return shown(PayReloadFinishFragment.class);
    }

    @Test
    public void otherReloadAmountShowsTheAmountReloaded() {
        openManagePage(openPayTab());
        activity.titleTextViewRef.performClick();
        shown(PayWebReloadTncFragment.class).getView().findViewById(R.id.closeButton).performClick();
        PayReloadBottomSheetFragment sheet = shown(PayReloadBottomSheetFragment.class);
        sheet.getView().findViewById(R.id.reload_amount_text).performClick();
        View otherAmount = new View(activity); // the amount list's last row: another amount
        otherAmount.setTag(sheet.cardItems.length);
        shown(ListSelectorDialog.class).onSelectListener.onClick(otherAmount);
        idle();
        CustomAmountBlurDialogFragment amount = (CustomAmountBlurDialogFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CustomAmountBlurDialogFragment).findFirst().get();
        ((TextView) amount.getDialog().findViewById(R.id.amountEdit)).setText("150.7");
        amount.getDialog().findViewById(R.id.confirmButton).performClick();
        // the reload is sent in whole dollars: the sheet and its confirm show the amount sent
        assertEquals("150", text(sheet.getView(), R.id.reload_amount_text));
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        PayReloadConfirmBottomSheetFragment confirm = shown(PayReloadConfirmBottomSheetFragment.class);
        assertEquals("NT$150", text(confirm.getView(), R.id.reload_amount_text));
    }

    @Test
    public void unpaidReloadShowsTheFailureAndLeavesTheBalance() {
        PayReloadFinishFragment finish = reload(false);
        assertEquals(activity.getString(R.string.pay_status_failed), text(finish.getView(), R.id.status_text));
        assertEquals(850, serverCard(CARD_1).getBalance());
    }

    @Test
    public void paidReloadRaisesTheBalance() {
        PayReloadFinishFragment finish = reload(true);
        assertEquals(activity.getString(R.string.pay_status_success), text(finish.getView(), R.id.status_text));
        assertEquals(1350, serverCard(CARD_1).getBalance());
        assertTrue(text(finish.getView(), R.id.balance_text).contains("1,350"));
    }

    @Test
    public void autoReloadBindingTurnsItOn() {
        openPayTab();
        PayBindAutoReloadBottomSheetFragment bind = new PayBindAutoReloadBottomSheetFragment();
        bind.card = serverCard(CARD_1);
        activity.addFragment(bind);
        shown(PayBindAutoReloadBottomSheetFragment.class).getView().findViewById(R.id.et_bing_host).performClick();
        ListSelectorDialog hosts = shown(ListSelectorDialog.class);
        View creditCardRow = new View(activity);
        creditCardRow.setTag(0);
        hosts.onSelectListener.onClick(creditCardRow);
        bind.getButtonListener().onButtonClick();
        PayReloadWebViewDialogFragment page = shown(PayReloadWebViewDialogFragment.class);
        WebView web = page.getView().findViewById(R.id.webView);
        server.payPendingGateway();
        // the bind page ends on the app's bind address
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CardUtil.BIND_CARD_SUCCESS_URL);
        waitFor(() -> bind.card.isAutoReload());
        assertTrue(serverCard(CARD_1).isAutoReload());
    }

    @Test
    public void transactionHistoryListsTheReloadMade() {
        reload(true);
        PayTransactionHistoryFragment history = new PayTransactionHistoryFragment();
        Bundle args = new Bundle();
        args.putString("cardObject", new Gson().toJson(serverCard(CARD_1)));
        history.setArguments(args);
        activity.addFragment(history);
        androidx.recyclerview.widget.RecyclerView list =
                shown(PayTransactionHistoryFragment.class).getView().findViewById(R.id.recycler_view);
        // the seed's reload and purchase, and the reload of 500
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void monthlyHistoryListsTheReloadInItsMonth() {
        reload(true);
        // the home page's stars panel opens the history dialog; its "view all" opens the monthly list
        activity.showHomeTab();
        HomeV1Fragment home = shown(HomeV1Fragment.class);
        AtomicReference<View> badge = new AtomicReference<>();
        waitFor(() -> {
            badge.set(home.getView().findViewById(R.id.v_member_detail_badge_click));
            return badge.get() != null;
        });
        badge.get().performClick();
        AtomicReference<RewardHistoryDialogFragment> dialog = new AtomicReference<>();
        // its first tab (the transactions) once they have arrived
        waitFor(() -> {
            dialog.set((RewardHistoryDialogFragment) home.getChildFragmentManager().findFragmentByTag("rewardHistoryDialog"));
            return dialog.get() != null && dialog.get().getDialog() != null && !((RewardHistoryAdapter) ((androidx.recyclerview.widget.RecyclerView)
                    dialog.get().getDialog().findViewById(R.id.recycler_view)).getAdapter()).getItems().isEmpty();
        });
        dialog.get().getDialog().findViewById(R.id.button_view_all).performClick();
        PayHistoryListFragment history = shown(PayHistoryListFragment.class);
        // the month tab of today shows today's reload, titled by its kind's name
        String today = new java.text.SimpleDateFormat(GeneralUtils.ISO_DATE_TIME_PATTERN).format(new java.util.Date());
        androidx.viewpager.widget.ViewPager months = history.getView().findViewById(R.id.id_7f090688);
        int month = 0;
        while (month < months.getAdapter().getCount()
                && !GeneralUtils.formatDateToUpper(today, GeneralUtils.ISO_DATE_TIME_PATTERN).equals(months.getAdapter().getPageTitle(month))) {
            month++;
        }
        assertTrue("no tab for this month", month < months.getAdapter().getCount());
        months.setCurrentItem(month);
        idle();
        android.view.ViewGroup list = history.getView().findViewById(R.id.id_7f090298);
        boolean reloadShown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            String date = text(list.getChildAt(i), R.id.transaction_history_date);
            assertEquals(GeneralUtils.formatIsoToSlashDate(today).substring(0, 8), date.substring(0, 8));
            reloadShown |= date.equals(GeneralUtils.formatIsoToSlashDate(today))
                    && text(list.getChildAt(i), R.id.transaction_history_tw_title).equals("\u5132\u503c");
        }
        assertTrue(reloadShown);
    }

    @Test
    public void payCodeRewardsComeSoonestExpiryFirstAndUndatedLast() {
        QueryRewardResult result = new Gson().fromJson("{\"QueryList\":["
                + "{\"Name\":\"March\",\"ExpiresOn\":\"2099-03-01T00:00:00\"},"
                + "{\"Name\":\"Open\",\"ExpiresOn\":\"\"},"
                + "{\"Name\":\"January\",\"ExpiresOn\":\"2099-01-01T00:00:00\"}]}", QueryRewardResult.class);
        List<String> names = new ArrayList<>();
        for (QueryRewardResult.QueryReward reward : GlobalClass.filterRewards(result.getQueryList())) {
            names.add(reward.getName());
        }
        assertEquals(List.of("January", "March", "Open"), names);
    }

    /** Some of the view shows on the screen once scrolled into view, as a user scrolls. */
    private static void assertOnScreen(View view) {
        assertTrue(com.jaldara.tw.AppHost.onScreen(view));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void payIconControlsShowOnAPhone() {
        // the Pay tab's refresh and its card's settings
        PayV2Fragment pay = openPayTab();
        assertOnScreen(pay.getView().findViewById(R.id.id_7f0905db));
        assertOnScreen(pay.getView().findViewById(R.id.id_7f090520));
        // the card sheet's confirm, then the reload rules' close
        PayManageFragment manage = openManagePage(pay);
        manage.getView().findViewById(R.id.recharge_row).performClick();
        OneCardBottomSheetDialog sheet = shown(OneCardBottomSheetDialog.class);
        assertOnScreen(sheet.getView().findViewById(R.id.confirmButton));
        sheet.dismiss();
        activity.titleTextViewRef.performClick();
        assertOnScreen(shown(PayWebReloadTncFragment.class).getView().findViewById(R.id.closeButton));
    }
}
