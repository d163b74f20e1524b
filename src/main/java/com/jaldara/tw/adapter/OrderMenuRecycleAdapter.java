/*
 * Shows menu categories as rows, each with a title and a circular image loaded from a fixed host
 * plus the category's image path. Callers fill the public categories list, and binding reads the
 * drink and food counts passed to the constructor. Tapping a title hands the category's code,
 * title and items to the listener. A row flagged for the drink or food count also shows a count
 * badge, which takes taps only while that count is above zero; rows with neither flag hide the
 * badge.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.items.Category;
import com.jaldara.tw.items.OrderCategoryItem;
import com.jaldara.tw.listener.OrderMenuListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * 點餐選單分類列表
 */

public class OrderMenuRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private OrderMenuListener listener;

    /**
     * Prepended verbatim to each category's imagePath, with no separator added between host and
     * path.
     */
    private final static String mImagePreUrl = "https://www.coffee-shop.example";
    /**
     * Only the constructor sets these counts, so every badge shows the values the adapter was
     * created with.
     */
    private int drinkCount, foodCount;

    /**
     * Filled by callers; getItemCount reads its size directly, so callers that change it must
     * notify the adapter themselves.
     */
    public ArrayList<Category> categories ;     // 分類資料


    public OrderMenuRecycleAdapter(Context context, int cupCount, int foodCount, OrderMenuListener listener) {
        this.context = context;
        this.listener = listener;
        categories = new ArrayList<>();
        categories.clear();
        drinkCount = cupCount;
        this.foodCount = foodCount;
        setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_category_cell, viewGroup, false);
        return new ObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marking the holder non-recyclable keeps each bound row view from being reused for
        // another position.
        holder.setIsRecyclable(false);
        final Category category = categories.get(position);

        // Wraps the same itemView in a fresh ObjectHolder, re-running the findViewById lookups
        // rather than casting holder; this works because onCreateViewHolder always inflates
        // order_category_cell.
        final ObjectHolder viewHolder = new ObjectHolder(holder.itemView);
        viewHolder.nameText.setText(category.title);

        // The drink flag only picks the item type passed to loadItemImage; both branches build the
        // same URL.
        if (category.drink) {
            OrderUtil.loadItemImage(OrderUtil.OrderItemType.drink.toString(), viewHolder.imageView(), context,
                    mImagePreUrl+ category.imagePath);
        } else {
            OrderUtil.loadItemImage(OrderUtil.OrderItemType.food.toString(), viewHolder.imageView(), context,
                    mImagePreUrl+ category.imagePath);
        }

        // Only the title text reacts to taps, not the whole row.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderCategoryItem orderCategoryItem = category.orderCategoryItem;
                // A category without orderCategoryItem ignores the tap, so the listener never
                // receives a null item list.
                if (orderCategoryItem != null) {
                    ArrayList<OrderMenuCategoryResult.Items> items = orderCategoryItem.items;
                    if (listener != null) {
                        listener.onMenuLoaded(category.code, category.title, items);
                    }
                }
            }
        });

        // The drink badge wins over the food badge: the return below skips both the food branch
        // and the final GONE, so a category with both flags set shows only the drink count.
        if (category.showDrinkCount) {
            viewHolder.countView().setVisibility(View.VISIBLE);
            viewHolder.labelText().setText(context.getString(R.string.all_drink));
            // The badge click listener is attached only for a positive count; at zero the count
            // text is INVISIBLE, keeping its space in the layout, and no listener is set in this
            // bind.
            if (drinkCount > 0) {
                viewHolder.countView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onRetry();
                        }
                    }
                });
                viewHolder.countText().setVisibility(View.VISIBLE);
            } else {
                viewHolder.countText().setVisibility(View.INVISIBLE);
            }

            // Replaces the literal "%s" in the arg string with the count, so a drinkCount of 3
            // puts "3" where "%s" stood.
            viewHolder.countText().setText(context.getString(R.string.arg).replace("%s", String.valueOf(drinkCount)));
            return;
        }

        if (category.showFoodCount) {
            viewHolder.countView().setVisibility(View.VISIBLE);
            viewHolder.labelText().setText(context.getString(R.string.order));
            viewHolder.countText().setText(context.getString(R.string.arg).replace("%s", String.valueOf(foodCount)));

            if (foodCount > 0) {
                viewHolder.countView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
                viewHolder.countText().setVisibility(View.VISIBLE);
            } else {
                viewHolder.countText().setVisibility(View.INVISIBLE);
            }

            return;
        }

        // Reached only when neither count flag is set, so the badge takes no layout space.
        viewHolder.countView().setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categories == null ? 0 : categories.size();
    }

    /**
     * Caches the cell's views once per inflation so binding reads them through the private
     * accessors.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {

        private final View countView;
        private final CustomTextView labelText, countText;
        private final CircularImageView imageView;

        CustomTextView nameText;

        public ObjectHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.nameText);
            countView = itemView.findViewById(R.id.countView);
            labelText = itemView.findViewById(R.id.labelText);
            countText = itemView.findViewById(R.id.countText);
            imageView = itemView.findViewById(R.id.imageView);
        }

        private View countView() {
            return countView;
        }

        private CustomTextView countText() {
            return countText;
        }

        private CustomTextView labelText() {
            return labelText;
        }

        private CircularImageView imageView() {
            return imageView;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder() {
            super(null);
        }
    }
}
