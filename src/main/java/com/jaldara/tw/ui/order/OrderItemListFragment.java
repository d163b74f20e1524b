/*
 * Shows order menu items in a two-column staggered grid. The items arrive as a JSON list in the
 * fragment arguments and are fetched again from the web service on every resume after the first.
 * onCreateView parses the arguments, sizes and decorates the grid, and calls refreshItemList,
 * which sorts the list into the adapter after a short delay and switches between the grid and the
 * empty view. onResume either jumps to the order review when an order is pending or sets up the
 * activity's store search bar, then on later resumes rebuilds itemList and refreshes again.
 * Tapping an item opens its detail by type, and the search button hands the current list to the
 * keyword search screen.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderItemListAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.OrderItemListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.tools.GridSpacingItemDecoration;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderItemListFragment extends BaseFragment {
	private CollapsingToolbarLayout collapsingToolbar;
	private View actionButton;
	/**
	 * Skips the network reload on the first onResume, because onCreateView has just filled the
	 * grid from the arguments; it is cleared at the end of every onResume.
	 */
	private boolean isFirstResume = true;
	RecyclerView recyclerView;
	View emptyView;

	private ArrayList<OrderMenuCategoryResult.Items> itemList;
	private OrderItemListAdapter adapter;
	private StaggeredGridLayoutManager layoutManager;

	/**
	 * Read two ways by the reload: when fromWhere is "Feature" it is compared with the drink type
	 * name, otherwise it is passed to filterCats as the filter key.
	 */
	private String catId = "";
	/**
	 * Selects the reload path: "Feature" reads the featured lists, "OrderMenu" makes filterCats
	 * match by item type, and any other value makes it match by category id.
	 */
	private String fromWhere = "";
	/**
	 * Taps act only inside MainActivity; the item type is matched case-insensitively against drink
	 * and food, and an item of any other type does nothing.
	 */
	private OrderItemListener itemListener = new OrderItemListener() {
		@Override
		public void onItemClick(OrderMenuCategoryResult.Items item) {
			if (getActivity() instanceof MainActivity) {
				if (item.getType().equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
					OrderUtil.loadItemDetail(item.getId(), OrderUtil.OrderItemType.drink.toString(), (MainActivity) getActivity());
				} else if (item.getType().equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
					OrderUtil.loadItemDetail(item.getId(), OrderUtil.OrderItemType.food.toString(), (MainActivity) getActivity());
				}
			}
		}
	};
	@Override
	public final String getPageName() {
		return null;
	}

	@Override
	public final MainButtonListener getButtonListener() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_order_item_list, container, false);
		collapsingToolbar = v.findViewById(R.id.overview_collapsing_toolbar);
		actionButton = v.findViewById(R.id.fl_action_button);
		recyclerView = v.findViewById(R.id.recyclerView);
		emptyView = v.findViewById(R.id.ll_empty);

		// Everything past the view lookups runs only when arguments exist, so the adapter may stay
		// null, which the reload in onResume checks for.
		Bundle args = getArguments();

		if (args != null) {

			// The title also picks the analytics screen name, logged only when it exactly matches
			// the localized drink or food string.
			String toolbarTitle = args.getString("TopBarName", "");
			if (!TextUtils.isEmpty(toolbarTitle)) {
				if (TextUtils.equals(toolbarTitle, requireContext().getString(R.string.drink))) {
					FAManager.trackScreen(getActivity(), "Menu_Drink");
				} else if (TextUtils.equals(toolbarTitle, requireContext().getString(R.string.food))) {
					FAManager.trackScreen(getActivity(), "Menu_Food");
				}
			}

			catId = args.getString("CatId", "");
			Type type = new TypeToken<ArrayList<OrderMenuCategoryResult.Items>>() {
			}.getType();
			// Gson yields null when "ItemList" is absent; refreshItemList then skips the fill, and
			// the search button sends no list.
			itemList = new Gson().fromJson(args.getString("ItemList"), type);
			fromWhere = args.getString("fromWhere", "");

			recyclerView.setHasFixedSize(true);

			layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);

			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setNestedScrollingEnabled(false);

			adapter = new OrderItemListAdapter(getActivity());
			// Cell width is the screen width minus both side margins (the left shift doubles the
			// margin) minus one column gap, halved; e.g. width 1080, margin 32, space 16 gives
			// (1080 - 64 - 16) / 2 = 500.
			adapter.itemSize = (GeneralUtils.screenWidth - (((int) getContext().getResources().getDimension(R.dimen.cat_items_margin)) << 1) - ((int) getContext().getResources().getDimension(R.dimen.itemSpace))) / 2;
			adapter.listener = itemListener;

			recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.itemSpace), false));
			recyclerView.addItemDecoration(new GridTopOffsetItemDecoration(10));
			// Pads below the last row of both columns by the action button size plus 55, so the
			// last items can scroll clear of the button.
			recyclerView.addItemDecoration(new GridBottomOffsetItemDecoration(((int) getContext().getResources().getDimension(R.dimen.action_button_size)) + 55, 2));


			recyclerView.setAdapter(adapter);
			// Must follow the adapter setup, since refreshItemList writes to the adapter and
			// registers an observer on it.
			refreshItemList();


			// The search button serializes itemList as it is at tap time under "orderItemList", so
			// a list reloaded in onResume is what the search screen receives.
			GlobalClass.setupTopBar(actionButton, (BaseActivity) getActivity(), null, 0, null, null, R.drawable.action_search, new TopBarListener() {

				@Override
				public void onTopBarClick() {
					if(getActivity() instanceof MainActivity){
						Bundle bundle = new Bundle();
						if(itemList !=null){
							String itemString = new Gson().toJson(itemList);
							bundle.putString("orderItemList", itemString);
						}
						OrderKeywordSearchFragment fragment = new OrderKeywordSearchFragment();
						fragment.setArguments(bundle);
						((MainActivity)getActivity()).addFragment(fragment);
					}
				}

			});

			GlobalClass.setToolbarTitle(collapsingToolbar, toolbarTitle);

		}

		return v;

	}

	/**
	 * Shows loading and posts the fill 300 ms later on the application handler; the runnable
	 * returns early if the fragment has lost its activity by then.
	 */
	void refreshItemList() {
		if (itemList != null) {

			showLoading();

			StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if (getActivity() == null) return;
					// Storing the sorted list back keeps the search screen and later refreshes in
					// the same order the grid shows.
					itemList = OrderUtil.sortItems(itemList);

					adapter.items = OrderUtil.sortItems(itemList);
					adapter.notifyDataSetChanged();

					if (itemList.size() > 0) {
						emptyView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}

					LogUtil.trace();

				}
			}, 300);
		}

		// The loading indicator is hidden here, 1500 ms after each full data change notified by
		// the fill, not in the fill runnable itself.
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public final void onChanged() {
				super.onChanged();
				StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getActivity() == null) return;
						LogUtil.trace();
						if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
					}
				}, 1500);
			}
		});

	}

	/**
	 * With "OrderMenu", filterKey is a type name and all categories of every drink group (for
	 * drink) or food group (for food) are returned. Otherwise a group adds all its categories once
	 * per category whose id equals filterKey; e.g. a group holding categories A and B with key B
	 * adds both A and B.
	 */
	public static List<OrderMenuCategoryResult.Cats> filterCats(OrderMenuCategoryResult.OrderMenuCategory result, String filterKey, String fromWhere) {
		List<OrderMenuCategoryResult.Cats> resultList = new ArrayList<>();
		List<OrderMenuCategoryResult.OrderMenuCategory.Drinks> drinksList = result.getDrinks();
		List<OrderMenuCategoryResult.OrderMenuCategory.Foods> foodsList = result.getFoods();
		if (fromWhere.equals("OrderMenu")) {
			for (int i = 0; i < drinksList.size(); i++) {
				if (filterKey.equals(OrderUtil.OrderItemType.drink.toString()))
					resultList.addAll(drinksList.get(i).getCats());
			}

			for (int j = 0; j < foodsList.size(); j++) {
				if (filterKey.equals(OrderUtil.OrderItemType.food.toString()))
					resultList.addAll(foodsList.get(j).getCats());
			}
		} else {
			for (int i = 0; i < drinksList.size(); i++) {
				if (drinksList.get(i).getCats().size() != 0) {
					for (int j = 0; j < drinksList.get(i).getCats().size(); j++) {
						if (((OrderMenuCategoryResult.Cats) drinksList.get(i).getCats().get(j)).getCatId().equals(filterKey))
							resultList.addAll(drinksList.get(i).getCats());
					}
				}
			}
			for (int i = 0; i < foodsList.size(); i++) {
				if (foodsList.get(i).getCats().size() != 0) {
					for (int j = 0; j < foodsList.get(i).getCats().size(); j++) {
						if (((OrderMenuCategoryResult.Cats) foodsList.get(i).getCats().get(j)).getCatId().equals(filterKey))
							resultList.addAll(foodsList.get(i).getCats());
					}
				}
			}
		}
		return resultList;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() instanceof MainActivity) {
			// A pending order takes priority: the fragment switches to the review screen and
			// clears the flag so the next resume goes through the store bar setup instead.
			if (OrderUtil.isPendingOrder) {
				OrderReviewFragment fragment = new OrderReviewFragment();
				((MainActivity) getActivity()).switchFragment(fragment);
				OrderUtil.isPendingOrder = false;
			} else {
				// The first handler hides the store bar and opens the store selector; the second
				// opens the order review, or shows a prompt to choose a store when none is set.
				if (((MainActivity) getActivity()).storeSearchView != null)
					((MainActivity) getActivity()).storeSearchView.setVisibility(View.VISIBLE);
				((MainActivity) getActivity()).showStoreSearch(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(getActivity() instanceof MainActivity){
							OrderStoreSelectorSheetFragment orderStoreSelectorSheetFragment = new OrderStoreSelectorSheetFragment();
							((MainActivity) getActivity()).storeSearchView.setVisibility(View.GONE);
							((MainActivity) getActivity()).switchFragment(orderStoreSelectorSheetFragment);
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.trace();
						if (getActivity() instanceof MainActivity) {
							if (OrderUtil.storeInfo == null) {
								MessageDialogUtil.showConfirmDialog((BaseActivity) getActivity(), null, getString(R.string.title_please_selected_store), ((BaseActivity) getActivity()).getResources().getString(R.string.ok), null);
							} else {
								((MainActivity) getActivity()).switchFragment(new OrderReviewFragment());
							}
						}
					}
				});
			}
		}

		// Runs on every resume after the first, including one where the pending-order branch above
		// has just switched away.
		if (!isFirstResume) {
			if (!NetUtil.isNetworkAvailable(getActivity())) {
				String errMsg = getString(R.string.err_msg_network);
				if (getActivity() != null && !TextUtils.isEmpty(errMsg)) {
					((BaseActivity) getActivity()).showMessage(errMsg);
				}
			} else {
				// With no store chosen the menu is requested with an empty store id.
				String storeId = OrderUtil.storeInfo != null ? OrderUtil.storeInfo.getStoreId() : "";
				showLoading();

				WebServiceModel.getInstance(getActivity()).getOrderMenuCategory(storeId, new ResponseListener() {
					@Override
					public void onSuccess(final Object response) {
						OrderMenuCategoryResult result = (OrderMenuCategoryResult) response;

						if (getActivity() != null)
							((BaseActivity) getActivity()).hideLoading();

						// Loading is hidden before this check, so a response that arrives after
						// the fragment is gone still clears the indicator.
						if (!isAdded() || isDetached()) return;
						if (result != null && result.getResult() != null && adapter != null) {


							// The list is replaced, not merged: the featured path takes drinks
							// when catId is the drink type name and foods otherwise, and the
							// category path appends each returned category's items in order.
							itemList = new ArrayList<>();
							if (fromWhere.equals("Feature")) {
								if (catId.equals(OrderUtil.OrderItemType.drink.toString())) {
									itemList.addAll(result.getResult().getFeatured().getDrinks());
								} else {
									itemList.addAll(result.getResult().getFeatured().getFoods());
								}
							} else {
								List<OrderMenuCategoryResult.Cats> catsList = filterCats(result.getResult(), catId, fromWhere);
								for (int i = 0; i < catsList.size(); i++) {
									itemList.addAll(catsList.get(i).getItems());
								}
							}

							// refreshItemList shows loading again, re-sorts the new list and
							// toggles the empty view.
							refreshItemList();

						}
					}

					@Override
					public void onFailure(final BaseResult ex, final Throwable e) {

						if (getActivity() != null)
							((BaseActivity) getActivity()).hideLoading();

						// Anything handleError throws is printed and swallowed so the failure
						// callback cannot crash the screen.
						try {
							if (ex != null && getActivity() != null)
								((BaseActivity) getActivity()).handleError(ex, e);

						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
			}
		}

		// Cleared after both branches, so only the very first resume skips the reload.
		isFirstResume = false;
	}

}
