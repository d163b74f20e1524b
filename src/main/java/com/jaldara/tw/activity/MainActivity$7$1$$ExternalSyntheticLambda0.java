/*
 * Sends the multiple-confirm payment request once card details have loaded. It fills a
 * MultipleConfirmRequest with the activity's pending auth code and store id. It then attaches
 * MainActivity$7$1$1 as the listener through an APICustomObject on a MultipleConfirmCallBack and
 * enqueues the call.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.MultipleConfirmCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.MultipleConfirmRequest;
import com.jaldara.tw.net.result.MultipleConfirmResult;

import okhttp3.RequestBody;

public final /* synthetic */ class MainActivity$7$1$$ExternalSyntheticLambda0 implements Runnable {
    private MainActivity$7$1 owner;

    @Override
    public final void run() {
        MainActivity$7$1 parent = owner;
        // Loading is shown here and dismissed by MainActivity$7$1$1 on both its success and
        // failure paths.
        parent.outer.this$0.showLoading();
        MultipleConfirmRequest request = new MultipleConfirmRequest();
        request.authCode = MainActivity.getPendingAuthCode(parent.outer.this$0);
        request.storeId = MainActivity.getStoreId(parent.outer.this$0);
        WebServiceModel model = WebServiceModel.getInstance(parent.outer.this$0.getBaseContext());
        MainActivity$7$1$1 listener = new MainActivity$7$1$1(parent);
        APICustomObject customObject = new APICustomObject();
        customObject.callback = listener;
        RequestBody body = JsonHelper.toRequestBody(request);
        BaseCallBack callBack = new MultipleConfirmCallBack<>(MultipleConfirmResult.class);
        callBack.customObject = customObject;
        // enqueue returns at once. The response is delivered later to callBack, which carries the
        // listener in customObject.
        model.api.multipleConfirm(body).enqueue(callBack);
    }

    public MainActivity$7$1$$ExternalSyntheticLambda0(MainActivity$7$1 owner) {
        this.owner = owner;
    }
}
