/*
 * Shows the product categories of one category group from an order menu passed in as JSON. Tapping
 * a category, an item or the search icon opens the matching screen. onCreateView parses the menu
 * and group id from the arguments and filters the menu's drinks and foods entries through
 * getCatsForGroup. It then hands the sorted cats to the adapter and flattens their items into the
 * items field that the search icon sends on. Each later onResume refetches the menu for the
 * current store and rebuilds the same state, after first handling a pending order review and
 * wiring MainActivity's store and review buttons.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderMenuCatItemListAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.OrderCatItemListListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * 店點商品類別列表
 */

public class OrderCatItemListFragment extends BaseFragment {
    private static String TAG = "OrderCatItemListFragment";

    // UI
    private View emptyView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View footerView;
    private CollapsingToolbarLayout collapsingToolbar;

    // 變數
    private OrderMenuCatItemListAdapter adapter;
    /**
     * Stays true until the end of the first onResume that runs under a MainActivity host, so that
     * resume skips the network refresh because onCreateView has just built the list from the
     * arguments.
     */
    private boolean firstResume = true;
    /**
     * Compared with equals against each drinks and foods entry's group id; it keeps its initial
     * value when the "CatGroupId" argument is absent.
     */
    private String catGroupId = ""; // 類別群組
    /**
     * Parsed from the "OrderMenuCategory" argument and replaced by every successful refresh in
     * onResume.
     */
    private OrderMenuCategoryResult.OrderMenuCategory category; // 菜單
    /**
     * Categories of the selected group in drinks-then-foods order; the adapter is given the
     * OrderUtil.sortCats result instead.
     */
    private List<OrderMenuCategoryResult.Cats> cats;
    /**
     * Every item of cats, flattened in cats order; stays null while no menu has been parsed, and
     * the search icon then sends an empty bundle.
     */
    private List<OrderMenuCategoryResult.Items> items;


    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_cat_item_list, container, false);
        collapsingToolbar = view.findViewById(R.id.fgt_order_cat_item_list_toolbar);
        footerView = view.findViewById(R.id.checkin_sheet_footer);
        recyclerView = view.findViewById(R.id.fgt_order_cat_item_list_recycle_menu);
        emptyView = view.findViewById(R.id.fgt_order_cat_item_list_teaxt_no_menu);

        // 參數
        if (getArguments() != null) {
            String topBarName;
            topBarName = getArguments().getString("TopBarName", "");
            catGroupId = getArguments().getString("CatGroupId", "");
            // With no "OrderMenuCategory" argument this is null, Gson returns null for it, and the
            // adapter block below is skipped.
            String categoryStr = getArguments().getString("OrderMenuCategory");
            category = new Gson().fromJson(categoryStr, OrderMenuCategoryResult.OrderMenuCategory.class);

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(animator);

            // 最下方多留出空間的物件
            int height = (int) getContext().getResources().getDimension(R.dimen.scrolled_down_button_size);
            // 解析要分幾個欄位
            int modCount = 2;
            // Adds bottom padding of the scrolled-down button size plus 50 pixels; modCount 2 is
            // passed as the decoration's column count for finding the last row, while the layout
            // manager itself is linear.
            recyclerView.addItemDecoration(new GridBottomOffsetItemDecoration(height + 50, modCount));

            HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity());
            int color = this.getResources().getColor(R.color.tw_starbucks_border_base);
            HorizontalDividerItemDecoration.Builder builder1 = builder.color(color);
            // Draws a horizontal divider in the border color between rows.
            RecyclerView.ItemDecoration decoration = builder1
                    .build();
            recyclerView.addItemDecoration(decoration);

            // When category is null the adapter is never created, so a later refresh in onResume
            // finds getAdapter() null and leaves the list unfilled.
            if (category != null) {
                // 過濾Cat
                cats = getCatsForGroup(category, catGroupId);
                adapter = new OrderMenuCatItemListAdapter(getActivity());
                adapter.categories = OrderUtil.sortCats(cats);
                adapter.listener = listener;
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Two matching cats show the list; zero cats hide it and show the no-menu text
                // instead.
                if (cats.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // Cats A with 3 items and B with 2 yield 5 items, A's first, in cats order rather
                // than the adapter's sorted order.
                List<OrderMenuCategoryResult.Items> list = new ArrayList<>();
                for (int i = 0; i < cats.size(); i++) {
                    list.addAll(cats.get(i).getItems());
                }
                items = list;
            }

            // Footer
            GlobalClass.setupTopBar(footerView, ((BaseActivity) getActivity()), null, 0, null, null, R.drawable.ic_search, new TopBarListener() {
                @Override
                public void onTopBarClick() {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        // 商品搜尋
                        Bundle bundle = new Bundle();

                        if(items != null){
                            String itemsString = new Gson().toJson(items);
                            // OrderKeywordSearchFragment receives the items as JSON under
                            // "orderItemList".
                            bundle.putString("orderItemList",itemsString);
                        }

                        Fragment fragment = new OrderKeywordSearchFragment();
                        fragment.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragment(fragment);

                    }
                }
            });

            // topBarName is only read inside this block, so the toolbar title is set only when
            // arguments exist.
            GlobalClass.setToolbarTitle(collapsingToolbar, topBarName);

        }



        return view;
    }

    /**
     * Adds the cats of every drinks entry, then of every foods entry, whose group id equals
     * groupId. For example, drinks groups "A" and "B", foods group "A" and groupId "A" give
     * drinks-A cats followed by foods-A cats. Several matching entries are concatenated, and no
     * match gives an empty list.
     */
    public static List<OrderMenuCategoryResult.Cats> getCatsForGroup(OrderMenuCategoryResult.OrderMenuCategory category, String groupId) {
        List<OrderMenuCategoryResult.Cats> cats = new ArrayList<>();
        List<OrderMenuCategoryResult.OrderMenuCategory.Drinks> drinks = category.getDrinks();
        List<OrderMenuCategoryResult.OrderMenuCategory.Foods> foods = category.getFoods();
        for (int i = 0; i < drinks.size(); i++) {
            String group = drinks.get(i).getGroupId();
            if (group.equals(groupId)) {
                cats.addAll(drinks.get(i).getCats());
            }
        }

        for (int i = 0; i < foods.size(); i++) {
            String group = foods.get(i).getGroupId();
            if (group.equals(groupId)) {
                cats.addAll(foods.get(i).getCats());
            }
        }

        return cats;
    }


    /**
     * Receives the adapter's taps and does nothing unless the host is MainActivity.
     */
    private OrderCatItemListListener listener = new OrderCatItemListListener() {
        @Override
        public void onItemsLoaded(List<OrderMenuCategoryResult.Items> list, String catId, String catName, String cateryImage) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                // Arguments are reordered for OrderUtil.showItemList: name, items, id, then image.
                OrderUtil.showItemList((MainActivity) getActivity(), catName, list, catId, cateryImage);
            }
        }

        @Override
        public void onItemSelected(OrderMenuCategoryResult.Items item) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                // The item detail is requested by the item's id and type.
                OrderUtil.loadItemDetail(item.getId(), item.getType(), (MainActivity) getActivity());
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            // 預覽訂單收合/展開的判斷
            if (OrderUtil.isPendingOrder) {
                OrderReviewFragment fragment = new OrderReviewFragment();
                ((MainActivity) getActivity()).addFragment(fragment);
                OrderUtil.isPendingOrder = false;
                return;
            }

            // 訂單按鈕
            if (((MainActivity) getActivity()).storeSearchView != null) {
                ((MainActivity) getActivity()).storeSearchView.setVisibility(View.VISIBLE);
            }
            ((MainActivity) getActivity()).showStoreSearch(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 選擇門市
                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                // The store search bar is hidden before the store selector sheet
                                // is pushed.
                                OrderStoreSelectorSheetFragment sheetFragment = new OrderStoreSelectorSheetFragment();
                                ((MainActivity) getActivity()).storeSearchView.setVisibility(View.GONE);
                                ((MainActivity) getActivity()).addFragment(sheetFragment);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.trace();
                            // 檢視訂單
                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                // Without a selected store a confirm dialog with no title explains
                                // this, and the review screen is not opened.
                                if (OrderUtil.storeInfo == null) {
                                    BaseActivity activity = (BaseActivity) getActivity();
                                    String title = null;
                                    String message = getString(R.string.I_dont_know_where_i_am);
                                    String clickText = activity.getResources().getString(R.string.i_know);

                                    MessageDialogUtil.showConfirmDialog(activity, title, message, clickText, null);
                                    return;
                                }

                                OrderReviewFragment fragment = new OrderReviewFragment();
                                ((MainActivity) getActivity()).addFragment(fragment);
                            }

                        }
                    }
            );

            // Only resumes after the first one, such as returning from a fragment pushed on top,
            // reload the menu.
            if (!firstResume) {
                // 網路異常時顯示訊息
                Context context = getActivity();
                // When offline only a message is shown and the current list stays as it is.
                if (!NetUtil.isNetworkAvailable(context)) {
                    String message = getString(R.string.msg_internet_connection_error);
                    if (getActivity() != null && !TextUtils.isEmpty(message)) {
                        ((BaseActivity) getActivity()).showMessage(message);
                    }
                } else {
                    // With no selected store an empty store id is sent and the request still goes
                    // out.
                    String storeId = OrderUtil.storeInfo != null ? OrderUtil.storeInfo.getStoreId() : "";
                    // Every showLoading here is matched by hideLoading in both onSuccess and
                    // onFailure.
                    showLoading();
                    WebServiceModel
                            .getInstance(getActivity())
                            .getOrderMenuCategory(storeId, new ResponseListener() {
                                @Override
                                public void onSuccess(Object obj) {
                                    OrderMenuCategoryResult result = (OrderMenuCategoryResult) obj;
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).hideLoading();
                                    }
                                    // The loading view is hidden before this check, so it clears
                                    // even when the fragment has already left its activity.
                                    if (!isAdded() || isDetached() || result == null) {
                                        return;
                                    }

                                    OrderMenuCategoryResult.OrderMenuCategory category = result.getResult();
                                    if (category == null) {
                                        return;
                                    }
                                    // The adapter rows, the cats and items fields and the
                                    // empty-view visibility are rebuilt from the new menu.
                                    setCategory(category);
                                    List<OrderMenuCategoryResult.Cats> cats = getCatsForGroup(
                                            getCategory(), getCatGroupId());
                                    // The adapter is null when onCreateView had no menu to show.
                                    if (getAdapter() != null) {
                                        getAdapter().categories = OrderUtil.sortCats(cats);
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    // The qualified name is needed because a local list named cats
                                    // shadows the field.
                                    OrderCatItemListFragment.this.cats = cats;
                                    if (cats.size() > 0) {
                                        OrderCatItemListFragment.this.emptyView.setVisibility(View.GONE);
                                        OrderCatItemListFragment.this.recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        OrderCatItemListFragment.this.emptyView.setVisibility(View.VISIBLE);
                                        OrderCatItemListFragment.this.recyclerView.setVisibility(View.GONE);
                                    }
                                    List<OrderMenuCategoryResult.Items> list = new ArrayList<>();
                                    for (int i = 0; i < cats.size(); i++) {
                                        list.addAll(cats.get(i).getItems());
                                    }
                                    // Replacing items makes the next search tap send the refreshed
                                    // menu.
                                    OrderCatItemListFragment.this.items = list;
                                }

                                @Override
                                public void onFailure(BaseResult baseResult, Throwable e) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).hideLoading();
                                    }
                                    // Exceptions from handleError are caught and printed, so the
                                    // failure callback itself never throws.
                                    try {
                                        if (baseResult != null && getActivity() != null) {
                                            ((BaseActivity) getActivity())
                                                    .handleError(baseResult, e);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            });
                }

            }
            // Cleared only under a MainActivity host, so a resume under any other activity keeps
            // firstResume true.
            firstResume = false;
        }
    }

    /**
     * These private accessors are read only by the refresh callback in onResume.
     */
    private void setCategory(OrderMenuCategoryResult.OrderMenuCategory category) {
        this.category = category;
    }

    private OrderMenuCategoryResult.OrderMenuCategory getCategory() {
        return this.category;
    }

    private OrderMenuCatItemListAdapter getAdapter() {
        return this.adapter;
    }

    private String getCatGroupId() {
        return this.catGroupId;
    }

}
