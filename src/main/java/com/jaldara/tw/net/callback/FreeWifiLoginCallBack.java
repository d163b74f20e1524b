package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.result.BaseResult;

import retrofit2.Response;

/**
 * Forwards the raw string body to the listener; nothing is verified or parsed here.
 */
public class FreeWifiLoginCallBack extends BaseCallBack<String> {

    @Override
    final public void onResponse(Response<String> response) {
        try {
            String result = response.body();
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
