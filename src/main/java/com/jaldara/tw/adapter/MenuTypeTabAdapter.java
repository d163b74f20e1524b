/*
 * Supplies the three pages of a menu pager: a combined drinks-and-food page, a featured page and a
 * previous-orders page, each titled from string resources. The first two pages get both category
 * lists as Gson JSON strings in their arguments, so each fragment holds its own serialized copy
 * rather than the list objects themselves. instantiateItem and destroyItem keep
 * registeredFragments in step with the pages that currently exist, so other code can reach a live
 * fragment by its position.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.ui.menu.MenuDrinksAndCakesFragment;
import com.jaldara.tw.ui.menu.MenuFeaturedFragment;
import com.jaldara.tw.ui.order.OrderPreviousFragment;

import java.util.ArrayList;

public class MenuTypeTabAdapter extends FragmentStatePagerAdapter {

    /**
     * getItem and getPageTitle handle positions 0 to 2 and fall back to the first page for any
     * other position.
     */
    private final int pageCount = 3;
    private Context context;
    private ArrayList<DrinksCategoryResult> drinksCategories;
    private ArrayList<CakesCategoryResult> cakesCategories;
    public SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public MenuTypeTabAdapter(FragmentManager fm, Context context, ArrayList<DrinksCategoryResult> drinksResults, ArrayList<CakesCategoryResult> cakesResults) {
        super(fm);
        this.context = context;
        this.drinksCategories = drinksResults;
        this.cakesCategories = cakesResults;
    }

    @Override
    public final Fragment getItem(int position) {

        // Data goes through the arguments bundle, which a fragment keeps when the pager recreates
        // it from saved state.
        Bundle bundle = new Bundle();
        if (position == 0) {
            Fragment menuAllItemFragment = new MenuDrinksAndCakesFragment();
            // Gson writes a null list as the JSON text null, so a missing category list still
            // yields a string under the key.
            bundle.putString("DrinksList", new Gson().toJson(drinksCategories));
            bundle.putString("FoodList", new Gson().toJson(cakesCategories));
            menuAllItemFragment.setArguments(bundle);
            return menuAllItemFragment;
        } else if (position == 1) {
            Fragment featuredFragment = new MenuFeaturedFragment();
            bundle.putString("DrinksList", new Gson().toJson(drinksCategories));
            bundle.putString("FoodList", new Gson().toJson(cakesCategories));
            featuredFragment.setArguments(bundle);
            return featuredFragment;
        } else if (position == 2) {
            // The previous-orders page needs no category data, so it gets no arguments.
            return new OrderPreviousFragment();
        }
        return new MenuDrinksAndCakesFragment();
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.order_menu_tab_drinks_and_food);
        } else if (position == 1) {
            return context.getResources().getString(R.string.order_menu_tab_food);
        } else if (position == 2) {
            return context.getResources().getString(R.string.order_menu_tab_customer_orders);
        }
        return context.getResources().getString(R.string.order_menu_tab_drinks_and_food);
    }

    // Keeps the currently instantiated fragments by position
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment it already holds for the position or a new one from getItem,
        // so the map records the instance actually in use.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super destroys the fragment, so the map stops returning it
        // once the page is gone.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

}
