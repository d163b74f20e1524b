/*
 * Click handler that asks the fragment's host activity, cast to MainActivity, to show a new
 * PayAddCardFragment.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;

class PayAddCardClickListener implements View.OnClickListener{
    private PayV1Fragment fragment;

    PayAddCardClickListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new PayAddCardFragment());
    }
}
