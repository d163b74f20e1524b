/*
 * Runs shared handling on each Retrofit reply before a subclass's onSuccess or onError sees it.
 * The body is first read as a BaseResult. Code "1002" parks the call in a static queue and starts
 * a token refresh unless one is running; a successful refresh saves the tokens and re-sends every
 * parked call. "1003" resets global state, and a login-fail result shows a dialog. Then 2xx
 * replies go to onSuccess, other statuses go to onError with code "-100", and transport failures
 * go to onError with a null result.
 */
package com.jaldara.tw.net.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.activity.SplashActivity;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.api.APIUtil;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.AccessTokenResult;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.util.AppManager;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<T> {
    public String tag = getClass().getSimpleName();

    public APICustomObject customObject = null;

    /**
     * Taken from AppManager on each reply unless the current activity is the splash screen; only
     * the dialog needs it, and while it is null no login-fail dialog appears.
     */
    private MainActivity mainActivity = null;


    //先處理globle部分再到各自部分
    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        response.raw().code();
        LogUtil.trace();
        response.raw().code();
        // A current activity that is not a MainActivity makes the cast throw; the exception is
        // ignored and mainActivity keeps its earlier value.
        try {
            AppManager.getInstance();
            Activity activity = AppManager.currentActivity();
            if (!(activity instanceof SplashActivity)) {
                AppManager.getInstance();
                mainActivity = (MainActivity) AppManager.currentActivity();
            }
        } catch (Exception e) {
            // do nothing...
        }
        // A null body, non-JSON text or a missing CodeId throws here, and the catch skips all
        // global handling so the status dispatch below still runs.
        try {
            BaseResult apiBaseResult = new Gson().fromJson(response.body().toString(), BaseResult.class);
            LogUtil.trace();
            boolean isRefreshing = API.isRefreshing;
            //處理過期重取Token部分
            if (apiBaseResult.CodeId.equals("1002")) {
                // The expired call is parked, and the return below keeps it from the subclass
                // until it is re-sent.
                apiCalls.add(new ApiCall(call, BaseCallBack.this));
                // Only the first expired call sends a token request; e.g. three calls answered
                // with 1002 add three queue entries but start one refresh.
                if (!APIUtil.tokenRefreshing) {
                    APIUtil.tokenRefreshing = true;
                    WebServiceModel webServiceModel = WebServiceModel.getInstance(StarbucksApplication.getAppContext());
                    ResponseListener responseListener = new ResponseListener<AccessTokenResult>() {
                        @Override
                        public void onSuccess(AccessTokenResult body) {
                            LogUtil.trace();
                            LogUtil.trace();
                            API.isRefreshing = false;
                            APIUtil.tokenRefreshing = false;

                            NetUtil.saveTokens(body.AccessToken, body.RefreshToken);

                            for (int i = 0; i < apiCalls.size(); i++) {
                                // A Retrofit Call runs only once, so a clone is sent; it reuses
                                // the original callback, which runs this shared handling again on
                                // the new reply.
                                apiCalls.get(i).call.clone().enqueue(apiCalls.get(i).callback);
                            }
                            apiCalls.clear();
                        }

                        @Override
                        public void onFailure(BaseResult errorResponse, Throwable error) {
                            LogUtil.trace();
                            // The queue and the flags are cleared in the dialog's dismiss
                            // handler, or here when no dialog can be shown.
                            if (mainActivity == null) {
                                API.isRefreshing = false;
                                APIUtil.tokenRefreshing = false;
                                apiCalls.clear();
                            }
                            showLoginFailDialog(null);
                        }
                    };
                    APICustomObject customObject = new APICustomObject();
                    customObject.listener = responseListener;
                    RequestBody requestBody = JsonHelper.buildRequestBody();
                    Call<JsonElement> call2 = webServiceModel.service.getAccessToken(requestBody);
                    // The refresh uses AccessTokenCallBack, not a BaseCallBack, so its own reply
                    // never enters this 1002 queue.
                    AccessTokenCallBack accessTokenCallBack = new AccessTokenCallBack();
                    accessTokenCallBack.customObject = customObject;
                    call2.enqueue(accessTokenCallBack);
                }
                return;
            }
            //處理登入錯誤
            if (apiBaseResult.CodeId.equals("1003")) {
                // No return follows, so a 1003 reply still gets the login-fail check and the
                // normal dispatch.
                GlobalClass.resetState(WebServiceModel.instance);
            }
            if (apiBaseResult.isLoginFail()) {
                showLoginFailDialog(apiBaseResult.CodeDescription);
            }
        } catch (Exception e) {
            // do nothing, it's not json
        }

        if (response.isSuccessful()) {
            Runnable onSuccess = new Runnable() {
                @Override
                public void run() {
                    onSuccess(response);
                }
            };
            onSuccess.run();
            return;
        }
        Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                response.message();
                LogUtil.trace();
                //Convert to BaseResult
                BaseResult baseResult = new BaseResult();
                // For a 404 reply with message "Not Found", both the description and the
                // Throwable's message become "404 Not Found".
                baseResult.setCodeDescription(response.raw().code() + " " + response.message());
                baseResult.setCodeId("-100");
                Throwable error = new Throwable(response.raw().code() + " " + response.message());
                onError(baseResult, error);
            }
        };
        onSuccess.run();
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        Runnable onFailure = new Runnable() {
            @Override
            public void run() {
                LogUtil.trace();
                // No HTTP reply exists here, so subclasses get a null result and only the
                // Throwable.
                onError(null, t);
            }
        };
        onFailure.run();
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(BaseResult errorResponse, Throwable error);

    /**
     * Pairs a parked call with the callback its clone is sent with; raw types let calls of any
     * body type share one queue.
     */
    static class ApiCall {
        public Call call = null;

        public Callback callback = null;


        public ApiCall(Call call, Callback callback) {
            this.call = call;
            this.callback = callback;
        }
    }

    /**
     * Static, so one queue is shared by all BaseCallBack instances and subclasses; it is emptied
     * after a successful refresh or when a failed one is closed.
     */
    private static ArrayList<ApiCall> apiCalls = new ArrayList<>();


    /**
     * Shows nothing without a MainActivity, and a null or empty msg falls back to the
     * page_user_login_fail string. Dismissing the dialog clears both refresh flags and the queue,
     * which drops the parked calls, then resets state and switches to the home tab.
     */
    private void showLoginFailDialog(String msg) {
        if (mainActivity != null) {
            String content;
            if (TextUtils.isEmpty(msg)) {
                content = StarbucksApplication.getAppContext().getString(R.string.page_user_login_fail);
            } else {
                content = msg;
            }
            MessageDialogUtil.showErrorDialogWithDismiss(mainActivity, content, new DialogDismissListener() {
                @Override
                public void onDismiss() {
                    API.isRefreshing = false;
                    APIUtil.tokenRefreshing = false;
                    apiCalls.clear();

                    GlobalClass.resetState(WebServiceModel.instance);
                    mainActivity.selectBottomTab(GlobalClass.MainBottomBarType.HOME);
                }
            });
        }
    }
}
