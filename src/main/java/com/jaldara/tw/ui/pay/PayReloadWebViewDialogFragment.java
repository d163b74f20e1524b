package com.jaldara.tw.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.ReloadWebPageListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.MultipleConfirmRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.CardUtil;

/**
 * The payment page of a reload in a full-screen web view. paymentUrl is the gateway page (or,
 * for a credit card, the page text that the reload request returned). When the page returns to
 * the app's return address (appreload://...), the reload is confirmed with the server and the
 * result goes to reloadListener, which opens PayReloadFinishFragment. Opened by
 * DialogUtil.showPayReloadWebViewDialog.
 */
public class PayReloadWebViewDialogFragment extends BaseDialogFragment {

    /**
     * Matched against the lower-cased address, so this must stay lower case or no return address
     * will ever match.
     */
    public static final String RETURN_SCHEME = "appreload://";

    public ReloadResultItem reloadResultItem;
    public String paymentUrl;
    public boolean isReloadSuccess;
    public ReloadWebPageListener reloadListener;

    private WebView webView;
    private View closeButton;
    /**
     * Set by the first sendResult, so the listener hears one result per dialog even if a return or
     * bind address loads more than once.
     */
    private boolean resultSent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = inflater.inflate(R.layout.dialog_pay_reload_webview, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        closeButton = view.findViewById(R.id.closeButton);

        // Close reports onReloadDone, not a result, and leaves resultSent false. A confirm answer
        // still in flight can still report afterwards.
        closeButton.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onReloadDone();
            }
            dismiss();
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from trying to load the app's own scheme
                // itself.
                if (url != null && url.toLowerCase().startsWith(RETURN_SCHEME)) {
                    onReturn(Uri.parse(url));
                    return true;
                }
                // An auto-reload binding ends on the bind page's success or failure address.
                if (url != null && url.toLowerCase().startsWith(CardUtil.BIND_CARD_PREFIX.toLowerCase())) {
                    // Only an exact match of the success address counts as success, with case
                    // ignored. Any other address under the bind prefix is a failure.
                    sendResult(url.equalsIgnoreCase(CardUtil.BIND_CARD_SUCCESS_URL) ? GlobalClass.PaymentStatus.SUCCESS : GlobalClass.PaymentStatus.FAIL);
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(paymentUrl)) {
            // Text that starts with "http" is loaded as an address. Anything else is loaded as an
            // HTML page with no base address. A null or empty paymentUrl leaves the view blank.
            if (paymentUrl.startsWith("http")) {
                webView.loadUrl(paymentUrl);
            } else {
                webView.loadDataWithBaseURL(null, paymentUrl, "text/html", "utf-8", null);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full screen each time the dialog starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The gateway came back to the app: the reload is confirmed by its transaction id, and the
     * server's answer decides success or failure.
     */
    final void onReturn(Uri uri) {
        // The lookup is case-sensitive, so both spellings are tried, camel case first. A return
        // with neither fails at once without a server call.
        String transactionId = uri.getQueryParameter("transactionId");
        if (TextUtils.isEmpty(transactionId)) {
            transactionId = uri.getQueryParameter("Transactionid");
        }
        if (TextUtils.isEmpty(transactionId)) {
            sendResult(GlobalClass.PaymentStatus.FAIL);
            return;
        }
        MultipleConfirmRequest request = new MultipleConfirmRequest();
        request.orderId = transactionId;
        // Without a result item, the pay type is sent empty.
        request.payType = reloadResultItem != null ? reloadResultItem.paymentType : "";
        WebServiceModel.getInstance(getActivity()).multipleConfirm(request, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                MultipleConfirmResult result = (MultipleConfirmResult) response;
                if (reloadResultItem != null) {
                    reloadResultItem.confirmResult = result;
                    reloadResultItem.authCode = result.getAuthCode();
                    reloadResultItem.finishTime = result.getFinishTime();
                    try {
                        // A balance that does not parse keeps the item's earlier balance, and the
                        // result is still reported.
                        reloadResultItem.balance = Double.parseDouble(result.getBalance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The gateway's output of this reload, which the finish page shows for a card payment.
                    reloadResultItem.output = new ReloadResultItem.ReloadOutput();
                    reloadResultItem.output.transactionNo = result.getReloadId();
                    reloadResultItem.output.date = result.getFinishTime();
                    reloadResultItem.output.balance = result.getBalance();
                    try {
                        // The cast drops the fraction, so "150.9" gives 150.
                        reloadResultItem.output.amount = (int) Double.parseDouble(result.getThisBalance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The outcome follows the server's isSuccess, not the success callback alone.
                sendResult(result.isSuccess() ? GlobalClass.PaymentStatus.SUCCESS : GlobalClass.PaymentStatus.FAIL);
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                // With no server result, the item keeps its earlier message and output.
                if (reloadResultItem != null && result != null) {
                    reloadResultItem.message = result.getCodeDescription();
                    // The gateway's answer of the failed reload (the finish page reads a card
                    // payment's outcome from it).
                    reloadResultItem.output = new ReloadResultItem.ReloadOutput();
                    reloadResultItem.output.code = result.getCodeId();
                    reloadResultItem.output.message = result.getCodeDescription();
                }
                sendResult(GlobalClass.PaymentStatus.FAIL);
            }
        });
    }

    /**
     * Reports at most once. Later calls, such as a confirm answer after a bind address, are
     * dropped.
     */
    private void sendResult(GlobalClass.PaymentStatus status) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        if (reloadResultItem != null) {
            reloadResultItem.status = status;
        }
        if (reloadListener != null) {
            reloadListener.onReloadResult(reloadResultItem, status);
        }
        // Skipped when the dialog is already gone, for example closed before the confirm answered.
        // The listener has still been told by then.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
