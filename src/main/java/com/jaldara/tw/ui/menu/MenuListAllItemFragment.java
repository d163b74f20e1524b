/*
 * Shows a single-column list of either drinks or cakes that arrives as JSON in the fragment
 * arguments, and shows either the list or an empty-result view depending on whether the chosen
 * list has entries. onCreateView decodes the arguments, wires MenuListAllItemAdapter to the shared
 * itemListListener, and fills the adapter before notifying it. Taps routed back through that
 * listener open either a detail fragment or another list of this kind on the hosting MainActivity.
 * The top-bar icon opens a keyword search over both lists, and onResume makes a
 * GlobalClass.dispatch call and shows the bottom bar.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.MenuListAllItemAdapter;
import com.jaldara.tw.listener.DrinksCakesCatItemListListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class MenuListAllItemFragment extends BaseFragment {
    /**
     * Defaults to false here, but onCreateView reads it with a default of true, so a page built
     * with arguments lacking "IsDrinkItemPage" is treated as a drinks page.
     */
    private boolean isDrinkItemPage = false;
    private RecyclerView recyclerView;
    private View emptyResultLayout;
    private View topBarLayout;
    private MenuListAllItemAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Handed to the adapter in onCreateView; each callback casts the host to MainActivity, so any
     * other host activity throws ClassCastException.
     */
    private DrinksCakesCatItemListListener itemListListener = new DrinksCakesCatItemListListener() {
        @Override
        public void onCakesLoaded(ArrayList<CakesResult> arrayList, String str) {
            // An empty list opens nothing; the title passed on is the cake category string
            // resource.
            if (arrayList.size() == 0) {
                return;
            }
            MenuDrinksAndCakesFragment.openAllCakesList((MainActivity) MenuListAllItemFragment.this.getActivity(), MenuListAllItemFragment.this.getString(R.string.cake_category), arrayList);
        }

        @Override
        public void onDrinksLoaded(ArrayList<DrinksResult> arrayList, String str) {
            if (arrayList.size() == 0) {
                return;
            }
            MenuDrinksAndCakesFragment.openAllDrinksList((MainActivity) MenuListAllItemFragment.this.getActivity(), MenuListAllItemFragment.this.getString(R.string.drink_category_title), arrayList);
        }

        @Override
        public void onResult(Object obj) {
            Bundle bundle = new Bundle();
            Fragment drinkCakeDetailFragment = new DrinkCakeDetailFragment();
            // Only DrinksResult is checked, so any other object, not just CakesResult, is
            // serialized under "CakeItem" with isDrink false.
            if (obj instanceof DrinksResult) {
                bundle.putString("DrinkItem", new Gson().toJson(obj));
                bundle.putBoolean("isDrink", true);
            } else {
                bundle.putString("CakeItem", new Gson().toJson(obj));
                bundle.putBoolean("isDrink", false);
            }
            drinkCakeDetailFragment.setArguments(bundle);
            ((MainActivity) MenuListAllItemFragment.this.getActivity()).addFragment(drinkCakeDetailFragment);
        }
    };
    private ArrayList<CakesResult> cakesList;
    private ArrayList<DrinksResult> drinksList;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Read from "CatId" in onCreateView; stays empty when that argument is absent.
     */
    private String catId = "";
    private boolean isFirstLoad = true;

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_menu_list_all, viewGroup, false);
        this.collapsingToolbar = (CollapsingToolbarLayout) inflate.findViewById(R.id.collapsingToolbar);
        this.topBarLayout = inflate.findViewById(R.id.topBarLayout);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        this.emptyResultLayout = inflate.findViewById(R.id.emptyResultLayout);
        String str = "";
        // Without arguments none of the list setup runs: the RecyclerView gets no layout manager
        // or adapter, and only the top bar and an empty title are set below.
        if (getArguments() != null) {
            str = getArguments().getString("TopBarName", "");
            this.catId = getArguments().getString("CatId", "");
            this.isDrinkItemPage = getArguments().getBoolean("IsDrinkItemPage", true);
            // A missing key makes getString return null, and Gson returns null for null input, so
            // the matching field stays null and its visibility branch below is skipped.
            this.drinksList = (ArrayList) new Gson().fromJson(getArguments().getString("AllDrinksItemList"), new TypeToken<ArrayList<DrinksResult>>() {
            }.getType());
            this.cakesList = (ArrayList) new Gson().fromJson(getArguments().getString("AllCakesItemList"), new TypeToken<ArrayList<CakesResult>>() {
            }.getType());
            this.recyclerView.setHasFixedSize(true);
            // One span with StaggeredGridLayoutManager.VERTICAL orientation, so items stack in a
            // single column.
            this.layoutManager = new StaggeredGridLayoutManager(1, 1);
            this.recyclerView.setLayoutManager(this.layoutManager);
            RecyclerView recyclerView = this.recyclerView;
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            MenuListAllItemAdapter menuListAllItemAdapter = new MenuListAllItemAdapter(getActivity(), this.isDrinkItemPage);
            this.adapter = menuListAllItemAdapter;
            menuListAllItemAdapter.listener = this.itemListListener;
            int dimension = (int) getContext().getResources().getDimension(R.dimen.page_padding);
            // Half the width left after removing padding on both sides (dimension << 1 doubles it)
            // and one item gap; with a 1080 px screen, 48 px padding and 24 px spacing this gives
            // (1080 - 96 - 24) / 2 = 480. Each dimension is truncated to int before subtracting.
            menuListAllItemAdapter.imageSize = ((GeneralUtils.screenWidth - (dimension << 1)) - ((int) getContext().getResources().getDimension(R.dimen.item_spacing))) / 2;
            getResources().getDimensionPixelSize(R.dimen.item_spacing);
            getContext().getResources().getDimension(R.dimen.categories_item_spacing);
            this.recyclerView.addItemDecoration(new GridTopOffsetItemDecoration((int) getContext().getResources().getDimension(R.dimen.page_padding)));
            this.recyclerView.setAdapter(this.adapter);
            // Only the list matching the page type reaches the adapter; both lists are still kept
            // for the search page opened from the top bar.
            if (this.isDrinkItemPage) {
                ArrayList<DrinksResult> arrayList = this.drinksList;
                if (arrayList != null) {
                    MenuListAllItemAdapter menuListAllItemAdapter2 = this.adapter;
                    menuListAllItemAdapter2.drinks = arrayList;
                    if (this.drinksList.size() > 0) {
                        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the empty view
                        // and the list is shown.
                        this.emptyResultLayout.setVisibility(8);
                        this.recyclerView.setVisibility(0);
                    } else {
                        this.emptyResultLayout.setVisibility(0);
                        this.recyclerView.setVisibility(8);
                    }
                }
            } else {
                ArrayList<CakesResult> arrayList2 = this.cakesList;
                if (arrayList2 != null) {
                    MenuListAllItemAdapter menuListAllItemAdapter3 = this.adapter;
                    menuListAllItemAdapter3.cakes = arrayList2;
                    if (this.cakesList.size() > 0) {
                        this.emptyResultLayout.setVisibility(8);
                        this.recyclerView.setVisibility(0);
                    } else {
                        this.emptyResultLayout.setVisibility(0);
                        this.recyclerView.setVisibility(8);
                    }
                }
            }
            // Runs after the list field is assigned so the adapter redraws with the data; it also
            // runs when the chosen list was null.
            menuListAllItemAdapter.notifyDataSetChanged();
        }
        // The top-bar click opens MenuKeywordSearchFragment instead of popping this page, and does
        // nothing when both lists are null.
        GlobalClass.setupTopBar(this.topBarLayout, (BaseActivity) getActivity(), null, 0, null, null, R.drawable.ic_back_01, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                Bundle bundle2 = new Bundle();
                if (MenuListAllItemFragment.this.drinksList != null || MenuListAllItemFragment.this.cakesList != null) {
                    // Both lists are sent even if one is null; Gson writes a null list as the
                    // string "null".
                    bundle2.putString("AllDrinksList", new Gson().toJson(MenuListAllItemFragment.this.drinksList));
                    bundle2.putString("AllCakesList", new Gson().toJson(MenuListAllItemFragment.this.cakesList));
                    Fragment menuKeywordSearchFragment = new MenuKeywordSearchFragment();
                    menuKeywordSearchFragment.setArguments(bundle2);
                    ((MainActivity) MenuListAllItemFragment.this.getActivity()).addFragment(menuKeywordSearchFragment);
                }
            }
        });
        // str stays empty when there were no arguments or no "TopBarName".
        GlobalClass.setToolbarTitle(this.collapsingToolbar, str);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The payload holds the activity, two empty strings and the name of the ORDER sign-in
        // source.
        Object[] objArr = {getActivity(), "", "", GlobalClass.SignSignupFromWhereType.ORDER.toString()};
        // NoiseKey.next() is called four times in a fixed order: firstArg, fourthArg, then the
        // third and sixth call arguments, since Java evaluates arguments left to right.
        int firstArg = NoiseKey.next();
        int fourthArg = NoiseKey.next();
        GlobalClass.dispatch(firstArg, -1579176968, NoiseKey.next(), fourthArg, 1579176976, NoiseKey.next(), objArr);
        // Made visible on each resume; a null bottomBar is skipped, but a host that is not a
        // MainActivity throws on the cast.
        View bottomNavigationView = ((MainActivity) getActivity()).bottomBar;
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(0);
        }
    }
}
