/*
 * Builds a list of featured sections, each a header with a title and an optional count subtitle
 * above a horizontal strip of food or drink cards that is inflated again on every bind. The caller
 * fills the public featureItems list and listener. onBindViewHolder reads each FeatureItem and
 * rebuilds its strip from the item's entries. Card taps go to onFeaturedSelected, and header taps
 * go to onClose or onCancel. Card sizes are computed once in the constructor from the screen width
 * and applied to every card, while the nested ViewHolder caches the section views so binding only
 * fills them.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.items.FeatureItem;
import com.jaldara.tw.listener.OrderFeaturedListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderFeaturedAdapter extends RecyclerView.Adapter {

    private String tag = getClass().getSimpleName();

    /**
     * Set by the caller; while it is null, getItemCount returns 0 and nothing is bound.
     */
    public ArrayList<FeatureItem> featureItems;
    /**
     * Optional: each tap handler checks it for null at tap time, so it can be assigned after the
     * rows are bound.
     */
    public OrderFeaturedListener listener;
    private Context context;
    private final LayoutInflater inflater;
    private String foodsTitle, drinksTitle;

    /**
     * Computed once in the constructor; itemWidth adds the spacing to the image width, so each
     * card's container is wider than its image.
     */
    private int itemWidth, spacing, imageWidth, imageHeight;

    public OrderFeaturedAdapter(Context context) {
        this.context = context;

        Resources resources = context.getResources();
        spacing = (int) resources.getDimension(R.dimen.table_padding);
        // Every card uses this fixed square size. For example, if GeneralUtils.screenWidth is 1001 the
        // image is 400 by 400 (400.4 truncated), and with a spacing of 16 each card is 416 wide.
        imageWidth = (int) (GeneralUtils.screenWidth * 0.4);
        imageHeight = imageWidth;
        itemWidth = imageHeight + spacing;
        setHasStableIds(true);

        // Kept for inflating the cards of each strip, which happens on every bind rather than once
        // per holder.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        if(featureItems != null){
            return featureItems.size();
        }else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the row layout params from the
        // parent and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_featured, viewGroup, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FeatureItem featureItem = featureItems.get(position);

        // Set on every bind whatever the item holds, even when the FeatureItem at this position is
        // null.
        ViewHolder.getHeader(viewHolder).setVisibility(View.VISIBLE);

        // A null entry leaves the holder's previous strip, texts and header listener as they were.
        if(featureItem != null){

            final ArrayList<OrderMenuCategoryResult.Items> items = featureItems.get(position)
                    .items;

            // Cleared first because the holder may be recycled from another position; without
            // this, cards from earlier binds would pile up in the strip.
            viewHolder.rowsContainer.removeAllViews();
            if (items != null) {

                // Set each featured items' picture, name into ViewHolder
                for (int i = 0; i < items.size(); i++) {
                    // A new card view is inflated for every entry on every bind; no card views are
                    // reused between binds.
                    View childView = inflater.inflate(R.layout.item_order_food, null, false);
                    final View badge = childView.findViewById(R.id.item_order_food_badge);
                    final View badgeContainer = childView.findViewById(R.id.item_order_food_badge_container);
                    CustomTextView statusText = (CustomTextView) childView.findViewById(R.id.menu_item_sold_out_text);
                    String name = "", url = "", type = "";
                    final OrderMenuCategoryResult.Items item = items.get(i);
                    // Entries that are neither Drinks nor Foods keep an empty name, path and type
                    // and get no badge update, yet still add a card.
                    if (item instanceof OrderMenuCategoryResult.OrderMenuCategory.Featured.Drinks) {
                        name = item.getName();
                        url = item.getThumbnail();
                        type = MenuUtil.OrderItemType.drink.toString();
                        drinksTitle = context.getString(R.string.drinks);
                        OrderUtil.updateBadge(context, item.getStatus(), badgeContainer, badge, statusText);
                    } else if (item instanceof OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods) {
                        name = item.getName();
                        url = item.getThumbnail();
                        type = MenuUtil.OrderItemType.food.toString();
                        foodsTitle = context.getString(R.string.foods);
                        OrderUtil.updateBadge(context, item.getStatus(), badgeContainer, badge, statusText);
                    }

                    View container = childView.findViewById(R.id.item_container);
                    CircularImageView thumbnail = (CircularImageView) childView.findViewById(R.id.food_item_image);
                    TextView nameText = (CustomTextView) childView.findViewById(R.id.food_item_name);
                    View imageContainer = childView.findViewById(R.id.item_image_container);
                    View cardView = childView.findViewById(R.id.card_view);

                    // Set static width & height
                    container.getLayoutParams().width = itemWidth;
                    imageContainer.getLayoutParams().width = imageWidth;
                    thumbnail.getLayoutParams().width = imageWidth;
                    thumbnail.getLayoutParams().height = imageHeight;
                    nameText.setText(name);
                    // The thumbnail value is treated as a path and appended to a fixed base
                    // address before loading.
                    MenuUtil.loadImage(type, thumbnail, context, "https://www.cafe-shop.example" + url);
                    // A final copy is needed because the anonymous listener cannot capture type,
                    // which is reassigned above.
                    final String type2 = type;
                    childView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (null != listener) {
                                listener.onFeaturedSelected(item, type2);
                            }
                        }
                    });
                    viewHolder.rowsContainer.addView(childView);
                }
                // Hidden whenever the entry list exists, even if it is empty; the count check
                // below can show it again.
                viewHolder.emptyView.setVisibility(View.GONE);
            } else {
                viewHolder.emptyView.setVisibility(View.VISIBLE);
            }

            // Set title & subtitle
            int total = 0;
            // Only isDrink decides which count and title the header uses; the types of the cards
            // in the strip play no part.
            if (featureItem.isDrink) {
                total = featureItem.drinkCount;
                ViewHolder.getTitle(viewHolder).setText(context.getString(R.string.drinks));
            } else {
                total = featureItem.foodCount;
                ViewHolder.getTitle(viewHolder).setText(context.getString(R.string.foods));
            }
            // Hide subtitle when the number is less than 2
            if (total >= 2) {
                ViewHolder.getSubtitle(viewHolder).setVisibility(View.VISIBLE);
                // For example, with a drinkCount of 5, every %s in the total string becomes 5.
                String subtitle = context.getString(R.string.total);
                subtitle = subtitle.replace("%s", String.valueOf(total));
                ViewHolder.getSubtitle(viewHolder).setText(subtitle);

                // The header is tappable only in this branch, when the section's count is at least
                // two.
                ViewHolder.getHeader(viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (listener != null) {
                            // The flag is read when the header is tapped and picks onClose or
                            // onCancel.
                            if(featureItem.isDrink){
                                listener.onClose();
                            }else{
                                listener.onCancel();
                            }
                        }
                    }
                });

            } else {
                // INVISIBLE keeps the subtitle's space in the header, and the listener is cleared
                // so a recycled header does not keep a tap action from an earlier bind.
                ViewHolder.getSubtitle(viewHolder).setVisibility(View.INVISIBLE);
                ViewHolder.getHeader(viewHolder).setOnClickListener(null);
            }
            // Show the empty view when there are no items
            if (total == 0) {
                // Applied after the strip is built, so a zero count shows the empty view even when
                // cards were added.
                viewHolder.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Caches the views of one section row once, when the holder is created; the static accessors
     * give the adapter the private header, title and subtitle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private OrderFeaturedAdapter owner;
        private HorizontalScrollView scrollView;
        LinearLayout rowsContainer;
        View emptyView;
        private final View header;
        private final CustomTextView title;
        private final CustomTextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            owner = OrderFeaturedAdapter.this;
            scrollView = (HorizontalScrollView) itemView.findViewById(R.id.item_scroll_view);
            rowsContainer = (LinearLayout) itemView.findViewById(R.id.order_menu_row_view);
            emptyView = itemView.findViewById(R.id.item_container);
            header = itemView.findViewById(R.id.menu_item_header);
            title = (CustomTextView) itemView.findViewById(R.id.menu_item_title);
            subtitle = (CustomTextView) itemView.findViewById(R.id.menu_item_subtitle);
        }

        static View getHeader(ViewHolder holder) {
            return holder.header;
        }

        static CustomTextView getSubtitle(ViewHolder holder) {
            return holder.subtitle;
        }

        static CustomTextView getTitle(ViewHolder holder) {
            return holder.title;
        }
    }
}
