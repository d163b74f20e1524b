/*
 * Builds the page from its arguments in onCreateView: it sets up or hides the toolbar, then fills
 * the WebView either from a URL, using the client in PayWebAutoReloadTncFragment$1, or from HTML
 * text through GlobalClass.dispatch. The default UI is hidden in onCreate and shown again in
 * onDestroy. When isWebViewGoBack is set, onResume clears GlobalClass.useDefaultBackPress and
 * installs a back listener that walks the web history before leaving. The flag is set back to true
 * once that history runs out, and again in onDestroy.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaldara.tw.util.NoiseKey;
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
 * Shows a terms page in a WebView, loaded from a URL, or from HTML text when no URL is given.
 * Closing notifies payReloadListener when it is set.
 */
public class PayWebAutoReloadTncFragment extends BaseFragment {
    private CustomTextView backButton;
    private CustomTextView closeButton;
    private String currentCardJson;
    private boolean isWebViewGoBack;
    /**
     * Parsed from currentCardJson. Gson returns null for an empty string, so this stays null when
     * no card is passed.
     */
    private QueryCardResult.OTGCard mCurrentCard;
    private View mToolbar;
    private String fromWhere;
    private String htmlText;
    /**
     * With no arguments bundle at all, this and isWebViewGoBack keep Java's default of false, not
     * the true used when only the key is missing.
     */
    private boolean showToolbar;
    private String title;
    private String url;
    /**
     * Set by the caller and may be null. The close button checks it before use.
     */
    public PayReloadListener payReloadListener;
    private WebView webView;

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
            this.showToolbar = getArguments().getBoolean("showToolbar", true);
            this.fromWhere = getArguments().getString("fromWhere", "");
            this.url = getArguments().getString("url", "");
            this.htmlText = getArguments().getString("htmlText", "");
            this.title = getArguments().getString("title", "");
            this.isWebViewGoBack = getArguments().getBoolean("isWebViewGoBack", true);
            this.currentCardJson = getArguments().getString("currentCard", "");
            // Runs even when the card string is empty, giving a null card.
            this.mCurrentCard = new Gson().fromJson(this.currentCardJson, QueryCardResult.OTGCard.class);
        }
        if (this.showToolbar) {
            GlobalClass.setupTopBar(this.mToolbar, (BaseActivity) getActivity(), this.title, R.drawable.white_back_btn_selector, null, null, 0, null);
        } else {
            // 8 is View.GONE, so the hidden toolbar takes no space.
            this.mToolbar.setVisibility(8);
        }
        // A URL wins over HTML text: when both are given, only the URL loads. When there are no
        // arguments, both are null, TextUtils.isEmpty treats null as empty, and the view stays
        // blank.
        if (!TextUtils.isEmpty(this.url)) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            // The custom client is only installed for the URL path.
            this.webView.setWebViewClient(new PayWebAutoReloadTncFragment$1(this));
            this.webView.loadUrl(this.url);
        } else if (!TextUtils.isEmpty(this.htmlText)) {
            // Hands the HTML text and the web view to GlobalClass's keyed dispatcher
            Object[] args = {this.htmlText, this.webView};
            // Four NoiseKey.next values are drawn in order: two here, then two more as the
            // arguments are evaluated left to right. Reordering these calls changes which value
            // lands in which position.
            int firstKey = NoiseKey.next();
            int secondKey = NoiseKey.next();
            GlobalClass.dispatch(firstKey, 2134442643, NoiseKey.next(), secondKey, -2134442607,
                    NoiseKey.next(), args);
        }
        this.closeButton.setOnClickListener(new PayWebAutoReloadTncFragment$2(this));
        this.backButton.setOnClickListener(new PayWebAutoReloadTncFragment$3(this));
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Paired with setDefaultUiVisible(true) in onDestroy.
        super.onCreate(bundle);
        // Paired with setDefaultUiVisible(true) in onDestroy.
        setDefaultUiVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setDefaultUiVisible(true);
        // Resets the flag even when the back listener never reached the end of the history, as
        // happens after leaving through the close button.
        GlobalClass.useDefaultBackPress = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When this is false, no listener is installed and the global flag is left as it is.
        if (this.isWebViewGoBack) {
            GlobalClass.useDefaultBackPress = false;
            ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                @Override
                public final void onBackPressed() {
                    // After the user has followed two links, the first two back presses go back
                    // one page each, and the third one leaves.
                    if (PayWebAutoReloadTncFragment.this.webView.canGoBack()) {
                        PayWebAutoReloadTncFragment.this.webView.goBack();
                        return;
                    }
                    // The flag is restored before the activity's back press runs.
                    GlobalClass.useDefaultBackPress = true;
                    // A detached fragment has no activity, so the press is dropped.
                    if (PayWebAutoReloadTncFragment.this.getActivity() != null) {
                        PayWebAutoReloadTncFragment.this.getActivity().onBackPressed();
                    }
                }
            };
        }
    }

    /**
     * Gives the listener classes access to payReloadListener.
     */
    static PayReloadListener getReloadListener(PayWebAutoReloadTncFragment fragment) {
        // Used by the close-button handler in PayWebAutoReloadTncFragment$2.
        return fragment.payReloadListener;
    }
}
