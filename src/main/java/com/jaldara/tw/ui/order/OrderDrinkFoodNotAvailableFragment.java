/*
 * Shows the detail page of a drink or food item that cannot currently be ordered, built from an
 * item serialized as JSON into the fragment arguments. onCreateView binds the views, calls
 * readArguments, and then branches on the "Type" argument. A case-insensitive match with the drink
 * type fills the header, a horizontal size list and the nutrition of the default size. Any other
 * value fills the header and the item-level nutrition of the food result. Tapping a size runs
 * showSizeNutrition and then setupSizeList again, so the adapter, selectedSizeName and the
 * nutrition rows stay on the same size.
 */
package com.jaldara.tw.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderItemNotAvailableDetailHorizontalAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

/**
 * All view fields are assigned in onCreateView, so the helper methods below are only usable after
 * it has run.
 */
public class OrderDrinkFoodNotAvailableFragment extends BaseFragment {
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * foodResult and drinkResult are both decoded from the arguments, and either can be null when
     * its key is missing. Only the one matching type is read.
     */
    private OrderItemResult.OrderItemDetailResult foodResult;
    private OrderItemNotAvailableDetailHorizontalAdapter.ItemClickListener itemClickListener;
    private VerticalDividerItemDecoration dividerDecoration;
    private LinearLayout sizeLayout;
    private ImageView backImage;
    private LinearLayout caffeineLayout;
    private LinearLayoutManager sizeLayoutManager;
    private LinearLayout fatLayout;
    private LinearLayout sizeSelectorLayout;
    private LinearLayout carbsLayout;
    private LinearLayout saturatedFatLayout;
    private LinearLayout sodiumLayout;
    private LinearLayout calorieInfoLayout;
    private LinearLayout proteinLayout;
    private LinearLayout caloriesLayout;
    private LinearLayout optionalNutritionLayout;
    private RecyclerView sizeRecyclerView;
    private LinearLayout transFatLayout;
    private LinearLayout sugarLayout;
    private OrderItemNotAvailableDetailHorizontalAdapter sizeAdapter;
    private CustomTextView titleText;
    private CustomTextView productNameText;
    private View backgroundView;
    private CustomTextView descriptionText;
    private CustomTextView caffeineText;
    private CustomTextView sizeHintText;
    private CustomTextView carbsText;
    private CustomTextView caloriesText;
    private CustomTextView fatText;
    private CustomTextView transFatText;
    private CustomTextView proteinText;
    private CustomTextView sugarText;
    private CustomTextView saturatedFatText;
    private CustomTextView sodiumText;
    private View separatorView;
    /**
     * Holds the "Type" argument, or "" when the key is absent, and is compared with the drink type
     * ignoring case.
     */
    private String type;
    private View footerSeparator;
    private View sizeDivider;
    private OrderItemResult.OrderItemDetailResult drinkResult;
    private AppBarLayout appBarLayout;
    /**
     * Rebuilt on each setupSizeList call as a one-element list holding the current item.
     */
    private ArrayList<OrderItemResult.OrderItemDetailResult> sizeItemList;
    private ImageView productImage;
    private String tag;
    /**
     * Starts empty and is then set from the shown or tapped size. It is passed back into
     * setupSizeList as the adapter's default name.
     */
    private String selectedSizeName = "";

    /**
     * Returns null, so this page supplies no main button listener.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * Holds the simple class name, which the item click handler reads next to its trace call.
     */
    public OrderDrinkFoodNotAvailableFragment() {
        this.tag = getClass().getSimpleName();
    }

    /**
     * Returns null instead of a page name.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(2131492955, viewGroup, false);
        this.backImage = (ImageView) inflate.findViewById(2131296694);
        this.backgroundView = inflate.findViewById(2131297352);
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) inflate.findViewById(2131296448);
        this.productNameText = (CustomTextView) inflate.findViewById(2131297804);
        this.titleText = (CustomTextView) inflate.findViewById(2131297805);
        this.descriptionText = (CustomTextView) inflate.findViewById(2131297527);
        this.productImage = (ImageView) inflate.findViewById(2131296687);
        this.appBarLayout = (AppBarLayout) inflate.findViewById(2131296277);
        this.separatorView = inflate.findViewById(2131297873);
        this.sizeDivider = inflate.findViewById(2131297853);
        this.sizeLayout = (LinearLayout) inflate.findViewById(2131296836);
        this.sizeRecyclerView = (RecyclerView) inflate.findViewById(2131297248);
        this.caloriesText = (CustomTextView) inflate.findViewById(2131297835);
        this.proteinLayout = (LinearLayout) inflate.findViewById(2131296779);
        this.proteinText = (CustomTextView) inflate.findViewById(2131297836);
        this.fatLayout = (LinearLayout) inflate.findViewById(2131296777);
        this.fatText = (CustomTextView) inflate.findViewById(2131297834);
        this.saturatedFatLayout = (LinearLayout) inflate.findViewById(2131296780);
        this.saturatedFatText = (CustomTextView) inflate.findViewById(2131297837);
        this.transFatLayout = (LinearLayout) inflate.findViewById(2131296783);
        this.transFatText = (CustomTextView) inflate.findViewById(2131297840);
        this.carbsLayout = (LinearLayout) inflate.findViewById(2131296776);
        this.carbsText = (CustomTextView) inflate.findViewById(2131297833);
        this.sodiumLayout = (LinearLayout) inflate.findViewById(2131296781);
        this.sodiumText = (CustomTextView) inflate.findViewById(2131297838);
        this.caffeineLayout = (LinearLayout) inflate.findViewById(2131296802);
        this.caffeineText = (CustomTextView) inflate.findViewById(2131297832);
        this.sugarLayout = (LinearLayout) inflate.findViewById(2131296782);
        this.sugarText = (CustomTextView) inflate.findViewById(2131297839);
        this.sizeHintText = (CustomTextView) inflate.findViewById(2131297253);
        this.sizeSelectorLayout = (LinearLayout) inflate.findViewById(2131296838);
        this.footerSeparator = inflate.findViewById(2131297847);
        this.caloriesLayout = (LinearLayout) inflate.findViewById(2131296862);
        // These later lookups replace the row layouts bound above, so these ids are the ones the
        // nutrition visibility code acts on.
        this.proteinLayout = (LinearLayout) inflate.findViewById(2131296938);
        this.fatLayout = (LinearLayout) inflate.findViewById(2131296848);
        this.saturatedFatLayout = (LinearLayout) inflate.findViewById(2131296966);
        this.transFatLayout = (LinearLayout) inflate.findViewById(2131297016);
        this.carbsLayout = (LinearLayout) inflate.findViewById(2131296804);
        this.sodiumLayout = (LinearLayout) inflate.findViewById(2131296993);
        this.sugarLayout = (LinearLayout) inflate.findViewById(2131297003);
        this.caffeineLayout = (LinearLayout) inflate.findViewById(2131296802);
        this.optionalNutritionLayout = (LinearLayout) inflate.findViewById(2131297025);
        this.calorieInfoLayout = (LinearLayout) inflate.findViewById(2131296874);
        // readArguments must run here, before the type and result checks below, or type would
        // still be null.
        readArguments();
        GlobalClass.setupTopBar(this.backgroundView, (BaseActivity) getActivity(), null, 0, null, null, 0, null);
        // The width is set on the layout params before the first layout pass, so the image is
        // measured at GeneralUtils.writeCount pixels.
        this.productImage.getLayoutParams().width = GeneralUtils.writeCount;
        // The worker thread only hops back to the UI thread. getActivity is checked for null
        // because the fragment may be detached by the time the thread runs.
        new Thread() {
            public void run() {
                FragmentActivity activity = OrderDrinkFoodNotAvailableFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public final void run() {
                            if (OrderDrinkFoodNotAvailableFragment.this.collapsingToolbarLayout != null) {
                                // -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the scrim
                                // colour once the toolbar collapses.
                                OrderDrinkFoodNotAvailableFragment.this.collapsingToolbarLayout.setContentScrimColor(-1);
                            }
                        }
                    });
                }
            }
        }.start();
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                OrderDrinkFoodNotAvailableFragment.onAppBarOffsetChanged(OrderDrinkFoodNotAvailableFragment.this, appBarLayout, i);
            }
        });
        // Position i indexes drinkResult.getSizeList(), the same list that setupSizeList hands to
        // the adapter as sizes, so clicks and data stay aligned. This listener is therefore only
        // meaningful for drinks.
        this.itemClickListener = new OrderItemNotAvailableDetailHorizontalAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Scrolls the tapped size into view before its data is shown.
                OrderDrinkFoodNotAvailableFragment.this.sizeRecyclerView.getLayoutManager().smoothScrollToPosition(OrderDrinkFoodNotAvailableFragment.this.sizeRecyclerView, null, i);
                String tag = OrderDrinkFoodNotAvailableFragment.this.tag;
                LogUtil.trace();
                // Nutrition is refreshed first, and showSizeNutrition also stores the size name
                // when there is more than one size.
                OrderDrinkFoodNotAvailableFragment.this.showSizeNutrition(OrderDrinkFoodNotAvailableFragment.this.drinkResult.getSizeList().get(i));
                if (OrderDrinkFoodNotAvailableFragment.this.sizeAdapter != null) {
                    // Updating defaultName and notifying the adapter moves the highlight to the
                    // tapped size.
                    OrderDrinkFoodNotAvailableFragment.this.sizeAdapter.defaultName = OrderDrinkFoodNotAvailableFragment.this.drinkResult.getSizeList().get(i).getSizeName();
                    OrderDrinkFoodNotAvailableFragment.this.sizeAdapter.notifyDataSetChanged();
                }
                OrderDrinkFoodNotAvailableFragment.this.selectedSizeName = OrderDrinkFoodNotAvailableFragment.this.drinkResult.getSizeList().get(i).getSizeName();
                OrderDrinkFoodNotAvailableFragment orderDrinkFoodNotAvailableFragment = OrderDrinkFoodNotAvailableFragment.this;
                // With the adapter already built, setupSizeList reassigns the sizes, notifies the
                // adapter and reattaches it with a fresh layout manager.
                orderDrinkFoodNotAvailableFragment.setupSizeList(orderDrinkFoodNotAvailableFragment.drinkResult, OrderDrinkFoodNotAvailableFragment.this.type, OrderDrinkFoodNotAvailableFragment.this.selectedSizeName);
            }
        };
        this.calorieInfoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String string = OrderDrinkFoodNotAvailableFragment.this.getString(2131755144);
                // Drinks get the drink calorie page, and every other type gets the general calorie
                // page.
                String str = OrderDrinkFoodNotAvailableFragment.this.type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString()) ? "https://www.coffee.example/products/calories/calories_drinks.jspx" : "https://www.coffee.example/products/calories/calories.jspx";
                Fragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", string);
                bundle.putString("urlLink", str);
                bundle.putString("fromWhere", "SignUpFragment");
                bundle.putInt("icon", 2131231065);
                bundle.putBoolean("isWebViewGoBack", Boolean.TRUE.booleanValue());
                webFragment.setArguments(bundle);
                // The activity is cast to MainActivity, which hosts the web page through
                // addFragment.
                if (OrderDrinkFoodNotAvailableFragment.this.getActivity() != null) {
                    ((MainActivity) OrderDrinkFoodNotAvailableFragment.this.getActivity()).addFragment(webFragment);
                }
            }
        });
        if (this.type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
            if (this.drinkResult != null) {
                String str = "";
                // Joins the local and English names when the English one is present. For example,
                // name "A" with English "B" gives "A B", and an empty English name gives just "A".
                String name = !TextUtils.isEmpty(this.drinkResult.getNameEnglish()) ? this.drinkResult.getName() + " " + this.drinkResult.getNameEnglish() : this.drinkResult.getName();
                // With an empty name, the collapsed title keeps whatever text the layout gave it.
                if (!TextUtils.isEmpty(this.drinkResult.getName())) {
                    this.titleText.setText(this.drinkResult.getName());
                }
                this.productNameText.setText(name);
                setDescription(this.drinkResult.getDescription());
                MenuUtil.loadImage(MenuUtil.OrderItemType.drink.toString(), this.productImage, getContext(), this.drinkResult.getImage());
                // Name of the default size, preselected in the size list
                ArrayList<OrderItemResult.Size> defaultSizeList = this.drinkResult.getSizeList();
                // If several sizes are flagged as default, the last one wins. With none flagged,
                // the adapter receives an empty default name.
                for (int i = 0; i < defaultSizeList.size(); i++) {
                    if (defaultSizeList.get(i).isDefault()) {
                        str = defaultSizeList.get(i).getSizeName();
                    }
                }
                setupSizeList(this.drinkResult, this.type, str);
                ArrayList<OrderItemResult.Size> sizeList = this.drinkResult.getSizeList();
                ArrayList<OrderItemResult.Size> sizeList2 = this.drinkResult.getSizeList();
                // Finds the index of the default size with the same last-wins rule. i2 stays 0
                // when no size is flagged, so the first size is shown, and the list must hold at
                // least one size.
                int i = 0;
                int i2 = 0;
                while (i < sizeList2.size()) {
                    if (sizeList2.get(i).isDefault()) {
                        i2 = i;
                    }
                    i++;
                }
                showSizeNutrition(sizeList.get(i2));
            }
        } else if (this.foodResult != null) {
            String name2 = !TextUtils.isEmpty(this.foodResult.getNameEnglish()) ? this.foodResult.getName() + " " + this.foodResult.getNameEnglish() : this.foodResult.getName();
            if (!TextUtils.isEmpty(this.foodResult.getName())) {
                this.titleText.setText(this.foodResult.getName());
            }
            this.productNameText.setText(name2);
            setDescription(this.foodResult.getDescription());
            MenuUtil.loadImage(MenuUtil.OrderItemType.food.toString(), this.productImage, getContext(), this.foodResult.getImage());
            showFoodNutrition(this.foodResult);
        }
        return inflate;
    }

    // Shows the title and swaps the back icon once the app bar is nearly collapsed
    private static void onAppBarOffsetChanged(OrderDrinkFoodNotAvailableFragment orderDrinkFoodNotAvailableFragment, AppBarLayout appBarLayout, int i) {
        // Compares the collapsed distance in pixels with the bar height minus 225. For a 600-pixel
        // bar, an offset of -400 gives 400 > 375 and shows the title, while -300 gives 300 and
        // hides it.
        if (Math.abs(i) > appBarLayout.getHeight() - 225) {
            orderDrinkFoodNotAvailableFragment.titleText.setVisibility(0);
            orderDrinkFoodNotAvailableFragment.backImage.setImageDrawable(orderDrinkFoodNotAvailableFragment.getResources().getDrawable(2131231065));
            return;
        }
        orderDrinkFoodNotAvailableFragment.titleText.setVisibility(8);
        orderDrinkFoodNotAvailableFragment.backImage.setImageDrawable(orderDrinkFoodNotAvailableFragment.getResources().getDrawable(2131231067));
    }

    /**
     * Fills each nutrition row from one size and passes one shared list to every row call.
     * updateNutritionVisibility then scans that list to decide whether the whole section is shown.
     * Requires drinkResult, because the size count is read from it.
     */
    public final void showSizeNutrition(OrderItemResult.Size size) {
        ArrayList<CustomTextView> arrayList = new ArrayList<>();
        this.optionalNutritionLayout.setVisibility(8);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.caloriesLayout, this.caloriesText, size.getCalories(), 2131755150, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.proteinLayout, this.proteinText, size.getProtein(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.fatLayout, this.fatText, size.getTotalFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.saturatedFatLayout, this.saturatedFatText, size.getSaturatedFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.transFatLayout, this.transFatText, size.getTransFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.carbsLayout, this.carbsText, size.getCarbohydrates(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.sodiumLayout, this.sodiumText, size.getSodium(), 2131755152, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.caffeineLayout, this.caffeineText, size.getCaffeine(), 2131755152, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.sugarLayout, this.sugarText, size.getSugar(), 2131755149, arrayList);
        // A single size leaves nothing to choose, so the selector and its list are hidden.
        // Otherwise the hint text is set and the shown size becomes the selected one.
        if (this.drinkResult.getSizeList().size() <= 1) {
            this.sizeSelectorLayout.setVisibility(8);
            this.sizeRecyclerView.setVisibility(8);
        } else {
            this.sizeHintText.setText(getString(2131755157));
            this.selectedSizeName = size.getSizeName();
        }
        updateNutritionVisibility(arrayList);
    }

    /**
     * Food variant of showSizeNutrition: it reads values from the item itself, hides the caffeine
     * row and always hides the size selector.
     */
    private void showFoodNutrition(OrderItemResult.OrderItemDetailResult orderItemDetailResult) {
        ArrayList<CustomTextView> arrayList = new ArrayList<>();
        this.caffeineLayout.setVisibility(8);
        this.optionalNutritionLayout.setVisibility(8);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.caloriesLayout, this.caloriesText, orderItemDetailResult.getCalories(), 2131755150, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.proteinLayout, this.proteinText, orderItemDetailResult.getProtein(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.fatLayout, this.fatText, orderItemDetailResult.getTotalFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.saturatedFatLayout, this.saturatedFatText, orderItemDetailResult.getSaturatedFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.transFatLayout, this.transFatText, orderItemDetailResult.getTransFat(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.carbsLayout, this.carbsText, orderItemDetailResult.getCarbohydrates(), 2131755149, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.sodiumLayout, this.sodiumText, orderItemDetailResult.getSodium(), 2131755152, arrayList);
        OrderDrinksFoodNutritionItemFragment.showNutritionRow(this.sugarLayout, this.sugarText, orderItemDetailResult.getSugar(), 2131755149, arrayList);
        this.sizeSelectorLayout.setVisibility(8);
        this.sizeRecyclerView.setVisibility(8);
        updateNutritionVisibility(arrayList);
    }

    /**
     * Shows the section when at least one text view in the list has non-blank text after trimming.
     * For example, texts "", "  " and "120" show it, while an empty list or all-blank texts hide
     * it. Because this runs last, it overrides the visibility setupSizeList set.
     */
    private void updateNutritionVisibility(ArrayList<CustomTextView> arrayList) {
        boolean z = false;
        for (int i = 0; i < arrayList.size(); i++) {
            z = z || !TextUtils.isEmpty(arrayList.get(i).getText().toString().trim());
        }
        if (z) {
            this.sizeLayout.setVisibility(0);
            this.sizeDivider.setVisibility(0);
            return;
        }
        this.sizeLayout.setVisibility(8);
        this.sizeDivider.setVisibility(8);
    }

    /**
     * Builds or refreshes the horizontal size list for the item. str is the item type and str2 the
     * size name to highlight. The adapter is created once and reused, and later calls only swap
     * its data and notify it. A null item hides the section.
     */
    public final void setupSizeList(OrderItemResult.OrderItemDetailResult orderItemDetailResult, String str, String str2) {
        if (orderItemDetailResult == null) {
            this.sizeLayout.setVisibility(8);
            this.sizeDivider.setVisibility(8);
            return;
        }
        this.sizeDivider.setVisibility(0);
        this.sizeLayout.setVisibility(0);
        this.sizeRecyclerView.setHasFixedSize(true);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. A new manager is created on every call
        // and replaces the previous one.
        this.sizeLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        this.sizeItemList = new ArrayList<>();
        this.sizeItemList.add(orderItemDetailResult);
        this.sizeRecyclerView.setLayoutManager(this.sizeLayoutManager);
        if (this.sizeAdapter == null) {
            // The first build passes the default name both to the constructor and to the
            // defaultName field.
            OrderItemNotAvailableDetailHorizontalAdapter orderItemNotAvailableDetailHorizontalAdapter = new OrderItemNotAvailableDetailHorizontalAdapter(str, getActivity(), this.itemClickListener, str2);
            this.sizeAdapter = orderItemNotAvailableDetailHorizontalAdapter;
            orderItemNotAvailableDetailHorizontalAdapter.defaultName = str2;
            this.sizeAdapter.notifyDataSetChanged();
            // Drinks feed the adapter the item's size list, and other types feed it the
            // one-element item list.
            if (str.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                this.sizeAdapter.sizes = this.sizeItemList.get(0).getSizeList();
            } else {
                this.sizeAdapter.details = this.sizeItemList;
            }
            if (this.dividerDecoration == null) {
                // Transparent divider sized by a dimension resource
                // getDimension returns pixels as a float, and the cast truncates them. For
                // example, 8.75 becomes 8.
                int dividerSize = (int) getContext().getResources().getDimension(2131165281);
                this.dividerDecoration = new VerticalDividerItemDecoration.Builder(getActivity())
                        .color(Color.TRANSPARENT).size(dividerSize).build();
            }
            // Removing before adding keeps a single instance of the decoration on the list even if
            // it was already attached.
            this.sizeRecyclerView.removeItemDecoration(this.dividerDecoration);
            this.sizeRecyclerView.addItemDecoration(this.dividerDecoration);
        } else {
            if (str.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                this.sizeAdapter.sizes = this.sizeItemList.get(0).getSizeList();
            } else {
                this.sizeAdapter.details = this.sizeItemList;
            }
            this.sizeAdapter.notifyDataSetChanged();
        }
        // setAdapter runs on every call, including when the adapter was only updated.
        this.sizeRecyclerView.setAdapter(this.sizeAdapter);
    }

    /**
     * Gson returns null for a null JSON string, so a missing "drinksResult" or "foodResult" key
     * leaves that field null and onCreateView skips its branch. The anonymous TypeToken subclass
     * carries the target type for fromJson. When there are no arguments at all, type stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            this.drinkResult = (OrderItemResult.OrderItemDetailResult) new Gson().fromJson(getArguments().getString("drinksResult"), new TypeToken<OrderItemResult.OrderItemDetailResult>() {
            }.getType());
            this.foodResult = (OrderItemResult.OrderItemDetailResult) new Gson().fromJson(getArguments().getString("foodResult"), new TypeToken<OrderItemResult.OrderItemDetailResult>() {
            }.getType());
            this.type = getArguments().getString("Type", "");
        }
    }

    /**
     * Replaces three named entities with their characters and then renders the text as HTML. For
     * example, "Blend&reg;" becomes "Blend®". A null description is shown as empty text.
     */
    private void setDescription(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll("&trade;", "™").replaceAll("&reg;", "®").replaceAll("&eacute;", "é");
        }
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        this.descriptionText.setText(Html.fromHtml(str == null ? "" : str, 0));
    }
}
