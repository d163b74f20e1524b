/*
 * Response listener for a settings network call whose success callback expects a
 * SoapXmlSuccessResponse; a result of any other type makes the cast throw ClassCastException
 * before anything else runs.
 */
package com.jaldara.tw.ui.setting;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SoapXmlSuccessResponse;

class SettingFragment$17 implements ResponseListener {
    private SettingFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        final SoapXmlSuccessResponse connectOpenPointResult = (SoapXmlSuccessResponse) result;

        throw null;
    }

    @Override
    public final void onFailure(BaseResult errorResult, Throwable t) {
        throw null;
    }
}
