/*
 * Response listener for a multiple-reload call that casts a success payload to
 * MultipleReloadResult and keeps a field for the reload confirm sheet.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.MultipleReloadResult;

class PayReloadPlaceholderListener implements ResponseListener {
    private PayReloadConfirmBottomSheetFragment fragment;

    @Override
    public void onSuccess(Object obj) {
        MultipleReloadResult result = (MultipleReloadResult) obj;
        throw null;
    }

    @Override
    public void onFailure(BaseResult result, Throwable t) {
        throw null;
    }
}
