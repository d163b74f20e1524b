/*
 * Parses a successful reply's body as a single DPItemResult object, not a list, and passes it to
 * the listener after ShapeSecurity.checkResponse. On failure, onError forwards BaseCallBack's
 * result and error.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.DPItemResult;

import java.lang.reflect.Type;

import retrofit2.Response;

public class DpSectionCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {

        DPItemResult dpItemResult;
        try {
            ShapeSecurity.checkResponse(response);
            // A TypeToken of a plain class gives the same Type as DPItemResult.class.
            Type dataType = new TypeToken<DPItemResult>() {}.getType();
            Gson gson = new Gson();
            dpItemResult = gson.fromJson(response.body().toString(), dataType);

            if (customObject != null) {
                customObject.listener.onSuccess(dpItemResult);
            }
        } catch (Exception e) {
            // A check or parse exception skips onError; the listener gets onFailure with a null
            // result and a null throwable.
            customObject.listener.onFailure(null, null);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(BaseResult errorResponse, Throwable error) {
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
