/*
 * Click handler that opens the detail view for the fragment's current card and does nothing while
 * no card is selected.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

final class PayCardClickListener implements View.OnClickListener {

    private PayV1Fragment payFragment;

    PayCardClickListener(PayV1Fragment fragment) {  payFragment = fragment; }

    @Override
    public final void onClick(View view) {
        PayV1Fragment fragment = payFragment;
        if (fragment.currentCard != null) fragment.showCardDetail(fragment.currentCard);
    }
}
