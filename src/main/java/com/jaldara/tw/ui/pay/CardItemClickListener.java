/*
 * Handles a tap on a row of the card chooser opened after the card list loads, handing the
 * fragment's selectable cards and the tapped position to onCardSelected.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

class CardItemClickListener implements View.OnClickListener {
    private CardListResponseListener outer;

    CardItemClickListener(CardListResponseListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        // Static, so the next chooser opened from CardListResponseListener preselects this row.
        PayReloadBottomSheetFragment.lastSelectedIndex = position;
        this.outer.fragment.onCardSelected(PayReloadBottomSheetFragment.getSelectableCards(this.outer.fragment), position);
    }
}
