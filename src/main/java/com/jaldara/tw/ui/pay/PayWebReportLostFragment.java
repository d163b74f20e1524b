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
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.PayReportLostListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseFragment;

/**
 * The lost-card rules page in a web view, with a button that goes on to report currentCard lost
 * through listener (PayManageFragment asks for the final confirmation and makes the report).
 * Arguments: title, urlLink, isWebViewGoBack, currentCard.
 */
public class PayWebReportLostFragment extends BaseFragment {
    private WebView webView;
    private String title;
    private String urlLink;
    QueryCardResult.OTGCard currentCard;
    public PayReportLostListener listener;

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
        View view = inflater.inflate(R.layout.fragment_pay_report_lost, container, false);
        this.webView = (WebView) view.findViewById(R.id.webView);
        View toolbar = view.findViewById(R.id.toolbar);
        if (getArguments() != null) {
            this.title = getArguments().getString("title", "");
            this.urlLink = getArguments().getString("urlLink", "");
            this.currentCard = new Gson().fromJson(getArguments().getString("currentCard", ""), QueryCardResult.OTGCard.class);
        }
        GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), this.title, R.drawable.white_back_btn_selector, null, null, 0, null);
        if (!TextUtils.isEmpty(this.urlLink)) {
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.loadUrl(this.urlLink);
        }
        view.findViewById(R.id.reportButton).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReportLost();
            }
        });
        return view;
    }
}
