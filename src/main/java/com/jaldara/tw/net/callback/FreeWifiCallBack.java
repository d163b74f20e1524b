package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SoapXmlResponse;

import retrofit2.Response;

/**
 * Passes the SOAP XML body, already converted by the call, to the listener without verification or
 * further parsing.
 */
public class FreeWifiCallBack extends BaseCallBack<SoapXmlResponse> {

    @Override
    final public void onResponse(Response<SoapXmlResponse> response) {
        try {
            SoapXmlResponse result = response.body();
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
