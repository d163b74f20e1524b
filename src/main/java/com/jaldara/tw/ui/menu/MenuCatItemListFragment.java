/*
 * Lists the sub-categories of one menu category for either drinks or cakes, decoding the
 * categories and the full item lists from JSON strings in the fragment arguments. onCreateView
 * picks drinks when both drink lists are present and cakes otherwise. It hands those lists and the
 * shared listener to DrinksCakesCatItemListAdapter and shows an empty view unless some item
 * belongs to a listed sub-category. The top-bar search button collects the adapter's per-category
 * items into flat lists and opens MenuKeywordSearchFragment. The listener opens a detail page for
 * a tapped item or a full list for a sub-category.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.DrinksCakesCatItemListAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.DrinksCakesCatItemListListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.tools.GridSpacingItemDecoration;
import com.jaldara.tw.ui.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class MenuCatItemListFragment extends BaseFragment {

	private CollapsingToolbarLayout collapsingToolbar;
	private View topBarView;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private DrinksCakesCatItemListAdapter adapter;
	private boolean shouldReload = true;
	private boolean isDrinks;
	/**
	 * Set once any item's category id matches a sub-category id; it is never reset here, so it
	 * starts false only for a new instance.
	 */
	private boolean hasMatchingSubCategory;
	private View emptyView;
	private String subtitle = "";
	private ArrayList<DrinksCategoryResult> drinksCategories;
	private ArrayList<CakesCategoryResult> cakesCategories;
	private ArrayList<DrinksResult> drinksList;
	private ArrayList<CakesResult> cakesList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recorded once per fragment instance rather than on every view creation.
		if (isAdded() && !isDetached()) {
			FAManager.trackScreen(requireActivity(), "Menu_SubCategory");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_menu_catitem_list, container, false);

		collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
		topBarView = view.findViewById(R.id.top_bar);
		recyclerView = view.findViewById(R.id.recyclerview_3);
		emptyView = view.findViewById(R.id.empty_layout);

		String cateName = "";

		if (getArguments() != null) {
			// The title and all four lists are optional; a missing key yields a null string, Gson
			// turns that into a null list, and that list's branch below is skipped.
			cateName = getArguments().getString("TopBarName", "");
			drinksCategories = new Gson().fromJson(getArguments().getString("SubCatDrinksList"), new TypeToken<ArrayList<DrinksCategoryResult>>() {
			}.getType());
			cakesCategories = new Gson().fromJson(getArguments().getString("SubCatCakesList"), new TypeToken<ArrayList<CakesCategoryResult>>() {
			}.getType());
			drinksList = new Gson().fromJson(getArguments().getString("AllDrinksList"), new TypeToken<ArrayList<DrinksResult>>() {
			}.getType());
			cakesList = new Gson().fromJson(getArguments().getString("AllCakesList"), new TypeToken<ArrayList<CakesResult>>() {
			}.getType());

			recyclerView.setHasFixedSize(true);
			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			// Add bottom margin to RecyclerView
			int offset = (int) getContext().getResources().getDimension(R.dimen.bottom_bar_height);
			// Pads below the last row by the bottom bar height plus 10 px so the final entry can
			// scroll clear of the bar.
			final GridBottomOffsetItemDecoration decorationBottom = new GridBottomOffsetItemDecoration(offset + 10, 1);
			recyclerView.removeItemDecoration(decorationBottom);
			recyclerView.addItemDecoration(decorationBottom);

			recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
				.color(getResources().getColor(R.color.gray_light_gray_light)).build());

			// Needs both the items and the categories of one kind; if neither pair is complete, no
			// adapter is set and the list and empty view keep their layout visibility.
			if ((drinksList != null && drinksCategories != null) || (cakesList != null && cakesCategories != null)) {

				// Drinks win when both pairs are present, so cakes are shown only when the drink
				// list or the drink category list is missing.
				if (drinksList != null && drinksCategories != null) {
					isDrinks = true;
					adapter = new DrinksCakesCatItemListAdapter(getActivity());
					adapter.drinkCategories = drinksCategories;
					adapter.drinks = drinksList;
					adapter.listener = listener;
					recyclerView.setAdapter(adapter);

					// The break leaves only the inner loop, so the scan carries on over the
					// remaining items; for example, with category ids A and B and item catIds C
					// then B, the flag turns true at the second item.
					for (int i = 0; i < drinksList.size(); i++) {
						for (int j = 0; j < drinksCategories.size(); j++) {
							if (drinksCategories.get(j).getId().equals(drinksList.get(i).getCatId())){
								hasMatchingSubCategory = true;
								break;
							}
						}
					}

					// The empty view replaces the list when there are no categories or no item
					// falls in any of them, so a category whose sub-categories hold no items shows
					// the empty state.
					if (drinksCategories.size() > 0 && hasMatchingSubCategory) {
						emptyView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}

				} else {
					isDrinks = false;
					adapter = new DrinksCakesCatItemListAdapter(getActivity());
					adapter.cakeCategories = cakesCategories;
					adapter.cakes = cakesList;
					adapter.listener = listener;
					recyclerView.setAdapter(adapter);

					// Same matching as for drinks, using cake category ids.
					for (int i = 0; i < cakesList.size(); i++) {
						for (int j = 0; j < cakesCategories.size(); j++) {
							if (cakesCategories.get(j).getId().equals(cakesList.get(i).getCatId())){
								hasMatchingSubCategory = true;
								break;
							}
						}
					}

					if (cakesCategories.size() > 0 && hasMatchingSubCategory) {
						emptyView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}
				}
			}

			int spacing = getResources().getDimensionPixelSize(R.dimen.view_spacing_lv3);
			recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
			recyclerView.addItemDecoration(new GridTopOffsetItemDecoration(10));

		}
		// Captured so the anonymous top-bar listener can reach this fragment's activity.
		final MenuCatItemListFragment fragment = MenuCatItemListFragment.this;

		GlobalClass.setupTopBar(topBarView, (BaseActivity) getActivity(),
			null,
			0,
			null,
			null,
			R.drawable.top_navi_search,
			new TopBarListener() {
				@Override
				public void onTopBarClick() {
					Bundle bundle = new Bundle();

					List<DrinksResult> allDrinksList = new ArrayList<>();
					List<CakesResult> allCakesList = new ArrayList<>();

					// The adapter keeps its items grouped by category in static lists. They are
					// flattened here and passed as JSON under the same keys this fragment reads,
					// so MenuKeywordSearchFragment can decode them the same way.
					for (int i = 0; i < DrinksCakesCatItemListAdapter.getDrinkItemsByCategory().size(); i++) {
						allDrinksList.addAll(DrinksCakesCatItemListAdapter.getDrinkItemsByCategory().get(i));
					}

					for (int i = 0; i < DrinksCakesCatItemListAdapter.getCakeItemsByCategory().size(); i++) {
						allCakesList.addAll(DrinksCakesCatItemListAdapter.getCakeItemsByCategory().get(i));
					}

					bundle.putString("AllDrinksList", new Gson().toJson(allDrinksList));
					bundle.putString("AllCakesList", new Gson().toJson(allCakesList));

					Fragment menuKeywordSearchFragment = new MenuKeywordSearchFragment();
					menuKeywordSearchFragment.setArguments(bundle);
					((MainActivity) fragment.getActivity()).addFragment(menuKeywordSearchFragment);
				}
			});

		// The title comes from the TopBarName argument, or is empty when there are no arguments.
		GlobalClass.setToolbarTitle(collapsingToolbar, cateName);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Passes the activity and the ORDER sign-up source to GlobalClass
		Object[] args = {getActivity(), "", "", GlobalClass.SignSignupFromWhereType.ORDER.toString()};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		GlobalClass.dispatch(first, -1579176968, NoiseKey.next(), second, 1579176976, NoiseKey.next(),
			args);

		// The bottom bar is shown again each time this page resumes; the cast assumes the host is
		// MainActivity.
		View bottomBar = ((MainActivity) getActivity()).bottomBar;
		if (bottomBar != null) bottomBar.setVisibility(View.VISIBLE);
	}

	private DrinksCakesCatItemListListener listener = new DrinksCakesCatItemListListener() {
		@Override
		public void onResult(Object object) {
			FAManager.logItemEvent("Menu", FAEvent.menuDetailLabel);
			Bundle bundles = new Bundle();
			Fragment fragment = new DrinkCakeDetailFragment();
			// Only a DrinksResult is sent as a drink; any other object is serialized as a cake,
			// and isDrink records which of the two keys was filled.
			if (object instanceof DrinksResult) {
				bundles.putString("DrinkItem", new Gson().toJson(object));
				bundles.putBoolean("isDrink", true);
			} else {
				bundles.putString("CakeItem", new Gson().toJson(object));
				bundles.putBoolean("isDrink", false);
			}
			fragment.setArguments(bundles);
			((MainActivity) getActivity()).addFragment(fragment);
		}

		@Override
		public void onCakesLoaded(ArrayList<CakesResult> cakesList, String subTitle) {

			// An empty sub-category opens nothing and logs no event.
			if (cakesList.size() == 0) return;

			FAManager.logItemEvent("Menu", FAEvent.menuFoodLabel);

			MenuDrinksAndCakesFragment.openAllCakesList((MainActivity) getActivity(),
				subTitle,
				cakesList);
		}

		@Override
		public void onDrinksLoaded(ArrayList<DrinksResult> drinksList, String subTitle) {

			// As with cakes, an empty list is ignored before any logging or navigation.
			if (drinksList.size() == 0) return;

			FAManager.logItemEvent("Menu", FAEvent.menuDrinkLabel);

			MenuDrinksAndCakesFragment.openAllDrinksList((MainActivity) getActivity(),
				subTitle,
				drinksList);
		}
	};

	@Override
	public final MainButtonListener getButtonListener() {
		return null;
	}

	@Override
	public final String getPageName() {
		return null;
	}
}
