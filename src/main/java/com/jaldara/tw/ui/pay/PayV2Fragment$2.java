/*
 * Opens the add-card screen through the hosting MainActivity when clicked. The cast fails if the
 * host is another activity.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;

class PayV2Fragment$2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        ((MainActivity) payFragment.getActivity()).addFragment(new PayAddCardFragment());

    }

    private PayV2Fragment payFragment;

    PayV2Fragment$2(PayV2Fragment payFragment) {
        this.payFragment = payFragment;
    }
}
