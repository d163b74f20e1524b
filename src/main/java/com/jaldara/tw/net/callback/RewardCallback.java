/*
 * Runs ShapeSecurity.verify, then parses the body as a JSON array of RewardResult and hands the
 * list to the listener in customObject. Any exception from verify or parsing is printed and, when
 * customObject is set, routed to onError with a null result and the exception.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.RewardResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RewardCallback extends BaseCallBack<JsonElement> {
    @Override
    final public void onSuccess(Response<JsonElement> response) {
        try {
            ShapeSecurity.verify(response);
            // A List type token makes Gson produce an ArrayList. JSON null gives a null list,
            // which is delivered as it is.
            ArrayList<RewardResult> result = new Gson().fromJson(response.body().toString(), new TypeToken<List<RewardResult>>() {
            }.getType());
            if (customObject != null) {
                customObject.listener.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (customObject != null) {
                onError(null, e);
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
