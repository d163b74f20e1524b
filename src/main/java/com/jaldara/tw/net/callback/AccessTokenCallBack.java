/*
 * Receives the token request's reply, parses its JSON body into an AccessTokenResult, runs
 * ShapeSecurity.checkResponse, and then tells the listener in customObject. The listener gets
 * onSuccess when the result parsed and isSuccess() holds, and otherwise onFailure with that
 * result, which may be null, and no throwable.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.AccessTokenResult;
import com.jaldara.tw.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessTokenCallBack implements Callback<JsonElement> {

    public APICustomObject customObject = null;

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // An error status leaves the body null, and then there is no result to parse.
        AccessTokenResult accessTokenResult = response.body() == null ? null
                : new Gson().fromJson(response.body().toString(), AccessTokenResult.class);

        ShapeSecurity.checkResponse(response);

        // With no customObject or listener, the result is still parsed and checked but reported
        // nowhere.
        if (customObject != null && customObject.listener != null) {
            if (accessTokenResult != null && accessTokenResult.isSuccess()) {
                LogUtil.trace();
                customObject.listener.onSuccess(accessTokenResult);
            } else {
                LogUtil.trace();
                customObject.listener.onFailure(accessTokenResult, null);
            }
        }
        LogUtil.trace();
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        LogUtil.trace();
        // customObject must already be set here; only its listener is null-checked.
        if (customObject.listener != null) {
            customObject.listener.onFailure(null, t);
        }
    }
}
