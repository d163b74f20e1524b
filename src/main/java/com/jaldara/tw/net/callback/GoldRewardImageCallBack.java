/*
 * Parses the JSON body with Gson, logs the response code and passes the result to the listener in
 * customObject. Any exception is printed and turned into onFailure with an empty Throwable.
 * onError forwards its arguments unchanged.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.RewardPromotionImageResult;
import com.jaldara.tw.util.LogUtil;

import retrofit2.Response;

/**
 * Parses a reward promotion image result and reports errors to the listener.
 */
public class GoldRewardImageCallBack extends BaseCallBack<JsonElement> {
    @Override
    final public void onSuccess(Response<JsonElement> response) {
        // Declared before the try so that the catch can pass on whatever was parsed. If Gson
        // throws, it is still null. A body of JSON null makes Gson return null, so the
        // response-code log throws and the listener gets a null result.
        RewardPromotionImageResult result = null;
        try {
            result = new Gson().fromJson(response.body().toString(), RewardPromotionImageResult.class);
            LogUtil.log("呼叫委派onSuccess",getClass(),tag + "");
            LogUtil.log("result.getResponseCode()",getClass(),tag + "," + result.getResponseCode());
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
