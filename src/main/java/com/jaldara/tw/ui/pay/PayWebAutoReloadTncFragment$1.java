/*
 * Web client for the terms page. It keeps the current zoom for the next load, hands mailto links
 * to an email app, and loads every other link in the same view.
 */
package com.jaldara.tw.ui.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldara.tw.Constants;
import com.jaldara.tw.util.LogUtil;

class PayWebAutoReloadTncFragment$1 extends WebViewClient {
    private PayWebAutoReloadTncFragment fragment;

    PayWebAutoReloadTncFragment$1(PayWebAutoReloadTncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // getScale returns a factor while setInitialScale takes a percentage, so a scale of 1.5
        // becomes 150.
        webView.setInitialScale((int) (webView.getScale() * 100.0f));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtil.trace();
        // The prefix is cut off and the rest becomes the mailto part. With no email app the link
        // is dropped silently, and returning true stops the WebView from loading it.
        if (url.startsWith("mailto:")) {
            try {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", url.replace("mailto:", ""), null));

                this.fragment.startActivity(Intent.createChooser(intent, "Send email"));
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
        webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        boolean useWebViewSsl = Constants.IS_USE_WEBVIEW_SSL;
        // The base WebViewClient cancels the load on an SSL error.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
