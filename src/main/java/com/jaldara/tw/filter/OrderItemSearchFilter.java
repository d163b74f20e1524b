/*
 * Filters order menu items by name for an OrderSearchAdapter. performFiltering keeps each item
 * whose lowercased, trimmed name contains the lowercased keyword. publishResults then hands that
 * list and the keyword to the adapter, refreshes it, and reports through the adapter's listener
 * whether anything matched.
 */
package com.jaldara.tw.filter;

import android.widget.Filter;

import com.jaldara.tw.adapter.OrderSearchAdapter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.ArrayList;

public class OrderItemSearchFilter extends Filter {

    private String tag = this.getClass().getSimpleName();
    private OrderSearchAdapter adapter;
    /**
     * Source list, scanned on every run and left unchanged.
     */
    private ArrayList<OrderMenuCategoryResult.Items> items;
    private ArrayList<OrderMenuCategoryResult.Items> filteredItems;

    public OrderItemSearchFilter(ArrayList<OrderMenuCategoryResult.Items> items, OrderSearchAdapter adapter) {
        this.adapter = adapter;
        this.items = items;
        filteredItems = new ArrayList<>();
    }

    @Override
    public FilterResults performFiltering(CharSequence keyWord) {
        // The keyword itself is not trimmed, so " cola" fails to match a name "Cola". An empty
        // keyword keeps every item.
        String filteredString = keyWord.toString().toLowerCase();
        // A new list is filled on every run, and publishResults gives that instance to the adapter.
        ArrayList<OrderMenuCategoryResult.Items> filteredItems = new ArrayList<>();
        FilterResults filterResults = new FilterResults();
        for (OrderMenuCategoryResult.Items item : items) {
            if (item.getName().toLowerCase().trim().contains(filteredString)) {
                filteredItems.add(item);
            }
        }
        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();
        return filterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence keyWord, FilterResults filterResults) {
        // performFiltering always puts an ArrayList of Items in values, which makes this cast
        // hold.
        filteredItems = (ArrayList<OrderMenuCategoryResult.Items>) filterResults.values;
        adapter.items = filteredItems;
        adapter.keyword = keyWord.toString();
        adapter.notifyDataSetChanged();
        OrderSearchAdapter.ItemClickListener listener = adapter.listener;
        if (listener != null) {
            // True only when at least one item matched, including when the keyword is empty and
            // the source list is not.
            listener.onSearchStateChanged(!filteredItems.isEmpty());
        }
    }
}
