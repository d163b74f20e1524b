/*
 * Supplies a pager with exactly three fragment tabs: the menu, the featured items, and the
 * previous-order intro. Each fragment receives its data as a Gson JSON string in its arguments
 * bundle, built from the category or intro passed to the constructor. Live fragments are kept in
 * registeredFragments by position. Entries are added when the pager instantiates a page and
 * removed when it destroys one, so callers can reach the fragment currently attached at a
 * position.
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
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.ui.order.OrderFeaturedFragment;
import com.jaldara.tw.ui.order.OrderMenuFragment;
import com.jaldara.tw.ui.order.OrderPreviousFragment;

public class OrderTypeTabAdapter extends FragmentStatePagerAdapter {

    private String tag = getClass().getSimpleName();
    private final int pageCount = 3;
    private OrderMenuCategoryResult.OrderMenuCategory category;
    private OrderIntroResult.OrderIntro intro;
    /**
     * Only holds fragments between instantiateItem and destroyItem; a missing key means that page
     * is not currently attached.
     */
    public SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    private Context context;

    public OrderTypeTabAdapter(FragmentManager fm, Context context, OrderMenuCategoryResult.OrderMenuCategory category, OrderIntroResult.OrderIntro intro) {
        super(fm);
        this.context = context;
        this.category = category;
        this.intro = intro;
    }

    @Override public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each page serializes its own slice of the data: the whole category for position 0, only
        // category.getFeatured() for position 1, and intro for position 2.
        if(position == 0) {
            Fragment fragment = new OrderMenuFragment();
            bundle.putString("OrderMenuResult", new Gson().toJson(category));
            fragment.setArguments(bundle);
            return fragment;
        } else if(position == 1) {
            Fragment fragment = new OrderFeaturedFragment();
            bundle.putString("OrderFeatureResult", new Gson().toJson(category.getFeatured()));
            fragment.setArguments(bundle);
            return fragment;
        } else if(position == 2) {
            Fragment fragment = new OrderPreviousFragment();
            bundle.putString("OrderIntroResult", new Gson().toJson(intro));
            fragment.setArguments(bundle);
            return fragment;
        }
        // With getCount fixed at 3, the pager asks only for positions 0 to 2, so this
        // argument-less fallback is not reached through paging.
        return new OrderMenuFragment();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if(position == 0) {
            return context.getResources().getString(2131755700);
        } else if(position == 1) {
            return context.getResources().getString(2131755628);
        } else if(position == 2) {
            return context.getResources().getString(2131755701);
        } else {
            // Positions outside 0 to 2 reuse the menu tab title.
            return context.getResources().getString(2131755700);
        }
    }

    @Override public final int getCount() {
        return pageCount;
    }

    @Override public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so registering here covers both new and restored fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass detaches the fragment, so the map never
        // points at a destroyed page.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
