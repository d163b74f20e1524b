/*
 * Forwards the SoapXmlSuccessResponse body that Retrofit has already converted to the listener in
 * customObject, without inspecting it. Exceptions during delivery are printed only. onError passes
 * its result and throwable on to onFailure as given.
 */
package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SoapXmlSuccessResponse;

import retrofit2.Response;

public class FreeWifiSuccessCallBack extends BaseCallBack<SoapXmlSuccessResponse> {

    @Override
    final public void onSuccess(Response<SoapXmlSuccessResponse> response) {
        try {
            // Retrofit returns a null body for a non-2xx response, and that null is passed on to
            // onSuccess.
            SoapXmlSuccessResponse result = response.body();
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
