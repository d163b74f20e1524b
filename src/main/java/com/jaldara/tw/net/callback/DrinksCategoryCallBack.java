/*
 * Hands the listener a list of DrinksCategoryResult parsed from a successful reply's JSON array.
 * Exceptions from the check or the parse reach onError with a null result and the exception, and
 * onError forwards them to the listener when one exists.
 */
package com.jaldara.tw.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.ShapeSecurity;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DrinksCategoryCallBack extends BaseCallBack<JsonElement> {

    @Override
    public final void onSuccess(Response<JsonElement> response) {
        ArrayList<DrinksCategoryResult> arrayList;
        try {
            // Inside the try, so a checkResponse failure is reported as a failure.
            ShapeSecurity.checkResponse(response);
            Type listType = new TypeToken<List<DrinksCategoryResult>>() {}.getType();
            Gson gson = new Gson();
            // Gson fills a new list from the body's text; a body that is not a JSON array throws
            // and takes the catch path.
            arrayList = gson.fromJson(response.body().toString(), listType);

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
        if (customObject.listener != null) {
            customObject.listener.onFailure(errorResponse, error);
        }
    }
}
