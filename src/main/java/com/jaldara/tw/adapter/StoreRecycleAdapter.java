/*
 * Shows a list of stores in a RecyclerView, with sticky section headers supplied through the
 * StickyRecyclerHeadersAdapter contract and a highlight on the last clicked row. Each row binds a
 * StoreDisplayItem's store name, a distance taken from StoreUtil's current coordinates when one is
 * known, and two click targets that forward to the StoreItemClickListener. Header grouping comes
 * from each item's headerId and headerTitle. selectedPosition is shared state: the row click
 * handler writes it and onBindViewHolder reads it to color rows.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.items.StoreDisplayItem;
import com.jaldara.tw.net.result.StoreResult;
import com.jaldara.tw.util.StoreUtil;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * Backing data, read by position in every bind and header call; it starts as an empty list.
     */
    public List<StoreDisplayItem> items;
    /**
     * -1 means no row is selected; otherwise it holds the position of the last row clicked while a
     * listener was set.
     */
    public int selectedPosition = -1;

    private StoreItemClickListener listener;
    private Context context;

    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutExtra;

        private CustomTextView titleView;

        LinearLayout container;
        CustomTextView storeNameView;
        CustomTextView distanceView;
        ImageView detailButton;

        public ItemHolder(View itemView) {
            super(itemView);
            layoutExtra = itemView.findViewById(R.id.layout_extra);
            titleView = itemView.findViewById(R.id.view_header_text);

            container = itemView.findViewById(R.id.layout_store_item);
            storeNameView = itemView.findViewById(R.id.text_store_name);
            distanceView = itemView.findViewById(R.id.text_distance);
            detailButton = itemView.findViewById(R.id.btn_detail);
        }
    }

    public class ItemHeaderHolder extends RecyclerView.ViewHolder {
        CustomTextView headerView;

        public ItemHeaderHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.view_header_text);
        }
    }

    public interface StoreItemClickListener {
        void onStoreIdClick(String storeId);
        void onStoreDetailClick(StoreResult.Store store);
    }

    /**
     * With stable ids enabled, a row's id is its position, so ids follow positions rather than
     * stores.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder bound at one position is never reused for
     * another; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public StoreRecycleAdapter(Context context, StoreItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_recycle, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Keeping the holder out of the recycle pool keeps the listeners and colors set below with
        // this one row.
        holder1.setIsRecyclable(false);

        final StoreDisplayItem item = items.get(position);
        // onCreateViewHolder only creates ItemHolder, so wrapping the same itemView in a new
        // ItemHolder looks up its child views again.
        final ItemHolder holder = new ItemHolder(holder1.itemView);

        holder.layoutExtra.setVisibility(View.GONE);

        holder.storeNameView.setText(item.store.getStoreNameC());

        // A zero latitude or longitude is treated as no known location: with lat 25.03 and lon 0.0
        // the distance text is hidden.
        if (StoreUtil.currentLat != 0.0 && StoreUtil.currentLon != 0.0) {
            holder.distanceView.setVisibility(View.VISIBLE);

            double distance = GlobalClass.getDistanceKm(StoreUtil.currentLat, StoreUtil.currentLon, item.store.getLat(), item.store.getLon());
            holder.distanceView.setText(String.format(context.getString(R.string.distance_string_km_format), distance));
        }
        else {
            holder.distanceView.setVisibility(View.GONE);
        }

        //Handle selected item
        if (selectedPosition != -1) {
            if (selectedPosition == position)
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.item_select_color));
            else
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition changes only when a listener exists, and it takes the position
                // captured when this row was bound.
                if (listener != null) {
                    listener.onStoreIdClick(String.valueOf(item.store.getId()));
                    selectedPosition = position;
                }
            }
        });

       holder.detailButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (listener != null) {
                   listener.onStoreDetailClick(item.store);
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    /**
     * An item without a headerTitle reports -1; consecutive items with the same headerId share one
     * sticky header.
     */
    @Override
    public final long getHeaderId(int position) {

        if (items.get(position).headerTitle == null)
            return -1;

        return items.get(position).headerId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_simple_text_header, parent, false);
        return new ItemHeaderHolder(v);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final ItemHeaderHolder itemHeaderHolder = new ItemHeaderHolder(holder1.itemView);
        // The header text is the headerTitle of the item at the given position.
        itemHeaderHolder.headerView.setText(items.get(position).headerTitle);
    }
}
