/*
 * Filters store info entries by name or address for an OrderStoreSearchAdapter. performFiltering
 * keeps each entry whose lowercased, trimmed name or address contains the lowercased query.
 * publishResults gives the result list and query to the adapter, refreshes it, and reports to the
 * adapter's listener whether the search found anything.
 */
package com.jaldara.tw.filter;

import android.widget.Filter;

import com.jaldara.tw.adapter.OrderStoreSearchAdapter;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.util.ArrayList;
import java.util.List;

public class OrderStoreSearchFilter extends Filter {

    /**
     * Public source list; a list assigned here is used from the next performFiltering run on.
     */
    public List<StoreInfoResult.StoreInfoObject> items;
    private OrderStoreSearchAdapter adapter;
    private List<StoreInfoResult.StoreInfoObject> filteredItems;

    public OrderStoreSearchFilter(List<StoreInfoResult.StoreInfoObject> items, OrderStoreSearchAdapter adapter) {
        this.adapter = adapter;
        this.items = items;
        filteredItems = new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        String key = query.toString().toLowerCase();
        List<StoreInfoResult.StoreInfoObject> filteredItems = new ArrayList<>();
        FilterResults filterResults = new FilterResults();
        for (StoreInfoResult.StoreInfoObject item : items) {
            // Makes sure an entry matching on both name and address is added only once. For
            // example, query "park" with name "Park Store" and address "1 Park Rd" adds the entry
            // once, from the name check.
            boolean isEquals = false;
            if (item.getName().toLowerCase().trim().contains(key)) {
                filteredItems.add(item);
                isEquals = true;
            }
            if (item.getAddress().toLowerCase().trim().contains(key) && !isEquals) {
                filteredItems.add(item);
            }
        }
        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults filterResults) {
        // The adapter receives the list built by this run; later runs build a new list.
        filteredItems = (List<StoreInfoResult.StoreInfoObject>) filterResults.values;
        adapter.storeList = filteredItems;
        adapter.keyword = query.toString();
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            // A non-empty query reports whether any entry matched.
            if (!adapter.keyword.isEmpty()) {
                adapter.listener.onSearchResult(!filteredItems.isEmpty());
            } else {
                // An empty query always counts as having results.
                adapter.listener.onSearchResult(true);
            }

        }
    }
}
