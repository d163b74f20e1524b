/*
 * Handles the card-list query for the reload sheet. On success it marks card validity, caches the
 * list as JSON in shared preferences, and reloads the payment type and label. It then refreshes
 * the fragment's cards and opens a chooser whose row taps go to CardItemClickListener. Both
 * outcomes hide the activity's loading indicator.
 */
package com.jaldara.tw.ui.pay;

import com.google.gson.Gson;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;

class CardListResponseListener implements ResponseListener {
    private BaseActivity activity;
    final PayReloadBottomSheetFragment fragment;

    CardListResponseListener(PayReloadBottomSheetFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
        // The response must be a QueryCardListResult, or the cast fails. Validity is computed with
        // a null second argument.
        cards = CardUtil.updateCardValidity(((QueryCardListResult) response).getCardList(), null);
        // Overwrites the cached card list, so later reads of preferences see this response.
        SharedPreferencesHelper.getInstance().setCardList(new Gson().toJson(cards));
        String str = this.fragment.logTag;
        LogUtil.trace();
        PayReloadBottomSheetFragment.setPaymentType(this.fragment, SharedPreferencesHelper.getInstance().getPaymentType(this.fragment.requireContext()));
        PayReloadBottomSheetFragment.setPaymentLabel(this.fragment, SharedPreferencesHelper.getInstance().getPaymentLabel(this.fragment.requireContext()));
        PayReloadBottomSheetFragment.refreshCards(this.fragment);
        // Preselects the static lastSelectedIndex, which CardItemClickListener updates on each
        // tap.
        DialogUtil.showListSelectorDialog(this.activity, null, PayReloadBottomSheetFragment.getCardNames(this.fragment), PayReloadBottomSheetFragment.lastSelectedIndex, new CardItemClickListener(this));
        this.activity.hideLoading();
    }

    @Override
    public final void onFailure(BaseResult response, Throwable error) {
        // Failure only hides loading: no chooser opens, and the cached list and fragment state are
        // left as they were.
        this.activity.hideLoading();
    }
}
