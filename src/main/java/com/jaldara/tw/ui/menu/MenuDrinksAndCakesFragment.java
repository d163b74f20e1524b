/*
 * Shows the menu's drinks and cakes as two vertical lists and opens deeper menu pages when the
 * lists report a choice. onCreateView finds both RecyclerViews and creates their layout managers,
 * so populateLists must run after it. populateLists keeps only categories whose parent id is "0",
 * builds one adapter per list, and hands both adapters the same listener. That listener opens
 * follow-up fragments through the host MainActivity, passing every list as a Gson JSON string in
 * the fragment's arguments. The full drink and cake lists stored by populateLists are what the
 * listener's onError and onCancel later open.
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

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.MenuCakesRecycleAdapter;
import com.jaldara.tw.adapter.MenuDrinksRecycleAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MenuListener;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class MenuDrinksAndCakesFragment extends BaseFragment {
    private ArrayList<DrinksResult> allDrinks = new ArrayList<>();
    private ArrayList<CakesResult> allCakes = new ArrayList<>();
    private ArrayList<DrinksCategoryResult> drinkCategories = new ArrayList<>();
    private ArrayList<CakesCategoryResult> cakeCategories = new ArrayList<>();

    //Drinks
    private RecyclerView drinksRecyclerView;
    private LinearLayoutManager drinksLayoutManager;
    private MenuDrinksRecycleAdapter drinksAdapter;

    //Cakes
    private RecyclerView cakesRecyclerView;
    private LinearLayoutManager cakesLayoutManager;
    private MenuCakesRecycleAdapter cakesAdapter;

    private StickyRecyclerHeadersDecoration stickyHeadersDecoration;
    private GridBottomOffsetItemDecoration gridBottomOffsetItemDecoration;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_drinks_and_cakes, container, false);
        // requireActivity() throws when the fragment has no host, so screen tracking only runs
        // while the fragment is attached.
        if (this.isAdded() && !this.isDetached()) {
            FAManager.trackScreen(requireActivity(), "Menu");
        }

        drinksRecyclerView = rootView.findViewById(R.id.recycleCategory);
        cakesRecyclerView = rootView.findViewById(R.id.recycleCakesCategory);

        this.getArguments();

        drinksLayoutManager = new LinearLayoutManager(getActivity());
        cakesLayoutManager = new LinearLayoutManager(getActivity());
        return rootView;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    public final void populateLists(final ArrayList<DrinksCategoryResult> drinksCategory, final ArrayList<CakesCategoryResult> cakesCategory, final ArrayList<DrinksResult> drinksAll, final ArrayList<CakesResult> cakesAll) {
        String screenName = this.className;
        LogUtil.trace();


        //drinksAll/cakesAll
        //To populate all drinksAll/cakesAll here
        allDrinks = drinksAll;
        // These fields hold the same list objects the caller passed in, not copies; the listener's
        // onError and onCancel read them later.
        allCakes = cakesAll;


        //Top-level drink categories
        ArrayList<DrinksCategoryResult> tempDrinkCategory = new ArrayList<>();
        // A category is top level when its parent id is the string "0"; getParentId() must not
        // return null, since equals is called on it. Example: parent ids "0", "3", "0" keep the
        // first and third entries, in their original order.
        for (int i=0; i<drinksCategory.size(); i++) {
            if (drinksCategory.get(i).getParentId().equals("0")) {
                tempDrinkCategory.add(drinksCategory.get(i));
            }
        }
        drinkCategories = tempDrinkCategory;

        //Top-level cake categories
        ArrayList<CakesCategoryResult> tempCakeCategory = new ArrayList<>();
        for (int i=0; i<cakesCategory.size(); i++) {
            if (cakesCategory.get(i).getParentId().equals("0")) {
                tempCakeCategory.add(cakesCategory.get(i));
            }
        }
        cakeCategories = tempCakeCategory;

        //Drinks
        drinksAdapter = new MenuDrinksRecycleAdapter(getActivity(), drinkCategories, drinksCategory, drinksAll, listener);
        stickyHeadersDecoration = new StickyRecyclerHeadersDecoration(drinksAdapter);
        // The adapter built above gets the filtered top-level categories, the full unfiltered
        // category list, all drinks and the shared listener.
        drinksRecyclerView.setAdapter(drinksAdapter);
        drinksRecyclerView.setLayoutManager(drinksLayoutManager);


        //Cakes
        cakesAdapter = new MenuCakesRecycleAdapter(getActivity(), cakeCategories, cakesCategory, cakesAll, listener);
        stickyHeadersDecoration = new StickyRecyclerHeadersDecoration(cakesAdapter);
        cakesRecyclerView.setAdapter(cakesAdapter);

        cakesRecyclerView.setLayoutManager(cakesLayoutManager);
        // Each call to addItemDecoration adds another decoration, so the one from an earlier
        // populateLists call is removed first; otherwise the bottom offsets would stack on every
        // refresh.
        if (gridBottomOffsetItemDecoration != null) {
            cakesRecyclerView.removeItemDecoration(gridBottomOffsetItemDecoration);
        }
        // The offset is the spacing_regular dimension in pixels, truncated to an int, plus 15. For
        // example, 16.5 becomes 16, and 16 + 15 gives 31.
        gridBottomOffsetItemDecoration = new GridBottomOffsetItemDecoration((int)getContext().getResources().getDimension(R.dimen.spacing_regular)+15,1);
        cakesRecyclerView.addItemDecoration(gridBottomOffsetItemDecoration);

        drinksAdapter.notifyDataSetChanged();
        cakesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity, or this cast throws. The overlay is shown only when
        // that activity has one.
        View v = ((MainActivity) getActivity()).overlayLayout;
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the full list page for drinks. The title, IsDrinkItemPage set to true, and the items
     * as a Gson JSON string go into the arguments, and the host activity adds the fragment. Gson
     * turns an empty list into "[]" and a null list into "null".
     */
    public static void openAllDrinksList(MainActivity mainActivity, String categoryName, ArrayList<DrinksResult> Items)  {
        Fragment fragment = new MenuListAllItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TopBarName", categoryName);
        bundle.putBoolean("IsDrinkItemPage", true);

        Gson gson = new Gson();

        String jsonString = gson.toJson(Items);
        bundle.putString("AllDrinksItemList", jsonString);

        fragment.setArguments(bundle);
        mainActivity.addFragment(fragment);
    }

    /**
     * Mirrors openAllDrinksList for cakes. It differs only in setting IsDrinkItemPage to false and
     * storing the JSON under AllCakesItemList.
     */
    public static void openAllCakesList(MainActivity mainActivity, String categoryName, ArrayList<CakesResult> Items)  {
        Fragment fragment = new MenuListAllItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TopBarName", categoryName);
        bundle.putBoolean("IsDrinkItemPage", false);

        Gson gson = new Gson();

        String jsonString = gson.toJson(Items);
        bundle.putString("AllCakesItemList", jsonString);

        fragment.setArguments(bundle);
        mainActivity.addFragment(fragment);
    }

    /**
     * Both adapters share this listener. Each callback builds the next fragment's arguments and
     * adds that fragment through the host MainActivity.
     */
    private MenuListener listener = new MenuListener() {
        // Opens the category item page. The trimmed category name becomes the title, and each of
        // the four lists is serialized on its own and stored under a matching key. One Gson
        // instance and one jsonString variable are reused for all four.
        @Override
        public final void onMenuLoaded(String catName, final ArrayList<DrinksCategoryResult> SubCatDrinksList,final ArrayList<CakesCategoryResult> SubCatCakesList, final ArrayList<DrinksResult> AllDrinksList,final ArrayList<CakesResult> AllCakesList) {
            Fragment fragment = new MenuCatItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TopBarName", catName.trim());

            Gson gson = new Gson();

            String jsonString = gson.toJson(SubCatDrinksList);
            bundle.putString("SubCatDrinksList", jsonString);

            jsonString = gson.toJson(SubCatCakesList);
            bundle.putString("SubCatCakesList", jsonString);

            jsonString = gson.toJson(AllDrinksList);
            bundle.putString("AllDrinksList", jsonString);

            jsonString = gson.toJson(AllCakesList);
            bundle.putString("AllCakesList", jsonString);

            fragment.setArguments(bundle);
            ((MainActivity) getActivity()).addFragment(fragment);
        }

        // Opens the all-drinks page with the list stored by populateLists. The empty check keeps
        // it from opening before populateLists has run, since the field starts as an empty list,
        // or when there are no drinks.
        @Override
        public final void onError() {
            if(allDrinks.size() == 0) return;
            String catName = getString(R.string.category_all_drinks);
            openAllDrinksList((MainActivity) getActivity(), catName, allDrinks);
        }

        // Same as onError, but for cakes, using the list stored by populateLists and the all-cakes
        // title.
        @Override
        public final void onCancel() {
            if(allCakes.size() == 0) return;
            String catName = getString(R.string.category_all_cakes);
            openAllCakesList((MainActivity) getActivity(), catName, allCakes);
        }
    };
}
