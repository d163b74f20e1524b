/*
 * Tests whether the card at a given index of the fragment's card list has the same card number as
 * the fragment's current card. TextUtils.equals counts two null numbers as equal.
 */
package com.jaldara.tw.ui.pay;

import android.text.TextUtils;

import java.util.function.IntPredicate;

public final class PayV2Fragment$5$$ExternalSyntheticLambda2 implements IntPredicate {
    private final PayV2Fragment$5 f$0;

    public PayV2Fragment$5$$ExternalSyntheticLambda2(PayV2Fragment$5 transferListener) {
        this.f$0 = transferListener;
    }

    @Override
    public final boolean test(int i) {
        PayV2Fragment$5 transferListener = this.f$0;
        return TextUtils.equals(PayV2Fragment.getCardList(transferListener.fragment).get(i).getCardNo(), PayV2Fragment.getCurrentCard(transferListener.fragment).getCardNo());
    }
}
