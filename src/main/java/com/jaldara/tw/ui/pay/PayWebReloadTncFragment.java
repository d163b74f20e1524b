package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.PayReloadListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

/**
 * The reload rules page in a web view (CardUtil.showPayWebReloadTnc), the sibling of
 * PayWebAutoReloadTncFragment. Closing it goes on to the reload: payReloadListener opens the
 * reload sheet of currentCard.
 */
public class PayWebReloadTncFragment extends BaseFragment {
    private CustomTextView backButton;
    private CustomTextView closeButton;
    private View mToolbar;
    private WebView webView;
    private String title;
    private String urlLink;
    private String fromWhere;
    private boolean isWebViewGoBack;
    QueryCardResult.OTGCard currentCard;
    public PayReloadListener payReloadListener;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pay_tnc, viewGroup, false);
        this.webView = (WebView) inflate.findViewById(R.id.webView);
        this.mToolbar = inflate.findViewById(R.id.toolbar);
        this.backButton = (CustomTextView) inflate.findViewById(R.id.backButton);
        this.closeButton = (CustomTextView) inflate.findViewById(R.id.closeButton);
        if (getArguments() != null) {
            this.title = getArguments().getString("title", "");
            this.urlLink = getArguments().getString("urlLink", "");
            this.fromWhere = getArguments().getString("fromWhere", "");
            this.isWebViewGoBack = getArguments().getBoolean("isWebViewGoBack", true);
            this.currentCard = new Gson().fromJson(getArguments().getString("currentCard", ""), QueryCardResult.OTGCard.class);
        }
        GlobalClass.setupTopBar(this.mToolbar, (BaseActivity) getActivity(), this.title, R.drawable.white_back_btn_selector, null, null, 0, null);
        if (!TextUtils.isEmpty(this.urlLink)) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.loadUrl(this.urlLink);
        }
        this.closeButton.setOnClickListener(v -> {
            // Close leaves the page: without the back listener, back skips the web view's history.
            ((BaseActivity) getActivity()).backPressedListener = null;
            getActivity().onBackPressed();
            if (payReloadListener != null) {
                payReloadListener.onReloadFinished();
            }
        });
        this.backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isWebViewGoBack) {
            GlobalClass.useDefaultBackPress = false;
            ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                @Override
                public final void onBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                    GlobalClass.useDefaultBackPress = true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalClass.useDefaultBackPress = true;
    }
}
