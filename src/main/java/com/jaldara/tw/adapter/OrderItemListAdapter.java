/*
 * Shows menu entries as equally sized cards, each with a square thumbnail, a name and a status
 * badge, and reports taps on a card's image to an OrderItemListener. The caller fills the public
 * items list and sets itemSize and listener. Each bind first applies itemSize to the card, then
 * reads the entry at that position for its text, badge and image. The nested ViewHolder looks up
 * the card's views once and exposes them through static accessors.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.OrderItemListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderItemListAdapter extends RecyclerView.Adapter {

    /**
     * Side length in pixels for the square thumbnail, and the width of the card and its image
     * area; it stays 0 until the caller sets it and is applied on each bind.
     */
    public int itemSize;
    public ArrayList<OrderMenuCategoryResult.Items> items;
    public OrderItemListener listener;
    private Context context;
    private boolean selectionEnabled = false;

    public OrderItemListAdapter(Context context) {
        // Starts as an empty list, so counting and binding work before data arrives; getItemCount
        // still guards against the caller setting null.
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Set on every bind, so a change to itemSize shows the next time each card is bound.
        ViewHolder.getThumbnail(viewHolder).getLayoutParams().width = itemSize;
        ViewHolder.getThumbnail(viewHolder).getLayoutParams().height = itemSize;
        ViewHolder.getContainer(viewHolder).getLayoutParams().width = itemSize;
        ViewHolder.getImageContainer(viewHolder).getLayoutParams().width = itemSize;

        String name = "", type = "", thumbnail = "";
        // With an empty list, the name, type and path stay empty strings, and the badge keeps
        // whatever an earlier bind set.
        if (items.size() > 0) {

            // This local shadows the items field, so this.items is used to reach the list.
            OrderMenuCategoryResult.Items items = this.items.get(position);
            name = items.getName();
            type = items.getType();
            thumbnail = items.getThumbnail();

            // Showing the item status tag
            OrderUtil.updateBadge(context, items.getStatus(), ViewHolder.getBadgeContainer(viewHolder), ViewHolder.getBadge(viewHolder), ViewHolder.getStatusText(viewHolder));
        }

        // Only the image area takes taps. The handler looks the entry up by the position captured
        // at bind time, reading the list as it stands when tapped, and does nothing if the list is
        // empty.
        ViewHolder.getImageContainer(viewHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    if (items.size() > 0) {
                        OrderMenuCategoryResult.Items item = items.get(position);
                        listener.onItemClick(item);
                    }
                }
            }
        });

        // The thumbnail path is appended to a fixed base address; with an empty list, only the
        // base address is loaded.
        OrderUtil.loadItemImage(type, ViewHolder.getThumbnail(viewHolder), context, "https://www.cafe-shop.example" + thumbnail);
        ViewHolder.getNameText(viewHolder).setText(name);

        LogUtil.trace();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Each view is found once when the holder is created, so binding only resizes and fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private OrderItemListAdapter owner;
        private final View container;
        private final CircularImageView thumbnail;
        private View imageContainer;
        private final CustomTextView nameText;
        private View badgeContainer;
        private final CustomTextView statusText;
        private final View badge;

        public ViewHolder(View itemView) {
            super(itemView);
            owner = OrderItemListAdapter.this;
            container = itemView.findViewById(R.id.item_container);
            thumbnail = (CircularImageView) itemView.findViewById(R.id.food_item_image);
            imageContainer = itemView.findViewById(R.id.item_image_container);
            nameText = (CustomTextView) itemView.findViewById(R.id.food_item_name);
            badgeContainer = itemView.findViewById(R.id.item_order_food_badge_container);
            statusText = (CustomTextView) itemView.findViewById(R.id.menu_item_sold_out_text);
            badge = itemView.findViewById(R.id.item_order_food_badge);
        }

        static View getContainer(ViewHolder holder) {
            return holder.container;
        }

        static View getImageContainer(ViewHolder holder) {
            return holder.imageContainer;
        }

        static View getBadgeContainer(ViewHolder holder) {
            return holder.badgeContainer;
        }

        static View getBadge(ViewHolder holder) {
            return holder.badge;
        }

        static CustomTextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }

        static CustomTextView getStatusText(ViewHolder holder) {
            return holder.statusText;
        }

        static CircularImageView getThumbnail(ViewHolder holder) {
            return holder.thumbnail;
        }
    }
}
