/*
 * Predicate that is true when the card at index i in the fragment's card list has the same card
 * number as the selected card. TextUtils.equals treats two null numbers as equal.
 */
package com.jaldara.tw.ui.pay;

import android.text.TextUtils;

import java.util.function.IntPredicate;

public final class PayV2Fragment$5$$ExternalSyntheticLambda0 implements IntPredicate {
    private PayV2Fragment$5 listener;

    public PayV2Fragment$5$$ExternalSyntheticLambda0(PayV2Fragment$5 listener) {
        this.listener = listener;
    }

    @Override
    public final boolean test(int i) {
        return TextUtils.equals(PayV2Fragment.getCardList(this.listener.payFragment).get(i).getCardNo(), PayV2Fragment.getSelectedCard(this.listener.payFragment).getCardNo());
    }
}
