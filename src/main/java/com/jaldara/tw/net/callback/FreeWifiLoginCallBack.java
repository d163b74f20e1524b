/*
 * Delivers the response body as a plain String, unchanged, to the listener in customObject. An
 * exception raised during delivery is printed and not reported back. onError forwards its result
 * and throwable to onFailure.
 */
package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;

import retrofit2.Response;

public class FreeWifiLoginCallBack extends BaseCallBack<String> {

    @Override
    final public void onSuccess(Response<String> response) {
        try {
            String result = response.body();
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
