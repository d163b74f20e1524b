/*
 * Shows an e-gift web page inside a WebView and connects its custom-scheme links to the app's own
 * screens. When the view is created, JsonHelper's JSON is encrypted with AESCore using the fixed
 * egift seed and IV, URL-encoded into a form field, and POSTed to the gift site. The WebViewClient
 * intercepts links: the login and register links open account fragments in MainActivity, and the
 * share links open a decoded redirect URL through GeneralUtils. The lifecycle methods keep
 * GlobalClass.isGiftWebHidden and the default UI in step with whether this page is showing, and
 * while it is resumed a do-nothing back handler is installed on the activity.
 */
package com.jaldara.tw.ui.egift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.Constants;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.tools.AESCore;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

public class GiftWebFragment extends BaseFragment {
    private WebView webView;

    private View topBar;
    private String pageTitle;
    private int topBarType;

    @Override
    public final String getPageName() {
        // Because this returns null, every page-view log here gets a null screen name, and string
        // concatenation in onPageFinished turns it into "null > GiftIframe".
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);

        webView = view.findViewById(R.id.web_view);
        topBar = view.findViewById(R.id.top_bar);
        // The top-bar click sets the hidden flag to true before asking the activity to go back, so
        // the flag already reads hidden before onPause runs.
        GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity(), pageTitle, topBarType, new TopBarListener() {
            @Override
            public void onTopBarClick() {
                GlobalClass.isGiftWebHidden = true;
                getActivity().onBackPressed();
            }
        }, null, 0, null);

        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setWebChromeClient(new WebChromeClient());

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                String screenName = getPageName();
                String resourceIdentifier = url;
                LogUtil.logPageView(screenName, resourceIdentifier);

                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", GlobalClass.SignSignupFromWhereType.GIFT.toString());
                // The incoming URL is lowercased before the exact match, so the link matches in
                // any letter case. Only the sign-in fragment gets the fromWhere bundle. Returning
                // true stops the WebView from trying to load the custom-scheme URL itself.
                if (url.toLowerCase().equals("starbuckstw://egiftlogin"))
                {
                    Fragment fragment = new SignInFragment();
                    fragment.setArguments(bundle);

                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).addFragment(fragment);
                    }
                    return true;
                }
                else if (url.toLowerCase().equals("starbuckstw://egiftregister")) {
                    ((MainActivity)getActivity()).addFragment(new SignUpFragment());
                    return true;
                }
                else if (url.toLowerCase().startsWith("starbuckstw://egiftshareexternal")) {
                    String screenNameEgiftShare = getPageName();
                    String resourceIdentifierEgiftShare = url;
                    LogUtil.logPageView(screenNameEgiftShare, resourceIdentifierEgiftShare);

                    Map<String, String> queryParams = GeneralUtils.parseQueryParams(url.toString());
                    if (queryParams.size() > 0) {
                        String redirectUrl = null;
                        try {
                            // The parameter is URL-decoded before use. Any exception from decoding
                            // or opening is caught and printed, and the link still counts as
                            // handled.
                            redirectUrl = URLDecoder.decode(queryParams.get("reditect_Url"), "UTF-8");
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                GeneralUtils.openUrl(getActivity(), redirectUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                else if (url.toLowerCase().startsWith("starbuckstw://egiftshare")) {
                    String screenNameEgiftShare = getPageName();
                    String resourceIdentifierEgiftShare = url;
                    LogUtil.logPageView(screenNameEgiftShare, resourceIdentifierEgiftShare);

                    Map<String, String> queryParams = GeneralUtils.parseQueryParams(url.toString());
                    if (queryParams.size() > 0) {
                        try {
                            String redirectUrl = URLDecoder.decode(queryParams.get("reditect_Url"), "UTF-8");
                            String screenNameOpenUrl = getPageName();
                            // The still-encoded parameter is what gets logged, while the decoded
                            // value is what gets opened.
                            String resourceIdentifierOpenUrl = queryParams.get("reditect_Url");
                            LogUtil.logPageView(screenNameOpenUrl, resourceIdentifierOpenUrl);
                            GeneralUtils.openUrl(getActivity(), redirectUrl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return true;
                }
                else {
                    // Any other URL goes to the default WebViewClient behaviour, which returns
                    // false, so the WebView loads the page itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // getScale gives a factor, and setInitialScale takes a percent, so a scale of 1.5
                // becomes 150.
                view.setInitialScale((int) (view.getScale() * 100f));// 初始縮放設定為目前縮放比例

                String screenName = getPageName()+" > GiftIframe";
                String resourceIdentifier = "https://gw.sgift.shop";
                LogUtil.logPageView(screenName, resourceIdentifier);
            }
        });

        // The encrypted payload is built from the current JsonHelper object each time the view is
        // created, so a recreated view posts fresh data.
        String jsonData = JsonHelper.toJsonObject().toString();

        // encrypt
        String resultAESData = AESCore.encrypt(Constants.egiftSeed, jsonData, Constants.egiftIv);

        String screenName = getPageName();
        String resourceIdentifier = "https://gw.sgift.shop";
        LogUtil.logPageView(screenName, resourceIdentifier);

        String postParamsAES = null;
        try {
            // The encrypted string is URL-encoded so that reserved characters in it stay inside
            // the single form field named str.
            postParamsAES = "str=" + URLEncoder.encode(resultAESData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // postUrl sends these bytes as the POST body. After URL encoding the text is plain ASCII,
        // so the charset used by getBytes does not change it.
        this.webView.postUrl("https://gw.sgift.shop", postParamsAES.getBytes());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // This undoes what onResume does, so that leaving the page restores the default UI and
        // marks the gift page as hidden.
        setDefaultUiVisible(true);
        GlobalClass.isGiftWebHidden = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the activity's listener means the back-swallowing handler from onResume does
        // not outlive this fragment.
        setDefaultUiVisible(true);
        GlobalClass.isGiftWebHidden = true;
        ((BaseActivity)getActivity()).backPressedListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hiding the default UI and clearing the flag here, rather than once in onCreateView,
        // reapplies both each time the page comes back into view.
        setDefaultUiVisible(false);
        GlobalClass.isGiftWebHidden = false;

        // swallow the back key while this page is shown
        ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
            @Override
            public void onBackPressed() {
            }
        };
    }

}
