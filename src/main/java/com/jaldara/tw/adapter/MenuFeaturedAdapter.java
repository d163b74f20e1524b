/*
 * Renders featured sections, one row per FeatureItem, each with a horizontal strip of cards built
 * from that item's results. A card shows a drink or cake name and picture, and tapping it sends
 * that single result to the FeatureListener. The row's section bar takes its title and count from
 * isDrink and drinkCount or foodCount. When the count is at least 2, tapping the bar hands the
 * row's full result list and a title to onFeatureLoaded for drinks or onItemsLoaded for food. The
 * public items list must be assigned before the RecyclerView queries the adapter, since
 * getItemCount and onBindViewHolder read it directly.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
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
import com.jaldara.tw.items.ItemResult;
import com.jaldara.tw.listener.FeatureListener;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class MenuFeaturedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * These titles are shared by all rows and are only filled in while a card of that kind is
     * built. The section-bar click reads them later, so a title stays null until some drink or
     * cake card has been bound.
     */
    private String drinkTitle, foodTitle;
    private int spacing, cardWidth, imageHeight, containerWidth;
    /**
     * Public and assigned from outside; a null listener makes card and section taps do nothing.
     */
    public FeatureListener listener;
    public ArrayList<FeatureItem> items;
    private final LayoutInflater inflater;

    public MenuFeaturedAdapter(Context context) {
        this.context = context;
        spacing = (int) context.getResources().getDimension(R.dimen.dp_72);
        // Cards are 40% of GeneralUtils.screenWidth, e.g. 1080 gives 432. The image is square, and each
        // card's container is the card width plus dp_72, which leaves the gap between cards.
        cardWidth = (int) (GeneralUtils.screenWidth * 0.4);
        imageHeight = cardWidth;
        containerWidth = cardWidth + spacing;
        setHasStableIds(true);
        // Used to inflate each card inside a row, while onCreateViewHolder inflates the row itself
        // from the parent's context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, since size() is called without a check.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_menu_featured, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MenuFeaturedAdapter adapter;
        private HorizontalScrollView scrollView;
        LinearLayout container;
        View placeholderView;
        private final View sectionView;
        private final CustomTextView sectionTitle;
        private final CustomTextView sectionCount;
        public ViewHolder(View view) {
            super(view);
            adapter = MenuFeaturedAdapter.this;
            scrollView = (HorizontalScrollView) itemView.findViewById(R.id.scrollView);
            container = (LinearLayout) itemView.findViewById(R.id.featuredContainer);
            placeholderView = itemView.findViewById(R.id.contentView);
            sectionView = itemView.findViewById(R.id.sectionView);
            sectionTitle = (CustomTextView) itemView.findViewById(R.id.sectionTitle);
            sectionCount = (CustomTextView) itemView.findViewById(R.id.sectionCount);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final FeatureItem item = items.get(position);

        holder.sectionView.setVisibility(View.VISIBLE);

        if (items != null) {
            final ArrayList<ItemResult> itemResults = items.get(position).results;

            // Clears the cards from a recycled row before rebuilding. Without this, cards from
            // earlier binds would pile up in the strip.
            holder.container.removeAllViews();
            if (itemResults.size() > 0) {
                for (int i = 0; i < itemResults.size(); i++) {
                    final View view = inflater.inflate(R.layout.item_menu_featured, null, false);
                    View new_product = view.findViewById(R.id.new_product);

                    String name = "";
                    String url = "";
                    String type = "";

                    final ItemResult result = itemResults.get(i);

                    // A result that is neither DrinksResult nor CakesResult keeps empty name, url
                    // and type strings.
                    if (result instanceof DrinksResult) {
                        DrinksResult drinksResult = (DrinksResult) result;
                        name = drinksResult.getProdNameCht();
                        // Drink image paths get the fixed host prepended, while cake image URLs
                        // are used exactly as returned.
                        url = "https://www.menu-host.example" + drinksResult.getListImageUrl();
                        type = MenuUtil.OrderItemType.drink.toString();
                        drinkTitle = context.getString(R.string.drinks_featured);
                    } else if (result instanceof CakesResult) {
                        CakesResult cakesResult = (CakesResult) result;
                        name = cakesResult.getCakeNameCht();
                        url = cakesResult.getListImageUrl();
                        type = MenuUtil.OrderItemType.food.toString();
                        foodTitle = context.getString(R.string.food_featured);
                    }

                    // The "new product" marker is hidden on every card.
                    new_product.setVisibility(View.GONE);

                    final View contentView = view.findViewById(R.id.contentView);
                    final CircularImageView pictureView = (CircularImageView) view.findViewById(R.id.itemPictureView);
                    final TextView nameView = (CustomTextView) view.findViewById(R.id.itemNameView);
                    View spaceView = view.findViewById(R.id.spaceView);
                    View coffeeView = view.findViewById(R.id.coffeeView);

                    // Each card's outer width is cardWidth plus spacing, e.g. 432 plus dp_72 on a
                    // 1080-wide screen. The inner spacer is cardWidth, so the extra space falls
                    // between cards.
                    contentView.getLayoutParams().width = containerWidth;
                    spaceView.getLayoutParams().width = cardWidth;

                    pictureView.getLayoutParams().width = cardWidth;
                    pictureView.getLayoutParams().height = imageHeight;

                    nameView.setText(name);

                    MenuUtil.loadImage(type, pictureView, context, url);

                    // Each card's listener captures its own result, so a tap reports only that
                    // item.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                    holder.container.addView(view);
                }
                // The placeholder is hidden once at least one card was added, and shown for an
                // empty result list.
                holder.placeholderView.setVisibility(View.GONE);
            } else {
                holder.placeholderView.setVisibility(View.VISIBLE);
            }

            int count = 0;
            // isDrink selects both the count field and the section title, independent of which
            // result types the cards actually hold.
            if (item.isDrink) {
                count = item.drinkCount;
                holder.sectionTitle.setText(context.getString(R.string.drinks_featured));
            } else {
                count = item.foodCount;
                holder.sectionTitle.setText(context.getString(R.string.food_featured));
            }

            // "More" needs at least 2 items. A count of 1 hides the count but keeps its space, and
            // clears the listener.
            if (count >= 2) {
                holder.sectionCount.setVisibility(View.VISIBLE);
                holder.sectionCount.setText(context.getString(R.string.count).replace("%s", String.valueOf(count)));
                holder.sectionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (item.isDrink) {
                                // The whole result list of this row is passed on, together with
                                // the title captured when the cards were built.
                                listener.onFeatureLoaded(itemResults,drinkTitle);
                            } else {
                                listener.onItemsLoaded(itemResults,foodTitle);
                            }
                        }
                    }
                });
            } else {
                holder.sectionCount.setVisibility(View.INVISIBLE);
                // Clearing the listener stops a recycled row from keeping a "more" action that a
                // count below 2 should not have.
                holder.sectionView.setOnClickListener(null);
            }

            // The placeholder follows the stored count, not the result list, so a count of 0 shows
            // it even when cards were built.
            if (count == 0) {
                holder.placeholderView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable id, so ids shift if items is reordered.
        return position;
    }
}
