/*
 * Shows web content in a WebView, taking the source from the fragment's arguments and trying three
 * options in order. First a URL, then an HTML string handed to GlobalClass.dispatch together with
 * the view, then a form POST to API.SSO_POST_URL for fromWhere "RewardsDetails" with a non-empty
 * "v". The toolbar is either set up from the arguments or hidden. onCreate hides the default UI
 * and onDestroy restores it, and both steps are skipped for InboxListDetailsFragment. While
 * resumed, if isWebViewGoBack is set, back first walks the page history and then leaves the
 * screen. setupWebView applies the shared settings and a client that sends mailto links to an
 * email app.
 */
package com.jaldara.tw.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebFragment extends BaseFragment {

    private View toolbar;
    private WebView webView;

    private String title;
    private String fromWhere;
    private String urlLink;
    private String htmlText;

    /**
     * Without an arguments bundle, showToolbar and webViewGoBack keep Java's false default, unlike
     * the true defaults used when a bundle is present.
     */
    private boolean showToolbar;
    private boolean webViewGoBack;
    private String ssoPath;
    private String value;
    /**
     * Toolbar icon resource; it is vector_sb_close unless the "icon" argument gives another.
     */
    private int icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);

        webView = view.findViewById(R.id.web_view);
        toolbar = view.findViewById(R.id.toolbar);

        // fromWhere is also read in onCreate, which runs before this method.
        if (getArguments() != null) {
            showToolbar = getArguments().getBoolean("showToolbar", true);
            fromWhere = getArguments().getString("fromWhere", "");
            urlLink = getArguments().getString("urlLink", "");
            htmlText = getArguments().getString("htmlText", "");
            title = getArguments().getString("title", "");
            value = getArguments().getString("v", "");
            ssoPath = getArguments().getString("ssoPath", "");
            icon = getArguments().getInt("icon", R.drawable.vector_sb_close);
            webViewGoBack = getArguments().getBoolean("isWebViewGoBack", true);
        }

        if (showToolbar) {
          GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), title, icon, null, null, 0, null);
        }
        else {
            toolbar.setVisibility(View.GONE);
        }

        // The branches are exclusive: if both urlLink and htmlText are given, only the URL is
        // loaded.
        if (!TextUtils.isEmpty(urlLink)) {
            // Settings and the client are applied before loadUrl so the first load already uses
            // them.
            setupWebView();

            webView.loadUrl(urlLink);
        }
        else if (!TextUtils.isEmpty(htmlText)) {
            // Hands the HTML text and the web view to GlobalClass
            Object[] htmlArgs = {htmlText, webView};
            // This branch does not call setupWebView, so none of its settings or its client are
            // applied here.
            int firstKey = NoiseKey.next();
            int secondKey = NoiseKey.next();
            GlobalClass.dispatch(firstKey, 2134442643, NoiseKey.next(), secondKey, -2134442607,
                    NoiseKey.next(), htmlArgs);
        }
        else if (!TextUtils.isEmpty(fromWhere)) {
            // Configured for any non-empty fromWhere, but content is loaded only for
            // RewardsDetails with a non-empty v; any other value leaves the view empty.
            setupWebView();

            if (fromWhere.equals("RewardsDetails") && !TextUtils.isEmpty(value)) {
                // Replaces the toolbar set above with a close icon that sets
                // GlobalClass.overlayShown and then leaves the screen.
                GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), title, R.drawable.icon_close, new TopBarListener() {
                    @Override
                    public void onTopBarClick() {
                       
                        GlobalClass.overlayShown = true;
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }
                }, null, 0, null);

                // Stays empty if encoding fails. For example, for v = "a b&c", URLEncoder gives
                // "v=a+b%26c".
                String postData = "";
                try {
                    postData = "v=" + URLEncoder.encode(value, "UTF-8");
                    LogUtil.trace();
                    LogUtil.trace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The encoded string is plain ASCII, so getBytes yields the same bytes under any
                // default charset, and postUrl sends them as the request body.
                webView.postUrl(API.SSO_POST_URL, postData.getBytes());
            }
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Read here as well as in onCreateView because onCreate runs first and the check below
            // needs it.
            fromWhere = getArguments().getString("fromWhere", "");
        }
        // For InboxListDetailsFragment, both this setDefaultUiVisible(false) call and the
        // matching call in onDestroy are skipped. The two checks must stay in step.
        if ("InboxListDetailsFragment".equals(fromWhere)){

        }
        else setDefaultUiVisible(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ("InboxListDetailsFragment".equals(fromWhere)){

        }
        else
            setDefaultUiVisible(true);

    }

    @Override
    public final String getPageName() {
        // This page has no name.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // This page has no main button listener.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The back listener is installed only when isWebViewGoBack is true; otherwise the
        // activity's current listener is left as it is.
        if (webViewGoBack) {
            GlobalClass.overlayShown = false;
            ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                @Override
                public void onBackPressed() {
                    // Example: after following two links, the first two back presses step back
                    // through them and the third leaves the screen.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    else {
                       
                        // Set before leaving, matching the false value set when the listener was
                        // installed.
                        GlobalClass.overlayShown = true;
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }
                }
            };
        }
    }

    private void setupWebView() {
        // Wide viewport and JavaScript are on for every caller except SignUpFragment, which turns
        // both off again; the other settings below apply to all callers.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("SignUpFragment")) {
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setJavaScriptEnabled(false);
        }

        // Starts at 100 percent scale; pinch zoom is enabled while the on-screen zoom buttons stay
        // hidden.
        webView.setInitialScale(100);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                error.getPrimaryError();
                LogUtil.trace();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.trace();
                // A mailto link opens an email chooser with the text after the scheme as the
                // recipient, and returning true stops the WebView from loading the link itself.
                if (url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", url.replace("mailto:", ""), null));
                        startActivity(Intent.createChooser(intent, "Send email"));
                    } catch (ActivityNotFoundException ex) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        // Shows an error dialog when no activity can take the email intent.
                        MessageDialogUtil.showConfirmDialog(activity, null, getString(R.string.popup_common_email_error), activity.getResources().getString(R.string.button_ok), null);
                    }
                    return true;
                }
                else if (!fromWhere.equals("RewardsDetails") || TextUtils.isEmpty(fromWhere)) {
                    view.loadUrl(url);
                }

                // The base class result decides whether the WebView also handles the load.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getScale();
                LogUtil.trace();

            }
        });
    }

}
