/*
 * Shows nutrition facts for one order item in a tabbed pager built from JSON arguments parsed with
 * Gson. The "Type" argument chooses the layout: a drink gets one page per size with tabs bound to
 * the pager, and a food item gets a single page with tabs hidden. For drinks the first page shown
 * is the size the user picked, otherwise the size marked as default. pageChangeListener refreshes
 * the tab appearance through GlobalClass.setupTabs on every page change. The screen supplies no
 * page name and no main button listener.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.DrinkFoodNutritionAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.NonSwipeableViewPager;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderDrinkFoodNutritionFragment extends BaseFragment {

    private String tag = getClass().getSimpleName();
    private ArrayList<OrderItemResult.Size> sizes;
    private String type;
    /**
     * Page shown first; stays 0 when no size is custom-selected or marked default.
     */
    private int selectedIndex = 0;
    /**
     * Set once any size is custom-selected, which makes the default-size search below skip.
     */
    private boolean hasCustomSelection;
    private CollapsingToolbarLayout toolbarLayout;
    private View toolbar;
    private CustomTabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private OrderItemResult.OrderItemDetailResult detailResult;
    private OrderItemResult itemResult;
    private DrinkFoodNutritionAdapter pagerAdapter;

    public OrderDrinkFoodNutritionFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_drink_food_nutrition, container, false);
        toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.toolbar);
        tabLayout = (CustomTabLayout) view.findViewById(R.id.tablayout_drinks_nutrition);
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewpager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.bottom_text),
                getResources().getColor(R.color.app_green));

        Bundle args = getArguments();
        if (args != null) {
            // TypeToken keeps the generic element type, so Gson builds OrderItemResult.Size
            // elements instead of plain maps.
            sizes = new Gson().fromJson(
                    args.getString("drinksNutritionList"),
                    new TypeToken<ArrayList<OrderItemResult.Size>>() {
                    }.getType());
            itemResult = new Gson().fromJson(
                    args.getString("drinksResult"),
                    new TypeToken<OrderItemResult>() {
                    }.getType());
            detailResult = new Gson().fromJson(
                    args.getString("foodNutrition"),
                    new TypeToken<OrderItemResult.OrderItemDetailResult>() {
                    }.getType());
            // An absent "Type" becomes the empty string, which matches neither the drink nor the
            // food branch, so no adapter is set.
            type = args.getString("Type", "");
        }

        // Compared case-insensitively with the enum constant's name; any value other than drink
        // gets the food title.
        String toolbarTitle = type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString()) ?
                getString(R.string.drinks_nutrition) :
                getString(R.string.food_nutrition);

        GlobalClass.setToolbarTitle(toolbarLayout, toolbarTitle);
        GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), null, 0, null, null, 0, null);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.bottom_text),
                getResources().getColor(R.color.app_green));

        if (type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(pageChangeListener);
            } else {
                // One page per size: three sizes give three pages and three tabs.
                pagerAdapter = new DrinkFoodNutritionAdapter(getChildFragmentManager(), getContext(), sizes.size());
                pagerAdapter.itemType = OrderUtil.OrderItemType.drink.toString();
                pagerAdapter.orderItem = itemResult;
                pagerAdapter.sizes = sizes;
                viewPager.setAdapter(pagerAdapter);
            }

            // A size picked by the user wins over the default size
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i).isCustomSelected()) {
                    selectedIndex = i;
                    hasCustomSelection = true;
                }
            }
            if (!hasCustomSelection) {
                // Same fallback rule: the last size flagged default is chosen.
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).isDefault()) {
                        selectedIndex = i;
                    }
                }
            }
            viewPager.setCurrentItem(selectedIndex);
            // A limit equal to the page count keeps every size page alive, so switching tabs does
            // not rebuild the pages.
            viewPager.setOffscreenPageLimit(sizes.size());
            viewPager.addOnPageChangeListener(pageChangeListener);
            GlobalClass.setupTabs(viewPager, tabLayout, getActivity());
        } else if (type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
            // Food has a single page, so a tab bar would have nothing to switch between.
            tabLayout.setVisibility(View.GONE);
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(pageChangeListener);
            } else {
                pagerAdapter = new DrinkFoodNutritionAdapter(getChildFragmentManager(), getContext(), 1);
                pagerAdapter.itemType = OrderUtil.OrderItemType.food.toString();
                pagerAdapter.detailResult = detailResult;
                viewPager.setAdapter(pagerAdapter);
            }
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        return view;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Re-applied on each selection so the tab styling follows the current page.
            GlobalClass.setupTabs(viewPager, tabLayout, getActivity());

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public final String getPageName() {
        // Null page name and null button listener tell the host screen this page offers neither.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

}
