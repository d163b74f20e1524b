/*
 * Parses a successful reply into a list of FeedCardResult for the listener.
 * ShapeSecurity.checkResponse runs in its own try, so its failure is only printed and parsing
 * still goes ahead. A parse error reaches onError with a null result.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.FeedCardResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FeedCardCallback extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {

        try {
            ShapeSecurity.checkResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<FeedCardResult> arrayList;
        try {
            Type listType = new TypeToken<List<FeedCardResult>>() {}.getType();
            Gson gson = new Gson();
            arrayList = gson.fromJson(response.body().toString(), listType);

            if (customObject != null) {
                customObject.listener.onSuccess(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, e.g. a body that is a JSON object rather than an array, reaches the
            // listener as onFailure with a null result.
            if (customObject != null) {
                onError(null, e);
            }
        }
    }

    @Override
    public final void onError(BaseResult errorResponse, Throwable error) {
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
