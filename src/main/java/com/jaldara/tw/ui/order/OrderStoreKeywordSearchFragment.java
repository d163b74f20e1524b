package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.OrderStoreSearchAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Keyword search over the stores passed as JSON under "List" (name or address, through
 * OrderStoreSearchFilter). A tapped store becomes the selection that OrderStoreSelectFragment shows
 * when this page closes.
 */
public class OrderStoreKeywordSearchFragment extends BaseFragment {

    /**
     * The list starts empty, so the adapter always gets a list even without the "List" argument.
     */
    private ArrayList<StoreInfoResult.StoreInfoObject> stores = new ArrayList<>();
    private OrderStoreSearchAdapter searchAdapter;
    private RecyclerView recyclerView;
    private CustomEditText searchEditText;
    private CustomTextView emptyTextView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_keyword, container, false);
        ImageView backButton = v.findViewById(R.id.backButton);
        searchEditText = v.findViewById(R.id.search_et);
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyTextView = v.findViewById(R.id.empty_tv);

        // Without the argument there are no stores to search.
        if (getArguments() != null && getArguments().getString("List") != null) {
            stores = new Gson().fromJson(getArguments().getString("List"),
                    new TypeToken<ArrayList<StoreInfoResult.StoreInfoObject>>() {
                    }.getType());
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        // onSearchResult switches between the list and the empty text after each filter pass.
        searchAdapter = new OrderStoreSearchAdapter(getActivity(), stores, new OrderStoreSearchAdapter.StoreSearchItemListener() {
            @Override
            public void onSearchResult(boolean hasResults) {
                recyclerView.setVisibility(hasResults ? View.VISIBLE : View.GONE);
                emptyTextView.setVisibility(hasResults ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onStoreSelected(StoreInfoResult.StoreInfoObject store) {
                // The keyboard closes before the page does.
                GeneralUtils.hideKeyboard(getActivity());
                // The selection is handed over through the static OrderUtil.storeInfo. It is set
                // before going back, so the select page finds it when it shows again.
                OrderUtil.storeInfo = store;
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(searchAdapter);
        // The list stays hidden until the first non-empty query.
        recyclerView.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the list; any other text filters the stores.
                if (editable.toString().isEmpty()) {
                    // A cleared field shows neither results nor the "no results" text.
                    recyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    // Results arrive later through onSearchResult, not when this returns.
                    searchAdapter.getFilter().filter(editable.toString());
                }
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard closes whenever the page pauses.
        GeneralUtils.hideKeyboard(getActivity());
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
