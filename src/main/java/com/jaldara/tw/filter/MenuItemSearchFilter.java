/*
 * Extends Android's Filter with a no-argument constructor, an item list field, and overrides of
 * performFiltering and publishResults.
 */
package com.jaldara.tw.filter;

import android.widget.Filter;

import java.util.ArrayList;

public class MenuItemSearchFilter extends Filter {

    private ArrayList<Object> items;

    public MenuItemSearchFilter() {

    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        throw null;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        
    }
}
