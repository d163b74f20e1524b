/*
 * Turns a JSON response into an OrderItemResult with Gson and hands it to the listener in
 * customObject. Before delivery it sets defaults on the parsed item: heatable items get warm-up
 * switched on, and items with butter or jam attached start with that add-on unselected.
 * ShapeSecurity.verify runs first. Any exception from verify, parsing or the defaults is printed
 * and, when customObject is set, sent to onError with a null result.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderItemResult;

import retrofit2.Response;

public class FoodCallBack extends BaseCallBack<JsonElement> {

    @Override
    final public void onSuccess(Response<JsonElement> response) {
        try {
            ShapeSecurity.verify(response);
            // The JsonElement is written back to text and parsed again; a null body throws
            // NullPointerException here, which the catch handles.
            OrderItemResult result = new Gson().fromJson(response.body().toString(), new TypeToken<OrderItemResult>() {
            }.getType());
            // A response without an inner result skips the defaults but is still delivered to
            // onSuccess.
            if (result.getResult() != null) {
                if (result.getResult().isHeatable()) {
                    result.getResult().setWarmUp(true);
                }
                if (result.getResult().isAttachButter()) {
                    result.getResult().setSelectedButter(false);
                }
                if (result.getResult().isAttachJam()) {
                    result.getResult().setSelectedJam(false);
                }
            }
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
