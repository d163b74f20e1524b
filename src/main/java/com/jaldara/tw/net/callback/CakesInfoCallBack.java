/*
 * Reads a successful reply as a JSON array of CakesInfo after ShapeSecurity.checkResponse and
 * passes the list to the listener. Any exception in the check or the parse becomes an onError call
 * with a null result.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CakesInfoCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {
        ArrayList<CakesInfo> arrayList;
        try {
            ShapeSecurity.checkResponse(response);
            Type listType = new TypeToken<List<CakesInfo>>() {}.getType();
            Gson gson = new Gson();
            arrayList = gson.fromJson(response.body().toString(), listType);

            // With no customObject, the parsed list is dropped silently.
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
        // Passes the result and error through unchanged; e.g. a 500 reply arrives with code
        // "-100".
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
