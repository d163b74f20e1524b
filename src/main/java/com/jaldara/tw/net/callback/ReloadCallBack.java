/*
 * Parses the body first as BaseResult to decide between success and failure, then on success
 * parses the same text into the constructor's class T for onSuccess. A body with no code id is
 * given code "00" and an empty description before the check. A failing result goes to onFailure
 * with a null throwable. onError logs the throwable's message and forwards both arguments.
 * ShapeSecurity.verify runs before any parsing.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.util.LogUtil;

import retrofit2.Response;

public class ReloadCallBack<T extends BaseResult> extends BaseCallBack<JsonElement> {

    /**
     * The class that the body is parsed into once isSuccess passes.
     */
    private Class<T> clazz;
    private Boolean enabled;

    public ReloadCallBack(Class<T> cls) {
        clazz = cls;
        enabled = false;
    }

    @Override
    final public void onSuccess(Response<JsonElement> response) {
        // body會被轉換2次，所以先保留原始的body字串
        ShapeSecurity.verify(response);
        String body = response.body().toString();

        BaseResult baseResult = new Gson().fromJson(response.body().toString(), BaseResult.class);
        // Fills in a missing code so that isSuccess judges the body as if it had sent "00". For
        // example, a body {"data":1} gets CodeId "00" and CodeDescription "" here.
        if (baseResult != null) {
            if (baseResult.getCodeId() == null) {
                baseResult.setCodeId("00");
                baseResult.setCodeDescription("");
            }
        }
        // When the body is JSON null, baseResult is null, the guard above is skipped, and this
        // call throws.
        if (baseResult.isSuccess()) {
            T result = new Gson().fromJson(body, clazz);
            LogUtil.log("呼叫委派onSuccess",getClass(),tag + "");

            if (customObject != null && customObject.listener != null) {
                customObject.listener.onSuccess(result);
            }
        } else {
            LogUtil.log("進入錯誤(baseResult != null)",getClass(),tag + ",錯誤：" + baseResult.CodeDescription);

            if (customObject != null && customObject.listener != null) {
                customObject.listener.onFailure(baseResult, null);
            }
        }
    }

    @Override
    final public void onError(BaseResult result, Throwable throwable) {
        LogUtil.log("進入錯誤(baseResult == null)",getClass(),tag + ",錯誤：" + throwable.getMessage());
        if (customObject != null && customObject.listener != null) {
            customObject.listener.onFailure(result, throwable);
        }
    }
}
