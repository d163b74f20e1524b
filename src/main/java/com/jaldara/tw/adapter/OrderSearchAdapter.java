/*
 * Shows menu item search results in a RecyclerView in one of two layouts, chosen by the public
 * detailMode flag. In the simple layout, position 0 is a header row and each later row shows one
 * item's name with every occurrence of keyword wrapped in an HTML font tag of the highlight color.
 * In detail mode there is no header, and each row shows a square thumbnail, the name and a status
 * badge. The public items list and keyword are read at bind time, and getFilter hands out an
 * OrderItemSearchFilter built over the initial list and this adapter. Taps on either kind of item
 * row go to ItemClickListener.onItemClick.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.filter.OrderItemSearchFilter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Switches between the header-plus-names layout and the header-less detailed layout;
     * getItemCount, getItemViewType and onCreateViewHolder all read it, so the row count and the
     * layouts change together when it flips.
     */
    public boolean detailMode = false;
    public ArrayList<OrderMenuCategoryResult.Items> items;
    /**
     * Text highlighted in names during simple-mode binding; String.replace matches it literally
     * and case-sensitively, at every occurrence.
     */
    public String keyword;

    private Context context;
    public ItemClickListener listener;
    private OrderItemSearchFilter filter;
    private int spacing;
    private int itemWidth;
    private int itemHeight;
    private int rowWidth;
    private String highlightColor;

    public OrderSearchAdapter(Context context, ArrayList<OrderMenuCategoryResult.Items> data, ItemClickListener listener) {
        OrderSearchAdapter.this.context = context;
        OrderSearchAdapter.this.items = data;
        OrderSearchAdapter.this.keyword = "";
        OrderSearchAdapter.this.listener = listener;
        // The filter receives the same list reference passed in here, plus this adapter.
        OrderSearchAdapter.this.filter = new OrderItemSearchFilter(data, OrderSearchAdapter.this);
        // ContextCompat.getColor returns a packed ARGB int, so toHexString yields up to eight hex
        // digits with the alpha first.
        String hits = Integer.toHexString(ContextCompat.getColor(context, R.color.greenTextColor));
        // strip the leading character of the ARGB hex string for use as an HTML font color
        try {
            hits = hits.substring(1, hits.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored with a leading # so it can go straight into the font color attribute built in
        // onBindViewHolder.
        OrderSearchAdapter.this.highlightColor = "#" + hits;
        OrderSearchAdapter.this.spacing = (int)context.getResources().getDimension(R.dimen.dp_10);
        // Detail thumbnails are square at 40% of the screen width, and each row adds spacing on
        // top: with a screen width of 1080 px and spacing of 30 px, itemWidth and itemHeight are
        // 432 and rowWidth is 462.
        OrderSearchAdapter.this.itemWidth = (int)(GeneralUtils.screenWidth * 0.4);
        OrderSearchAdapter.this.itemHeight = OrderSearchAdapter.this.itemWidth;
        OrderSearchAdapter.this.rowWidth = OrderSearchAdapter.this.itemHeight + OrderSearchAdapter.this.spacing;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows detailMode directly; viewType only separates the header (0) from name
        // rows (1) in simple mode.
        if (OrderSearchAdapter.this.detailMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detailed_search_result, parent, false);
            return new DetailItemHolder(view);
        } else if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_search_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_simple_search_result, parent, false);
            return new SimplyItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is kept out of recycling, and each branch builds a fresh holder over the same
        // itemView, so its findViewById lookups run again on every bind.
        holder.setIsRecyclable(false);
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = new HeaderHolder(holder.itemView);
        } else if (holder instanceof SimplyItemHolder)  {
            SimplyItemHolder simpleHolder = new SimplyItemHolder(holder.itemView);
            simpleHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.veryDarkGreyTextColor));
            // The header takes position 0 in simple mode, so rows are shifted by one: with three
            // items getItemCount is 4, position 1 binds items[0] and position 3 binds items[2].
            final OrderMenuCategoryResult.Items item = OrderSearchAdapter.this.items.get(position - 1);
            // Each literal occurrence of keyword is wrapped in a font tag, then Html.fromHtml
            // turns the markup into styled text; a name without the keyword shows unchanged.
            String str = item.getName().replace(keyword, "<font color='" + highlightColor + "'>" + keyword + "</font>");
            simpleHolder.nameText.setText(Html.fromHtml(str));
            // The listener captures the item bound here, so a tap reports that item even after the
            // list changes.
            simpleHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(OrderSearchAdapter.this.listener != null)
                        OrderSearchAdapter.this.listener.onItemClick(item);
                }
            });
        } else {
            DetailItemHolder detailHolder = new DetailItemHolder(holder.itemView);
            // The container width is the thumbnail plus spacing, and the image is forced square by
            // setting both dimensions from the constructor's values.
            detailHolder.container.getLayoutParams().width = OrderSearchAdapter.this.rowWidth;
            detailHolder.image.getLayoutParams().width = OrderSearchAdapter.this.itemWidth;
            detailHolder.image.getLayoutParams().height = OrderSearchAdapter.this.itemHeight;
            // The status row starts invisible and is then passed, with the badge and text views,
            // to OrderUtil.updateBadge together with the item status.
            detailHolder.statusLayout.setVisibility(LinearLayout.INVISIBLE);
            // No header in detail mode, so positions map straight onto items.
            final OrderMenuCategoryResult.Items item = OrderSearchAdapter.this.items.get(position);
            detailHolder.nameText.setText(item.getName());
            // The item's thumbnail path is appended to a fixed site base URL, and the item type is
            // passed along to the image loader.
            OrderUtil.loadItemImage(item.getType(), detailHolder.image , OrderSearchAdapter.this.context, "https://www.cafe.example" + item.getThumbnail());
            OrderUtil.updateBadge(OrderSearchAdapter.this.context, item.getStatus(), detailHolder.statusLayout, detailHolder.badge, detailHolder.statusText);
            detailHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(OrderSearchAdapter.this.listener != null)
                        OrderSearchAdapter.this.listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Simple mode adds one row for the header, so an empty list still gives a count of 1 there
        // and 0 in detail mode.
        return OrderSearchAdapter.this.detailMode? OrderSearchAdapter.this.items.size(): OrderSearchAdapter.this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 2 marks detail rows, 0 the simple-mode header at position 0, and 1 every other
        // simple-mode row.
        return OrderSearchAdapter.this.detailMode? 2 : (position == 0)?0:1;
    }

    /**
     * Header rows have no views to bind; the holder only keeps a back-reference to the adapter.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private OrderSearchAdapter adapter;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderSearchAdapter.this;
        }
    }

    public class SimplyItemHolder extends RecyclerView.ViewHolder {
        private OrderSearchAdapter adapter;
        LinearLayout container;
        CustomTextView nameText;

        public SimplyItemHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderSearchAdapter.this;
            container = itemView.findViewById(R.id.search_item_layout);
            nameText = itemView.findViewById(R.id.name_text);
        }
    }

    public class DetailItemHolder extends RecyclerView.ViewHolder {
        private OrderSearchAdapter adapter;

        RelativeLayout container;
        CircularImageView image;
        CustomTextView nameText;
        LinearLayout statusLayout;
        CustomTextView statusText;
        View badge;

        public DetailItemHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderSearchAdapter.this;
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.product_item_img);
            nameText = itemView.findViewById(R.id.product_item_name);
            statusLayout = itemView.findViewById(R.id.status_layout);
            statusText = itemView.findViewById(R.id.status_text);
            badge = itemView.findViewById(R.id.badge);
        }
    }

    @Override
    public Filter getFilter() {
        // Returns the single filter instance created in the constructor on every call.
        return OrderSearchAdapter.this.filter;
    }

    /**
     * Host callbacks; rows report taps through onItemClick, and taps are dropped when listener is
     * null.
     */
    public interface ItemClickListener {
        public void onSearchStateChanged(boolean isActive);
        public void onItemClick(OrderMenuCategoryResult.Items item);
    }
}
