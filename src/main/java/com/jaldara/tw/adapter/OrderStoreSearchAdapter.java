/*
 * Drives a store-search list with one header row at position 0 followed by one row per store, with
 * each store's list index shifted by one. Filtering goes to an OrderStoreSearchFilter, which is
 * built with the adapter itself and the initial list. Each bound store row shows the address, is
 * dimmed unless the store is open, and highlights occurrences of the public keyword in the name. A
 * tap on a row goes to the listener.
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
import com.jaldara.tw.filter.OrderStoreSearchFilter;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

public class OrderStoreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * Public and read directly by getItemCount and onBindViewHolder, so whatever list is assigned
     * here defines the rows; the filter receives the reference held at construction.
     */
    public List<StoreInfoResult.StoreInfoObject> storeList;

    public StoreSearchItemListener listener;
    public OrderStoreSearchFilter filter;
    private Context context;
    /**
     * Starts empty and is read on every store bind, so a new keyword only shows after rows are
     * rebound.
     */
    public String keyword;

    /**
     * A "#"-prefixed hex string built once in the constructor and inserted into the font tags that
     * highlight matches.
     */
    private String highlightColor;

    /**
     * onStoreSelected is fired from row taps below; onSearchResult is never invoked in this class.
     */
    public interface StoreSearchItemListener {
        public void onStoreSelected(StoreInfoResult.StoreInfoObject store);

        public void onSearchResult(boolean hasResults);
    }

    public OrderStoreSearchAdapter(Context context, List<StoreInfoResult.StoreInfoObject> list, StoreSearchItemListener listener) {
        this.context = context;
        this.storeList = list;
        this.listener = listener;
        keyword = "";
        filter = new OrderStoreSearchFilter(storeList, this);

        // The color int is turned into lowercase hex without leading zeros, so an opaque color
        // gives eight digits before the first one is cut.
        String hex = Integer.toHexString(ContextCompat.getColor(context, 2131099955));
        // drop the leading hex digit of the ARGB value
        try {
            hex = hex.substring(1, hex.length());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        highlightColor = "#" + hex;
        this.setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for every position after 0; any other type gets the
        // header layout.
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(2131493120, parent, false);
            return new SearchItemHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(2131493118, parent, false);
            return new HeaderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Row holders are never handed back to the recycler for reuse, so each bind works on a
        // freshly created view.
        holder.setIsRecyclable(false);
        if (holder instanceof SearchItemHolder) {
            // Position 0 is the header, so store rows read index position - 1; for example,
            // position 3 shows storeList.get(2).
            final StoreInfoResult.StoreInfoObject store = storeList.get(position - 1);
            // Wraps the same itemView in a new holder, which repeats the view lookups instead of
            // casting the given holder.
            final SearchItemHolder searchItemHolder = new SearchItemHolder(holder.itemView);
            searchItemHolder.addressView.setText(store.getAddress());
            // Open stores are shown at full opacity, while closed and other statuses are drawn at
            // 40% opacity with a status text set.
            if (OrderUtil.getStoreStatus(store) == OrderUtil.StoreStatus.open) {
                searchItemHolder.container.setAlpha(1f);
            } else if (OrderUtil.getStoreStatus(store) == OrderUtil.StoreStatus.close) {
                searchItemHolder.statusView.setText(context.getString(2131756383));
                searchItemHolder.container.setAlpha(0.4f);
            } else {
                searchItemHolder.statusView.setText(context.getString(2131756384));
                searchItemHolder.container.setAlpha(0.4f);
            }
            // The status view is hidden after any status text is set, so opacity alone marks the
            // status on screen.
            searchItemHolder.statusView.setVisibility(View.GONE);
            searchItemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onStoreSelected(store);
                    }
                }
            });
            searchItemHolder.nameView.setTextColor(ContextCompat.getColor(context, 2131099698));
            // String.replace wraps every literal, case-sensitive match; for example, keyword
            // "Park" in "Central Park" becomes "Central <font color='#…'>Park</font>", which
            // Html.fromHtml then renders in color.
            String highlightHtmlText = store.getName().replace(keyword, "<font color='" + highlightColor + "'>" + keyword + "</font>");
            searchItemHolder.nameView.setText(Html.fromHtml(highlightHtmlText));
        } else {
            final HeaderHolder headerHolder = new HeaderHolder(holder.itemView);
            headerHolder.titleView.setText(context.getString(2131756385));
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the header
        if (storeList == null) {
            // A null list gives no rows at all, not even the header.
            return 0;
        } else {
            return storeList.size() + 1;
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is type 0 and every other position is type 1, which matches the check in
        // onCreateViewHolder.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Looks up the row container, name, address and status views once per wrap of an item view.
     */
    public class SearchItemHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CustomTextView nameView;
        CustomTextView addressView;
        CustomTextView statusView;

        public SearchItemHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(2131296797);
            nameView = (CustomTextView) itemView.findViewById(R.id.name);
            addressView = (CustomTextView) itemView.findViewById(R.id.address);
            statusView = (CustomTextView) itemView.findViewById(R.id.status);
        }
    }

    /**
     * Holds the header title; the divider is looked up but never used in this class.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private View divider;
        CustomTextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(2131297625);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
