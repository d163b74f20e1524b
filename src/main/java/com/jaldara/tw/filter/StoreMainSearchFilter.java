/*
 * Filters stores by Chinese name or address for a StoreSearchAdapter. performFiltering keeps each
 * store whose lowercased, trimmed name or address contains the lowercased query. publishResults
 * puts the result list and query on the adapter, refreshes it, and tells the adapter's listener
 * whether the filter found anything.
 */
package com.jaldara.tw.filter;

import android.widget.Filter;

import com.jaldara.tw.adapter.StoreSearchAdapter;
import com.jaldara.tw.net.result.StoreResult;

import java.util.ArrayList;
import java.util.List;

public class StoreMainSearchFilter extends Filter {

    /**
     * Public source list; replacing it changes what later filter runs scan.
     */
    public List<StoreResult.Store> stores;
    private StoreSearchAdapter adapter;
    private List<StoreResult.Store> filteredStores;

    public StoreMainSearchFilter(List<StoreResult.Store> stores, StoreSearchAdapter adapter) {
        this.adapter = adapter;
        this.stores = stores;
        filteredStores = new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        String key = query.toString().toLowerCase();
        List<StoreResult.Store> filteredStores = new ArrayList<>();
        FilterResults filterResults = new FilterResults();
        for (StoreResult.Store store : stores) {
            // Keeps a store that matches on both name and address from being added twice. For
            // example, query "main" with name "Main St Shop" and address "5 Main St" adds the
            // store once.
            boolean isEquals = false;
            if (store.getStoreNameC().toLowerCase().trim().contains(key)) {
                filteredStores.add(store);
                isEquals = true;
            }
            if (store.getAddr().toLowerCase().trim().contains(key) && !isEquals) {
                filteredStores.add(store);
            }
        }
        filterResults.values = filteredStores;
        filterResults.count = filteredStores.size();

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults filterResults) {
        // The adapter receives the list built by this run; the next run builds a new one.
        filteredStores = (List<StoreResult.Store>) filterResults.values;
        adapter.filteredStores = filteredStores;
        adapter.keyword = query.toString();
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            // With a non-empty query, the listener learns whether at least one store matched.
            if (!adapter.keyword.isEmpty()) {
                adapter.listener.onFilterResult(!filteredStores.isEmpty());
            } else {
                // An empty query always counts as having results.
                adapter.listener.onFilterResult(true);
            }

        }
    }
}
