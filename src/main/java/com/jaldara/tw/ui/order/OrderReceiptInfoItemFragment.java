/*
 * Shows one page of receipt records in a vertical RecyclerView. onCreateView parses the
 * "receiptInfoList" argument as a list of ReceiptList and gives it to an
 * OrderRecordRecycleAdapter. When the list is null or empty, an empty view is shown instead. Its
 * page name and main button match OrderReceiptInfoFragment.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.OrderRecordRecycleAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderReceiptInfoItemFragment extends BaseFragment {

    private String tag = getClass().getSimpleName();

    private RecyclerView recyclerView;
    private OrderRecordRecycleAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout emptyView;
    private List<ReceiptInfoResult.InfoResult.ReceiptInfo> receiptInfos = null;
    private List<ReceiptInfoResult.InfoResult.ReceiptList> receiptList = null;

    @Override
    public final String getPageName() {
        return getString(2131755714);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // The listener is kept in buttonListener as well as returned.
        buttonListener = new MainButtonListener() {

            @Override
            public final void onButtonClick() {
                GeneralUtils.openUrl(getActivity(), "https://www.einvoice.nat.gov.tw/");
            }
        };
        return buttonListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131493035, container, false);
        emptyView = v.findViewById(R.id.emptyView);
        recyclerView = v.findViewById(2131297246);

        // A LinearLayoutManager built from a context alone lays items out vertically.
        layoutManager = new LinearLayoutManager(getActivity());

        if (getArguments() != null) {
            Gson gson = new Gson();
            // Reads the same key as OrderReceiptInfoFragment, but decodes the items as ReceiptList
            // rather than ReceiptInfo.
            String dataString = getArguments().getString("receiptInfoList");
            Type type = new TypeToken<ArrayList<ReceiptInfoResult.InfoResult.ReceiptList>>() {
            }.getType();

            // Gson returns null when the string is missing, and that case is handled by the
            // empty-view branch below.
            receiptList = gson.fromJson(dataString, type);
        }

        adapter = new OrderRecordRecycleAdapter(getActivity());
        // A null list (no arguments or a missing string) and an empty list both show emptyView and
        // hide the list. The adapter is still attached, with receipts left unset.
        if (receiptList != null && !receiptList.isEmpty()) {
            adapter.receipts = receiptList;
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Both branches reach this point, so the list always has a layout manager and an adapter.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return v;
    }
}
