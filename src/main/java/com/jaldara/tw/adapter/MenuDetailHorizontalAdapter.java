/*
 * Renders a horizontal strip of ItemInfo tiles and marks one as chosen when its title equals
 * selectedTitle. The caller assigns the public items list and selectedTitle and then notifies the
 * adapter. Taps only report the position through ItemClickListener, so updating the selection is
 * the caller's job. In icon mode, four aroma titles each map to their own pair of images and other
 * titles use a default pair. Otherwise, tiles show check or uncheck images.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.items.ItemInfo;
import com.jaldara.tw.net.result.CakesInfo;
import com.jaldara.tw.net.result.DrinksInfo;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Raw adapter type, so onBindViewHolder casts the holder to the inner ViewHolder.
 */
public class MenuDetailHorizontalAdapter extends RecyclerView.Adapter {
    private Context context;
    private ItemClickListener listener;
    /**
     * Null until the caller assigns it, and getItemCount returns 0 until then.
     */
    public ArrayList<ItemInfo> items;
    /**
     * Boxed, and unboxed in onBindViewHolder, so it must be non-null.
     */
    private Boolean iconMode;
    /**
     * Compared with equals during binding, so it must be non-null. The constructor seeds it from
     * the title argument.
     */
    public String selectedTitle;

    /**
     * A field, not a local, so its value carries across binds. When an item is null or neither
     * DrinksInfo nor CakesInfo, the row shows the previous row's title, or the initial empty
     * string on the first bind.
     */
    private String title = "";

    public MenuDetailHorizontalAdapter(Boolean iconMode, Context context, ItemClickListener listener, String title) {
        this.context = context;
        this.iconMode = iconMode;
        this.listener = listener;
        this.selectedTitle = title;

        // Ids are positions, as getItemId shows.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is never reused for a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder is also marked non-recyclable, so the images and paddings set below never
        // leak into another tile.
        viewHolder.setIsRecyclable(false);
        ItemInfo item = items.get(position);

        if (item != null) {
            if (item instanceof DrinksInfo)
                title = ((DrinksInfo) item).getTitle();
            else if (item instanceof CakesInfo)
                title = ((CakesInfo) item).getTitle();
        }

        viewHolder.titleView.setText(title);

        // position is captured at bind time and is what the listener receives.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });

        // Titles are compared with localized strings from resources, so matching follows the
        // current locale. For example, a tile titled like menu_addOn_aroma_sweet shows food_3 when
        // selected and food_4 otherwise.
        if (iconMode) {
            if (title.equals(context.getString(R.string.menu_addOn_aroma_italianRoast))) {
                if (selectedTitle.equals(context.getString(R.string.menu_addOn_aroma_italianRoast))) {
                    viewHolder.iconView.setImageResource(R.drawable.food_1);
                    viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                    // The chosen mark gets no padding, and the unchosen one below gets 20 px per
                    // side, which leaves less room for its drawable.
                    viewHolder.markView.setPadding(0, 0, 0, 0);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.food_2);
                    viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                    viewHolder.markView.setPadding(20, 20, 20, 20);
                }
            } else if (title.equals(context.getString(R.string.menu_addOn_aroma_sweet))) {
                if (selectedTitle.equals(context.getString(R.string.menu_addOn_aroma_sweet))) {
                    viewHolder.iconView.setImageResource(R.drawable.food_3);
                    viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                    viewHolder.markView.setPadding(0, 0, 0, 0);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.food_4);
                    viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                    viewHolder.markView.setPadding(20, 20, 20, 20);
                }
            } else if (title.equals(context.getString(R.string.menu_addOn_aroma_roast))) {
                if (selectedTitle.equals(context.getString(R.string.menu_addOn_aroma_roast))) {
                    viewHolder.iconView.setImageResource(R.drawable.food_9);
                    viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                    viewHolder.markView.setPadding(0, 0, 0, 0);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.food_10);
                    viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                    viewHolder.markView.setPadding(20, 20, 20, 20);
                }
            } else if (title.equals(context.getString(R.string.menu_addOn_aroma_brush))) {
                if (selectedTitle.equals(context.getString(R.string.menu_addOn_aroma_brush))) {
                    viewHolder.iconView.setImageResource(R.drawable.food_5);
                    viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                    viewHolder.markView.setPadding(0, 0, 0, 0);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.food_6);
                    viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                    viewHolder.markView.setPadding(20, 20, 20, 20);
                }
            } else {
                // Any other title falls back to the food_1/food_2 pair and is still selected by
                // title equality.
                if (selectedTitle.equals(title)) {
                    viewHolder.iconView.setImageResource(R.drawable.food_1);
                    viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                    viewHolder.markView.setPadding(0, 0, 0, 0);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.food_2);
                    viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                    viewHolder.markView.setPadding(20, 20, 20, 20);
                }
            }
        } else {
            // In non-icon mode, both branches give the icon 30 px of top padding. setPadding takes
            // raw pixels, not dp.
            if (selectedTitle.equals(title)) {
                viewHolder.iconView.setImageResource(R.drawable.cold_brew_check);
                viewHolder.iconView.setPadding(0, 30, 0, 0);
                viewHolder.markView.setImageResource(R.drawable.aroma_choice);
                viewHolder.markView.setPadding(0, 0, 0, 0);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.cold_brew_uncheck);
                viewHolder.markView.setImageResource(R.drawable.aroma_unchoice);
                viewHolder.markView.setPadding(20, 20, 20, 20);
                viewHolder.iconView.setPadding(0, 30, 0, 0);
            }
        }
    }

    /**
     * Reports only the tapped position, and the caller maps it back to items.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds the tile's container, icon, mark and title views by id, once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView iconView;
        ImageView markView;
        CustomTextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.item_horizontal);
            iconView = (ImageView) itemView.findViewById(R.id.addition_icon);
            markView = (ImageView) itemView.findViewById(R.id.horizontal_mark);
            titleView = (CustomTextView) itemView.findViewById(R.id.addition_value);
        }
    }
}
