/*
 * Handles a tap on a row of the reload-amount list built by ShowCardListClickListener. A
 * fixed-amount row is applied at once. The trailing other-amount row opens a custom-amount dialog
 * and applies the typed amount only from that dialog's callback. Either way the row position is
 * passed to updateSelected, so the list can preselect it next time.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.CustomAmountListener;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;

import java.util.ArrayList;
import java.util.Objects;

class CardListItemClickListener implements View.OnClickListener {
    final PayReloadBottomSheetFragment fragment;
    private ArrayList items;

    CardListItemClickListener(PayReloadBottomSheetFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View textView) {
        CardListItemClickListener self = this;
        // The view tag must be the row's Integer position. A missing tag fails on unboxing, and a
        // tag of another type fails on the cast.
        final int position = ((Integer) textView.getTag()).intValue();
        FAManager.logItemEvent(FAEvent.payLabel, "Reload_amount");
        // The last row is the trailing other-amount entry. A null list counts as empty, so size minus
        // one is -1 and no row matches.
        if (position == Objects.requireNonNullElse(this.items, new ArrayList(0)).size() - 1) {
            // Selection is not changed here. It moves only inside onAmountSelected, so the old
            // selection stays in place until an amount comes back.
            DialogUtil.showCustomAmountDialog((BaseActivity) this.fragment.getActivity(), "RELOAD", false, new CustomAmountListener() {
                @Override
                public final void onAmountSelected(double amount) {
                    PayReloadBottomSheetFragment.getAmountInput(CardListItemClickListener.this.fragment).setText(CardUtil.toHtmlText(CardUtil.formatBalance((int) amount, CardListItemClickListener.this.fragment.getContext())));
                    // Shown and stored in whole dollars, as the reload is sent, so 150.7 becomes 150.
                    PayReloadBottomSheetFragment.setReloadAmount(CardListItemClickListener.this.fragment, (double) ((int) amount));
                    // Uses the captured final position, because the callback runs after onClick
                    // has returned.
                    PayReloadBottomSheetFragment.updateSelected(self.fragment, position);
                }
            });
            return;
        }
        // Any other position indexes the getCardArray array directly. If that array is shorter
        // than the list minus its last row, this throws ArrayIndexOutOfBoundsException.
        PayReloadBottomSheetFragment.updateSelected(this.fragment, position);
        // Fixed amounts carry the label-format prefix before the balance, while custom amounts are
        // shown without it.
        PayReloadBottomSheetFragment.getAmountInput(this.fragment).setText(CardUtil.toHtmlText(this.fragment.getContext().getString(R.string.string_card_label_format) + CardUtil.formatBalance(PayReloadBottomSheetFragment.getCardArray(this.fragment)[position], this.fragment.getContext())));
        PayReloadBottomSheetFragment.selectCard(this.fragment, PayReloadBottomSheetFragment.getCardArray(this.fragment)[position]);
    }
}
