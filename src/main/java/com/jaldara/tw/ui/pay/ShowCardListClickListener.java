/*
 * Opens the reload-amount chooser. It hides the keyboard, builds one label per entry of the
 * fragment's cardItems and appends the other-amount row. The chooser preselects selectedPosition,
 * and row taps go to CardListItemClickListener along with this same list.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.view.CustomEditText;

import java.util.ArrayList;

public final class ShowCardListClickListener implements View.OnClickListener {
    private PayReloadBottomSheetFragment fragment;

    public ShowCardListClickListener(PayReloadBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CustomEditText etAmountInput = this.fragment.amountInput;
        // The keyboard is hidden first so it does not cover the chooser dialog.
        GlobalClass.hideKeyboard(this.fragment.payButton);
        ArrayList cardNameList = new ArrayList();
        for (int i = 0; i < this.fragment.cardItems.length; i++) {
            // Each label joins the label-format string and the formatted balance. It is then
            // parsed as HTML and flattened with toString, so the dialog gets plain text.
            cardNameList.add(CardUtil.toHtmlText(this.fragment.getContext().getString(R.string.string_card_label_format) + CardUtil.formatBalance(this.fragment.cardItems[i], this.fragment.getContext())).toString());
        }
        // The other-amount entry must stay last and the amount entries must keep cardItems order, since
        // CardListItemClickListener treats the last position as other-amount and uses other positions
        // as cardItems indexes.
        cardNameList.add(this.fragment.getString(R.string.dialog_pay_add_card));
        // Passing this exact list lets the click listener compute the other-amount position as the
        // list's size minus one.
        DialogUtil.showListSelectorDialog((BaseActivity) this.fragment.getActivity(), null, cardNameList, this.fragment.selectedPosition, new CardListItemClickListener(this.fragment, cardNameList));
    }
}
