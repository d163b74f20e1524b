/*
 * Converts a successful reply's JSON array into DrinksResult items for the listener, after
 * ShapeSecurity.checkResponse. An exception from either step is routed to onError with a null
 * result.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.DrinksResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DrinksCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {
        ArrayList<DrinksResult> arrayList;

        try {
            ShapeSecurity.checkResponse(response);
            Type listType = new TypeToken<List<DrinksResult>>() {}.getType();
            Gson gson = new Gson();
            arrayList = gson.fromJson(response.body().toString(), listType);

            // The list goes out only when customObject is set, and an empty array arrives as an
            // empty list.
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
        // Handles BaseCallBack's non-2xx and transport failures as well as parse errors from
        // onSuccess.
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
