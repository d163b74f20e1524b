/*
 * Handles the reply to a card-detail request made from CardListDialog. A failure goes to the
 * dialog's showMessageForApi. A success stores the payment type list and name as JSON through
 * SharedPreferencesHelper, then passes the card value object to the CardDetailCallback, but only
 * while the dialog is still attached.
 */
package com.jaldara.tw.ui.dialog;

import com.google.gson.Gson;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

class CardDetailResponseListener implements ResponseListener {

    private CardDetailCallback callback;
    private CardListDialog dialog;

    CardDetailResponseListener(CardListDialog dialog, CardDetailCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onFailure(BaseResult baseResult, Throwable throwable) {
        this.dialog.showMessageForApi(baseResult, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        QueryCardDetailResult result = (QueryCardDetailResult)o;
        // A reply that arrives after the dialog was removed is dropped: nothing is stored and the
        // callback is not called.
        if (dialog.isAdded() && !dialog.isDetached()) {
            Gson gson = new Gson();
            // Each field is written only when present, so a null leaves the previously stored
            // value in place.
            if (result.getPaymentTypeList() != null) {
                String json = gson.toJson(result.getPaymentTypeList());
                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                dialog.requireContext();
                helper.setPaymentTypeList(json);
            }

            if (result.getPaymentTypeName() != null) {
                String json = gson.toJson(result.getPaymentTypeName());
                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                dialog.requireContext();
                helper.setPaymentTypeName(json);
            }

            callback.onCardDetail(result.getCardVO());
        }
    }
}
