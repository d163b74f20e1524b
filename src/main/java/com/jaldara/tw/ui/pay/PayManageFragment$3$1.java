/*
 * Runs one second after the edit-default-card tap posted by PayManageFragment$3, and updates
 * whichever layout is showing. When the default-card layout is visible, it re-renders the selected
 * card. When the card-list layout is visible, it filters the fragment's card list to cards in
 * normal status and opens a selection dialog over them. Choosing a card logs an analytics event,
 * hands the card to the fragment and dismisses the stored dialog. Each branch ends by hiding the
 * activity's loading indicator.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;

import java.util.ArrayList;

class PayManageFragment$3$1 implements Runnable {
    final PayManageFragment$3 outer;

    PayManageFragment$3$1(PayManageFragment$3 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // The runnable fires after a delay, so the fragment may have lost its activity by then;
        // returning here stops the casts and requireActivity below from running without one.
        if (this.outer.fragment.getActivity() == null) {
            return;
        }
        // Visibility 0 is View.VISIBLE. The two layouts are checked separately, so if both are
        // visible both branches run.
        if (PayManageFragment.getDefaultCardLayout(this.outer.fragment).getVisibility() == 0) {
            PayManageFragment.refreshSelectedCard(this.outer.fragment, PayManageFragment.getSelectedCard(this.outer.fragment));
            PayManageFragment payManageFragment = this.outer.fragment;
            if (payManageFragment.getActivity() != null) {
                ((BaseActivity) payManageFragment.getActivity()).hideLoading();
            }
        }
        // A null card list skips the dialog. An empty list, or one with no normal cards, still
        // opens the dialog with nothing to pick.
        if (PayManageFragment.getCardListLayout(this.outer.fragment).getVisibility() == 0 && PayManageFragment.getCardList(this.outer.fragment) != null) {
            ArrayList<QueryCardListResult.SBKCard> list = new ArrayList<>();
            for (int i = 0; i < PayManageFragment.getCardList(this.outer.fragment).size(); i++) {
                // Only cards whose status is normalCard are offered. For example, three cards with
                // one lost yield two choices.
                if (CardUtil.getCardStatus((QueryCardListResult.SBKCard) PayManageFragment.getCardList(this.outer.fragment).get(i)).equals(CardUtil.CustomCardStatus.normalCard)) {
                    list.add((QueryCardListResult.SBKCard) PayManageFragment.getCardList(this.outer.fragment).get(i));
                }
            }
            PayManageFragment.getSelectedCard(this.outer.fragment).getCardNo();
            // The returned dialog is stored on the fragment so that onCardSelected can dismiss it
            // later.
            PayManageFragment.setSelectCardDialog(this.outer.fragment, DialogUtil.showSelectCardDialog((BaseActivity) this.outer.fragment.requireActivity(), list, PayManageFragment.getCardDisplayList(this.outer.fragment), this.outer.fragment.getString(2131755808), this.outer.fragment.getString(2131755807), new SelectCardListener() {
                private PayManageFragment$3$1 owner;

                {
                    this.owner = PayManageFragment$3$1.this;
                }

                @Override
                public final void onCardSelected(QueryCardListResult.SBKCard card, int customCardType) {
                    FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.EVENT_EDIT_DEFAULT_CARD);
                    PayManageFragment.selectCard(this.owner.outer.fragment, card);
                    // The dialog is read back from the fragment rather than captured, so the
                    // dismissal targets whatever dialog the fragment holds at selection time.
                    if (PayManageFragment.getSelectCardDialog(this.owner.outer.fragment) != null) {
                        PayManageFragment.getSelectCardDialog(this.owner.outer.fragment).dismissDialog();
                    }
                }

                @Override
                public final void onCardDeselected(QueryCardListResult.SBKCard card, int customCardType) {
                }
            }));
            PayManageFragment payManageFragment2 = this.outer.fragment;
            if (payManageFragment2.getActivity() != null) {
                ((BaseActivity) payManageFragment2.getActivity()).hideLoading();
            }
        }
    }
}
