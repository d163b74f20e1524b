/*
 * Shows a full-screen dialog whose WebView opens the reusable cup service page for the member and
 * sets screen brightness to match each loaded page. onCreateView removes the title bar, inflates
 * the layout and calls config, which wires the close button, sets up the WebView and loads a URL
 * carrying the app version and an AESCore-encrypted member id. While the dialog is resumed, the
 * host activity's window carries FLAG_SECURE and GlobalClass.overlayShown is false. Closing
 * through the top bar resets brightness and sets overlayShown to true before dismissing.
 */
package com.jaldara.tw.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.jaldara.tw.Constants;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.tools.AESCore;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

/**
 * WebView dialog class
 */

public class ReusableCupWebViewDialogFragment extends BaseDialogFragment {
    private WebView webView;
    private View topBar;

    // Dialog dimension
    private int dialogWidth;
    private int dialogHeight;

    public String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window background transparent
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        Window window = getDialog().getWindow();
        // requestFeature works only before the dialog's content is set, and DialogFragment sets
        // that content later from the view this method returns, so the call has to stay here.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Get screen dimension
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialogWidth = width;
        dialogHeight = (int) (height * 0.8);

        View v = inflater.inflate(R.layout.dialog_fragment_reusable_cup_webview, null);
        webView = v.findViewById(R.id.webview);
        topBar = v.findViewById(R.id.topbar);

        // config reads webView and topBar, so it must run after both are found. Because it also
        // loads the URL, every newly created view fetches the page again.
        config();
        return v;
    }

    @Override
    public void config() {
        super.config();

        // Setup top bar
        BaseDialogFragment fragment = this;
        GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity(), "", R.drawable.ic_close, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                // -1.0f is the value onPageFinished uses for pages without action=light, so
                // closing undoes a 1.0f left by a light page.
                GeneralUtils.setWindowBrightness(fragment.getActivity(), -1.0f);
                // Only this button sets the flag to true. Dismissing by other means, such as the
                // back key, leaves it at the false set in onResume.
                GlobalClass.overlayShown = true;
                getDialog().dismiss();
            }
        }, null, 0, null);

        // Config webview settings
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Set webview chrome client
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Set webview client
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Any URL containing the text matches, wherever it appears. A page loaded as
                // ...?action=light&step=2 gets 1.0f, one with action=dark gets -1.0f, and each
                // later page load sets the value again.
                if (url.contains("action=light")) {
                    GeneralUtils.setWindowBrightness(getActivity(), 1.0f);
                } else {
                    GeneralUtils.setWindowBrightness(getActivity(), -1.0f);
                }

                LogUtil.trace();
            }
        });

        // Setup mid
        String mid = !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getMember().getMid())?
                SharedPreferencesHelper.getInstance().getMember().getMid():"";
        LogUtil.trace();
        String versionName = GeneralUtils.getAppVersionName();
        // The mid leaves the app only inside this AESCore.encrypt output, never as a plain query
        // value.
        String urlEncodeDataSeed = AESCore.encrypt(Constants.reusableCupSeed, "mid=" + mid, Constants.reusableCupIv);
        // Load webview url with url encode data
        Uri builtUri = Uri.parse("https://reuse.service.example/app?").buildUpon()
                .appendQueryParameter("v", versionName)
                .appendQueryParameter("ct", urlEncodeDataSeed).build();
        LogUtil.trace();
        webView.loadUrl(builtUri.toString());
    }

    // Method set dimension of dialog
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog. super.onStart has already
        // shown the dialog, so setLayout resizes the window that is on screen.
        if(dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity, because the cast sits outside the try and another
        // activity type throws ClassCastException. A null activity passes the cast, and its
        // NullPointerException is caught and printed, leaving the flag unset.
        MainActivity activity = ((MainActivity)getActivity());
        try {
            // Block screen capture
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reset each time the dialog resumes, including on return from another screen, so a true
        // value lasts only until the next resume.
        GlobalClass.overlayShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivity activity = ((MainActivity)getActivity());
        try {
            // Allow screen capture again
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
