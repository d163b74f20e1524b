/*
 * Shows one food or drink menu item and lets the user customize it, either as a new item taken
 * from OrderUtil.currentOrderItem or as an existing cart entry chosen by a non-negative "position"
 * argument. onResume sets up the activity's main button, back handling and bottom bar, then calls
 * refreshOrderItem. refreshOrderItem binds every section from the item's OrderItemResult and
 * recomputes basePrice and customizationPrice, and updatePriceText adds reusableCupPrice to form
 * the pay total. Size, switch, reusable-cup and free-customization choices are written straight
 * into the item's result objects, and size or free-customization changes re-run refreshOrderItem.
 * A new item is copied into OrderUtil.orderItems by addToCart, while a cart item is edited in
 * place and its note stored by validateNote.
 */
package com.jaldara.tw.ui.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.DrinkSizeHorizontalAdapter;
import com.jaldara.tw.adapter.LoopImagePageAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.AddOrderItemListener;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomLayoutManager;
import com.jaldara.tw.view.CustomTextView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Relies on static state in OrderUtil (storeInfo, orderItems, currentOrderItem, pickupMethodType,
 * isPendingOrder, orderIntro) and on the hosting activity being a MainActivity, because several
 * methods cast getActivity() to it directly.
 */
public class OrderItemDetailFragment extends BaseFragment {
    private static String TAG = "OrderItemDetailFragment";
    private ImageView collapseIcon;
    private View headerView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private NestedScrollView scrollView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * -1 means a new item built from OrderUtil.currentOrderItem; a value of zero or more is an
     * index into OrderUtil.orderItems. It is read from the arguments in onCreateView and decides
     * which buttons, back handling and save path apply.
     */
    int position = -1;
    /**
     * Set true by a successful addToCart and cleared only by the showOrderStatus callback; while
     * it is true, the add-to-cart text, the main button and the pay label all ignore taps.
     */
    boolean addedToCart = false;
    /**
     * Assigned from orderItem.itemResult in refreshOrderItem; the size, cup and checkbox listeners
     * and most helpers dereference it, so they only work after the first refresh has run.
     */
    public OrderItemResult orderItemResult = null;
    private DrinkSizeHorizontalAdapter sizeAdapter;
    private DrinkSizeHorizontalAdapter.ItemClickListener sizeClickListener;
    private CustomLayoutManager layoutManager;
    private VerticalDividerItemDecoration dividerDecoration;
    private AutoLoopViewPager imagePager;
    private ImageView itemImage;
    private CustomTextView priceText, labelText, paidCustomizationsLabel, subtitleText, bottomAnchorText, reusableCupHintText, freeUpgradeTitleText, freeUpgradeExpiryText,totalPriceLabel, addToCartText;
    private CustomEditText noteEditText;
    private TextInputLayout noteInputLayout;
    private LinearLayout sizeSectionContainer,reusableCupSection,paidCustomizationsContainer,drinkNutritionContainer,
    bottomSectionContainer,customizeContainer, switchListContainer, freeCustomizationsContainer, nutritionRow;
    private CustomTextView sizeHintText, fullNameText, nameText, descriptionText, reusableCupPriceText, totalPriceText;
    private ImageView infoIcon, favoriteIcon;
    private View imageContainer, foodSectionView, dividerView, backgroundView,heatSectionView,
    freeUpgradeContainer,sizeRowView,sizeListContainer,freeSectionView,customizationContainer,
    paidCustomizationsView;
    private LinearLayout sizeOptionsContainer, reusableCupContainer,foodCustomizationContainer,
    extraContainer;
    private CheckBox reusableCupCheckBox;
    private CustomTextView indoorDineInHintText;
    private View switchesContainer;
    private RecyclerView sizeRecyclerView;
    private String itemName;
    private OrderItem orderItem;

    /**
     * Size type currently chosen for a drink; set by loadDefaultSize or by a size tap, compared
     * against each tapped size, and passed to the size adapter, bindReusableCups and addToCart.
     */
    String selectedSizeType = "";
    /**
     * The item's own supply list as returned by the result, so selection flags set in bindSizes
     * end up in the item's data, not in a separate copy.
     */
    private ArrayList<OrderItemResult.Supply> supplyList;
    /**
     * Set when a tapped size differs from selectedSizeType, so the ranged free customizations get
     * reset; cleared again once the reset is done.
     */
    private boolean sizeChanged = false;

    /**
     * Added to the total only while the reusable-cup box is checked; 0.0 whenever no active cup
     * matches the selected size.
     */
    private double reusableCupPrice = 0.0;
    /**
     * Unit price of the food, or of the selected drink size; shown on its own in priceText and
     * totalPriceText.
     */
    private double basePrice = 0.0;
    /**
     * Sum of the selected paid customizations, rebuilt from zero on every drink refresh. Example:
     * base 120, customizations 30 and a checked cup of 5 give a pay total of 155.
     */
    private double customizationPrice = 0.0;
    /**
     * Thumbnail filled in asynchronously by Glide in refreshOrderItem; addToCart hands whatever
     * value it holds at that moment to showOrderStatus, which can still be null if loading has not
     * finished.
     */
    Bitmap bitmap;

    /**
     * Only finds views and attaches listeners that do not depend on the item; the item's content
     * is bound later, when onResume calls refreshOrderItem.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, so tracking runs only while it
        // is added and not detached.
        if (isAdded() && !isDetached())
        {
            FAManager.trackScreen(requireActivity()
                    , "Menu_Detail");
        }
        View root = inflater.inflate(R.layout.fragment_order_item_detail, container, false);
        collapseIcon = root.findViewById(R.id.collapse_icon);
        reusableCupCheckBox = root.findViewById(R.id.check_box);
        headerView = root.findViewById(R.id.header);
        collapsingToolbar = root.findViewById(R.id.collapseToolbar);
        appBarLayout = root.findViewById(R.id.appBarLayout);
        coordinatorLayout = root.findViewById(R.id.coordinator_container);
        scrollView = root.findViewById(R.id.scroll_view);
        fullNameText = root.findViewById(R.id.tv_full_name);
        nameText = root.findViewById(R.id.tv_name);
        descriptionText = root.findViewById(R.id.tv_description);
        reusableCupPriceText = root.findViewById(R.id.reusable_cup_price);
        customizationContainer = root.findViewById(R.id.size_list_container);
        priceText = root.findViewById(R.id.price);
        totalPriceText = root.findViewById(R.id.tv_total_price);
        favoriteIcon = root.findViewById(R.id.favorite_icon);

        itemImage = root.findViewById(R.id.food_image);
        imagePager = root.findViewById(R.id.food_image_pager);
        imageContainer = root.findViewById(R.id.food_image_container);
        infoIcon = root.findViewById(R.id.ic_info);
        foodSectionView = root.findViewById(R.id.layout_food_section);
        switchesContainer = root.findViewById(R.id.switches_container);
        paidCustomizationsView = root.findViewById(R.id.paid_customizations_view);
        switchListContainer = root.findViewById(R.id.switches_list);
        freeCustomizationsContainer = root.findViewById(R.id.free_customizations_container);
        paidCustomizationsContainer = root.findViewById(R.id.paid_customizations_container);
        drinkNutritionContainer = root.findViewById(R.id.drink_nutrition_container);
        reusableCupContainer = root.findViewById(R.id.reusable_cup_container);
        extraContainer = root.findViewById(R.id.extra_container);
        foodCustomizationContainer = root.findViewById(R.id.food_customization_container);
        freeSectionView = root.findViewById(R.id.layout_free_section);
        addToCartText = root.findViewById(R.id.txt_add_to_cart);
        labelText = root.findViewById(R.id.tv_payable_label);
        paidCustomizationsLabel = root.findViewById(R.id.paid_customizations_label);
        backgroundView = root.findViewById(R.id.background_view);
        dividerView = root.findViewById(R.id.divider);
        nutritionRow = root.findViewById(R.id.rl_cup_size);
        subtitleText = root.findViewById(R.id.tv_subtitle);
        noteEditText = root.findViewById(R.id.et_note);
        noteInputLayout = root.findViewById(R.id.text_input_layout);
        bottomAnchorText = root.findViewById(R.id.bottom_anchor);
        reusableCupHintText = root.findViewById(R.id.reusable_cup_hint);
        sizeRecyclerView = root.findViewById(R.id.size_list);
        sizeRowView = root.findViewById(R.id.cup_size_view);
        sizeHintText = root.findViewById(R.id.size_hint);
        sizeSectionContainer = root.findViewById(R.id.cup_size_sub_layout);
        reusableCupSection = root.findViewById(R.id.layout_reusable_cup_section);
        freeUpgradeContainer = root.findViewById(R.id.layout_free_upgrade);
        freeUpgradeTitleText = root.findViewById(R.id.tv_free_upgrade_title);
        freeUpgradeExpiryText = root.findViewById(R.id.tv_free_upgrade_expiry);
        bottomSectionContainer = root.findViewById(R.id.root_bottom_layout);
        customizeContainer = root.findViewById(R.id.layout_customize);
        heatSectionView = root.findViewById(R.id.heat_section_view);
        sizeListContainer = root.findViewById(R.id.size_view);
        sizeOptionsContainer = root.findViewById(R.id.size_options_container);
        indoorDineInHintText = root.findViewById(R.id.indoor_dine_in_hint);
        totalPriceLabel = root.findViewById(R.id.tv_payable_label1);
        // Sets up the shared top bar with an empty title and a back-arrow icon; the item name is
        // shown in this fragment's own views.
        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), "",
                R.drawable.ic_arrow_back, null, null, 0, null);

        // Without arguments, position stays -1 and the screen treats the item as new.
        if (getArguments() != null)
        {
            position = getArguments().getInt("position", -1);
        }
        if (position >= 0) //點選購物車開啟
        {
            totalPriceLabel.setVisibility(View.GONE);
        } else {
            totalPriceLabel.setVisibility(View.VISIBLE);
        }

        // The pay label calls addToCart, which does nothing for cart entries; for them the label
        // is hidden anyway.
        totalPriceLabel.setOnClickListener((v) -> {
            addToCart();
        });
        // With no current store, a dialog is shown and nothing else happens. For a cart item,
        // going back depends on the note check. A new item sets isPendingOrder and leaves the
        // screen.
        addToCartText.setOnClickListener((v) -> {
            if (getActivity()!=null && !addedToCart)
            {
                if (OrderUtil.storeInfo == null) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    MessageDialogUtil.showConfirmDialog(activity, null
                            ,getString(R.string.item_out_of_stock)
                            , activity.getResources().getString(R.string.common_ok)
                            , null);
                    return;
                }

                // The first tap while the bottom hint is visible only scrolls down; a later tap,
                // once the hint is hidden, goes on to save or leave.
                if (scrollToBottomIfVisible())
                    {
                        if (position >= 0)
                        {
                            validateNote(false);
                        }
                        else{
                            // This path does not add anything to the cart itself; it only sets the
                            // shared pending-order flag and then goes back.
                            OrderUtil.isPendingOrder = true;
                            getActivity().onBackPressed();
                        }
                    }
            }
        });
        // Giving the background a no-op listener makes it clickable, so taps on it are consumed
        // instead of reaching views behind it.
        backgroundView.setOnClickListener((v)->{});
        // Horizontal manager, attached to the size list when the size adapter is created in
        // refreshOrderItem.
        layoutManager = new CustomLayoutManager(getActivity()
                , LinearLayoutManager.HORIZONTAL, false);
        // Scrolls to the bottom anchor only when the anchor is not visible; posting waits until
        // pending layout is done so getTop returns a settled position.
        customizeContainer.setOnClickListener((v) -> {
            if (bottomAnchorText.getVisibility() != View.VISIBLE)
                      { scrollView.post(() ->
                    scrollView.smoothScrollTo(0, bottomAnchorText.getTop()));
            }
        });

        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Any edit to the note clears an error shown on its input layout.
                noteInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The info icon opens the reusable-cup web dialog on the current activity.
        infoIcon.setOnClickListener((v) -> DialogUtil.showReusableCupWebViewDialog((BaseActivity) getActivity()));
        return root;
    }

    /**
     * Adds nothing to the base behaviour; all setup happens in onCreateView and onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Returns false and scrolls down when the bottom hint is still showing.
    final boolean scrollToBottomIfVisible() {
        // True means the caller may go on; despite its name, the scroll below goes to the bottom
        // anchor.
        boolean scrollToTop = true;
        if (bottomAnchorText.getVisibility() == View.VISIBLE) {
            scrollToTop = false;
            // Posted so the jump to the anchor's bottom happens after the current layout pass,
            // while false is returned right away.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, bottomAnchorText.getBottom());
                }
            });
        }
        return scrollToTop;
    }

    /**
     * Rebuilds one row per supply with a selected or unselected check icon; the section is shown
     * only when the result has a non-empty supply list. The rows loop over the supplyList field,
     * which refreshOrderItem set to this same list.
     */
    private void bindSizes(OrderItemResult.OrderItemDetailResult result)
    {
        if (result.getSupplyList() != null && !result.getSupplyList().isEmpty())
        {
            sizeListContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls, including the one made from each row's click,
            // from stacking duplicate rows.
            sizeOptionsContainer.removeAllViews();
            for (int i = 0; i < supplyList.size(); i++)
                {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.sub_customize_size, null);
                    View selectView = view.findViewById(R.id.sub_layout_select);
                    ImageView checkIcon = view.findViewById(R.id.iv_check);
                    CustomTextView nameText = view.findViewById(R.id.tv_supply_name);
                    nameText.setText(supplyList.get(i).getName());
                    if (supplyList.get(i).isSelected()) {
                        checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                    }
                    else {
                        checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.unselected));
                    }
                    int finalI = i;
                    // Acts like a radio group. Every supply is cleared and only the tapped one is
                    // set, so tapping the second of three supplies leaves just that one selected.
                    selectView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int j = 0; j < supplyList.size(); j++) {
                                supplyList.get(j).setSelected(false);
                            }
                            supplyList.get(finalI).setSelected(true);
                            for (int i = 0; i < supplyList.size(); i++) {
                                LogUtil.trace();
                            }
                            // Calls itself again with the captured result so every row's check
                            // icon is redrawn from the new flags.
                            bindSizes(result);
                        }
                    });
                    sizeOptionsContainer.addView(view);
                }
        } else {
            sizeListContainer.setVisibility(View.GONE);
        }

        // The dine-in hint depends only on the pickup method, so it is updated even when there are
        // no supplies.
        if (OrderUtil.pickupMethodType == OrderUtil.PickupMethodType.indoorDinein) {
            indoorDineInHintText.setVisibility(View.VISIBLE);
        } else {
            indoorDineInHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the reusable-cup entry whose type equals the given size type. If the store uses
     * reusable cups and that entry is active, it shows its price, copies the checkbox state into
     * the entry and the result, and sets reusableCupPrice. Otherwise all cup entries are
     * unselected.
     */
    private void bindReusableCups(String sizeType) {
        ArrayList<OrderItemResult.ReusableCup> cupList = orderItemResult.getResult().getReusableCupList();

        // A null cup list leaves the cup views, flags and reusableCupPrice unchanged.
        if (cupList != null) {
            reusableCupCheckBox.isChecked();
            LogUtil.trace();

            // Needs a current store that uses reusable cups; without one, every cup is unselected
            // and the container is hidden.
            if (OrderUtil.storeInfo  != null && OrderUtil.storeInfo.
                                                                                            isUseRECup())
            {
                boolean typeMatch = false;
                for (int j = 0; j < cupList.size(); j++)
                {
                    if (cupList.get(j).getReusableCupType().equals(sizeType))
                    {
                        if (cupList.get(j).isReusableCupStatus())
                        {

                            // The "%s" placeholder in the string resource is replaced with the
                            // cup's unit price as text.
                            reusableCupPriceText.setText(getString(R.string.reusable_cup_price)
                                    .replace("%s",
                                            cupList.get(j).getReusableCupUnitPrice() + ""));
                            showReusableCupPrice();

                            OrderItemResult.OrderItemDetailResult result = orderItemResult.getResult();
                            OrderItemResult.ReusableCup reusableCup = orderItemResult.getResult()
                                    .getReusableCupList().get(j);
                            // The selected flag of the matching cup and the result's reusable flag
                            // both follow the checkbox, so an unchecked box leaves the cup listed
                            // but not chosen.
                            if (reusableCupCheckBox.isChecked())
                            {
                                reusableCup.setCustomSelected(true);
                                result.setReusable(true);
                            } else {
                                reusableCup.setCustomSelected(false);
                                result.setReusable(false);
                            }
                            reusableCupPrice = cupList.get(j).getReusableCupUnitPrice();
                            typeMatch = true;
                            // The loop still visits the remaining entries, so entries for other
                            // sizes get unselected; if several active entries match, the last one
                            // sets the price.
                            continue;
                        } else {
                            orderItemResult.getResult().getReusableCupList().get(j).setCustomSelected(false);
                        }
                    } else {
                        orderItemResult.getResult().getReusableCupList().get(j).setCustomSelected(false);
                    }
                }

                // The cup row is shown only when an active entry matched the size.
                reusableCupContainer.setVisibility(typeMatch ? View.VISIBLE : View.GONE);

                // With no active match, every entry is unselected, the result is marked not
                // reusable and the cup price drops to zero, so updatePriceText adds nothing for
                // it.
                if (typeMatch == false) {
                    for (int j = 0; j < cupList.size(); j++) {
                        OrderItemResult.OrderItemDetailResult result = orderItemResult.getResult();
                        OrderItemResult.ReusableCup reusableCup = orderItemResult.getResult()
                                                                                 .getReusableCupList().get(j);
                        if (reusableCupCheckBox.isChecked()) {
                            reusableCup.setCustomSelected(false);
                            result.setReusable(false);
                        } else {
                            reusableCup.setCustomSelected(false);
                            result.setReusable(false);
                        }
                    }
                    reusableCupPrice = 0.0;
                }
            }
            else {
                // No store, or a store without reusable cups: the cup row is hidden and every
                // entry is unselected.
                reusableCupContainer.setVisibility(View.GONE);
                for (int i = 0; i < cupList.size(); i++)
                {
                    orderItemResult.getResult().getReusableCupList().get(i).setCustomSelected(false);
                }
            }
        }
    }

    /**
     * Called only when a matching active cup exists: it enables the checkbox, shows the cup
     * section in place of its hint and tints the favorite icon black.
     */
    private void showReusableCupPrice() {
        reusableCupCheckBox.setClickable(true);
        int color = getResources().getColor(R.color.black);

        reusableCupSection.setVisibility(View.VISIBLE);
        reusableCupHintText.setVisibility(View.GONE);
        favoriteIcon.setColorFilter(color);
    }

    /**
     * Binds the whole screen from the current item and recomputes its prices. compress is true
     * only from onResume; the size and free-customization paths pass false, so showItemImage keeps
     * the image already loaded instead of loading it again.
     */
    private void refreshOrderItem(boolean compress) {
        // The single image is stretched to the full screen width before any image is loaded.
        itemImage.getLayoutParams().width = GeneralUtils.screenWidth;
        // An item opened from the cart is edited in place.
        if (position >= 0) {
            // Works on the cart entry itself, so every edit here changes the cart directly.
            // position must be a valid index into orderItems.
            orderItem = OrderUtil.orderItems.get(position);
        } else {
            // A new item is the shared OrderUtil.currentOrderItem, which addToCart later copies
            // into the cart.
            orderItem = OrderUtil.currentOrderItem;
        }

        // With no item, nothing is bound and the price fields keep their earlier values.
        if (orderItem != null)
        {
            orderItemResult = orderItem.itemResult;
            OrderItemResult.OrderItemDetailResult result = orderItemResult.getResult();
            String foodImageUrl = result.getImage();
            itemName = result.getName();

            String imageThumbnailUrl = result.getThumbnail();
            String descriptionText = result.getDescription();
            // The note is copied only when it is not empty, so an empty stored note leaves
            // whatever the field already holds.
            if (!TextUtils.isEmpty(orderItem.note))
            {
                noteEditText.setText(orderItem.note);
            }

            // OrderUtil.selectDefaultSupply runs on the live list before the rows are built, so
            // the rows show its selection.
            supplyList = result.getSupplyList();
            OrderUtil.selectDefaultSupply(supplyList);
            bindSizes(result);

            reusableCupCheckBox.isChecked();
            LogUtil.trace();
            // Restores the checkbox from the item's data: true if a drink has a cup that is both
            // selected and active, otherwise the box keeps its current state. On later refreshes
            // the box already has its listener, so a change here fires it.
            boolean isReusableCupSelect = isReusableCupSelected();
            reusableCupCheckBox.setChecked(isReusableCupSelect);

            reusableCupCheckBox.isChecked();
            LogUtil.trace();
            // The thumbnail is loaded as a bitmap only to keep it in the bitmap field for the
            // add-to-cart animation; it is not shown in a view here.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap()
                    .load(imageThumbnailUrl);
            requestBuilder.into(new SimpleTarget<Bitmap>(){
                @Override
                public void onResourceReady(@NonNull Bitmap resource
                        , @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                }});
            // Each refresh adds one more offset listener; they all apply the same threshold and
            // views.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Example: an app bar 600 pixels high gives a threshold of 375, so an offset
                    // of -400 shows the short name and the chevron icon, and an offset of -300
                    // hides the name and shows the back arrow.
                    if (Math.abs(verticalOffset) > appBarLayout.getHeight() - 225)
                    {
                        nameText.setVisibility(View.VISIBLE);
                        collapseIcon.setImageDrawable(getResources().getDrawable(R.drawable.chevron_left_down));
                    }
                    else {
                        nameText.setVisibility(View.GONE);
                        collapseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));
                    }
                }
            });
            // Only these three entities are replaced. Any others appear as written. nameEnglish must
            // be non-null.
            String Name = orderItem.name.replace("&eacute;", "è")
                            .replace("&reg;", "®")
                            .replace("&trade;", "™");
            nameText.setText(Name);
            // The full name is the local name, a space and the English name, with the same three
            // entity replacements applied to each.
            fullNameText.setText(Name + " " + orderItem.nameEnglish.replace("&eacute;",
                    "è").replace("&reg;", "®").replace("&trade;", "™"));
            this.descriptionText.setText(descriptionText);

            // The type is compared with the enum names ignoring case; types that are neither food
            // nor drink get only the name, description and note bound above.
            if (orderItem.type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString()))
            {
                ArrayList<String> imageThumbnailList = new ArrayList<>();
                // Collects up to three thumbnails, each added only when it is not empty.
                if (result.getThumbnailList() != null)
                {
                    GlobalClass.addIfNotEmpty(imageThumbnailList,
                            result.getThumbnailList().getThumb1());
                    GlobalClass.addIfNotEmpty(imageThumbnailList,
                            result.getThumbnailList().getThumb2());
                    GlobalClass.addIfNotEmpty(imageThumbnailList,
                            result.getThumbnailList().getThumb3());
                }

                // Two or more thumbnails use a square pager that loops every 5000 ms. Otherwise
                // the main image URL is appended and element 0 is shown: with no thumbnails that
                // is the main image, and with exactly one it is that thumbnail.
                if (imageThumbnailList.size() > 1)
                {
                    imagePager.getLayoutParams().height = GeneralUtils.screenWidth;
                    imagePager.setInterval(5000L);
                    imagePager.startAutoScroll();
                    imagePager.setVisibility(View.VISIBLE);
                    itemImage.setVisibility(View.GONE);

                    LoopImagePageAdapter loopImagePageAdapter = new LoopImagePageAdapter(getActivity());
                    loopImagePageAdapter.placeholderRes = R.drawable.pikachu;
                    loopImagePageAdapter.imageUrls = imageThumbnailList;

                    imagePager.setAdapter(loopImagePageAdapter);
                }
                else {
                    imageThumbnailList.add(foodImageUrl);
                    showItemImage(compress, imageThumbnailList.get(0));
                }

                // Food has no size or drink sections; its switch and customization containers are
                // cleared so a refresh does not add their rows twice.
                bottomSectionContainer.setVisibility(View.VISIBLE);
                foodSectionView.setVisibility(View.GONE);
                sizeSectionContainer.setVisibility(View.GONE);

                switchListContainer.removeAllViews();
                foodCustomizationContainer.removeAllViews();

                boolean cuisine_hot =
                        orderItem.itemResult.getResult().isHeatable();
                boolean cuisine_butter =
                        orderItem.itemResult.getResult().isAttachButter();
                boolean cuisine_jam =
                        orderItem.itemResult.getResult().isAttachJam();
                boolean cuisine_cutlery =
                        orderItem.itemResult.getResult().isHasCutlery();
                // Food has one price, taken from the result's unit price, with no size to choose.
                basePrice = orderItem.itemResult.getResult().getUnitPrice();
                updatePriceText();

                // Heating, butter and jam are the only options that produce switches, and each
                // addSwitch call adds a row only when its own flag is true; the cutlery flag does
                // not affect any view here.
                if (cuisine_hot || cuisine_butter || cuisine_jam)
                {
                    switchesContainer.setVisibility(View.VISIBLE);
                    addToCartText.setText(getString(R.string.customize_order));
                    // Each switch writes its state straight into the result and does not change
                    // the price.
                    addSwitch(cuisine_hot, getString(R.string.heated)
                            , orderItem.itemResult.getResult().isWarmUp(), new CompoundButton.OnCheckedChangeListener()
                        {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                orderItem.itemResult.getResult().setWarmUp(b);
                            }
                        });
                    addSwitch(cuisine_butter, getString(R.string.spread_butter),
                            orderItem.itemResult.getResult().isSelectedButter(), new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    orderItem.itemResult.getResult().setSelectedButter(b);
                                }
                            });
                    addSwitch(cuisine_jam, getString(R.string.spread_jam),
                            orderItem.itemResult.getResult().isSelectedJam(), new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    orderItem.itemResult.getResult().setSelectedJam(b);
                                }
                            });
                }
                else {
                    // Without any switchable option, the heat, free and switch sections are all
                    // hidden.
                    heatSectionView.setVisibility(View.GONE);
                    freeSectionView.setVisibility(View.GONE);
                    switchesContainer.setVisibility(View.GONE);
                }
                // The nutrition row is never shown for food.
                nutritionRow.setVisibility(View.GONE);

            } else if (orderItem.type.equalsIgnoreCase(
                    OrderUtil.OrderItemType.drink.toString())) {

                // Drinks always show the single thumbnail; the free-customization rows are cleared
                // because they are rebuilt further down.
                showItemImage(compress, imageThumbnailUrl);
                customizationContainer.setVisibility(View.GONE);
                freeCustomizationsContainer.removeAllViews();

                // Opens the nutrition screen, passing the item type, the whole item result and its
                // size list as JSON strings under the keys that screen reads.
                drinkNutritionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        Fragment fragment = new OrderDrinkFoodNutritionFragment();
                        bundle.putString("Type", OrderUtil.OrderItemType.drink.toString());
                        bundle.putString("drinksResult", new Gson().toJson(orderItem.itemResult));
                        bundle.putString("drinksNutritionList",
                                new Gson().toJson(orderItem.itemResult.getResult().getSizeList()));
                        fragment.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragment(fragment);
                    }
                });

                // The nutrition row is hidden for indoor dine-in and shown for every other pickup
                // method.
                if (OrderUtil.pickupMethodType != OrderUtil.PickupMethodType.indoorDinein) {
                    nutritionRow.setVisibility(View.VISIBLE);
                } else {
                    nutritionRow.setVisibility(View.GONE);
                }
                // loadDefaultSize sets selectedSizeType and basePrice before the cup binding and
                // the size adapter use them.
                loadDefaultSize();
                String sizeType = OrderUtil.getSelectedSizeType(result);
                LogUtil.trace();
                bindReusableCups(sizeType);

                // Checking the box marks the result reusable and rebinds the cups for
                // selectedSizeType, which selects the matching cup and sets its price; unchecking
                // unselects every cup. Example: base 120 and a cup of 5 move the pay total from
                // 120 to 125 and back.
                reusableCupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        orderItemResult.getResult().setReusable(checked);
                        if (checked) {
                            bindReusableCups(selectedSizeType);
                        } else {
                            ArrayList<OrderItemResult.ReusableCup> cupList = orderItemResult.getResult().reusableCupList;
                            if (cupList != null) {
                                for (int i = 0; i < cupList.size(); i++) {
                                    cupList.get(i).setCustomSelected(false);
                                }
                            }
                        }
                        updatePriceText();
                    }
                });
                // Tapping the size already selected with first false changes nothing and returns
                // early. A different size resets the ranged free customizations, marks the size
                // edited, selects the size and its price, writes it to a cart entry, updates the
                // adapter and refreshes the screen.
                sizeClickListener = new DrinkSizeHorizontalAdapter.ItemClickListener() {
                    @Override
                    public final void onSizeSelected(String sizeType, int itemPosition
                                , boolean first) {
                        // Scrolls the tapped size into view before any state changes, including
                        // when the method returns early.
                        sizeRecyclerView.getLayoutManager().smoothScrollToPosition(
                                                        sizeRecyclerView, null, itemPosition);
                        if (sizeType.equals(selectedSizeType)) {
                            // When the size was neither changed nor edited before, every size's
                            // selected flag is cleared; the setSizeEdited(false) call keeps the
                            // flag at the value it already has.
                            if (!sizeChanged && !orderItemResult.getResult().isSizeEdited()) {
                                orderItemResult.getResult().setSizeEdited(false);
                                for (int j = 0; j < orderItemResult.getResult().getSizeList().size(); j++) {
                                    orderItemResult.getResult().getSizeList().get(j).setCustomSelected(false);
                                }
                            }

                            LogUtil.trace();
                            if (!first) {
                                return;
                            }
                            // A repeat of the current size with first set goes on to re-apply the
                            // selection and refresh, without the reset below.
                            sizeChanged = false;
                        } else {
                            sizeChanged = true;
                        }

                        LogUtil.trace();
                        // A new size resets the ranged free customizations.
                        if (sizeChanged)
                        {
                            // Each free customization must have a non-null options list, because
                            // every option is visited.
                            ArrayList<OrderItemResult.FreeCustomizations> freeCustomizations = orderItemResult.getResult().getFreeCustomizations();
                            for (int i = 0; i < freeCustomizations.size(); i++) {
                                ArrayList<OrderItemResult.Option> options = freeCustomizations.get(i).getOptions();
                                for (int j = 0; j < options.size(); j++) {
                                    // -1 means no amount has been chosen. The free-customization
                                    // rows then show OrderUtil.getSum for the current
                                    // size.
                                    options.get(j).setCurrentDataRnageFree(-1);
                                }
                            }
                            sizeChanged = false;
                        }

                        // From here on loadDefaultSize picks the custom-selected size instead of
                        // the default one.
                        orderItemResult.getResult().setSizeEdited(true);
                        selectedSizeType = sizeType;
                        for (int a = 0; a < orderItemResult.getResult().getSizeList().size(); a++) {
                            if (orderItemResult.getResult().getSizeList().get(a).getSizeType().equals(selectedSizeType)) {
                                orderItemResult.getResult().getSizeList().get(a).setCustomSelected(true);
                                basePrice =
                                        orderItemResult.getResult().getSizeList().get(a).getUnitPrice();
                                updatePriceText();
                                LogUtil.trace();
                            } else {
                                orderItemResult.getResult().getSizeList().get(a).setCustomSelected(false);
                            }
                        }

                        // Only a cart entry has its stored size updated, and only after checking
                        // that position is inside the list; for a new item position is -1, so this
                        // is skipped.
                        if (!TextUtils.isEmpty(sizeType) && OrderUtil.orderItems != null && !OrderUtil.orderItems.
                                isEmpty() && position >= 0 && OrderUtil.orderItems.size() > position) {
                            OrderUtil.orderItems.get(position).sizeType = sizeType;
                        }
                        // The adapter is told the new selection before the refresh, which may swap
                        // its list.
                        if (sizeAdapter != null) {
                            sizeAdapter.selectedSize = sizeType;
                            sizeAdapter.notifyDataSetChanged();
                        }
                        // Rebuilds every section for the new size without reloading the image;
                        // since free customizations depend on the size type, their rows change
                        // too.
                        refreshOrderItem(false);
                        LogUtil.trace();
                    }
                };

                // One size shows the section without the list or hint, more than one shows it with
                // the list, and none hides it.
                if (orderItemResult.getResult().getSizeList().size() == 1)
                {
                    sizeSectionContainer.setVisibility(View.VISIBLE);
                    sizeRecyclerView.setVisibility(View.GONE);
                    sizeHintText.setVisibility(View.GONE);
                }
                else if (orderItemResult.getResult().getSizeList().size() > 1)
                {
                    sizeSectionContainer.setVisibility(View.VISIBLE);
                }
                else {
                    sizeSectionContainer.setVisibility(View.GONE);
                }

                OrderItemResult.OrderItemDetailResult orderItemDetailResult = orderItemResult.getResult();
                // A new adapter is built only when the field is null, which onResume and the
                // add-to-cart callback arrange; later refreshes only swap in the current size
                // list.
                if (sizeAdapter == null)
                {
                    sizeAdapter = new DrinkSizeHorizontalAdapter(getActivity()
                                                            , orderItemDetailResult.getSizeList()
                                                ,sizeClickListener, selectedSizeType
                                                                        );
                    sizeRecyclerView.setLayoutManager(layoutManager);
                    if (dividerDecoration == null)
                    {
                        dividerDecoration = new VerticalDividerItemDecoration
                                .Builder(getActivity())
                                .color(Color.TRANSPARENT)
                                .size((int) getContext().getResources()
                                            .getDimension(R.dimen.margin_horizontal))
                                .build();
                    }
                    // Removing the decoration before adding it keeps repeated setups from doubling
                    // the spacing between sizes.
                    sizeRecyclerView.removeItemDecoration(dividerDecoration);
                    sizeRecyclerView.addItemDecoration(dividerDecoration);
                    sizeRecyclerView.setAdapter(sizeAdapter);
                } else {
                    sizeAdapter.sizes = orderItemDetailResult.getSizeList();
                    sizeAdapter.notifyDataSetChanged();
                }

                // The upgrade row appears only when both its description and its formatted expiry
                // date are non-empty, so a description without an expiry hides it.
                OrderItemResult.FreeUpgrade freeUpgrade =
                        orderItemResult.getResult().getFreeUpgrade();
                String upgradeTitle = "";
                String upgradeExpiry = "";

                if (freeUpgrade != null)
                {
                    upgradeTitle = freeUpgrade.getDescription();
                    if (!TextUtils.isEmpty(freeUpgrade.getExpiryDate()))
                    {
                        upgradeExpiry = GeneralUtils.convertDateFormat(freeUpgrade
                                .getExpiryDate(), GeneralUtils.DATE_SLASH_PATTERN);
                    }
                }
                if (TextUtils.isEmpty(upgradeTitle) || TextUtils.isEmpty(upgradeExpiry))
                {
                    freeUpgradeContainer.setVisibility(View.GONE);
                } else {
                    freeUpgradeContainer.setVisibility(View.VISIBLE);
                    freeUpgradeTitleText.setText(upgradeTitle);
                    // The expiry date is shown after the "valid until" text and a space.
                    upgradeExpiry = getString(R.string.valid_until) + " " + upgradeExpiry;
                    freeUpgradeExpiryText.setText(upgradeExpiry);
                }

                // One tappable row per free customization; hasFreeCustomize records whether any
                // exist, for the section visibility below.
                ArrayList<OrderItemResult.FreeCustomizations> freeCustomizationsList = orderItemDetailResult.getFreeCustomizations();
                boolean hasFreeCustomize = false;

                if (freeCustomizationsList != null)
                {
                    hasFreeCustomize = freeCustomizationsList.size() > 0;
                    for (int j = 0; j < freeCustomizationsList.size(); j++) {
                        View view = LayoutInflater.from(getContext())
                                .inflate(R.layout.sub_free_customize, null);
                        CustomTextView nameText = view.findViewById(R.id.text_name);
                        CustomTextView optionsText = view.findViewById(R.id.text_options);
                        ImageView chevronImage = view.findViewById(R.id.image_disclose);
                        boolean isOnlyDisplay = false;
                        boolean isChoiceOption = true;
                        String name = freeCustomizationsList.get(j).getName();
                        String remark = freeCustomizationsList.get(j).getRemark();
                        nameText.setText(name);

                        ArrayList<OrderItemResult.Option> optionArrayList = freeCustomizationsList.get(j).getOptions();
                        String displayText = "";
                        boolean have = false;

                        // The row shows the last custom-selected option; only when none is
                        // selected does it use the last default option. Example: A is default and
                        // B selected, so B's name is shown.
                        for (int a = 0; a < optionArrayList.size(); a++)
                        {
                            if (optionArrayList.get(a).isCustomSelected()) {
                                have = true;
                                displayText = OrderUtil.getName(optionArrayList.get(a), sizeType);
                            }
                        }
                        if (!have)
                        {
                            for (int a = 0; a < optionArrayList.size(); a++) {
                                if (optionArrayList.get(a).isDefault())
                                {
                                    displayText = OrderUtil.getName(optionArrayList.get(a), sizeType);
                                }
                            }
                        }

                        // Ranged options are read from the first option only; an empty list shows
                        // no option text.
                        if (optionArrayList.isEmpty() == false) {
                            // Ranged options show the chosen amount, or the size's default amount.
                            if (optionArrayList.get(0).getDataType().equalsIgnoreCase("int"))
                            {
                                // The amount -1 is what a size change sets, and then the default
                                // sum for the size is shown. Example: an amount of 3 with unit
                                // name U shows "3 U".
                                int currentDataRnge = optionArrayList.get(0).getCurrentDataRnageFree();
                                LogUtil.trace();
                                optionArrayList.get(0).getName();
                                LogUtil.trace();
                                LogUtil.trace();
                                if (currentDataRnge == -1)
                                {
                                    displayText = OrderUtil.getSum(optionArrayList.get(0), sizeType) + " " + optionArrayList.get(0).getUnitName();
                                } else {
                                    displayText = currentDataRnge + " " + optionArrayList.get(0).getUnitName();
                                }
                                // Display-only ranged options hide the chevron, and the click
                                // handler below ignores taps on them.
                                isOnlyDisplay = optionArrayList.get(0).isDisplayOnly();
                                if (isOnlyDisplay) {
                                    chevronImage.setVisibility(View.INVISIBLE);
                                }
                                isChoiceOption = false;
                            }
                            if (!TextUtils.isEmpty(displayText)) {
                                optionsText.setVisibility(View.VISIBLE);
                                optionsText.setText(displayText);
                            }
                        }
                        // Copies the row's values into finals for the click handler; this local
                        // position is the row's index and hides the fragment's position field.
                        final boolean onlyDisplay = isOnlyDisplay;
                        final int position = j;
                        final String string1 = name;
                        final String string2 = sizeType;
                        final String string3 = remark;
                        final boolean bool = isChoiceOption;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view)
                            {
                                if (getActivity() == null)
                                {
                                    return;
                                }
                                if (!onlyDisplay) {
                                    // The dialog's result is applied with
                                    // OrderUtil.updateFreeCustomization for this row and size, and
                                    // the screen is rebuilt only when that reports a change.
                                    OrderUtil.showFreeCustomizationDialog(getActivity(), orderItem.itemResult.getResult()
                                                                            .getFreeCustomizations().get(position)
                                                    , string1, string2, string3, bool
                                                                    , new OrderUtil.OnContentCallback() {
                                        @Override
                                        public void onContent(String result) {
                                            boolean isFreeCustomizeChanged = OrderUtil.
                                                    updateFreeCustomization(orderItemResult.getResult()
                                                            .getFreeCustomizations(), position
                                                                                      , result, sizeType);
                                            if (isFreeCustomizeChanged)
                                            {
                                                refreshOrderItem(false);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        freeCustomizationsContainer.addView(view);
                    }
                }
                // Reset before summing so each refresh recomputes the paid total rather than
                // adding to the previous one.
                customizationPrice = 0.0;
                ArrayList<OrderItemResult.PaidCustomizations> paidCustomizations = result.getPaidCustomizations();
                // Without paid customizations, the label stays visible only when free
                // customizations exist; otherwise the free section is hidden as well.
                if (paidCustomizations == null || paidCustomizations.size() == 0)
                {
                    paidCustomizationsView.setVisibility(View.GONE);

                    if (hasFreeCustomize == false)
                    {
                        paidCustomizationsLabel.setVisibility(View.GONE);
                        freeSectionView.setVisibility(View.GONE);
                    } else {
                        paidCustomizationsLabel.setVisibility(View.VISIBLE);
                    }
                }
                else {
                        // Rows are rebuilt from scratch, with one text row added for each priced
                        // choice.
                        paidCustomizationsContainer.removeAllViews();
                        for (int j = 0; j < paidCustomizations.size(); j++)
                        {
                            ArrayList<OrderItemResult.Category> categoriesArrayList = paidCustomizations.get(j)
                                                                                        .getCategories();

                            for (int categoriesCount = 0; categoriesCount < categoriesArrayList.size(); categoriesCount++)
                            {
                                ArrayList<OrderItemResult.Option> options = categoriesArrayList.get(categoriesCount)
                                                                            .getOptions();
                                for (int k = 0; k < options.size(); k++)
                                {
                                    // Every default option is set selected on each pass.
                                    if (options.get(k).isDefault()) {
                                        options.get(k).setCustomSelected(true);
                                    }

                                    // Ranged options with an amount above zero add a row and are
                                    // priced once when the category has a fixed price, otherwise
                                    // per unit. Example: a unit price of 10 with amount 3 adds 10
                                    // fixed, or 30 per unit. Otherwise a selected option adds its
                                    // unit price once.
                                    if (categoriesArrayList.get(categoriesCount).getOptions().get(k).getDataType()
                                                                                    .equalsIgnoreCase("int"))
                                    {
                                        double unitPrice = categoriesArrayList.get(categoriesCount)
                                                                .getOptions().get(k).getUnitPrice();
                                        if (options.get(k).getCurrentDataRnage() > 0)
                                        {
                                            String currentDataRnge =
                                                    options.get(k).getCurrentDataRnage() + " " +
                                                        options.get(k).getUnitName() + " "
                                                            + categoriesArrayList.get(categoriesCount).getName();
                                            OrderUtil.addTextRow(getContext(),
                                                                currentDataRnge, paidCustomizationsContainer);

                                            boolean fixedPrice = categoriesArrayList.get(categoriesCount)
                                                    .isFixedPrice();
                                            if (fixedPrice) {
                                                customizationPrice = customizationPrice +
                                                        unitPrice;
                                            } else {
                                                customizationPrice = customizationPrice +
                                                        unitPrice * options.get(k)
                                                                            .getCurrentDataRnage();
                                            }
                                        } else if (options.get(k).isCustomSelected())
                                        {
                                            // A selected option without an amount is listed as
                                            // "category: option".
                                            String categoryName = categoriesArrayList.get(categoriesCount)
                                                                                     .getName() + ": "
                                                                                        + options.get(k).getName();
                                            OrderUtil.addTextRow(getContext(),
                                                                                    categoryName, paidCustomizationsContainer);
                                            customizationPrice += options.get(k).getUnitPrice();
                                        }
                                    }
                                    else if (categoriesArrayList.get(categoriesCount).getOptions().get(k).getDataType()
                                                        .equalsIgnoreCase("bool"))
                                    {
                                        // A bool option counts when it is selected or default;
                                        // anything else is skipped, adding no row and no price.
                                        boolean customSelected;
                                        if(options.get(k).isCustomSelected()){
                                            customSelected = options.get(k).isCustomSelected();
                                        }
                                        else if(options.get(k).isDefault())
                                        {
                                            customSelected = options.get(k).isDefault();
                                        }
                                        else {
                                            continue;
                                        }
                                        if (customSelected)
                                        {
                                            String categoryName = categoriesArrayList.get(categoriesCount).
                                                    getName() + " " + options.get(k).getName();
                                            OrderUtil.addTextRow(getContext(), categoryName,paidCustomizationsContainer);
                                            customizationPrice += options.get(k).getUnitPrice();
                                        }
                                    }
                                }
                            }
                        }
                        paidCustomizationsLabel.setVisibility(View.VISIBLE);
                }

                // Shows the rebuilt prices after all paid options have been summed.
                updatePriceText();
            }
        }
    }

    /**
     * Always shows the single image and hides the pager, but loads a new image only when compress
     * is true; otherwise the view keeps what it showed before.
     */
    private void showItemImage(boolean compress, String imageUrl) {
        itemImage.setVisibility(View.VISIBLE);
        imagePager.setVisibility(View.GONE);
        // OrderUtil.loadItemImageAndResize receives the item type and the container as well as the
        // image view.
        if (compress)
        {
            OrderUtil.loadItemImageAndResize
                    (orderItem.type, itemImage,
                            getContext(), imageUrl, imageContainer
                    );
        }
    }

    /**
     * priceText and totalPriceText show the base price only; the pay label shows base plus
     * customizations, plus the cup price while the box is checked.
     */
    private void updatePriceText()
    {
        String baseText = CardUtil.formatBalance(basePrice, getContext());
        priceText.setText(baseText);
        totalPriceText.setText(baseText);

        // Example: base 120 and customizations 30 make 150; a checked box with a cup of 5 makes
        // 155.
        double totalPrice = basePrice + customizationPrice;

        if (reusableCupCheckBox.isChecked())
        {
            totalPrice = totalPrice + reusableCupPrice;
        }

        String totalText = CardUtil.formatBalance(totalPrice,getContext());
        
        LogUtil.trace();
        // The label reads the "pay" string, a space and the formatted total.
        totalPriceLabel.setText(getString(R.string.pay) + " " + totalText);
    }

    /**
     * Adds a titled switch to the switch list only when shouldAdd is true, with its starting state
     * and listener already set.
     */
    private void addSwitch(boolean shouldAdd, String name, boolean isSelected,
            CompoundButton.OnCheckedChangeListener switchChangeListener) {
        if (shouldAdd) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sub_left_switch, null);
            SwitchCompat s = view.findViewById(R.id.toggle_switch);
            CustomTextView nameText = view.findViewById(R.id.text_switch_name);
            nameText.setText(name);
            s.setVisibility(View.VISIBLE);
            s.setChecked(isSelected);
            s.setOnCheckedChangeListener(switchChangeListener);
            switchListContainer.addView(view);
        }
    }

    /**
     * Needs orderItem and orderItemResult already set. For a drink with a cup list, returns true
     * when any cup is both custom-selected and active; in every other case returns the box's
     * current state.
     */
    private boolean isReusableCupSelected() {
        boolean isChecked = reusableCupCheckBox.isChecked();

        if (orderItem.
                type.
                equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString()) && orderItemResult.
                getResult().getReusableCupList() != null) {
            for (int i = 0; i < orderItemResult.getResult().getReusableCupList().size(); i++) {
                if (orderItemResult.getResult().getReusableCupList().get(i).isCustomSelected()
                        && orderItemResult.getResult().getReusableCupList().get(i).isReusableCupStatus()) {
                    isChecked = true;
                    return isChecked;
                }
            }
        }
        return isChecked;
    }
    
    /* Picks the default size, or the size the user already chose. */
    private void loadDefaultSize()
    {
        // An unedited item takes the first default size, an edited one the first custom-selected
        // size; if none matches, selectedSizeType and basePrice keep their previous values.
        if (!orderItemResult.getResult().isSizeEdited())
        {
            for (int i = 0; i < orderItemResult.getResult().getSizeList().size(); i++)
            {
                if (orderItemResult.getResult().getSizeList().get(i).isDefault())
                {
                    selectedSizeType = orderItemResult.getResult().getSizeList().get(i).
                                                                getSizeType();
                    basePrice =
                            orderItemResult.getResult().getSizeList().get(i).getUnitPrice();
                    return;
                }
            }
        } else {
            for (int i = 0; i < orderItemResult.getResult().getSizeList().size(); i++) {
                if (orderItemResult.getResult().getSizeList().get(i).isCustomSelected()) {
                    selectedSizeType = orderItemResult.getResult().getSizeList().get(i).getSizeType();
                    basePrice = orderItemResult.getResult().getSizeList().get(i).getUnitPrice();
                    return;
                }
            }
        }
    }

    /**
     * Marks the result pay-edited when any paid row is on screen, or when any paid option is a
     * default; it never sets the flag back to false.
     */
    final void markPayEdited() {
        // The rows exist only after a drink refresh found priced paid choices, so food relies on
        // the loop below.
        if (paidCustomizationsContainer.getChildCount() > 0) {
            orderItem.itemResult.getResult().setPayEdited(true);
            return;
        }

        // Each paid customization's categories and options lists must be non-null, because all of
        // them are walked.
        if (orderItem.itemResult.getResult().getPaidCustomizations() != null) {
            for (int i = 0; i < orderItem.itemResult.getResult().getPaidCustomizations().size(); i++) {
                for (int j = 0; j < orderItem.itemResult.getResult().getPaidCustomizations().get(i).getCategories().size(); j++) {
                    for (int k = 0; k < orderItem.itemResult.getResult().getPaidCustomizations().get(i).getCategories().get(j).getOptions().size(); k++) {

                        if (orderItem.itemResult.getResult().getPaidCustomizations().get(i).getCategories().get(j).getOptions().get(k).isDefault())
                        {
                            orderItem.itemResult.getResult().setPayEdited(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the activity's main button while the screen is not in front and records the
     * pay-edited flag before the user moves on.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).setMainButton(null, null);
        // Runs on every pause, so a cart entry edited in place also gets the flag.
        markPayEdited();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires the activity to this screen and then rebinds everything with a fresh size adapter and
     * a full image load.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        OrderItemDetailFragment fragment = this;
        View.OnClickListener optionText = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        // The same rules as the add-to-cart text: no store shows a dialog, a visible bottom hint
        // only scrolls, a cart entry saves its note and goes back, and a new item sets the pending
        // flag and goes back.
        View.OnClickListener addToCartListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && !addedToCart) {
                    if (OrderUtil.storeInfo == null) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        MessageDialogUtil.showConfirmDialog(activity, null
                                , getString(R.string.item_out_of_stock)
                                , activity.getResources().getString(R.string.common_ok)
                                , null);
                        return;
                    }

                    if (scrollToBottomIfVisible()) {
                        if (position >= 0) {
                            validateNote(false);
                        } else {
                            OrderUtil.isPendingOrder = true;
                            getActivity().onBackPressed();
                        }
                    }
                }
            }
        };

        // The store bar shows the selected store; the main button adds to the cart while this
        // screen is shown.
        activity.storeSearchView.setVisibility(View.VISIBLE);
        // The store bar is shown with the current store, which may be null.
        activity.setStoreInfo(OrderUtil.storeInfo);
        // The main button passes a null view to the listener, which does not use it.
        activity.setMainButton(getString(R.string.add_to_cart), () -> addToCartListener.onClick(null));
        // Only cart entries need their note checked before leaving, so only they replace the back
        // handling.
        if (position >= 0) {
            // Left false until the handler below passes the scroll check and the note check; a
            // failed check keeps the user on the screen.
            GlobalClass.backPressEnabled = false;
            ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                @Override
                public final void onBackPressed()
                {
                    // validateNote is called with stayOnPage true, so it only checks and stores
                    // the note, and this handler does the single back navigation.
                    if (fragment.getActivity() != null
                            && scrollToBottomIfVisible()
                            && validateNote(true))
                    {
                        GlobalClass.backPressEnabled = true;
                        fragment.getActivity().onBackPressed();
                    }
                }
            };
        }
        // The bottom navigation is hidden while this screen is shown.
        View mBottomNav = ((MainActivity) getActivity()).bottomBar;
        if (mBottomNav != null)
        {
            mBottomNav.setVisibility(View.GONE);
        }
        // Dropping the adapter makes the coming refresh build a new one bound to the current size
        // list.
        sizeAdapter = null;
        // compress true lets showItemImage load the image again.
        refreshOrderItem(true);
    }

    /**
     * Copies the new item into the cart when the store's limits allow it, then plays the add
     * animation.
     */
    private void addToCart() {
        // Does nothing for cart entries, while an add is pending, or while the bottom hint still
        // needs scrolling.
        if (position < 0 && !addedToCart && scrollToBottomIfVisible()) {
            int drinkCount;
            int foodCount;
            // Counts one drink or one food for canAddOrderItems. Any other type counts as neither.
            if (OrderUtil.currentOrderItem.type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                drinkCount = 1;
                foodCount = 0;
            } else if (OrderUtil.currentOrderItem.type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
                foodCount = 1;
                drinkCount = 0;
            } else {
                drinkCount = 0;
                foodCount = 0;
            }
            // If OrderUtil.canAddOrderItems refuses the counts, nothing is changed and no flag is
            // set.
            if (OrderUtil.canAddOrderItems((MainActivity) getActivity(), drinkCount, foodCount)) {
                // Blocks repeated adds until the animation's onAddOrderItem clears the flag again.
                addedToCart = true;
                // The image URL, type and name come from the current item, not from the copy.
                String image = OrderUtil.currentOrderItem.itemResult.getResult().getImage();
                String type = OrderUtil.currentOrderItem.type;
                String message = getString(R.string.added_to_cart_message)
                        .replace("%s", OrderUtil.currentOrderItem.name.replace("&eacute;", "è")
                                .replace("&reg;", "®").replace("&trade;", "™"));
                // Global back handling stays off after the add; this method does not set it back
                // to true.
                GlobalClass.backPressEnabled = false;
                // Runs before serialization so the pay-edited flag is part of the copy added to
                // the cart.
                markPayEdited();
                // The note is stored without the sensitive-word check that cart entries go
                // through.
                OrderUtil.currentOrderItem.note = noteEditText.getText().toString();
                // The cart gets its own copy of the item.
                String json = new Gson().toJson(OrderUtil.currentOrderItem);
                // Round-tripping through JSON makes the cart entry independent of
                // currentOrderItem, which this screen keeps editing.
                OrderItem item = new Gson().fromJson(json, OrderItem.class);
                // An empty size type is filled with selectedSizeType, or failing that with the
                // first size in the list; with no sizes at all it stays empty.
                if (TextUtils.isEmpty(item.sizeType)) {
                    if (TextUtils.isEmpty(selectedSizeType)) {
                        if (orderItemResult.getResult().getSizeList() != null
                                && !orderItemResult.getResult().getSizeList().isEmpty()) {
                            item.sizeType = orderItemResult.getResult().getSizeList().get(0).getSizeType();
                        }
                    } else {
                        item.sizeType = selectedSizeType;
                    }
                }
                ((MainActivity) getActivity()).showToast(message);
                // The list must already exist; the copy is appended at the end of the cart.
                OrderUtil.orderItems.add(item);
                FAManager.logItemEvent("Order", "Add_cart");
                ((MainActivity) getActivity()).showOrderStatus(image, bitmap, type,
                        new AddOrderItemListener() {
                            @Override
                            public void onAddOrderItem() {
                                // Clearing the flag re-enables adding, and dropping the adapter
                                // makes the next refresh create a new one.
                                addedToCart = false;
                                sizeAdapter = null;
                            }
                        });
            }
        }
    }

    // Returns false and shows a dialog when the note holds a sensitive word.
    private boolean validateNote(boolean stayOnPage) {
        // The note is lowercased and trimmed only for the check against the sensitive words in
        // OrderUtil.orderIntro.
        if (OrderUtil.containsSensitiveWord(OrderUtil.orderIntro.getSensitiveWords(),
                noteEditText.getText().toString().toLowerCase().trim())) {
            OrderUtil.showWarningDialog((MainActivity) getActivity());
            return false;
        }
        // A note that passes is stored exactly as typed, without trimming or lowercasing.
        if (orderItem != null) {
            orderItem.note = noteEditText.getText().toString();
        }
        // false navigates back here; true, as the back handler passes, leaves navigation to the
        // caller.
        if (!stayOnPage) {
            getActivity().onBackPressed();
        }
        return true;
    }

    /**
     * Opens a WebFragment with the given title and URL, a chevron icon and the go-back flag, under
     * the argument keys that fragment reads.
     */
    private void openWebPage(String title, String url, Boolean goBack) {
        Fragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("urlLink", url);
        bundle.putString("fromWhere", "SignUpFragment");
        bundle.putInt("icon", R.drawable.chevron_left_down);
        bundle.putBoolean("isWebViewGoBack", goBack);
        webFragment.setArguments(bundle);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).addFragment(webFragment);
        }
    }

    /**
     * An empty page name.
     */
    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * No button listener is supplied here; the main button is set directly in onResume instead.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
