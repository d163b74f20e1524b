/*
 * Shows the featured menu as two cards, drinks and then food, built from a JSON string argument.
 * onCreateView parses the "OrderFeatureResult" argument with Gson and passes the result to
 * setFeatured. setFeatured copies the drink and food lists and wraps each in a FeatureItem with
 * its count and sorted items. It then sizes the recycler and wires up an adapter. The adapter
 * reports taps through the listener field: two callbacks open the full drink or food list, and
 * item selection loads one item's detail by its type. onResume shows the main activity's extra
 * view each time the page comes back.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderFeaturedAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.FeatureItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.OrderFeaturedListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderFeaturedFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private View emptyView;

    private ArrayList<FeatureItem> featureItems = new ArrayList<FeatureItem>();
    private OrderFeaturedAdapter featureAdapter;

    private OrderMenuCategoryResult.OrderMenuCategory.Featured featured;
    private ArrayList<OrderMenuCategoryResult.Items> drinkItems, foodItems;
    /**
     * Ensures a single decoration instance is created per fragment, so the same object can be
     * removed and re-added on every setFeatured call.
     */
    private boolean decorationAdded = false;
    private GridBottomOffsetItemDecoration itemDecoration;
    public static boolean isResetRequired = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492972, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.orderRecyclerView);
        emptyView = view.findViewById(R.id.empty_view);
        // Screen tracking runs only while the fragment is attached, because requireActivity throws
        // when no activity is present.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Menu_Feature");
        }
        // This must exist before setFeatured runs, because that method installs it on
        // the recycler.
        layoutManager = new LinearLayoutManager(getActivity());

        if(getArguments() != null)
        {
            Gson gson = new Gson();
            Type type = new TypeToken<OrderMenuCategoryResult.OrderMenuCategory.Featured>() {}.getType();
            // If the key is missing, the string is null and Gson returns null, so setFeatured is
            // skipped and the recycler gets no adapter.
            featured = gson.fromJson(getArguments().getString("OrderFeatureResult"), type);
            if(featured != null)
                setFeatured(featured);

        }

        return view;

    }

    /**
     * These callbacks assume setFeatured has already filled drinkItems and foodItems.
     * An empty list skips navigation.
     */
    private OrderFeaturedListener listener = new OrderFeaturedListener() {
        @Override
        public void onClose(){
            // Opens the full drink list under the title string given by its resource id, tagged
            // with the "Feature" source.
            if (drinkItems.size() != 0)
                OrderUtil.showItemList((MainActivity) getActivity(), getString(2131755527),drinkItems, OrderUtil.OrderItemType.drink.toString(), "Feature");
        }

        @Override
        public void onCancel(){
            // Same as the drink callback but for food, using the food type and its own title
            // string.
            if (foodItems.size() != 0)
                OrderUtil.showItemList((MainActivity) getActivity(), getString(2131755529),foodItems, OrderUtil.OrderItemType.food.toString(), "Feature");
        }

        @Override
        public void onFeaturedSelected(OrderMenuCategoryResult.Items item, String quickIconType){
            // Types are matched ignoring case, so "Drink" and "drink" both load a drink detail;
            // any other type does nothing.
            if (quickIconType.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                OrderUtil.loadItemDetail(item.getId(), OrderUtil.OrderItemType.drink.toString(), (MainActivity) getActivity());
            } else if (quickIconType.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
                OrderUtil.loadItemDetail(item.getId(), OrderUtil.OrderItemType.food.toString(), (MainActivity) getActivity());
            }
        }
    };

    public final void setFeatured(OrderMenuCategoryResult.OrderMenuCategory.Featured featured)
    {
        if (featured != null){
            featureItems = new ArrayList<>();
            drinkItems = new ArrayList<>();
            foodItems = new ArrayList<>();
            // Items are copied one by one into new lists, so later changes to these lists leave
            // featured's own lists untouched.
            for (int i = 0; i<featured.getDrinks().size(); i++)
                drinkItems.add(featured.getDrinks().get(i));
            for (int i = 0; i<featured.getFoods().size(); i++)
                foodItems.add(featured.getFoods().get(i));

            // The drink card is flagged with isDrink and keeps its count in
            // drinkCount. The food card leaves the flag false and uses
            // foodCount for its count.
            FeatureItem featureDrinkItem = new FeatureItem();
            featureDrinkItem.isDrink = true;
            // Counts are taken from the copied lists, so three featured drinks give a drinkCount
            // of 3.
            featureDrinkItem.drinkCount = drinkItems.size();
            featureDrinkItem.items = OrderUtil.sortItems(drinkItems);


            FeatureItem featureFoodItem = new FeatureItem();
            featureFoodItem.foodCount = foodItems.size();
            featureFoodItem.items = OrderUtil.sortItems(foodItems);

            // The drink card is added first, so it sits at position 0 and the food card at
            // position 1.
            featureItems.add(featureDrinkItem);
            featureItems.add(featureFoodItem);

            /** 更新頁面 */
            int screenHeight = GeneralUtils.screenHeight;
            int headerHeight = (int) getContext().getResources().getDimension(2131165698);
            int footHeight = (int) getContext().getResources().getDimension(2131165680);
            // The recycler fills the screen height minus the header and footer dimensions. For
            // example, 1920 - 168 - 150 = 1602. Each cast drops the fraction of its dimension.
            recyclerView.getLayoutParams().height = screenHeight - headerHeight - footHeight;
            featureAdapter = new OrderFeaturedAdapter(getActivity());
            recyclerView.setAdapter(featureAdapter);
            recyclerView.setLayoutManager(layoutManager);

            int dividerSize = (int) getContext().getResources().getDimension(2131165276);
            if(decorationAdded == false)
            {
                // The bottom offset is the divider dimension plus 50, so a divider of 20 gives an
                // offset of 70.
                itemDecoration = new GridBottomOffsetItemDecoration(dividerSize+50, 1);
                decorationAdded = true;
            }
            // Removing before adding stops a repeated setFeatured from stacking the same offset
            // twice. Removing a decoration that is not present does nothing.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            /** 更新頁面 */

            featureAdapter.featureItems = featureItems;
            featureAdapter.listener = listener;

        }

    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        String activityTitle;
        LogUtil.trace();
        // Casts the host to MainActivity, so a different host activity would throw a
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity)getActivity();

        activityTitle = mainActivity.titleTextView.getText().toString();

        LogUtil.trace();
        // extraView can be null, so it is made visible only when present.
        if(mainActivity.extraView != null)
            mainActivity.extraView.setVisibility(View.VISIBLE);
    }


}
