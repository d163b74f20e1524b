/*
 * Handles a tap on a card tag view. It records the tag's Integer position as the shared last
 * selection and passes the fragment's selectable cards and that position to onCardSelected.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

class CardTagClickListener implements View.OnClickListener {
    private PayReloadBottomSheetFragment fragment;

    CardTagClickListener(PayReloadBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        PayReloadBottomSheetFragment.lastSelectedIndex = position;
        this.fragment.onCardSelected(PayReloadBottomSheetFragment.getSelectableCards(this.fragment), position);
    }
}
