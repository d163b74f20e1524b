/*
 * Parses a successful reply's JSON array into CakesCategoryResult items and hands the list to the
 * listener. A failing check or parse is reported through onError with a null result and the
 * exception.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesCategoryResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CakesCategoryCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {
        ArrayList<CakesCategoryResult> arrayList;
        try {
            ShapeSecurity.checkResponse(response);
            Type listType = new TypeToken<List<CakesCategoryResult>>() {}.getType();
            Gson gson = new Gson();
            arrayList = gson.fromJson(response.body().toString(), listType);

            // An empty array still counts as success and yields an empty list.
            if (customObject != null) {
                customObject.listener.onSuccess(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (customObject != null) {
                onError(null, e);
            }
        }
    }

    @Override
    public final void onError(BaseResult errorResponse, Throwable error) {
        // BaseCallBack also calls this for non-2xx replies with a code "-100" result and for
        // transport failures with a null one.
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
