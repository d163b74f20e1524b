/*
 * Builds the ordering menu screen: a collapsing header over a list of drink and food category
 * groups. onCreateView parses the menu JSON from the "OrderMenuResult" argument with Gson and
 * passes it to bindCategory. bindCategory flattens each group's categories into one item list and
 * makes one Category row per group, drinks first and then foods. It hands these rows to a new
 * OrderMenuRecycleAdapter together with the total drink and food counts. The adapter reports taps
 * through menuListener, which opens OrderCatItemListFragment for a group or shows the full drink
 * or food list through OrderUtil.showItemList. menuCategory, drinkItems and foodItems are filled
 * by binding and read later by the listener.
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
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderMenuRecycleAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.Category;
import com.jaldara.tw.items.OrderCategoryItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.OrderMenuListener;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderMenuFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private View headerView;
    private View footerView;
    private CollapsingToolbarLayout toolbarLayout;
    private OrderMenuCategoryResult.OrderMenuCategory menuCategory;
    /**
     * Rows for the adapter, cleared and refilled on each bind; this same list object is handed to
     * the adapter.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private OrderMenuRecycleAdapter menuAdapter;
    /**
     * Every drink item across all groups; foodItems below does the same for foods. Both are
     * refilled on each bind and shown by the listener callbacks.
     */
    private ArrayList<OrderMenuCategoryResult.Items> drinkItems = new ArrayList<>();
    private ArrayList<OrderMenuCategoryResult.Items> foodItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * One entry per group, in the same order as categories; a new list is created on every bind.
     */
    private ArrayList<OrderCategoryItem> categoryItems;
    private GridBottomOffsetItemDecoration gridDecoration;
    /**
     * Ensures gridDecoration is constructed only once for this fragment instance.
     */
    private boolean gridDecorationAdded = false;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_menu, container, false);
                // The screen is tracked only while the fragment is attached, because
                // requireActivity throws otherwise.
                if (isAdded() && !isDetached()) {
                    FAManager.trackScreen(requireActivity(), "Menu");
                }
        toolbarLayout = view.findViewById(R.id.collapseToolBar);
        headerView = view.findViewById(R.id.headerLayout);
        recyclerView = view.findViewById(R.id.recycleView);
        footerView = view.findViewById(R.id.footerLayout);
        // Without arguments nothing is bound here, and the list stays empty until bindCategory is
        // called by other code.
        Bundle args = getArguments();

        layoutManager = new LinearLayoutManager(getActivity());
        if (args != null) {
            try {
                // A missing key gives null JSON, which Gson turns into a null result, so nothing
                // is bound. Parse errors are caught and printed, which also leaves the screen
                // unbound.
                OrderMenuCategoryResult.OrderMenuCategory result = new Gson().fromJson(getArguments().getString("OrderMenuResult"), OrderMenuCategoryResult.OrderMenuCategory.class);
                if (result != null) {
                    bindCategory(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }


    /**
     * May be called more than once; each call rebuilds every list and adapter. It needs
     * recyclerView from onCreateView and an attached context, and the drinks and foods lists must
     * not be null.
     */
    public final void bindCategory(OrderMenuCategoryResult.OrderMenuCategory orderMenuCategory) {
        // The item lists are cleared even for a null menu, which leaves the adapter's rows
        // unchanged while the listener's lists become empty.
        drinkItems.clear();
        foodItems.clear();
        if (orderMenuCategory != null) {

            this.menuCategory = orderMenuCategory;
            categories.clear();
            categoryItems = new ArrayList<>();
            categoryItems.clear();
            List<OrderMenuCategoryResult.OrderMenuCategory.Drinks> drinks = orderMenuCategory.getDrinks();
            List<OrderMenuCategoryResult.OrderMenuCategory.Foods> foods = orderMenuCategory.getFoods();
            // These flags mark the first group of each kind, so at most one drink row and one food
            // row carry a count flag.
            boolean isFirstDrinkGroup = false;
            boolean isFirstFoodGroup = false;
            // For each drink group, the items of all its categories are joined in order, and
            // categories with null items are skipped. For example, categories holding 2, null and
            // 3 items give a tempArray of 5.
            for (int i = 0; i < drinks.size(); i++) {
                ArrayList<OrderMenuCategoryResult.Items> tempArray = new ArrayList<>();
                List<OrderMenuCategoryResult.Cats> orderMenuCategoryItems = drinks.get(i).getCats();
                for (int j = 0; j < orderMenuCategoryItems.size(); j++) {
                    if (orderMenuCategoryItems.get(j).getItems() != null) {
                        tempArray.addAll(orderMenuCategoryItems.get(j).getItems());
                    }
                }
                OrderCategoryItem cItem = new OrderCategoryItem();
                cItem.items = tempArray;
                String catTitle = drinks.get(i).getName();
                String catId = drinks.get(i).getGroupId();
                categoryItems.add(cItem);
                LogUtil.trace();
                Category order = new Category();
                order.code = drinks.get(i).getGroupId();
                order.title = drinks.get(i).getName();
                order.drink = true;
                order.imagePath = drinks.get(i).getThumbnail();
                order.orderCategoryItem = cItem;

                // Only the first drink group gets showDrinkCount, and only if at least one drink
                // group exists.
                if (!isFirstDrinkGroup) {
                    order.showDrinkCount = true;
                    isFirstDrinkGroup = true;
                }
                categories.add(order);
                for (int j = 0; j < tempArray.size(); j++) {
                    drinkItems.add(tempArray.get(j));
                }
                LogUtil.trace();
            }

            // Food groups are processed the same way and appended after the drinks, so categories
            // holds every drink row before any food row.
            for (int i = 0; i < foods.size(); i++) {
                ArrayList<OrderMenuCategoryResult.Items> tempArray = new ArrayList<>();
                List<OrderMenuCategoryResult.Cats> orderMenuCategoryItems = foods.get(i).getCats();
                for (int j = 0; j < orderMenuCategoryItems.size(); j++) {
                    if (orderMenuCategoryItems.get(j).getItems() != null) {
                        tempArray.addAll(orderMenuCategoryItems.get(j).getItems());
                    }
                }
                OrderCategoryItem cItem = new OrderCategoryItem();
                cItem.items = tempArray;
                String catTitle = foods.get(i).getName();
                String catId = foods.get(i).getGroupId();
                categoryItems.add(cItem);
                LogUtil.trace();
                Category order = new Category();
                order.code = foods.get(i).getGroupId();
                order.title = foods.get(i).getName();
                order.drink = false;
                order.imagePath = foods.get(i).getThumbnail();
                order.orderCategoryItem = cItem;
                if (!isFirstFoodGroup) {
                    order.showFoodCount = true;
                    isFirstFoodGroup = true;
                }
                categories.add(order);

                for (int j = 0; j < tempArray.size(); j++) {
                    foodItems.add(tempArray.get(j));
                }
                LogUtil.trace();
            }
            // Totals across all groups, passed to the adapter's constructor.
            int drinkNum = drinkItems.size();
            int foodNum = foodItems.size();

            int recyclerViewHeight;
            int screenHeight = GeneralUtils.screenHeight;
            int headerHeight = (int) getContext().getResources().getDimension(R.dimen.mainActionRowHeight);
            int footerHeight = (int) getContext().getResources().getDimension(R.dimen.ordercatheaderHeight);
            // The list fills the screen below the header and footer. For example, a screen height
            // of 1920 px with a 150 px header and a 100 px footer gives 1670 px.
            recyclerViewHeight = screenHeight - headerHeight - footerHeight;
            recyclerView.getLayoutParams().height = recyclerViewHeight;

            // A fresh adapter is built on each bind, with menuListener for its callbacks.
            menuAdapter = new OrderMenuRecycleAdapter(getActivity(), drinkNum, foodNum, menuListener);
            recyclerView.setAdapter(menuAdapter);
            recyclerView.setLayoutManager(layoutManager);
            int itemSpace = (int) getContext().getResources().getDimension(R.dimen.item_space_8);
            int offset = GeneralUtils.roundedRatio();
            // The decoration is built once, on the first bind, and reused. Its spacing of
            // item_space_8 plus GeneralUtils.roundedRatio() is therefore fixed from that first call.
            if (!gridDecorationAdded)
            {
                gridDecoration = new GridBottomOffsetItemDecoration(itemSpace + offset  , 1);
                gridDecorationAdded = true;
            }
            // Removing before adding keeps repeated binds from stacking the same decoration on the
            // list.
            recyclerView.removeItemDecoration(gridDecoration);
            recyclerView.addItemDecoration(gridDecoration);
            recyclerView.setAdapter(menuAdapter);
            recyclerView.setLayoutManager(layoutManager);
            // After this, the adapter and the fragment share one categories list object.
            menuAdapter.categories.clear();
            menuAdapter.categories = categories;
            menuAdapter.notifyDataSetChanged(); //refresh UI

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MainActivity; each resume makes its extraView visible
        // if it exists.
        MainActivity mainActivity = (MainActivity) getActivity();
        LogUtil.trace();
        View navView = mainActivity.extraView;

        if (navView != null) {
            navView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks from OrderMenuRecycleAdapter; each one uses data kept from the last bind.
     */
    private OrderMenuListener menuListener = new OrderMenuListener() {
        @Override
        public void onMenuLoaded(String categoryId, String catName, ArrayList<OrderMenuCategoryResult.Items> items) {

            LogUtil.trace();
            LogUtil.trace();
            OrderCatItemListFragment orderCatItemListFragment = new OrderCatItemListFragment();
            Bundle args = new Bundle();
            // The trimmed group name, the whole menu serialized back to JSON and the group id are
            // passed on, so the next fragment can rebuild the menu itself.
            args.putString("TopBarName", catName.trim());
            Gson gson = new Gson();
            String objectToSend = gson.toJson(menuCategory);
            args.putString("OrderMenuCategory", objectToSend);
            args.putString("CatGroupId",categoryId);
            orderCatItemListFragment.setArguments(args);
            ((MainActivity) getActivity()).addFragment(orderCatItemListFragment);
        }

        @Override
        public void onRetry() {
            // Shows every drink item in one list titled with the drink dialog string, and does
            // nothing when there are no drinks.
            if(drinkItems.size()!=0)
            {
                OrderUtil.showItemList((MainActivity) getActivity(), getString(R.string.order_category_drink_dialog), drinkItems, OrderUtil.OrderItemType.drink.toString(), "OrderMenu");
            }
        }

        @Override
        public void onError() {
            // Shows every food item in the same way with the food title, and does nothing when
            // there are no foods.
            if(foodItems.size()!=0)
            {
                OrderUtil.showItemList((MainActivity) getActivity(), getString(R.string.order_category_food_dialog), foodItems, OrderUtil.OrderItemType.food.toString(), "OrderMenu");
            }
        }
    };

}
