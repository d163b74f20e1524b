/*
 * Shows a web page in a WebView and turns a finished authorization redirect into a server call
 * that links an account ID to the stored member. onCreateView sets up the WebView and installs a
 * client that sends some links out of the view and checks each finished page. It then loads either
 * a binding page built from bindToken or the url field. When a finished page's URL contains
 * "returnauth" and a non-empty v parameter, v is posted to certifyOpenPoint, and the shared
 * requesting flag blocks repeat posts until a reply arrives. A successful reply saves the returned
 * GID into the stored member and closes the screen.
 */
package com.jaldara.tw.ui.account;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OpenPointCerificationResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import retrofit2.Call;

import java.net.URLDecoder;
import java.util.Map;

public class ConnectOpWebFragment extends BaseFragment {


    private CustomTextView titleView;
    private WebView webView;
    private View backButton;
    private View loadingView;

    /**
     * Loaded when bindToken is empty; it must be set before onCreateView, because loadUrl is
     * called there.
     */
    String url;
    /**
     * True while a certification request is pending; set before enqueue and cleared in both
     * onSuccess and onFailure, so a page that finishes twice sends only one request.
     */
    boolean requesting = false;
    /**
     * A non-empty value switches on bind mode: the alternate title, the cookie and DOM storage
     * setup, the binding URL and the cleanup in onDestroy; it also turns off the redirect check in
     * onPageFinished.
     */
    private String bindToken = "";
    private String emptyText = "";

    private String pendingUrl;

    /**
     * Set once a mini-app link is seen and never reset for the life of this fragment instance.
     */
    private boolean miniAppOpened = false;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web_view, container, false);

        webView = view.findViewById(R.id.wv_content);
        loadingView = view.findViewById(R.id.loading_view);
        backButton = view.findViewById(R.id.back_button);
        titleView = view.findViewById(R.id.title_text);
        // The title changes only in bind mode; otherwise the layout's own title stays.
        if (!(TextUtils.isEmpty(bindToken))) {
            titleView.setText(requireContext().getString(R.string.web_associate_app));
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); //將圖片調整到適合webview的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 設置顯示縮放圖片
        webSettings.setDisplayZoomControls(false); // 隱藏縮放按鈕
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

           @Override
           public boolean shouldOverrideUrlLoading(WebView webView, String s) {
               LogUtil.trace();
                // Links to this host go to GeneralUtils.openUrl instead of loading inside the
                // WebView.
                if (s.contains("openpointapp.page.link")) {
                      LogUtil.trace();
                       GeneralUtils.openUrl(getActivity(), s);
                    return true;
                }
                if (s.startsWith("http://")) {
                    s = s.replace("http://", "https://");

                    ConnectOpWebFragment.this.webView.loadUrl(s);
                    return true;
                }

                // These links still load in the WebView, because the method falls through to
                // false; the only effect is setting miniAppOpened.
                if (s.contains("miniapp.line") || s.contains("mini.line")) {
                    if (!isMiniAppOpened()) {
                        markMiniAppOpened();
                    }
                }
                return false;
            }
            public void onPageFinished(WebView view, final String webUrl) {
                // getScale returns a factor but setInitialScale takes a percent, so a scale of 1.5
                // becomes 150, keeping the current zoom for the next page.
                view.setInitialScale((int) (view.getScale() * 100));
                try {
                    if (TextUtils.isEmpty(bindToken)) {
                        LogUtil.trace();
                        // Parameters come from the decoded URL, but the "returnauth" test below
                        // runs on the raw URL in lower case, so "ReturnAuth" also matches; e.g.
                        // ".../returnAuth?v=abc" yields v = "abc" and starts one request.
                        String decodeUrl = URLDecoder.decode(webUrl.toString(), "UTF-8");
                        final Map<String, String> query_pairs = GeneralUtils.parseQueryParams(decodeUrl);

                        if (query_pairs.size() > 0 && webUrl.toLowerCase().contains("returnauth")) {
                            String v = query_pairs.get("v");
                            if (!TextUtils.isEmpty(v)) {
                                if (!requesting) {
                                    requesting = true;
                                    showLoading();
                                    // GeneralCallBack parses the reply as
                                    // OpenPointCerificationResult and hands it to the listener in
                                    // customObject, which is why that object is attached before
                                    // enqueue.
                                    WebServiceModel webServiceModel = WebServiceModel.getInstance(getActivity());
                                    BaseCallBack<JsonElement> callBack = new GeneralCallBack<>(OpenPointCerificationResult.class);
                                    APICustomObject object = new APICustomObject();
                                    object.listener = new ResponseListener() {
                                        @Override
                                        public final void onSuccess(Object object) {

                                            OpenPointCerificationResult result = (OpenPointCerificationResult) object;
                                            requesting = false;
                                            // getActivity() can be null if the fragment was
                                            // detached before the reply came back, so every use of
                                            // the activity is guarded.
                                            if (getActivity() != null) {
                                                ((BaseActivity) ConnectOpWebFragment.this.getActivity()).hideLoading();
                                            }
                                            if (getActivity() != null) {
                                                result.getGID();
                                                LogUtil.trace();
                                                // An empty GID leaves the stored member unchanged
                                                // and shows no message, but the screen still closes
                                                // below.
                                                if (!TextUtils.isEmpty(result.getGID())) {

                                                    // Reads the stored member, replaces only its gid and
                                                    // writes the whole object back as JSON.
                                                    QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();
                                                    queryMember.getMemberVO().setGid(result.getGID());
                                                    SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMember));
                                                    ((MainActivity) ConnectOpWebFragment.this.getActivity()).showMessage(getString(R.string.msg_associate_app_binding_successful));
                                                    SharedPreferencesHelper.getInstance().setBindPromptEnabled(false);
                                                }

                                                getActivity().onBackPressed();

                                            }
                                        }

                                        @Override
                                        public final void onFailure(BaseResult result, Throwable t) {

                                            requesting = false;
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).hideLoading();
                                            }
                                            if (result != null) {
                                                try {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).handleError(result, t);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            getActivity();

                                        }
                                    };
                                    callBack.customObject = object;
                                    // v is the only value sent; JsonHelper builds the request body
                                    // from it.
                                    Call<JsonElement> call = webServiceModel.apiService.certifyOpenPoint(JsonHelper.createOpenPointBody(v));
                                    call.enqueue(callBack);
                                }
                            }
                        }
                        LogUtil.trace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
                error.getUrl();
                LogUtil.trace();
            }
        });

        if (!(TextUtils.isEmpty(bindToken))) {
            webSettings.setUseWideViewPort(true); //將圖片調整到適合webview的大小
            // The binding page is given DOM storage and cookies, and third-party cookies on
            // Lollipop and later.
            webSettings.setDomStorageEnabled(true);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                webSettings.setMixedContentMode(
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // bindToken is URI-encoded so that characters such as & or = inside it cannot break
            // the query string.
            String webUrl = "https://rewards.example/campaign/rewards/app-bind?client_id=starbucks&v=" + Uri.encode(bindToken);
            LogUtil.trace();
            webView.loadUrl(webUrl);
        } else {
            webView.loadUrl(url);
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button uses the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as paused in BaseFragment; onResume clears the mark and onDestroy
        // sets it again.
        setPaused(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In bind mode, the cache, history, form data and cookies left by the binding page are
        // wiped, so a later visit starts without them; failures are only logged.
        if (!(TextUtils.isEmpty(bindToken))) {
            try {
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                // Passing null means no callback when the cookie removal finishes.
                CookieManager.getInstance().removeAllCookies(null);

            } catch (Exception e) {
                e.getMessage();
                LogUtil.trace();
            }
        }
        setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        setPaused(false);
    }

    /**
     * Called only from shouldOverrideUrlLoading, and only while the flag is still false.
     */
    private void markMiniAppOpened() {
        miniAppOpened = true;
    }

    private boolean isMiniAppOpened() {
        return miniAppOpened;
    }
}
