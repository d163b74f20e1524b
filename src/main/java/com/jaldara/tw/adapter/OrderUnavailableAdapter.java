/*
 * Lists order items in a RecyclerView, with each row showing the item's thumbnail and a cleaned-up
 * title. Rows come from the public items list, whose size is the item count. Callers fill that
 * list and must notify the adapter themselves.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderUnavailableAdapter extends RecyclerView.Adapter {

    private String tag = getClass().getSimpleName();
    /**
     * Public and mutated by callers; no notify call is made here when it changes.
     */
    public ArrayList<OrderItem> items = new ArrayList<>();
    private boolean loaded=false;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493087, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // Guards against a position past the list, in which case the row keeps whatever its view
        // already shows.
        if(position < items.size()) {
            OrderItem orderItem = items.get(position);
            OrderItemResult.OrderItemDetailResult detail = orderItem.itemResult.getResult();
            // The thumbnail is loaded through OrderUtil using the item's id string and the
            // detail's thumbnail value.
            OrderUtil.loadItemImage(orderItem.id.toString(), vh.thumbnailView,context,detail.getThumbnail());
            // Only these three HTML entities are turned into literal characters; any other entity
            // in the name is shown as typed.
            vh.titleView.setText(orderItem.name.replace("&eacute;", "è").replace("&reg;", "®").replace("&trade;", "™"));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView titleView;
        private final ImageView thumbnailView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(2131297587);
            thumbnailView = (ImageView)itemView.findViewById(R.id.thumbnail);
        }
    }

    public OrderUnavailableAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes whenever items ahead of it are added or
        // removed.
        return position;
    }

}
