/*
 * Shows promoted drinks and cakes as a two-section list and opens detail or full-list pages when
 * an entry is picked. setPromos filters both incoming lists down to items whose promo flag is "1"
 * and wraps each result in a FeatureItem, drinks first. It then binds a new MenuFeaturedAdapter
 * wired to featureListener, so it needs the RecyclerView and layout manager set up in
 * onCreateView. featureListener logs an analytics event where its code calls FAManager, serializes
 * the chosen data with Gson into fragment arguments, and adds the new fragment through the main
 * activity.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.MenuFeaturedAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.FeatureItem;
import com.jaldara.tw.items.ItemResult;
import com.jaldara.tw.listener.FeatureListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;

import java.util.ArrayList;

public class MenuFeaturedFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MenuFeaturedAdapter adapter;

    private ArrayList<ItemResult> drinkPromos;
    private ArrayList<ItemResult> cakePromos;
    private ArrayList<FeatureItem> featureItems = new ArrayList<>();

    private View placeholderView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_feature, container, false);
        recyclerView = rootView.findViewById(R.id.featured);
        placeholderView = rootView.findViewById(R.id.placeholder_view);
        layoutManager = new LinearLayoutManager(getActivity());
        if (this.isAdded() && !this.isDetached()) {//To check app alive before logScreenView
            FAManager.trackScreen(requireActivity(), "Menu_Feature");
        }

        this.getArguments();

        return rootView;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    public final void setPromos(ArrayList<DrinksResult> drinkItems, ArrayList<CakesResult> cakeItems) {
        // Both lists must be non-null; if either is null the call returns without changing
        // anything, and any earlier adapter stays in place.
        if (drinkItems == null || cakeItems == null) return;
        // Fresh lists on every call mean a repeated call replaces the previous promos instead of
        // adding to them.
        featureItems = new ArrayList<>();
        drinkPromos = new ArrayList<>();
        cakePromos = new ArrayList<>();
        // An item counts as a promo only when getIsPromo() equals "1" exactly. Example: flags "1",
        // "0", "1" give two drink promos, so drinkCount becomes 2.
        for (int i=0; i<drinkItems.size(); i++) {
            if (drinkItems.get(i).getIsPromo().equals("1")) {
                DrinksResult newItem = drinkItems.get(i);
                drinkPromos.add(newItem);
            }
        }

        for (int i=0; i<cakeItems.size(); i++) {
            if (cakeItems.get(i).getIsPromo().equals("1")) {
                CakesResult newItem = cakeItems.get(i);
                cakePromos.add(newItem);
            }
        }

        // There are always exactly two entries, drinks then cakes, even when a promo list is
        // empty. Only the first entry sets isDrink, and each entry fills only its own count field.
        FeatureItem featureItem1 = new FeatureItem();
        featureItem1.isDrink = true;
        featureItem1.drinkCount = drinkPromos.size();
        featureItem1.results = drinkPromos;

        FeatureItem featureItem2 = new FeatureItem();
        featureItem2.foodCount = cakePromos.size();
        featureItem2.results = cakePromos;

        featureItems.add(featureItem1);
        featureItems.add(featureItem2);

        // A new adapter is built on every call. Its items and listener are assigned before
        // setAdapter, and the notify call follows.
        adapter = new MenuFeaturedAdapter(getActivity());
        adapter.items = featureItems;
        recyclerView.setLayoutManager(layoutManager);
        adapter.listener = featureListener;
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private FeatureListener featureListener = new FeatureListener() {
        @Override
        public final void onResult(Object item) {
            Bundle bundle = new Bundle();
            Fragment fragment = new DrinkCakeDetailFragment();

            if (item  instanceof  DrinksResult) {
                String jsonString = new Gson().toJson(item);
                bundle.putString("DrinkItem", jsonString);

                //var for say it is drink/cake
                //True for drink
                bundle.putBoolean("isDrink", true);
            } else {
                String jsonString = new Gson().toJson(item);
                bundle.putString("CakeItem", jsonString);
                //False for Cake
                bundle.putBoolean("isDrink", false);
            }

            fragment.setArguments(bundle);
            // The analytics event is logged before the detail fragment is added.
            FAManager.logItemEvent("Menu", FAEvent.menuDetailLabel);
            ((MainActivity)getActivity()).addFragment(fragment);
        }

        @Override
        public final void onFeatureLoaded(ArrayList<ItemResult> drinks, String topBarName) {
            FAManager.logItemEvent(FAEvent.viewItemListLabel, FAEvent.menuFeaturedDrinkLabel);
            Fragment fragment = new MenuListAllItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TopBarName", topBarName);
            bundle.putBoolean("IsDrinkItemPage", true);

            Gson gson = new Gson();

            String jsonString = gson.toJson(drinks);
            bundle.putString("AllDrinksItemList", jsonString);

            fragment.setArguments(bundle);
            WebServiceModel.mainActivity.addFragment(fragment);
        }

        @Override
        public final void onItemsLoaded(ArrayList<ItemResult> cakes, String topBarName) {
            FAManager.logItemEvent(FAEvent.viewItemListLabel, FAEvent.menuFeaturedFoodLabel);
            Fragment fragment = new MenuListAllItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TopBarName", topBarName);
            bundle.putString("AllCakesItemList", new Gson().toJson(cakes));
            bundle.putBoolean("IsDrinkItemPage", false);
            fragment.setArguments(bundle);
            WebServiceModel.mainActivity.addFragment(fragment);
        }
    };
}
