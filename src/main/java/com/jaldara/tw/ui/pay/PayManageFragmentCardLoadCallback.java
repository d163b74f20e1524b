/*
 * Handles one loaded card detail while the fragment gathers the other cards a selected card could
 * be transferred to. Each result is sorted into accepted or rejected by moving one of two shared
 * AtomicInteger counters. Only cards that differ from fragment.selectedCard and have normalCard
 * status are added to fragment.otherCards. When the counters meet, it either shows a message that
 * there is no target card or opens the transfer dialog.
 */
package com.jaldara.tw.ui.pay;

import android.text.TextUtils;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayManageFragmentCardLoadCallback implements CardDetailCallback {

    private PayManageFragment fragment;

    private ArrayList cardList;

    private boolean isDefault;

    private boolean isTransfer;

    private CardUtil.CustomCardStatus cardStatus;

    /**
     * Raised by one for each accepted card; compared with failCount to detect the end of the
     * batch.
     */
    private AtomicInteger successCount;

    /**
     * Lowered by one for each rejected result, so it counts down toward successCount rather than
     * up.
     */
    private AtomicInteger failCount;


    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayManageFragment fragment = this.fragment;
        AtomicInteger successCount = this.successCount;
        AtomicInteger failCount = this.failCount;
        ArrayList cardList = this.cardList;
        boolean isDefault = this.isDefault;
        boolean isTransfer = this.isTransfer;
        CardUtil.CustomCardStatus cardStatus = this.cardStatus;
        LogUtil.log();
        // A null result and the currently selected card itself are both rejected, because a card
        // cannot be a transfer target for itself.
        if (card != null && !TextUtils.equals(fragment.selectedCard.getCardNo(), card.getCardNo())) {
            LogUtil.log();
            // Any status other than normalCard rejects the card, even when its number differs from
            // the selected one.
            if (CardUtil.getCardStatus(card) == CardUtil.CustomCardStatus.normalCard) {
                LogUtil.log();
                fragment.otherCards.add(card);
                successCount.addAndGet(1);
            } else {
                LogUtil.log();
                failCount.addAndGet(-1);
            }
        } else {
            LogUtil.log();
            failCount.addAndGet(-1);
        }
        // If failCount starts at 3 and successCount at 0, one accepted and two rejected results
        // leave both at 1, in any order, so this branch runs only once every result has arrived.
        if (failCount.get() == successCount.get()) {
            if (fragment.otherCards.isEmpty()) {
                String errorMsg = fragment.getString(R.string.app_transfer_none);
                // The message needs a live activity and a non-empty string; otherwise nothing is
                // shown.
                if (fragment.getActivity() != null && !TextUtils.isEmpty(errorMsg)) {
                    ((BaseActivity) fragment.getActivity()).showMessage(errorMsg);
                }
            } else {
                // The listener keeps isDefault so the later target choice is reported to the
                // fragment with the same mode the load started with.
                DialogUtil.showTransferDialog(((BaseActivity) fragment.getActivity()), cardList, fragment.otherCards, fragment
                        .selectedCard, isDefault, isTransfer, cardStatus, new PayManageFragmentTransferListener(fragment, isDefault));
            }
        }
    }


    public PayManageFragmentCardLoadCallback(PayManageFragment fragment, AtomicInteger successCount, AtomicInteger failCount, ArrayList cardList, boolean isDefault, boolean isTransfer, CardUtil.CustomCardStatus cardStatus) {
        this.fragment = fragment;
        this.successCount = successCount;
        this.failCount = failCount;
        this.cardList = cardList;
        this.isDefault = isDefault;
        this.isTransfer = isTransfer;
        this.cardStatus = cardStatus;
    }

}
