/*
 * Passes the SoapXmlResponse body that Retrofit has already converted straight to the listener in
 * customObject, with no parsing or checks of its own. Exceptions during delivery are only printed.
 * Failures reported through onError reach the listener's onFailure unchanged.
 */
package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SoapXmlResponse;

import retrofit2.Response;

public class FreeWifiCallBack extends BaseCallBack<SoapXmlResponse> {

    @Override
    final public void onSuccess(Response<SoapXmlResponse> response) {
        try {
            // Retrofit gives a null body for a non-2xx response, and that null is delivered as it
            // is.
            SoapXmlResponse result = response.body();
            if (customObject != null) {
                customObject.listener.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    final public void onError(BaseResult result, Throwable throwable) {
        if (customObject.listener != null) {
            customObject.listener.onFailure(result, throwable);
        }
    }
}
