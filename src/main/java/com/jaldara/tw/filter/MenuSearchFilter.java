/*
 * Filters a list of menu items by keyword for a MenuSearchAdapter. performFiltering keeps each
 * DrinksResult or CakesResult whose Chinese or English name contains the lowercased keyword, and
 * drops items of any other type. publishResults puts the new list and the keyword on the adapter,
 * refreshes it, and tells its itemClickListener whether anything matched.
 */
package com.jaldara.tw.filter;

import android.widget.Filter;

import com.jaldara.tw.adapter.MenuSearchAdapter;
import com.jaldara.tw.items.ItemResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;

import java.util.ArrayList;

public class MenuSearchFilter extends Filter {

    private MenuSearchAdapter adapter;
    /**
     * Source list, read on every run and never changed by this filter.
     */
    private ArrayList<ItemResult> items;
    private ArrayList<ItemResult> filteredItems;

    public MenuSearchFilter(ArrayList<ItemResult> items, MenuSearchAdapter adapter) {
        this.adapter = adapter;
        this.items = items;
        filteredItems = new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence keyWord) {
        // Only the keyword is lowercased, while names are also trimmed; for example, "Tea" becomes
        // "tea" and matches "Milk Tea". An empty keyword matches every drink and cake, because any
        // string contains "".
        String filteredString = keyWord.toString().toLowerCase();
        // Each run fills a new list, and publishResults hands that instance to the adapter
        // rather than a copy.
        ArrayList<ItemResult> filteredItems = new ArrayList<>();
        FilterResults filterResults = new FilterResults();

        for (ItemResult item : items) {
            if (item instanceof DrinksResult) {
                DrinksResult menuItem = (DrinksResult) item;
                if (menuItem.getProdNameCht().toLowerCase().trim().contains(filteredString) ||
                        menuItem.getProdNameEng().toLowerCase().trim().contains(filteredString)) {
                    filteredItems.add(item);
                }
            } else if (item instanceof CakesResult) {
                CakesResult menuItem = (CakesResult) item;
                if (menuItem.getCakeNameCht().toLowerCase().trim().contains(filteredString) ||
                        menuItem.getCakeNameEng().toLowerCase().trim().contains(filteredString)) {
                    filteredItems.add(item);
                }
            }
        }
        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence keyWord, FilterResults filterResults) {
        // The cast holds because performFiltering always stores an ArrayList of ItemResult in
        // values.
        filteredItems = (ArrayList<ItemResult>) filterResults.values;
        adapter.items = filteredItems;
        adapter.keyword = keyWord.toString();
        adapter.notifyDataSetChanged();
        MenuSearchAdapter.ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            // Passes true when at least one item matched the keyword.
            listener.onSelectionChanged(!filteredItems.isEmpty());
        }
    }
}
