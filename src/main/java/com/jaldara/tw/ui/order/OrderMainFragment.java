/*
 * Drives the order screen, whose three tabs hold the menu, featured items and previous orders,
 * according to the fragment casts in the adapter. On the first resume the order intro is fetched.
 * Success caches it, copies its per-order limits into shared preferences, and may show a video
 * popup or look up the store of the first listed order. It then shows the store search bar and
 * loads menu categories. The category load builds or refreshes the tab adapter and picks the tab
 * from pageIndex, isPageInitialized and the argument flags, which are shared with the page
 * listener.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderTypeTabAdapter;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderMainFragment extends BaseFragment {
	private static String TAG = "OrderMainFragment";
	public static boolean isResetRequired;
	private CollapsingToolbarLayout collapsingToolbar;
	private CustomTabLayout tabLayout;
	private NonSwipeableViewPager viewPager;
	private OrderTypeTabAdapter tabAdapter;

	/**
	 * Read from the arguments; when true, the first category load opens tab 2 unless a menu page
	 * was requested.
	 */
	private boolean isGoPreviousTap;
	/**
	 * False until the first successful category load has picked a tab. After that, loads restore
	 * pageIndex instead, and showOrderIntro no longer preselects tab 2 for bottom-bar entries.
	 */
	private boolean isPageInitialized = false;
	/**
	 * Tab for the next category load to select. It is written by onPageSelected, by showOrderIntro
	 * for status 3, and reset to 0 when a menu page is requested.
	 */
	private int pageIndex = 0;
	/**
	 * Id of the first order in the intro list, compared against each store's storeId once the
	 * store list arrives.
	 */
	private String orderStoreId = "";
	private List<StoreInfoResult.StoreInfoObject> storeList;
	private boolean isBottomBarOrderClick;
	/**
	 * The first resume fetches the intro from the network; later resumes replay the cached
	 * orderIntro instead.
	 */
	private boolean isFirstResume = true;
	/**
	 * One-shot: only the first visit to tab 2 refetches the intro.
	 */
	private boolean needsRefresh = true;
	/**
	 * Null until a category load succeeds. It is handed to the keyword search and to the menu and
	 * featured tabs.
	 */
	private OrderMenuCategoryResult.OrderMenuCategory menuCategory;
	private OrderIntroResult.OrderIntro orderIntro;
	private String orderNo;
	private View headerView;
	/**
	 * Forces tab 0 on the next category load and is cleared at the end of that load.
	 */
	private boolean isMenuPage = false;
	/**
	 * Popup request from the arguments; together with videoShown it lets the video appear at most
	 * once per instance.
	 */
	private boolean isGoVideo = false;
	private boolean videoShown = false;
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
		View view = inflater.inflate(R.layout.fragment_order_main, container, false);

		collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingToolbar);
		headerView = view.findViewById(R.id.headerView);
		tabLayout = (CustomTabLayout) view.findViewById(R.id.tabLayout);
		viewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewPager);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabTextColors(getResources().getColor(R.color.black_text), getResources().getColor(R.color.watermelon));
		GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.string219));
		// Header view, activity, icon and click listener handed to the top bar setup
		Object[] topBarArgs = new Object[4];
		topBarArgs[0] = headerView;
		topBarArgs[1] = (BaseActivity) getActivity();
		TopBarListener topBarListener = new TopBarListener() {
			@Override
			public void onTopBarClick() {
				// With no network the error text is shown in place of the keyword search.
				if (!NetUtil.isNetworkAvailable( OrderMainFragment.this.getActivity())) {
					Fragment fragment = OrderMainFragment.this;
					String errorString = fragment.getActivity().getString(R.string.string_network_error);
					if (fragment.getActivity() != null && !TextUtils.isEmpty(errorString))
						((BaseActivity) fragment.getActivity()).showMessage(errorString);
				} else {
					// menuCategory may still be null if no category load has succeeded yet.
					OrderUtil.showKeywordSearch((MainActivity) OrderMainFragment.this.getActivity(), OrderMainFragment.this.menuCategory);
				}

			}
		};
		topBarArgs[2] = 2131231188;
		topBarArgs[3] = topBarListener;
		int firstKey = NoiseKey.next();
		int secondKey = NoiseKey.next();
		// All four slots of topBarArgs are filled before this call, so the header view, activity,
		// the inline constant and the listener reach the top bar setup together.
		GlobalClass.dispatch(firstKey, -422140968, NoiseKey.next(), secondKey, 422140993, NoiseKey.next(), topBarArgs);

		// The arguments are reread on every view creation. IsGoVideo and IsMenuPage are removed
		// after reading so they act only once, while the other keys apply again when the view is
		// recreated.
		if (getArguments() != null) {
			isGoPreviousTap = getArguments().getBoolean("IsGoPreviousTap", false);
			orderNo = getArguments().getString("orderNo", "");
			isGoVideo = getArguments().getBoolean("IsGoVideo", false);
			isMenuPage = getArguments().getBoolean("IsMenuPage", false);
			isBottomBarOrderClick = getArguments().getBoolean("isBottomBarOrderClickIn", false);

			getArguments().remove("IsGoVideo");
			getArguments().remove("IsMenuPage");
		}

		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabTextColors(
				getResources().getColor(R.color.black_text),
				getResources().getColor(R.color.watermelon));

		((MainActivity) getActivity()).selectBottomTab(GlobalClass.MainBottomBarType.ORDER);
		return view;
	}


	/**
	 * Loads categories for the current store, using an empty id when none is chosen, then wires
	 * the tabs. With no network it only shows a message and changes no tab state.
	 */
	private void fetchMenuCategories() {
		if (!isAdded())
			return;
		if (!NetUtil.isNetworkAvailable(getActivity())) {
			String errorString = getString(R.string.string_network_error);
			if (getActivity() != null && !TextUtils.isEmpty(errorString))
				((BaseActivity) getActivity()).showMessage(errorString);
			return;
		}
		String storeId = (OrderUtil.storeInfo != null) ? OrderUtil.storeInfo.getStoreId() : "";
		showLoading();
		WebServiceModel.getInstance(getActivity()).getMenuCategories(storeId, new ResponseListener<OrderMenuCategoryResult>() {
			@Override
			public void onSuccess(OrderMenuCategoryResult result) {
				// Loading is hidden before the isAdded check, so the spinner is dismissed even
				// when the fragment is gone.
				if (getActivity() != null) {
					((BaseActivity) getActivity()).hideLoading();
				}
				if (!isAdded() || isDetached()) {
					return;
				}
				if (result != null) {
					menuCategory = result.getResult();

					if (getFragmentManager() != null) {
						// On reloads the adapter is reattached and the new data is pushed into the
						// fragments registered at positions 0 to 2. A cast failure or an
						// unregistered slot throws; the exception is caught and printed, so tab
						// selection still runs.
						if (tabAdapter != null) {
							OrderMenuFragment menuFragment;
							OrderFeaturedFragment featuredFragment;
							OrderPreviousFragment previousFragment;
							try {
								viewPager.setAdapter(tabAdapter);
								menuFragment = (OrderMenuFragment) tabAdapter.registeredFragments.get(0);
								menuFragment.bindCategory(menuCategory);
								featuredFragment = (OrderFeaturedFragment) tabAdapter.registeredFragments.get(1);
								featuredFragment.setFeatured(menuCategory.getFeatured());
								previousFragment = (OrderPreviousFragment) tabAdapter.registeredFragments.get(2);
								previousFragment.setOrderIntro(orderIntro);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// The first load builds the adapter from the categories and whatever
							// intro is cached.
							tabAdapter = new OrderTypeTabAdapter(getChildFragmentManager(), getContext(), menuCategory, orderIntro);
							viewPager.setAdapter(tabAdapter);
						}
						LogUtil.trace();
						// First load. If a menu page was requested the tab is 0. Otherwise the
						// previous-tap argument or order status 3 gives tab 2, and if neither
						// holds pageIndex keeps its value. Example: no arguments and status 3 give
						// setCurrentItem(2).
						if (!isPageInitialized) {
							if (isMenuPage) {
								pageIndex = 0;
							} else {
								if (isGoPreviousTap || orderIntro.getOrderStatus() == 3) {
									viewPager.setCurrentItem(2);
									pageIndex = 2;
								}
							}
							LogUtil.trace();
							viewPager.setCurrentItem(pageIndex);
							isPageInitialized = true;
						} else {
							// Later loads go to tab 0 for a menu request; otherwise they return to
							// the tab last recorded by the listener.
							if (isMenuPage) {
								LogUtil.trace();
								pageIndex = 0;
								viewPager.setCurrentItem(0);
							} else {
								LogUtil.trace();
								LogUtil.trace();
								viewPager.setCurrentItem(pageIndex);
							}
						}
						GlobalClass.setupTabs(viewPager, tabLayout, getActivity());
						viewPager.setOffscreenPageLimit(3);
						// The listener is removed before it is added, so repeated loads never
						// register it twice.
						viewPager.removeOnPageChangeListener(pageChangeListener);
						viewPager.addOnPageChangeListener(pageChangeListener);
						// Clears the menu request so that the next load restores pageIndex.
						isMenuPage = false;
					}
				}
			}

			@Override
			public void onFailure(BaseResult response, Throwable t) {
				if (getActivity() != null) {
					((BaseActivity) getActivity()).hideLoading();
				}
				// A failure without a response body only hides the loading indicator; handleError
				// runs only when a response exists.
				if (response != null) {
					try {
						if (getActivity() != null)
							((BaseActivity) getActivity()).handleError(response, t);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

    /**
     * Caches the intro and applies its limits, then either shows the video popup and stops, or
     * shows the store search bar and loads categories. A null intro skips straight to the store
     * search bar.
     */
    private void showOrderIntro(final OrderIntroResult.OrderIntro intro){
		if (getActivity() == null || getFragmentManager() == null) {
			return;
		}
		orderIntro = intro;
		if(intro != null) {
			SharedPreferencesHelper.getInstance().setFoodMax(intro.getFoodMax());
			SharedPreferencesHelper.getInstance().setDrinkMax(intro.getDrinkMax());
			SharedPreferencesHelper.getInstance().setPlasticBag2inMax(intro.getPlasticbag_2inMax());
			SharedPreferencesHelper.getInstance().setPlasticBag4inMax(intro.getPlasticbag_4inMax());
			SharedPreferencesHelper.getInstance().setGiftbagMax(intro.getGiftbag_Max());
			// The product limit is stored only when positive, so 0 or a negative value leaves the
			// previous stored limit in place.
			if(intro.getProductMax() > 0){
				SharedPreferencesHelper.getInstance().setProductMax(intro.getProductMax());
			}
	        boolean isshowVideo = false;
			if (isGoVideo && !videoShown) {
				isshowVideo = true;
				videoShown = true;
			}

			// Only statuses 2 and 3 reach the preselection of tab 2 and the store lookup.
			if(intro.getOrderStatus() == 2 || intro.getOrderStatus() == 3){
				LogUtil.trace();
				// Entering from the bottom bar before any tab has been picked with status 3
				// preselects tab 2 for the first category load.
				if(isBottomBarOrderClick && !isPageInitialized){
					if (intro.getOrderStatus() == 3) {
						pageIndex = 2;
					}
				}
				if(intro.getOrderList() != null){
					// The lookup runs only when no popup is due, no store is chosen yet, and at
					// least one order exists.
					if (!isshowVideo && OrderUtil.storeInfo == null && intro.getOrderList().size() > 0) {
						if (!TextUtils.isEmpty(intro.getOrderList().get(0).getId())) {
							orderStoreId = intro.getOrderList().get(0).getId();
							showLoading();
							// The lookup is asynchronous, so the category load at the end of this
							// method starts before the store list returns.
							WebServiceModel.getInstance(getActivity()).getStoreInfo(new ResponseListener<StoreInfoResult>() {
								@Override
								public void onSuccess(StoreInfoResult response) {
									if (!isAdded() || isDetached()) {
										return;
									}

									// Linear search over the full store list; the break stops at
									// the first store whose id matches.
									for (int z = 0; z < response.getResult().size(); z++) {
										if (orderStoreId.equals(response.getResult().get(z).getStoreId())) {
											OrderUtil.matchedStore = response.getResult().get(z);
											if (OrderUtil.matchedStore != null) {
												// The matched store is adopted only if it has MOP
												// enabled, MOP purchase enabled, and is open.
												// Otherwise the store is cleared and categories are
												// loaded again.
												if ((OrderUtil.matchedStore.isEnableMOP() && OrderUtil.matchedStore.isEnableMOPPurchase() && OrderUtil.matchedStore.isOpen())) {
													OrderUtil.setStoreInfo((MainActivity) getActivity(), OrderUtil.matchedStore);
													// For status 2 the pickup change page opens, but
													// only while this fragment is visible.
													if (intro.getOrderStatus() != 3) {
														if (isVisible()) {
															OrderChangePickupFragment fragment = new OrderChangePickupFragment();
															Bundle bundle = new Bundle();
															bundle.putString("fromWhere", "OrderMainPage");
															fragment.setArguments(bundle);
															((MainActivity) getActivity()).addFragment(fragment);
														}
													}
													LogUtil.trace();
												} else {
													((MainActivity) getActivity()).setStoreInfo(null);
													fetchMenuCategories();
													LogUtil.trace();
												}
												break;
											}
										}
									}
									if (getActivity() != null) {
										((BaseActivity) getActivity()).hideLoading();
									}
								}

								@Override
								public void onFailure(BaseResult response, Throwable t) {
									if (getActivity() != null) {
										((BaseActivity) getActivity()).hideLoading();
									}
									if (response != null) {
										try {
											if (getActivity() != null)
												((BaseActivity) getActivity()).handleError(response, t);
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							});
						}
					}
				}
				LogUtil.trace();
			}

			// Returning here skips the store search bar and the category load on this pass; they
			// run on a later resume, because the cached intro is replayed then.
			if (isshowVideo) {
				LogUtil.trace();

				OrderPopupFragment fragment = new OrderPopupFragment();
				Bundle bundle = new Bundle();
				bundle.putString("formWhere", "OrderMainFragment");
				bundle.putString("VideoUrl", intro.getVideo());
				bundle.putString("Title", intro.getTitle());
				bundle.putString("SubTitle", intro.getSubtitle());
				fragment.setArguments(bundle);
				((MainActivity) getActivity()).addFragment(fragment);
				return;
			}
		}

		// open store selector
        ((MainActivity) getActivity()).showStoreSearch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.trace();

                OrderUtil.storeList = new ArrayList<>();
                ((MainActivity) getActivity()).addFragment(new OrderStoreSelectorSheetFragment());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.trace();
                if(OrderUtil.storeInfo == null){
                    BaseActivity activity = ((BaseActivity)getActivity());
                    MessageDialogUtil.showConfirmDialog(activity, null, getString(R.string.string_pick_store), activity.getResources().getString(R.string.nav_back), null);
                    return;
                }
                ((MainActivity) getActivity()).addFragment(new OrderReviewFragment());
            }
        });
        // Runs for every intro that did not show the popup, including a null one, using whichever
        // store is current.
        fetchMenuCategories();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.trace();
    }

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.trace();
		if (getActivity() == null || getFragmentManager() == null) {
			return;
		}
		if (!isAdded()) {
			return;
		}
		// isPendingOrder is a one-shot flag. It is cleared after the review is pushed, and on
		// that resume the intro load and the bottom bar update are skipped.
		if (OrderUtil.isPendingOrder) {
			OrderReviewFragment fragment = new OrderReviewFragment();
			((MainActivity) getActivity()).addFragment(fragment);
			OrderUtil.isPendingOrder = false;
		} else {
			if (isFirstResume) {
				fetchOrderIntro();
				isFirstResume = false;
			} else {
				// Replays the cached intro, which shows the store bar again and reloads categories
				// without a network call. If the first fetch failed, orderIntro stays null and
				// resumes do nothing here, because isFirstResume is already false.
				if (orderIntro != null)
					showOrderIntro(orderIntro);
			}
			LogUtil.trace();
			if (((MainActivity) getActivity()).bottomBar != null)
				((MainActivity) getActivity()).bottomBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fetches the intro, stores it both here and in OrderUtil, and passes it to showOrderIntro,
	 * which goes on to load categories.
	 */
	private void fetchOrderIntro() {
		if (!isAdded())
			return;
		if (!NetUtil.isNetworkAvailable(getActivity())) {
			String errorString = getString(R.string.string_network_error);
			if (getActivity() != null && !TextUtils.isEmpty(errorString))
				((BaseActivity) getActivity()).showMessage(errorString);
			return;
		}
		showLoading();
		WebServiceModel.getInstance(getActivity()).getOrderIntro(new ResponseListener<OrderIntroResult>() {
			@Override
			public void onSuccess(OrderIntroResult response) {
				if (!isAdded() || isDetached()) {
					return;
				}
				if (response != null) {
					orderIntro = response.getResult();

					OrderUtil.setOrderIntro(orderIntro);
					OrderUtil.orderIntro = response.getResult();
					showOrderIntro(response.getResult());

					// Set after showOrderIntro has run, so code reached during that call still
					// sees the previous OrderUtil.giftbagMax.
					OrderUtil.giftbagMax = response.getResult().getGiftbag_Max();
				}

				// Hidden after showOrderIntro returns, so this call also runs after any loading
				// shown by the store or category requests started inside it.
				if (getActivity() != null)
					((BaseActivity) getActivity()).hideLoading();

			}

			@Override
			public void onFailure(BaseResult response, Throwable t) {
				if (getActivity() != null)
					((BaseActivity) getActivity()).hideLoading();

				if (response != null) {
					try {
						if (getActivity() != null)
							((BaseActivity) getActivity()).handleError(response, t);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * onPageSelected records the position in pageIndex, so later menu loads return to the same tab.
	 * Entering tab 2 refetches the intro once per instance and refreshes the previous orders every
	 * time. Any other tab clears both bottom buttons.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public final void onPageSelected(int position) {

			pageIndex = position;
			if (position == 2) {
				if (needsRefresh) {
					LogUtil.trace();
					fetchOrderIntro();
					needsRefresh = false;
				}
				// Fetched by position; the null check covers a previous-orders fragment that the
				// adapter has not registered yet.
				final OrderPreviousFragment previousFragment = (OrderPreviousFragment) tabAdapter.registeredFragments.get(2);
				if (previousFragment != null) {
					previousFragment.refreshHistory();
				}
			} else {
				((MainActivity) getActivity()).setSecondButton("", (MainButton2Listener) null);
				((MainActivity) getActivity()).setMainButton("", (MainButtonListener) null);
			}
			// Tab styling is reapplied after every selection.
			GlobalClass.setupTabs(viewPager, tabLayout, getActivity());
		}


		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public final void onPageScrollStateChanged(int state) {

		}
	};
}
