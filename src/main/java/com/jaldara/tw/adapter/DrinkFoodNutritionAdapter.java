/*
 * Supplies the pages of a swipeable nutrition view, one OrderDrinksFoodNutritionItemFragment per
 * page, through FragmentStatePagerAdapter. The caller sets the public fields itemType, sizes,
 * orderItem and detailResult before the pager first asks for a page, because getItem and
 * getPageTitle read them directly. getItem decides what each page's fragment gets, and
 * getPageTitle turns the size type at the same position into a localized size label.
 * instantiateItem and destroyItem keep a position-keyed map of the fragments that are currently
 * live.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.order.OrderDrinksFoodNutritionItemFragment;
import com.jaldara.tw.util.OrderUtil;

import java.util.ArrayList;

public class DrinkFoodNutritionAdapter extends FragmentStatePagerAdapter {

    private Context context;

    /**
     * Page count is fixed at construction. Positions 1 to 3 read sizes at their own index, so
     * sizes must hold that many entries for any position below count.
     */
    private int count;

    public String itemType;

    public ArrayList<OrderItemResult.Size> sizes;

    public OrderItemResult.OrderItemDetailResult detailResult;

    public OrderItemResult orderItem;

    /**
     * Holds the fragments now attached, keyed by page position. It is filled in instantiateItem
     * and emptied in destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public DrinkFoodNutritionAdapter(FragmentManager fm, Context context, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        if (position == 0) {
            // The match ignores case against the enum constant's name, so "DRINK" and "drink" both
            // take this branch.
            if (itemType.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                OrderDrinksFoodNutritionItemFragment drinksFoodNutritionItemFragment = new OrderDrinksFoodNutritionItemFragment();
                drinksFoodNutritionItemFragment.orderItemResult = orderItem;
                drinksFoodNutritionItemFragment.orderItemSize = sizes.get(0);
                return drinksFoodNutritionItemFragment;
            } else {
                OrderDrinksFoodNutritionItemFragment drinksFoodNutritionItemFragment = new OrderDrinksFoodNutritionItemFragment();
                drinksFoodNutritionItemFragment.orderItemDetailResult = detailResult;
                return drinksFoodNutritionItemFragment;
            }
        } else if (position == 1) {
            OrderDrinksFoodNutritionItemFragment drinksFoodNutritionItemFragment = new OrderDrinksFoodNutritionItemFragment();
            drinksFoodNutritionItemFragment.orderItemResult = orderItem;
            drinksFoodNutritionItemFragment.orderItemSize = sizes.get(1);
            return drinksFoodNutritionItemFragment;
        } else if (position == 2) {
            OrderDrinksFoodNutritionItemFragment drinksFoodNutritionItemFragment = new OrderDrinksFoodNutritionItemFragment();
            drinksFoodNutritionItemFragment.orderItemResult = orderItem;
            drinksFoodNutritionItemFragment.orderItemSize = sizes.get(2);
            return drinksFoodNutritionItemFragment;
        } else if (position == 3) {
            OrderDrinksFoodNutritionItemFragment drinksFoodNutritionItemFragment = new OrderDrinksFoodNutritionItemFragment();
            drinksFoodNutritionItemFragment.orderItemResult = orderItem;
            drinksFoodNutritionItemFragment.orderItemSize = sizes.get(3);
            return drinksFoodNutritionItemFragment;
        }
        // Reached for negative positions and positions above 3, which get a fragment with no data
        // set.
        return new OrderDrinksFoodNutritionItemFragment();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (sizes != null) {
            if (Integer.valueOf(sizes.get(position).getSizeType()).intValue() == OrderUtil.DrinkSizeType.small.ordinal()) {
                return context.getResources().getString(R.string.order_drinks_size_small);
            } else if (Integer.valueOf(sizes.get(position).getSizeType()).intValue() == OrderUtil.DrinkSizeType.medium.ordinal()) {
                return context.getResources().getString(R.string.order_drinks_size_medium);
            } else if (Integer.valueOf(sizes.get(position).getSizeType()).intValue() == OrderUtil.DrinkSizeType.big.ordinal()) {
                return context.getResources().getString(R.string.order_drinks_size_big);
            } else if (Integer.valueOf(sizes.get(position).getSizeType()).intValue() == OrderUtil.DrinkSizeType.extra.ordinal()) {
                return context.getResources().getString(R.string.order_drinks_size_extra);
            }
            return context.getResources().getString(R.string.order_drinks_size_medium);
        }
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // super returns the restored fragment or one created through getItem. Recording it here
        // keeps the map in step with what the pager actually shows.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super detaches the fragment, so the map never holds a
        // fragment being destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return count;
    }
}
