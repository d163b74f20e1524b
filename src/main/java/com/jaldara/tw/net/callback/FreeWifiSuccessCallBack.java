package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SoapXmlSuccessResponse;

import retrofit2.Response;

/**
 * Passes the converted SOAP success body to the listener without verification or further parsing.
 */
public class FreeWifiSuccessCallBack extends BaseCallBack<SoapXmlSuccessResponse> {

    @Override
    final public void onResponse(Response<SoapXmlSuccessResponse> response) {
        try {
            SoapXmlSuccessResponse result = response.body();
            if (presenter != null) {
                presenter.listener.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    final public void onFailure(BaseResult result, Throwable throwable) {
        if (presenter.listener != null) {
            presenter.listener.onFailure(result, throwable);
        }
    }
}
