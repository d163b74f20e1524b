/*
 * Lists menu categories vertically, each row holding a horizontal strip of product cells that is
 * rebuilt by hand on every bind. The caller sets categories and listener directly. For each item,
 * onBindViewHolder inflates one cell and sizes it from widths computed in the constructor. It
 * loads the cell's thumbnail and status badge through OrderUtil and routes taps to
 * listener.onItemSelected. A row with two or more items also shows a count, and its more button
 * passes the whole item list to listener.onItemsLoaded.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.OrderCatItemListListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

public class OrderMenuCatItemListAdapter extends RecyclerView.Adapter<OrderMenuCatItemListAdapter.ViewHolder> {

    private Context context;
    /**
     * Pixel gap read from the margin_small dimension and added to each cell's container width; the
     * float is truncated by the cast.
     */
    private int spacing;
    private int itemWidth;
    private int itemHeight;
    private int containerWidth;

    /**
     * Inflater from the constructor's context, used only for the product cells built inside each
     * row.
     */
    private final LayoutInflater inflater;

    /**
     * Public and optional; every callback checks it for null at tap time, so it may be set after
     * binding.
     */
    public OrderCatItemListListener listener;
    public List<OrderMenuCategoryResult.Cats> categories;

    private String simpleName = getClass().getSimpleName();

    public OrderMenuCatItemListAdapter(Context context) {
        this.context = context;
        spacing = (int) context.getResources().getDimension(R.dimen.margin_small);
        // Cells are square, sized at 40% of GeneralUtils.screenWidth. For example, with write 1000 and
        // spacing 16, each image is 400 by 400 and each cell container is 416 wide.
        itemWidth = (int)((GeneralUtils.screenWidth) * 0.4) ;
        itemHeight = itemWidth;
        containerWidth = itemHeight + (spacing );
        setHasStableIds(true);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    // total number of cells
    @Override
    public int getItemCount() {
        // Null categories give an empty list instead of failing.
        if (categories != null) {
            return categories.size();
        } else {
            return 0;
        }
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row layouts use the parent's context, while product cells use the stored inflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.order_item_menu_cat_item_list, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        OrderMenuCategoryResult.Cats cat = categories.get(position);

        final String catName = cat.getName();
        final String catId = cat.getCatId();

        // clear product containers
        holder.itemContainer.removeAllViews();
        // Clearing first matters because a reused holder still holds the cells of the category it
        // showed before, and new cells would pile up after them. An empty item list shows the
        // row's placeholder instead.
        if (cat.getItems().size() != 0) {
            holder.emptyView.setVisibility(View.GONE);
            for (int i = 0; i < cat.getItems().size(); i++) {

                // Inflated without a parent, so the cell is attached only by the addView call
                // below.
                View itemView = inflater.inflate(R.layout.order_item_menu_product_list, null);


                final OrderMenuCategoryResult.Items item = cat.getItems().get(i);

                String thumbnail = item.getThumbnail();
                String itemName = item.getName();
                String type = item.getType();


                View statusProgressLayout = itemView.findViewById(R.id.emptyView);
                View sellOutLayout = itemView.findViewById(R.id.sellOutLayout);
                View progressLayout = itemView.findViewById(R.id.progressLayout);
                CustomTextView sellOutText = (CustomTextView) itemView.findViewById(R.id.sellOutText);

                // The item's status decides which badge layouts show and what the sold-out text
                // says.
                OrderUtil.updateBadge(context, item.getStatus(),progressLayout,sellOutLayout  ,sellOutText );

                int itemPosition = i;

                // Index of the last item; with three items it is 2, so only the third cell shows
                // the lifetime-sale icon.
                int itemsSize = cat.getItems().size() - 1;

                // Looks up the cell's own view with id emptyView, not the row placeholder held by
                // the holder.
                View itemContainer = itemView.findViewById(R.id.emptyView);


                CircularImageView productImageView = (CircularImageView)itemView.findViewById(R.id.productImage);
                CustomTextView productName = (CustomTextView)itemView.findViewById(R.id.productText);

                View productImageLayout = itemView.findViewById(R.id.productImageLayout);
                View lifeTimeSaleIcon = (View)itemView.findViewById(R.id.lifeTimeSaleIcon);

                // The container is spacing wider than the image, which leaves that gap after each
                // cell in the strip.
                itemContainer.getLayoutParams().width = containerWidth;
                productImageLayout.getLayoutParams().width = itemWidth;
                productImageView.getLayoutParams().width = itemWidth;
                productImageView.getLayoutParams().height = itemHeight;
                productName.setText(itemName);


                // The icon is only ever made visible here; every cell is freshly inflated, so the
                // others keep the visibility set in the layout.
                if (itemPosition == itemsSize) {
                    lifeTimeSaleIcon.setVisibility(View.VISIBLE);
                }

                // The thumbnail is a path appended to the site's base URL, and the item type is
                // passed along with it.
                OrderUtil.loadItemImage(type, productImageView , context, "https://www.jaldara.com.tw" + thumbnail);




                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // item is captured per cell, so each tap reports its own product.
                            listener.onItemSelected(item);
                        }
                    }
                });

                // add product to container
                holder.itemContainer.addView(itemView);
            }

        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(catName);

        final List<OrderMenuCategoryResult.Items> items = categories.get(position).getItems();
        // With 5 items the amount string has its %s replaced by 5 and the more button becomes
        // active. With 1 item the count is hidden but keeps its space.
        if (items.size() >= 2) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(context.getString(R.string.order_menu_cat_amount).replace("%s", items.size() + ""));
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemsLoaded(items, catId, catName, "MenuCat");
                    }
                }
            });
        } else {
            holder.countText.setVisibility(View.INVISIBLE);
            // Clearing the listener matters because a reused holder would otherwise keep the
            // previous category's more action.
            holder.moreButton.setOnClickListener(null);
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemContainer;
        View emptyView;

        private final CustomTextView titleText;
        private final CustomTextView countText;

        private final View moreButton;
        private HorizontalScrollView scrollView;

        /**
         * Looks up the row's views once so each bind only fills them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            scrollView = (HorizontalScrollView)itemView.findViewById(R.id.scrollView);
            itemContainer = (LinearLayout)itemView.findViewById(R.id.itemContainer);
            emptyView = (View)itemView.findViewById(R.id.emptyView);


            moreButton = itemView.findViewById(R.id.moreButton);
            titleText = (CustomTextView)itemView.findViewById(R.id.titleText);
            countText = (CustomTextView)itemView.findViewById(R.id.countText);

        }

    }
}
