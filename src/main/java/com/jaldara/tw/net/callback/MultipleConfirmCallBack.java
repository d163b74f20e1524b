/*
 * Parses the body once as MultipleConfirmResult to read its success flag. ShapeSecurity.verify
 * runs after that first parse and before the flag is checked. On success, the same saved string is
 * parsed into the constructor's class T and passed to onSuccess. Otherwise the first result goes
 * to onFailure with a null throwable. onError logs the throwable's message and forwards both
 * arguments. No try block surrounds these steps, so exceptions propagate to the caller.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.util.LogUtil;

import retrofit2.Response;

public class MultipleConfirmCallBack<T extends MultipleConfirmResult> extends BaseCallBack<JsonElement> {

    /**
     * Target class for the second parse. T is bound to MultipleConfirmResult, so the listener
     * receives that type or a subtype of it.
     */
    private Class<T> clazz;
    private Boolean enabled;

    public MultipleConfirmCallBack(Class<T> cls) {
        clazz = cls;
        enabled = false;
    }

    @Override
    final public void onSuccess(Response<JsonElement> response) {
        // Saved as a string so that the second parse into T reads the same text as the first.
        String body = response.body().toString();
        MultipleConfirmResult baseResult = null;
        baseResult = new Gson().fromJson(response.body().toString(), MultipleConfirmResult.class);
        ShapeSecurity.verify(response);
        // A JSON null body makes the first parse return null, and this check then throws
        // NullPointerException out of the method.
        if (baseResult.isSuccess()) {
            T result = new Gson().fromJson(body, clazz);
            LogUtil.log("呼叫委派onSuccess",getClass(),tag + "");

            if (customObject != null) {
                if (customObject.listener != null) {
                    customObject.listener.onSuccess(result);
                }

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
