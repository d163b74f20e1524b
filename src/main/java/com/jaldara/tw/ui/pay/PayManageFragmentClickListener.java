/*
 * Click handler that opens the card options for the fragment, whichever view was clicked.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

class PayManageFragmentClickListener implements View.OnClickListener {

    private PayManageFragment fragment;

    PayManageFragmentClickListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PayManageFragment.showCardOptions(fragment);
    }

}
