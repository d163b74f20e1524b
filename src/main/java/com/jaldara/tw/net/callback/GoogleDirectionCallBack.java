/*
 * Takes the first leg of the first route in a directions JSON response and maps it to
 * GoogleDirectionResult with Gson. It logs the leg's duration value and text, then passes the
 * result to the listener in customObject. Any failure on the way is caught and reported through
 * onFailure with an empty Throwable.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.GoogleDirectionResult;
import com.jaldara.tw.util.LogUtil;

import retrofit2.Response;

public class GoogleDirectionCallBack extends BaseCallBack<JsonElement> {

    @Override
    final public void onSuccess(Response<JsonElement> response) {
        GoogleDirectionResult result = null;
        try {
            // The path is routes[0].legs[0]. An empty routes or legs array makes get(0) throw, and
            // a missing key produces a NullPointerException. The catch handles both with result
            // still null.
            result = new Gson().fromJson(response.body().getAsJsonObject().get("routes")
                    .getAsJsonArray().get(0).getAsJsonObject()
                    .get("legs").getAsJsonArray().get(0), GoogleDirectionResult.class);

            LogUtil.log("duration.value",getClass(),tag + "," + result.getDuration().getValue());//秒
            LogUtil.log("duration.text",getClass(),tag + "," + result.getDuration().getText());

            if (customObject != null) {
                customObject.listener.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (customObject != null) {
                customObject.listener.onFailure(result, new Throwable());
            }
        }

    }

    @Override
    final public void onError(BaseResult result, Throwable throwable) {
        if (customObject.listener != null) {
            customObject.listener.onFailure(result, throwable);
        }
    }

}
