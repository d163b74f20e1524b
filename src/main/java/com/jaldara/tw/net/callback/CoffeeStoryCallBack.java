/*
 * After ShapeSecurity.checkResponse, onSuccess parses the JSON array body into CoffeeStoryResult
 * entries and passes the list to the listener. onError forwards any result and error from
 * BaseCallBack unchanged.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CoffeeStoryResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Parses coffee story entries and reports failures to the listener.
 */
public class CoffeeStoryCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {

        try {
            ShapeSecurity.checkResponse(response);
            Type listType = new TypeToken<List<CoffeeStoryResult>>() {}.getType();
            Gson gson = new Gson();
            ArrayList<CoffeeStoryResult> arrayList = gson.fromJson(response.body().toString(), listType);

            if (customObject != null) {
                customObject.listener.onSuccess(arrayList);
            }
        } catch (Exception e) {
            // This failure bypasses onError, and the listener gets onFailure with both arguments
            // null. The caught exception is only printed, so the listener cannot tell which step
            // failed.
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
