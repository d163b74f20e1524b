/*
 * Shows the transaction list of one payment card, which arrives as JSON in the fragment arguments.
 * onCreateView binds the views, parses the card, sets up the recycler view with sticky headers and
 * dividers, and then calls loadTransactions. That method checks the state flag, the card and the
 * network before requestTransactions enqueues a queryTxn call. The call's listener then appends
 * the returned transactions to the adapter, or swaps in the empty or error layout. onPause keeps a
 * reference to the adapter's list in txnList.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.PayTransactionHistoryStickyHeaderRecycleAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryTxnResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Objects;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

import retrofit2.Call;

public class PayTransactionHistoryFragment extends BaseFragment {

    private PayTransactionHistoryStickyHeaderRecycleAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private CollapsingToolbarLayout collapsingToolbar;

    private View loadingView;

    private LinearLayout emptyLayout;
    private CustomTextView emptyMessageText;
    private CustomTextView retryButton;
    private CustomTextView titleText;
    private RelativeLayout contentLayout;

    private QueryCardResult.OTGCard cardObject;

    /**
     * A value of -1 makes loadTransactions return before any request; the initial value of 1 lets
     * loading proceed.
     */
    private int state = 1;
    /**
     * Set to true whenever loadTransactions ends without sending a request.
     */
    private boolean loaded = true;

    private PayTransactionHistoryStickyHeaderRecycleAdapter.PayTransactionHistoryItemListener itemListener;

    /**
     * Assigned in onPause to the adapter's own list object, not a copy, so later changes to
     * adapter.txns show through it.
     */
    private ArrayList<QueryTxnResult.Txn> txnList = null;

    private String fromWhere = "";

    private String cardObjectJson = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_transaction_history_layout, container, false);


        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);

        loadingView = view.findViewById(R.id.loading_layout);

        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        emptyMessageText = (CustomTextView) view.findViewById(R.id.start_empty_message_text);
        titleText = (CustomTextView) view.findViewById(R.id.top_title);
        retryButton = (CustomTextView) view.findViewById(R.id.start_retry_btn);

        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.pay_transaction_history_title));

        GlobalClass.setupTopBar(loadingView, (BaseActivity) getActivity(), null, 0, null, null, 0, null);




        // Missing arguments or unparsable JSON are caught here and leave cardObject null, so
        // loadTransactions then shows the error layout instead of requesting.
        try {
            Bundle bundle = getArguments();
            fromWhere = bundle.getString("fromWhere", "");
            cardObjectJson = bundle.getString("cardObject", "");
            cardObject = new Gson().fromJson(cardObjectJson, QueryCardResult.OTGCard.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutManager = new LinearLayoutManager(getActivity());

        // Retry goes back through the same checks in loadTransactions, so a missing card or absent
        // network just shows the error again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTransactions();
            }
        });

        itemListener = new PayTransactionHistoryStickyHeaderRecycleAdapter.PayTransactionHistoryItemListener() {
        };
        adapter = new PayTransactionHistoryStickyHeaderRecycleAdapter(getActivity(), itemListener);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter supplies the sticky header views, which let transactions appear under pinned
        // section headers as the list scrolls.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.sw_grey_lv5_white_three))
                .build());

        // The list height is forced to the value from GeneralUtils.getContentHeight instead of the
        // height set by the layout.
        recyclerView.getLayoutParams().height = GeneralUtils.getContentHeight();

        // The adapter is created fresh in each onCreateView, so this first load appends into an
        // empty list.
        loadTransactions();

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            txnList = adapter.txns;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen tracking needs the activity, so it is sent only while the fragment is attached.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Pay_Card_Transaction_History");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Replaces the list with the empty layout, shows the payment error text and makes retry
     * visible; requestTransactions' failure path and the early exits in loadTransactions share it.
     */
    private void showError() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyMessageText.setText(getString(R.string.start_payment_error_message));
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: the state flag first, then the card, then the network. Only when all
     * three pass is a request sent, so requestTransactions can rely on cardObject being non-null.
     */
    final void loadTransactions() {
        if (state == -1) {
            loaded = true;
            return;
        }

        if (cardObject == null) {
            showError();
            loaded = true;
            return;
        }

        if (!NetUtil.isNetworkAvailable(getActivity())) {
            showError();
            loaded = true;
            return;
        }
        requestTransactions();
    }


    private void requestTransactions() {
        // The loading indicator shown here is hidden again in both onSuccess and onFailure.
        showLoading();
        ResponseListener listener = new ResponseListener() {
            @Override
            public final void onSuccess(Object response) {
                QueryTxnResult responseResult = (QueryTxnResult) response;
                // The response can arrive after the fragment has lost its activity; in that case
                // the result is dropped and no view is touched.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                    if (adapter != null) {
                        // A null transaction list from the server is treated as an empty list, so
                        // it takes the no-data branch instead of failing.
                        ArrayList<QueryTxnResult.Txn> txnList = Objects.requireNonNullElse(responseResult.getTxnList(), new ArrayList<QueryTxnResult.Txn>(0));
                        // With one or more transactions, they are appended and the list is shown.
                        // With zero, the empty layout shows the no-data message and hides retry,
                        // because repeating the request would return the same result.
                        if (txnList.size() > 0) {
                            adapter.txns.addAll(txnList);
                            adapter.notifyDataSetChanged();
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyMessageText.setText(getString(R.string.start_payment_no_store_near_list_message));
                            retryButton.setVisibility(View.GONE);
                            TextUtils.isEmpty(fromWhere);
                        }
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                }

            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable throwable) {
                // Without an activity, neither the loading indicator nor the error layout is
                // updated.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                    showError();
                }
                // The server's description is shown only when it is non-empty and an activity is
                // still attached; a failure without a result (no answer) shows none.
                String codeDescription = baseResult != null ? baseResult.getCodeDescription() : null;
                if (getActivity() != null && !TextUtils.isEmpty(codeDescription)) {
                    ((BaseActivity) getActivity()).showMessage(codeDescription);
                }

            }
        };


        WebServiceModel webServiceModel = WebServiceModel.getInstance(getActivity());
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        // The request body carries only the card number; cardObject is non-null here because
        // loadTransactions checked it.
        RequestBody body = JsonHelper.queryTxnBody(cardObject.getCardNo());
        Call call = webServiceModel.apiService.queryTxn(body);
        // The callback is given QueryTxnResult as the result class and the custom object holding
        // the listener. This is why onSuccess can cast its response to QueryTxnResult.
        BaseCallBack callBack = new GeneralCallBack<>(QueryTxnResult.class);
        callBack.customObject = customObject;
        call.enqueue(callBack);

    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
