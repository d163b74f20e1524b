/*
 * Lists stores in two modes chosen by keyword. While it is empty, rows come from the full stores
 * list and a click calls onStoreDetailClick. Otherwise rows come from filteredStores, the keyword
 * is highlighted in each name, and a click calls onStoreClick. getItemCount applies the same
 * keyword test as onBindViewHolder, so both always read the same list. A StoreMainSearchFilter is
 * built once over filteredStores and this adapter and is handed out through getFilter.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.filter.StoreMainSearchFilter;
import com.jaldara.tw.net.result.StoreResult;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

public class StoreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public interface StoreSearchItemListener {
        void onFilterResult(boolean hasResult);
        void onStoreDetailClick(StoreResult.Store store);
        void onStoreClick(StoreResult.Store store);
    }

    /**
     * Source of rows while keyword is empty.
     */
    private List<StoreResult.Store> stores;
    /**
     * Source of rows while keyword is non-empty; the same list is given to the filter.
     */
    public List<StoreResult.Store> filteredStores;

    private Context context;
    public StoreSearchItemListener listener;

    /**
     * Selects the mode; it starts empty, so the full list shows first.
     */
    public String keyword;
    public StoreMainSearchFilter filter;
    private String highlightColor;

    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CustomTextView storeNameView;
        CustomTextView distanceView;
        CustomTextView statusView;
        CustomTextView addressView;
        View topDivider;

        public ItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_search_item);
            storeNameView = itemView.findViewById(R.id.text_store_name);
            addressView = itemView.findViewById(R.id.text_store_address);
            distanceView = itemView.findViewById(R.id.text_search_distance);
            statusView = itemView.findViewById(R.id.view_header_text);
            topDivider = itemView.findViewById(R.id.layout_extra);
        }
    }

    public StoreSearchAdapter(Context context, List<StoreResult.Store> stores, List<StoreResult.Store> filteredStores, StoreSearchItemListener listener) {
        this.context = context;
        this.stores = stores;
        this.filteredStores = filteredStores;
        this.listener = listener;
        this.keyword = "";
        this.filter = new StoreMainSearchFilter(filteredStores, this);

        // Hex text of the theme color; below, its first character is dropped and '#' is prefixed
        // to form the highlight font color.
        String color = Integer.toHexString(ContextCompat.getColor(context, R.color.theme));
        // If substring throws, color keeps the unchanged hex text and the constructor still
        // finishes.
        try {
            color = color.substring(1, color.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        highlightColor = "#" + color;

        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_search, parent, false);
        return new StoreSearchAdapter.ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The holder stays out of the recycle pool, so the listener and text set here stay with
        // this row.
        holder1.setIsRecyclable(false);

        // Only ItemHolder instances are created, so this wraps the same itemView and looks up its
        // child views again.
        final ItemHolder holder = new ItemHolder(holder1.itemView);

        // Full-list mode: the select title is shown and the name is not highlighted.
        if (keyword.isEmpty()) {
            holder.statusView.setText(context.getString(R.string.store_select_title));

            final StoreResult.Store store = stores.get(position);
            holder.distanceView.setVisibility(View.GONE);
            holder.storeNameView.setText(store.getStoreNameC());
            holder.addressView.setText(store.getAddr());

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onStoreDetailClick(store);
                }
            });
        }

        else {
            // Search mode: the heading changes to the search-result title.
            holder.statusView.setText(context.getString(R.string.store_select_search_result_title));

            final StoreResult.Store store = filteredStores.get(position);
            holder.distanceView.setVisibility(View.GONE);
            holder.addressView.setText(store.getAddr());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onStoreClick(store);
                }
            });

            holder.storeNameView.setTextColor(ContextCompat.getColor(context, R.color.font_dark_gray));

            // Each exact, case-sensitive match of keyword is wrapped in a font tag in the
            // highlight color; a name Main Street Shop with keyword Main gets only Main wrapped,
            // and a lower-case main would not match.
            String title = store.getStoreNameC().replace(keyword, "<font color='" + highlightColor + "'>" + keyword + "</font>");

            // Html.fromHtml turns the font tags into colored text.
            holder.storeNameView.setText(Html.fromHtml(title));
        }

        //top divider
        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        else {
            holder.topDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder indexes for the current keyword.
        if (keyword.isEmpty())
            return stores.size();
        else {
            return filteredStores.size();
        }
    }

    @Override
    public Filter getFilter() {
        // The single filter instance built in the constructor.
        return filter;
    }
}
