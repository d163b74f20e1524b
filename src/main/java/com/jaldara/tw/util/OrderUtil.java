/*
 * Holds the order flow's shared state in static fields and the helpers that read and change it:
 * the cart (orderItems), the chosen store, pickup method, bag counts, invoice and promo flags.
 * Screens call these helpers directly, and resetOrder returns the cart state to its start values
 * before opening a fresh order screen. Drink detail responses get every free option's count preset
 * to -1, which buildCartJson and the customization dialog read as "use the default for the chosen
 * size". Reordering runs from reorderHistory, reorderItem or reorderHistoryItem into
 * addHistoryItems (item limit check), then one detail request per line in addHistoryItemToCart,
 * then applyHistoryItem, which copies the past choices onto the fresh detail and appends one cart
 * entry per unit. buildCartJson then turns the cart into a JSON array of item objects.
 */
package com.jaldara.tw.util;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.location.Location;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.AddOrderItemListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.OrderHistoryAddItemListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestOrderItemDetail;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.net.result.OrderRewardResult;
import com.jaldara.tw.net.result.PickupTimeInfo;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.order.OrderDrinkFoodNotAvailableFragment;
import com.jaldara.tw.ui.order.OrderFeaturedFragment;
import com.jaldara.tw.ui.order.OrderItemDetailFragment;
import com.jaldara.tw.ui.order.OrderItemListFragment;
import com.jaldara.tw.ui.order.OrderKeywordSearchFragment;
import com.jaldara.tw.ui.order.OrderMainFragment;
import com.jaldara.tw.ui.order.OrderReceiptDetailsFragment;
import com.jaldara.tw.view.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderUtil {
    // Location
    public static double currentLatitude, currentLongitude;

    public static RequestArrivedNotify.Curbside arrivedCurbside;
    public static RequestArrivedNotify.Outdoor arrivedOutdoor;
    public static OrderIntroResult.OrderIntro orderIntro;
    public static boolean isPendingOrder;

    /**
     * Promotion and discount switches, all starting true; setOrderIntro is the only method here
     * that changes any of them, and it sets only isDiscount.
     */
    public static boolean isPromoEnabled = true, isPromoShown = true, isDiscountShown = true, isDiscount = true;
    /** The promotion code sent with the promo check and the payment while isPromoEnabled. */
    public static String promoCode = "";
    /**
     * Filled by setOrderIntro from the intro's discount description; a null intro leaves it
     * unchanged.
     */
    public static String discountDesc = "";

    /**
     * Free text for the order; resetOrder clears it to an empty string.
     */
    public static String orderNote = "";

    private static String TAG = OrderUtil.class.getSimpleName();

    public static OrderIntroResult.OrderIntro orderIntroCache = null;

    public static boolean isOrderSubmitting = false;

    /**
     * Chooses which icon setDirectionIcon shows; starts as walking.
     */
    public static DirectionType directionType = DirectionType.walking;
    /**
     * The pickup method of the order being built. setPickupMethodType sets it from codes 1..5,
     * resetOrder puts it back to indoor, setPickupMethodIcon draws from it, and buildCartJson
     * leaves callMyName out while it is indoorDinein.
     */
    public static PickupMethodType pickupMethodType = PickupMethodType.indoor;

    /**
     * The item on screen: showItemDetail sets it for an orderable item, reorderHistoryItem takes
     * it back out of the cart, and canAddOrderItems checks its callMyName against the sensitive
     * words.
     */
    public static OrderItem currentOrderItem = null;
    public static ArrayList<OrderRewardResult.OrderReward.Rewards> rewardsList = new ArrayList<>();
    /**
     * The cart. The history path adds one entry per unit, each with quantity 1, so its size is the
     * unit count that canAddOrderItems adds to the requested amounts.
     */
    public static ArrayList<OrderItem> orderItems = new ArrayList<>();
    public static ArrayList<Integer> itemIds = new ArrayList<>();
    /**
     * Invoice details for the order; resetOrder replaces it with a new Invoice, and reorderHistory
     * fills it from a past order only while invoiceType is still empty.
     */
    public static Invoice invoice = new Invoice();

    /**
     * addHistoryItems sets this to -1 right before reading it, which makes it request every line;
     * any other value would make it request only the line at that index.
     */
    private static int selectedIndex = -1;
    /**
     * Five minutes in milliseconds, 300000.
     */
    public static long cacheTimeout = DateUtils.MINUTE_IN_MILLIS * 5;
    public static boolean isInvoiceShown = false;
    /**
     * Alpha used by updateBadge on a closed store's root view.
     */
    public static float disabledAlpha = 0.25f;
    /** Set by MainActivity when the bottom inset is large, so order bars sit above it. */
    public static boolean isLargeBar;

    /**
     * The toString() values "drink" and "food" are compared, ignoring case, against item type
     * strings throughout this class.
     */
    public enum OrderItemType {
        drink, food
    }

    /**
     * DUMMY holds ordinal 0 so indoor..indoorDinein get ordinals 1..5. Those ordinals are the
     * pickup codes used by setPickupMethodType, getPickupIconResId, setPickupMethodIconByOrdinal,
     * getStatusText, getPickupLabel and canCancel. Inserting or reordering constants shifts every code.
     */
    public enum PickupMethodType {
        DUMMY
        , indoor
        , outdoor
        , curbside
        , driveThru
        , indoorDinein
    }

    /**
     * DUMMY takes ordinal 0, as in PickupMethodType, so small, medium, big and extra get ordinals
     * 1 to 4.
     */
    public enum DrinkSizeType {
        DUMMY
        , small
        , medium
        , big
        , extra
    }

    public enum OptionType {
        size
        , freeCustomizations
        , paidCustomizations
    }

    public enum OrderStatus {
        ordered
        , soon
        , ready
    }

    public enum DirectionType {
        driving
        , transit
        , walking
    }

    /**
     * getStoreStatus returns one of these three values.
     */
    public enum StoreStatus {
        open, close, disable;
    }

    public enum OrderPaymentStatus {OrderOk, Reload;}

    public enum OrderPaymentOption {CreditCard;}

    /**
     * invoice.invoiceType stores these names through name().
     */
    public enum InvoiceType {barcode, tax, loveCode, association, contentNumber}

    /**
     * The chosen outdoor pickup point; setPickupMethodIcon shows its name for outdoor pickup, and
     * resetOrder clears it to null.
     */
    public static StoreInfoResult.pickupItem.pickupPointList selectedPickupPoint = null;

    /**
     * Serializes the item list to JSON with Gson so it fits in the fragment's Bundle, next to the
     * title, category id and origin, then replaces the current fragment with the item list.
     */
    public static void showItemList(MainActivity mainActivity, String topBarName, List<OrderMenuCategoryResult.Items> item_list, String cat_id, String from) {
        OrderItemListFragment listOrderItemFragment = new OrderItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TopBarName", topBarName);
        Gson gson = new Gson();
        String itemList = gson.toJson(item_list);
        bundle.putString("ItemList", itemList);
        bundle.putString("CatId", cat_id);
        bundle.putString("fromWhere", from);
        listOrderItemFragment.setArguments(bundle);
        mainActivity.replaceFragment(listOrderItemFragment);
    }

    /**
     * Builds the same item-list fragment and Bundle as showItemList and replaces the current
     * fragment with it.
     */
    public static void openItemList(MainActivity mainActivity, String topBarName, List<OrderMenuCategoryResult.Items> item_list, String cat_id, String from) {
        OrderItemListFragment listOrderItemFragment = new OrderItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TopBarName", topBarName);
        Gson gson = new Gson();
        String itemList = gson.toJson(item_list);
        bundle.putString("ItemList", itemList);
        bundle.putString("CatId", cat_id);
        bundle.putString("fromWhere", from);
        listOrderItemFragment.setArguments(bundle);
        mainActivity.replaceFragment(listOrderItemFragment);
    }

    /**
     * Wraps a detail response in a new OrderItem and opens the screen that fits the item's status.
     * A null activity does nothing, and a response whose result is null shows the generic API
     * failure dialog instead.
     */
    public static void showItemDetail(OrderItemResult orderItemResult, String type, final MainActivity mainActivity) {
        if (mainActivity != null) {
            OrderItem mOrderItem = new OrderItem();
            if (orderItemResult.getResult() == null) {
                MessageDialogUtil.showMessageDialog(mainActivity, mainActivity.getString(R.string.api_all_failed), mainActivity.getString(R.string.tip), null);

            } else {
                mOrderItem.name = orderItemResult.getResult().getName();
                mOrderItem.nameEnglish = orderItemResult.getResult().getNameEnglish();
                mOrderItem.itemResult = orderItemResult;
                Gson gson = new Gson();
                // A Gson JSON copy of the whole response is kept on the item next to the live
                // response object.
                mOrderItem.resultJson = gson.toJson(orderItemResult);

                mOrderItem.type = type;
                mOrderItem.id = orderItemResult.getResult().getId() + "";
                // Status "1" means orderable: the item becomes currentOrderItem and the detail
                // fragment is added over the current screen. Any other status opens the
                // not-available screen.
                if (orderItemResult.getResult().getStatus().equals("1")) {
                    OrderUtil.currentOrderItem = mOrderItem;
                    OrderItemDetailFragment orderItemDetailFragment = new OrderItemDetailFragment();
                    orderItemDetailFragment.orderItemResult = orderItemResult;
                    mainActivity.addFragment(orderItemDetailFragment);
                } else {
                    Bundle bundle = new Bundle();
                    // Only a food type takes this branch; every other type string, including
                    // unknown ones, is shown as a drink.
                    if (type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
                        OrderDrinkFoodNotAvailableFragment notAvailableFragment = new OrderDrinkFoodNotAvailableFragment();

                        bundle.putString("Type", OrderUtil.OrderItemType.food.toString());
                        // Food and drink results travel under different Bundle keys, foodResult
                        // and drinksResult, next to the Type entry.
                        bundle.putString("foodResult", gson.toJson(mOrderItem.itemResult.getResult()));
                        notAvailableFragment.setArguments(bundle);
                        mainActivity.addFragment(notAvailableFragment);

                    } else {
                        OrderDrinkFoodNotAvailableFragment notAvailableFragment = new OrderDrinkFoodNotAvailableFragment();
                        bundle.putString("Type", OrderUtil.OrderItemType.drink.toString());
                        bundle.putString("drinksResult", gson.toJson(mOrderItem.itemResult.getResult()));
                        notAvailableFragment.setArguments(bundle);

                        mainActivity.addFragment(notAvailableFragment);
                    }
                }
            }
        }
    }

    /**
     * Flattens every item of every drink and food category into one list for the keyword search
     * screen, drinks first. Example: drink categories of 3 and 4 items and a food category of 5
     * items give 12 entries. A null category does nothing.
     */
    public static void showKeywordSearch(MainActivity mainActivity, OrderMenuCategoryResult.OrderMenuCategory orderMenuCategory) {
        Bundle bundle = new Bundle();
        if (orderMenuCategory != null) {
            List<OrderMenuCategoryResult.Items> item_list = new ArrayList<>();
            List<OrderMenuCategoryResult.OrderMenuCategory.Drinks> drinks = orderMenuCategory.getDrinks();
            for (int i = 0; i < drinks.size(); i++) {
                List<OrderMenuCategoryResult.Cats> cats = drinks.get(i).getCats();
                for (int j = 0; j < cats.size(); j++) {
                    item_list.addAll(cats.get(j).getItems());
                }
            }

            List<OrderMenuCategoryResult.OrderMenuCategory.Foods> foods = orderMenuCategory.getFoods();
            for (int i = 0; i < foods.size(); i++) {
                List<OrderMenuCategoryResult.Cats> cats = foods.get(i).getCats();
                for (int j = 0; j < cats.size(); j++) {
                    item_list.addAll(cats.get(j).getItems());
                }
            }
            Gson gson = new Gson();
            bundle.putString("orderItemList", gson.toJson(item_list));
            OrderKeywordSearchFragment orderKeywordSearchFragment = new OrderKeywordSearchFragment();
            orderKeywordSearchFragment.setArguments(bundle);
            // An exception from the fragment switch is printed and dropped.
            try {
                mainActivity.replaceFragment(orderKeywordSearchFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the receipt for order_no on top of the current screen; a null activity does nothing.
     */
    public static void showReceiptDetails(MainActivity mainActivity, String order_no) {
        if (mainActivity != null) {
            OrderReceiptDetailsFragment orderReceiptDetailsFragment = new OrderReceiptDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", order_no);
            orderReceiptDetailsFragment.setArguments(bundle);
            mainActivity.addFragment(orderReceiptDetailsFragment);
        }
    }

    /**
     * Starts a maps directions view from the stored currentLatitude and currentLongitude to the
     * target point. If those were never set they are 0.0, the default of a static double.
     */
    public static void openMap(Activity activity, double targetLatitude, double targetLongitude) {
        String url = "http://maps.google.com/maps?f=d&hl=en&saddr=" + currentLatitude + "," + currentLongitude + "&daddr=" + targetLatitude + "," + targetLongitude;
        Intent shopIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(shopIntent);
    }

    /**
     * Clears the cart with its pickup, bag, note and invoice choices, then switches to a fresh
     * order main screen. Loading and primary dialogs are dismissed first so none of them stays
     * over the new screen.
     */
    public static void resetOrder(MainActivity mainActivity) {

        DialogUtil.dismissLoading();
        DialogUtil.dismissPrimaryDialogs();

        orderItems.clear();
        selectedPickupPoint = null;
        pickupMethodType = PickupMethodType.indoor;
        // PickupTimeInfo(null, 1) equals the field's start value, so the pickup time choice starts
        // over too.
        pickupTimeInfo = new PickupTimeInfo(null, 1);

        plasticbagQuantity2in = 0;
        plasticbagQuantity4in = 0;
        extraCount = 0;

        orderNote = "";
        invoice = new Invoice();

        OrderMainFragment.isResetRequired = false;
        OrderFeaturedFragment.isResetRequired = false;

        OrderMainFragment orderMainFragment = new OrderMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsGoPreviousTap", true);
        bundle.putBoolean("isBottomBarOrderClickIn", false);
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("orderNo", null);
        }
        orderMainFragment.setArguments(bundle);

        mainActivity.switchFragment(orderMainFragment);

        // storeSearchView may be null if the activity has not created it.
        if (mainActivity.storeSearchView != null) {
            mainActivity.storeSearchView.setVisibility(View.VISIBLE);
        }
    }

    public static String orderNo;

    /**
     * Bag counts for the order: resetOrder zeroes all three, and reorderHistory adds a past
     * order's 2in and 4in counts onto the current ones.
     */
    public static int plasticbagQuantity4in = 0;
    public static int plasticbagQuantity2in = 0;
    public static int extraCount = 0;
    /** The bags the store offers (order menu status); extraCount is the gift bag's count. */
    public static boolean showPlasticBag4in, showPlasticBag2in, showPaperBagS;
    public static int giftbagMax;
    public static String giftBagName;

    public static PickupTimeInfo pickupTimeInfo = new PickupTimeInfo(null, 1);

    /**
     * Fetches a drink or food detail for the current store and opens it through showItemDetail. A
     * finishing activity, a null id or a null type returns before any request, and a type that is
     * neither drink nor food sends nothing. Without storeInfo the request carries an empty store
     * id.
     */
    public static void loadItemDetail(String id, String mType, final MainActivity mainActivity) {
        LogUtil.trace();
        if (mainActivity == null || mainActivity.isFinishing())
            return;
        if (id == null || mType == null)
            return;
        String storeId = "";
        if (storeInfo != null)
            storeId = storeInfo.getStoreId();
        if (mType.equalsIgnoreCase(OrderItemType.drink.toString())) {
            LogUtil.trace();
            mainActivity.showLoading();
            RequestOrderItemDetail requestOrderDrinkDetail = new RequestOrderItemDetail();
            requestOrderDrinkDetail.storeId = storeId;
            requestOrderDrinkDetail.itemId = id;
            // The callbacks check isFinishing again because the activity can close while the
            // request is in flight.
            WebServiceModel.getInstance(mainActivity).getDrinkDetail(requestOrderDrinkDetail, new ResponseListener<OrderItemResult>() {
                @Override
                public void onSuccess(OrderItemResult response) {
                    if (mainActivity == null || mainActivity.isFinishing())
                        return;
                    mainActivity.hideLoading();
                    if (response != null) {

                        // Every free option's count is preset to -1, which buildCartJson and
                        // showFreeCustomizationDialog read as "take the default for the chosen
                        // size" through getSum. The null check in the loop condition skips this
                        // when there is no result, and showItemDetail then reports the failure.
                        for (int i = 0; response.getResult() != null && i < response.getResult().getFreeCustomizations().size(); i++) {
                            for (int j = 0; j < response.getResult().getFreeCustomizations().get(i).getOptions().size(); j++) {
                                response.getResult().getFreeCustomizations().get(i).getOptions().get(j).setCurrentDataRnageFree(-1);
                            }
                        }
                        showItemDetail(response, "drink", mainActivity);
                    }
                }

                @Override
                public void onFailure(BaseResult errorResponse, Throwable e) {
                    mainActivity.hideLoading();
                    if (mainActivity == null || mainActivity.isFinishing())
                        return;
                    mainActivity.handleError(errorResponse, e);
                }
            });
        } else if (mType.equalsIgnoreCase(OrderItemType.food.toString())) {
            LogUtil.trace();
            mainActivity.showLoading();
            RequestOrderItemDetail requestOrderFoodDetail = new RequestOrderItemDetail();
            requestOrderFoodDetail.storeId = storeId;
            requestOrderFoodDetail.itemId = id;

            // Food responses go straight to showItemDetail without the -1 preset; buildCartJson
            // reads free customizations only for drinks.
            WebServiceModel.getInstance(mainActivity).getFoodDetail(requestOrderFoodDetail, new ResponseListener<OrderItemResult>() {
                @Override
                public void onSuccess(OrderItemResult response) {
                    mainActivity.hideLoading();
                    if (mainActivity == null || mainActivity.isFinishing())
                        return;

                    if (response != null) {
                        showItemDetail(response, "food", mainActivity);
                    }
                }

                @Override
                public void onFailure(BaseResult errorResponse, Throwable e) {
                    mainActivity.hideLoading();
                    if (mainActivity == null || mainActivity.isFinishing())
                        return;
                    mainActivity.handleError(errorResponse, e);
                }
            });
        }
    }

    /**
     * Loads the image with Glide, using a drink or food picture as both placeholder and error
     * image; any type other than food gets the drink picture. A null ImageView returns without a
     * request.
     */
    public static void loadItemImage(String type, ImageView itemImage, final Context context, String itemImgUrl) {
        if (itemImage == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (type.equalsIgnoreCase(OrderItemType.drink.toString())) {
            options.placeholder(R.drawable.order_detail_pic_drink).error(R.drawable.order_detail_pic_drink);
            Glide.with(context).load(itemImgUrl).apply(options).into(itemImage);
        } else if (type.equalsIgnoreCase(OrderItemType.food.toString())) {
            options.placeholder(R.drawable.order_detail_pic_food).error(R.drawable.order_detail_pic_food);
            Glide.with(context).load(itemImgUrl).apply(options).into(itemImage);
        } else {
            options.placeholder(R.drawable.order_detail_pic_drink).error(R.drawable.order_detail_pic_drink);
            Glide.with(context).load(itemImgUrl).apply(options).into(itemImage);
        }
    }

    /**
     * Appends one plain text row, built from the payment row layout, to the end of container, with
     * the row's divider line hidden.
     */
    public static void addTextRow(Context context, String text, LinearLayout container) {
        LogUtil.trace();
        // Inflated with a null parent, so the row gets the container's default layout params when
        // addView runs.
        View paymentView = LayoutInflater.from(context).inflate(R.layout.list_item_payment_chosen, null);
        TextView payTitle = (TextView) paymentView.findViewById(R.id.payment_title);
        View line = paymentView.findViewById(R.id.view_line);
        CustomTextView ct_delete = (CustomTextView) paymentView.findViewById(R.id.delete_card);
        payTitle.setText(text);
        payTitle.setTextColor(context.getResources().getColor(R.color.metallic));
        line.setVisibility(View.GONE);
        container.addView(paymentView);
    }

    /**
     * Shows the image through loadItemImage, then loads the same URL a second time into a
     * SimpleTarget whose callback sizes target to the full screen width at the image's aspect
     * ratio and makes it visible.
     */
    public static void loadItemImageAndResize(String type, final ImageView itemImage, final Context context, String itemImgUrl, final View target) {

        loadItemImage(type, itemImage, context, itemImgUrl);

        RequestBuilder requestBuilder = Glide
                .with(context)
                .load(itemImgUrl);

        requestBuilder.into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                try {
                    // scale the size of item image to make it fill entire width of screen
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();
                    int heightpx = itemImage.getLayoutParams().height;
                    LogUtil.trace();
                    heightpx = drawable.getIntrinsicHeight();
                    LogUtil.trace();
                    heightpx = drawable.getMinimumHeight();
                    LogUtil.trace();
                    heightpx = itemImage.getLayoutParams().height;
                    LogUtil.trace();
                    // Height = screen width × h / w. Example: an 800×600 drawable on a 1080 px
                    // wide screen gives 1080 × 0.75 = 810 px. A zero width makes the ratio
                    // infinite or NaN, and the int cast then gives Integer.MAX_VALUE or 0.
                    int targetHeight = (int) (GeneralUtils.screenWidth * ((double) h / w));
                    LogUtil.trace();
                    // New RelativeLayout params replace target's old ones, so target is expected
                    // to sit in a RelativeLayout; any exception in this block is printed and
                    // dropped.
                    target.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, targetHeight));
                    target.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Masks and dims a store row only when storeStatus is "0": the mask shows the closed text and
     * root gets disabledAlpha. Any other value, null included, hides the mask as INVISIBLE, so it
     * keeps its space, and sets alpha back to 1.
     */
    public static void updateBadge(final Context context, String storeStatus, View disabledMask, View root, CustomTextView reason) {
        String disabledMessage = "";
        float alpha = 1f;
        if ("0".equals(storeStatus)) {
            alpha = OrderUtil.disabledAlpha;
            disabledMessage = context.getString(R.string.store_info_closed_status);
        }

        if (!TextUtils.isEmpty(disabledMessage)) {
            disabledMask.setVisibility(View.VISIBLE);
            reason.setText(disabledMessage);
        } else {
            disabledMask.setVisibility(View.INVISIBLE);
        }

        GeneralUtils.setAlpha(root, alpha);
    }



    public static int pickupieceCount;

    /**
     * Returns the default count for sizeType from the option's default list, or 0 when the option
     * has no default, no list or no entry for that size. Sizes match ignoring case and the last
     * match wins. Example: entries S=1 and M=2 with sizeType "m" give 2.
     */
    public static int getSum(OrderItemResult.Option option, String sizeType) {

        boolean hasDefault = option.isHasDefault();
        int sum = 0;
        if (hasDefault) {
            ArrayList<OrderItemResult.DefaultList> defaultLists = option.getDefaultList();
            if (defaultLists != null) {
                for (int defaultListIndex = 0; defaultListIndex < defaultLists.size(); defaultListIndex++) {
                    if (sizeType.equalsIgnoreCase(defaultLists.get(defaultListIndex).getSizeType())) {
                        sum = defaultLists.get(defaultListIndex).getValue();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Returns option.getName(); showFreeCustomizationDialog lists these names and
     * updateFreeCustomization matches the picked text against them.
     */
    public static String getName(OrderItemResult.Option option, String sizeType) {

        String name = option.getName();
        ArrayList<OrderItemResult.DefaultList> defaultLists = option.getDefaultList();
        if (defaultLists != null) {
            for (int defaultListIndex = 0; defaultListIndex < defaultLists.size(); defaultListIndex++) {
                if (sizeType.equalsIgnoreCase(defaultLists.get(defaultListIndex).getSizeType())) {
                    name = option.getName();
                }
            }
        }
        return name;
    }

    /**
     * The store the order is for: setStoreInfo sets it, loadItemDetail and addHistoryItems read
     * its id, and buildCartJson adds reusable cups only while it is non-null.
     */
    public static StoreInfoResult.StoreInfoObject storeInfo;
    public static StoreInfoResult.StoreInfoObject storeInfoBackup;
    public static StoreInfoResult.StoreInfoObject pendingStoreInfo;
    /** The store the order tab found for the intro's last order. */
    public static StoreInfoResult.StoreInfoObject matchedStore;
    public static ArrayList<StoreInfoResult.StoreInfoObject> storeList = new ArrayList<>();
    /** Pickup types the store selector filters by (empty: all). */
    public static ArrayList<Integer> selectedPickupTypes = new ArrayList<>();
    /** In-store pickup chosen in the store selector, which clears the drive-thru store. */
    public static boolean inStore, storeSelected, isChangingPickup;
    public static StoreInfoResult.StoreInfoObject drivethruStore;
    /** Where stores are sorted from when GPS is off. */
    public static Location lastKnownLocation;

    /**
     * Like getSum without the hasDefault check: the value of the last entry whose size matches
     * sizeType ignoring case, or 0 for a null list, an empty sizeType or no match.
     */
    public static int getDefaultList(ArrayList<OrderItemResult.DefaultList> defaultListItemArrayList, String sizeType) {
        int sum = 0;
        if (defaultListItemArrayList != null && !TextUtils.isEmpty(sizeType)) {
            for (int i = 0; i < defaultListItemArrayList.size(); i++) {
                if (sizeType.equalsIgnoreCase(defaultListItemArrayList.get(i).getSizeType())) {
                    sum = defaultListItemArrayList.get(i).getValue();
                }
            }
        }

        return sum;
    }

    /**
     * Keeps the static field and the activity's copy in step; with a null activity neither one
     * changes.
     */
    public static void setStoreInfo(MainActivity mainActivity, StoreInfoResult.StoreInfoObject storeInfoObj) {
        if (mainActivity != null) {
            storeInfo = storeInfoObj;
            mainActivity.setStoreInfo(storeInfoObj);
        }
    }

    /**
     * With several sizes, takes the user's pick once the size was edited, else the default size;
     * if several are flagged the last one wins. A single size counts only when it is the default.
     * No list or nothing flagged gives an empty string.
     */
    public static String getSelectedSizeType(OrderItemResult.OrderItemDetailResult orderItemDetailResult) {
        String sizeType = "";
        if (orderItemDetailResult.getSizeList() != null) {
            if (orderItemDetailResult.getSizeList().size() > 1) {
                for (int i = 0; i < orderItemDetailResult.getSizeList().size(); i++) {
                    if (orderItemDetailResult.isSizeEdited()) {
                        if (orderItemDetailResult.getSizeList().get(i).isCustomSelected()) {
                            sizeType = orderItemDetailResult.getSizeList().get(i).getSizeType();
                        }
                    } else {
                        if (orderItemDetailResult.getSizeList().get(i).isDefault()) {
                            sizeType = orderItemDetailResult.getSizeList().get(i).getSizeType();

                        }
                    }
                }

            } else if (orderItemDetailResult.getSizeList().size() == 1) {
                if (orderItemDetailResult.getSizeList().get(0).isDefault()) {
                    sizeType = orderItemDetailResult.getSizeList().get(0).getSizeType();
                }
            }
        }
        return sizeType;
    }

    /**
     * Both MOP switches must be on before opening hours matter; either one off gives disable even
     * for an open store. storeInfo must be non-null.
     */
    public static StoreStatus getStoreStatus(StoreInfoResult.StoreInfoObject storeInfo) {
        if (!storeInfo.isEnableMOP()) {
            return StoreStatus.disable;
        } else if (!storeInfo.isEnableMOPPurchase()) {
            return StoreStatus.disable;
        } else {
            if (storeInfo.isOpen()) {
                return StoreStatus.open;
            } else {
                return StoreStatus.close;
            }
        }
    }

    /**
     * Checks the item limit first and then the current item's callMyName; each failure shows its
     * own dialog and returns false, and only passing both returns true.
     */
    public static boolean canAddOrderItems(final MainActivity mainActivity, int orderAmount, int reOrderAmount) {
        int maxItems = SharedPreferencesHelper.getInstance().getMaxOrderItems();
        int orderItemCount = orderItems.size();
        if (orderItemCount == 0) {
            Object[] args = new Object[0];
            int first = NoiseKey.next();
            int second = NoiseKey.next();
            String text = (String) GlobalClass.dispatch(first, 207165606, NoiseKey.next(), second, -207165593, NoiseKey.next(), args);
        }
        // The counts compared here are what callers pass in. addHistoryItems passes the total
        // quantity of the history lines. With a limit of 20 and 18 items in the cart, lines of
        // quantity 2 and 1 give 21 and are rejected.
        if (orderItemCount + orderAmount + reOrderAmount > maxItems) {
            showExceedLimitDialog(mainActivity, maxItems);
            return false;
        } else if (OrderUtil.currentOrderItem != null && OrderUtil.currentOrderItem.callMyName != null && containsSensitiveWord(orderIntro.getSensitiveWords(), OrderUtil.currentOrderItem.callMyName.toLowerCase().trim())) {
            MessageDialogUtil.showMessageDialog(mainActivity, mainActivity.getString(R.string.app_store_stop_sales), mainActivity.getString(R.string.app_common_i_know), null);
            return false;
        } else return true;
    }

    /**
     * Copies only the discount flag and description out of the intro; the parameter hides the
     * static orderIntro field, so that field is not assigned here. A null intro changes nothing.
     */
    public static void setOrderIntro(OrderIntroResult.OrderIntro orderIntro) {
        if (orderIntro != null) {
            isDiscount = orderIntro.isDiscount();
            discountDesc = orderIntro.getDiscountDesc();
        }
    }

    /**
     * Substring match: true when content contains any word after that word is lowercased and
     * trimmed, while content is used as passed, so callers lowercase it. A null list or empty
     * content gives false, and a word that is blank after trimming matches any content. Example:
     * words ["Bad "] and content "mybadname" give true.
     */
    public static boolean containsSensitiveWord(List<String> list, String content) {
        if (list == null || TextUtils.isEmpty(content)) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (content.contains(list.get(i).toLowerCase().trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The limit goes in by plain text replace of "%s" rather than String.format, so every "%s" in
     * the message gets the number.
     */
    private static void showExceedLimitDialog(final MainActivity mainActivity, int maxItems) {
        String message = mainActivity.getString(R.string.exceed_limit_dialog_msg).replace("%s", String.valueOf(maxItems));
        MessageDialogUtil.showMessageDialog(mainActivity, message, mainActivity.getString(R.string.app_common_i_know), null);
    }

    /**
     * The same stop-sales dialog that canAddOrderItems shows for a sensitive name.
     */
    public static void showWarningDialog(final MainActivity mainActivity) {
        String message = mainActivity.getString(R.string.app_store_stop_sales);
        MessageDialogUtil.showMessageDialog(mainActivity, message, mainActivity.getString(R.string.app_common_i_know), null);
    }

    public static void showMessageDialog(MainActivity mainActivity, int resId, MsgDialogBtnListener listener) {
        String message = mainActivity.getString(resId);
        MessageDialogUtil.showMessageDialog(mainActivity, message, mainActivity.getString(R.string.app_common_i_know), listener);
    }

    /**
     * Sets the icon for the current directionType and tints it greyish brown; needs both context
     * and imageView, and does nothing without them.
     */
    public static void setDirectionIcon(ImageView imageView, Context context) {
        if (context != null && imageView != null) {
            if (directionType == DirectionType.driving) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pickup_navi_ic_08));
            } else if (directionType == DirectionType.transit) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pickup_navi_ic_07));
            } else if (directionType == DirectionType.walking) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pickup_navi_ic_11));
            }
            imageView.setColorFilter(context.getResources().getColor(R.color.greyish_brown));
        }
    }

    /**
     * Shows the icon and label for the current pickupMethodType, tinted espresso. textView and ll
     * are used without null checks; DUMMY sets no icon or label but still tints.
     */
    public static void setPickupMethodIcon(ImageView imageView, CustomTextView textView, Context context, LinearLayout ll) {
        if (context != null && imageView != null) {
            if (pickupMethodType == PickupMethodType.indoor) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_01));
                textView.setText(context.getResources().getString(R.string.take_in));
            } else if (pickupMethodType == PickupMethodType.outdoor) {
                // Outdoor also reads selectedPickupPoint: when it is null the exception is caught
                // after the icon is set, so the label and orientation stay as they were. Otherwise
                // the label is the outdoor text, "  |  ", then the point name, and ll turns
                // vertical.
                try {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_07));
                    String pointName = selectedPickupPoint.getPointName();
                    textView.setText(context.getResources().getString(R.string.address_label_outdoor) + "  |  " + pointName);
                    ll.setOrientation(LinearLayout.VERTICAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pickupMethodType == PickupMethodType.curbside) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_03));
                textView.setText(context.getResources().getString(R.string.take_street));
            } else if (pickupMethodType == PickupMethodType.driveThru) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_05));
                textView.setText(context.getResources().getString(R.string.take));
            } else if (pickupMethodType == PickupMethodType.indoorDinein) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_10));
                textView.setText(context.getResources().getString(R.string.take_in_dinein));
            }
            imageView.setColorFilter(context.getResources().getColor(R.color.espresso));
        }
    }

    /**
     * Same icons and labels as setPickupMethodIcon, chosen from a pickup code that equals a
     * PickupMethodType ordinal (1 indoor to 5 indoorDinein). The outdoor label has no point name
     * and no layout changes; codes outside 1..5 change only the tint.
     */
    public static void setPickupMethodIconByOrdinal(ImageView imageView, CustomTextView textView, Context context, int ordinal) {
        if (context != null && imageView != null) {

            if (ordinal == PickupMethodType.indoor.ordinal()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_01));
                textView.setText(context.getResources().getString(R.string.take_in));
            } else if (ordinal == PickupMethodType.outdoor.ordinal()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_07));
                textView.setText(context.getResources().getString(R.string.address_label_outdoor));
            } else if (ordinal == PickupMethodType.curbside.ordinal()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_03));
                textView.setText(context.getResources().getString(R.string.take_street));
            } else if (ordinal == PickupMethodType.driveThru.ordinal()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_05));
                textView.setText(context.getResources().getString(R.string.take));
            } else if (ordinal == PickupMethodType.indoorDinein.ordinal()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_10));
                textView.setText(context.getResources().getString(R.string.take_in_dinein));
            }
            imageView.setColorFilter(context.getResources().getColor(R.color.espresso));
        }
    }

    /**
     * Turns each cart entry into one JSON object: drinks carry size, free and paid customizations
     * and a reusable cup, food carries its option flags. An entry whose type is neither drink nor
     * food adds an empty object. A failing put throws JSONException to the caller.
     */
    public static JSONArray buildCartJson(ArrayList<OrderItem> list) throws JSONException {
        JSONArray cart = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            if (list.get(i).type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
            OrderItemResult.OrderItemDetailResult orderItemDetailResult = list.get(i).itemResult.getResult();
            if (!TextUtils.isEmpty(list.get(i).temperature))
                object.put("temperature", list.get(i).temperature);
            object.put("id", list.get(i).id);
            object.put("type", list.get(i).type);
            object.put("quantity", list.get(i).quantity);
            // item_num is the 1-based place in the list, so the third entry gets 3; quantity is
            // the entry's own count, which is 1 for entries added by applyHistoryItem.
            object.put("item_num", i + 1);
            // selected supplyItemID
            object.put("supplyItemID", getSelectedSupplyId(orderItemDetailResult.getSupplyList()));

            // callMyName is left out when empty and for dine-in orders.
            if (!TextUtils.isEmpty(list.get(i).callMyName) && OrderUtil.pickupMethodType != OrderUtil.PickupMethodType.indoorDinein) {
                object.put("callMyName", list.get(i).callMyName);
            }
            // For Size
            String selectedSize = list.get(i).sizeType;
            // An entry without its own sizeType falls back to the detail's size list: with several
            // sizes the first user pick once the size was edited, else the first default; with one
            // size that size whatever its flags; otherwise "". Because of the break the first
            // match wins, where getSelectedSizeType keeps the last.
            if (TextUtils.isEmpty(selectedSize)) {
                selectedSize = "";
                if (orderItemDetailResult.sizeList.size() > 1) {
                    for (int j = 0; j < orderItemDetailResult.sizeList.size(); j++) {
                        if (orderItemDetailResult.isSizeEdited()) {
                            if (orderItemDetailResult.sizeList.get(j).isCustomSelected()) {
                                selectedSize = orderItemDetailResult.sizeList.get(j).getSizeType();
                                break;
                            }
                        } else {
                            if (orderItemDetailResult.sizeList.get(j).isDefault()) {
                                selectedSize = orderItemDetailResult.sizeList.get(j).getSizeType();
                                break;
                            }
                        }
                    }
                } else if (orderItemDetailResult.sizeList.size() == 1) {
                    selectedSize = orderItemDetailResult.sizeList.get(0).getSizeType();
                }
            }

            try {
                object.put("sizeType", selectedSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray subArray = new JSONArray();
            // For Custom Option Drinks
            if (orderItemDetailResult.getFreeCustomizations().size() > 0) {
                for (int k = 0; k < orderItemDetailResult.getFreeCustomizations().size(); k++) {
                    ArrayList<OrderItemResult.Option> optionArrayList = orderItemDetailResult.getFreeCustomizations().get(k).getOptions();
                    if (optionArrayList.size() > 0) {
                        // A count option sends its count, where -1 means untouched and takes the
                        // size default from getSum. Example: defaults S=1 and M=2, count -1, size
                        // M gives quantity 2. A zero count is still sent when the option is
                        // flagged default.
                        if (optionArrayList.get(0).getDataType().equalsIgnoreCase("int")) {
                            int currentQuantity =0;
                            if (optionArrayList.get(0).getCurrentDataRnageFree() == -1) {
                                currentQuantity = getSum(optionArrayList.get(0), selectedSize);
                            } else {
                                currentQuantity = optionArrayList.get(0).getCurrentDataRnageFree();
                            }

                            if (currentQuantity != 0 || optionArrayList.get(0).isDefault()) {
                                JSONObject freeOption = new JSONObject();
                                freeOption.put("id", orderItemDetailResult.getFreeCustomizations().get(k).getId());
                                freeOption.put("optionId", optionArrayList.get(0).getId());
                                freeOption.put("quantity", currentQuantity);
                                subArray.put(freeOption);
                            }
                        } else {
                            // Choice options send each user-picked option with quantity 1; only
                            // when none is picked are the default options sent instead, also with
                            // quantity 1.
                            boolean hasCustomSelected = false;

                            for (int l = 0; l < optionArrayList.size(); l++) {
                                if (optionArrayList.get(l).isCustomSelected()) {
                                    hasCustomSelected = true;
                                    JSONObject freeOption = new JSONObject();
                                    freeOption.put("id", orderItemDetailResult.getFreeCustomizations().get(k).getId());
                                    freeOption.put("optionId", optionArrayList.get(l).getId());
                                    freeOption.put("quantity", 1);
                                    subArray.put(freeOption);
                                }
                            }

                            if (!hasCustomSelected) {
                                for (int l = 0; l < optionArrayList.size(); l++) {
                                    if (optionArrayList.get(l).isDefault()) {
                                        JSONObject freeOption = new JSONObject();
                                        freeOption.put("id", orderItemDetailResult.getFreeCustomizations().get(k).getId());
                                        freeOption.put("optionId", optionArrayList.get(l).getId());
                                        freeOption.put("quantity", 1);
                                        subArray.put(freeOption);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Paid customizations are sent only once payEdited is set, which applyHistoryItem does
            // for a past order with paid choices.
            if (orderItemDetailResult.isPayEdited()) {
                if (orderItemDetailResult.getPaidCustomizations().size() > 0) {
                    for (int m = 0; m < orderItemDetailResult.getPaidCustomizations().size(); m++) {
                        ArrayList<OrderItemResult.Category> categories = orderItemDetailResult.getPaidCustomizations().get(m).getCategories();
                        for (int n = 0; n < categories.size(); n++) {
                            ArrayList<OrderItemResult.Option> optionArrayList = categories.get(n).getOptions();
                            // For a single-option category, a positive count is sent as its
                            // quantity. A bool option that is selected or default is sent with
                            // quantity 1.
                            if (optionArrayList.size() == 1) {
                                if (optionArrayList.get(0).getCurrentDataRnage() > 0) {
                                    JSONObject paidOption = new JSONObject();
                                    paidOption.put("id", categories.get(n).getId());
                                    paidOption.put("optionId", optionArrayList.get(0).getId());
                                    paidOption.put("quantity", optionArrayList.get(0).getCurrentDataRnage());
                                    subArray.put(paidOption);
                                }

                                // Only a bool option: an int option, default or not, is sent by
                                // its count above.
                                if (optionArrayList.get(0).getDataType().equals("bool") && (optionArrayList.get(0).isCustomSelected() || optionArrayList.get(0).isDefault())) {
                                    JSONObject paidOption = new JSONObject();
                                    paidOption.put("id", categories.get(n).getId());
                                    paidOption.put("optionId", optionArrayList.get(0).getId());
                                    paidOption.put("quantity", 1);
                                    subArray.put(paidOption);
                                }
                            }

                            // With several options, the first option's count is sent when it is an
                            // "int" option with a positive count, and every user-picked option is
                            // added with quantity 1, so the first option can appear twice when
                            // both hold.
                            if (optionArrayList.size() > 1) {
                                if (optionArrayList.get(0).getCurrentDataRnage() > 0 && optionArrayList.get(0).getDataType().equalsIgnoreCase("int")) {
                                    JSONObject paidOption = new JSONObject();
                                    paidOption.put("id", categories.get(n).getId());
                                    paidOption.put("optionId", optionArrayList.get(0).getId());
                                    paidOption.put("quantity", optionArrayList.get(0).getCurrentDataRnage());
                                    subArray.put(paidOption);
                                }


                                for (int k = 0; k < optionArrayList.size(); k++) {

                                    if (optionArrayList.get(k).isCustomSelected()) {
                                        JSONObject paidOption = new JSONObject();
                                        paidOption.put("id", categories.get(n).getId());
                                        paidOption.put("optionId", optionArrayList.get(k).getId());
                                        paidOption.put("quantity", 1);
                                        subArray.put(paidOption);
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // A reusable cup is added only with a store set and a reusable item. The cup's type
            // must equal the chosen size, and it must be picked by the user with status true; the
            // first such cup is used.
            if (storeInfo != null) {
                if (list.get(i).itemResult.getResult().isReusable()) {
                    String reusableCupType = "";
                    String reusableCupId = "";
                    for (int k = 0; k < orderItemDetailResult.reusableCupList.size(); k++) {
                        if (selectedSize.equals(orderItemDetailResult.reusableCupList.get(k).getReusableCupType())) {
                            if (orderItemDetailResult.reusableCupList.get(k).isCustomSelected()) {
                                if (orderItemDetailResult.reusableCupList.get(k).isReusableCupStatus()) {
                                    reusableCupId = orderItemDetailResult.reusableCupList.get(k).getReusableCupId();
                                    reusableCupType = orderItemDetailResult.reusableCupList.get(k).getReusableCupType();
                                    break;
                                }
                            }
                        }
                    }

                    if (!(reusableCupId.isEmpty() || reusableCupType.isEmpty())) {
                        try {
                            JSONObject reusableOption = new JSONObject();
                            // id and optionId both get the cup id followed by its type; example:
                            // id "7" and type "M" give "7M".
                            reusableOption.put("id", reusableCupId + reusableCupType);
                            reusableOption.put("optionId", reusableCupId + reusableCupType);
                            reusableOption.put("quantity", 1);
                            subArray.put(reusableOption);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            object.put("customizations", subArray);
        } else if (list.get(i).type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString()))
            {
                // Food heat, butter, jam and cutlery flags are sent only when the item offers
                // them, each with the user's current choice; food objects have no customizations
                // array.
                object.put("type", list.get(i).type);
                object.put("id", list.get(i).id);
                // selected supplyItemID
                object.put("supplyItemID", getSelectedSupplyId(list.get(i).itemResult.getResult().getSupplyList()));
                if (list.get(i).itemResult.getResult().isHeatable()) {
                    boolean isWarmUp = list.get(i).itemResult.getResult().isWarmUp();
                    object.put("isHeatable", isWarmUp);
                }
                if (list.get(i).itemResult.getResult().isAttachButter()) {
                    boolean isAttachButter = list.get(i).itemResult.getResult().isSelectedButter();
                    object.put("isAttachButter", isAttachButter);
                }
                if (list.get(i).itemResult.getResult().isAttachJam()) {
                    boolean isAttachJam = list.get(i).itemResult.getResult().isSelectedJam();
                    object.put("isAttachJam", isAttachJam);
                }
                if (list.get(i).itemResult.getResult().isHasCutlery()) {
                    boolean isSetCutlery = list.get(i).itemResult.getResult().isSetCutlery();
                    object.put("isCutlery", isSetCutlery);
                }

                object.put("quantity", list.get(i).quantity);
                object.put("item_num", i + 1);
            }
            cart.put(object);
        }

        return cart;
    }

    /**
     * The id of the first selected supply as an int; 0 for a null or empty list, when nothing is
     * selected, or when the selected id does not parse.
     */
    private static int getSelectedSupplyId(ArrayList<OrderItemResult.Supply> supplyList) {
        int selectedSupplyItemID = 0;
        if (supplyList != null && supplyList.size() > 0) {
            for (int ii = 0; ii < supplyList.size(); ii++) {
                if (supplyList.get(ii).isSelected()) {
                    try {
                        selectedSupplyItemID = Integer.parseInt(supplyList.get(ii).getId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    break;
                }
            }
        }

        return selectedSupplyItemID;
    }

    /**
     * One object per reward holding its promotion code and benefit id, in list order; an empty
     * list gives an empty array.
     */
    public static JSONArray buildRewardsJson(ArrayList<OrderRewardResult.OrderReward.Rewards> rewardsList) throws JSONException {
        JSONArray cart = new JSONArray();
        for (int i = 0; i < rewardsList.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("promotionCode", rewardsList.get(i).getPromotionCode());
            object.put("customerBenefitID", rewardsList.get(i).getCustomerBenefitID());
            cart.put(object);
        }
        return cart;
    }

    /**
     * Uses only the first history entry whose order number matches. The quantities of the lines
     * are counted for the item limit check.
     */
    public static void reorderHistory(final MainActivity mainActivity, final String orderNo, final ArrayList<OrderHistoryResult.HistoryDetail> mHistoryDetailBackupList, final OrderHistoryResult.HistoryDetail selectedHistoryDetail) {

        for (int i = 0; i < mHistoryDetailBackupList.size(); i++) {
            if (orderNo.equals(mHistoryDetailBackupList.get(i).getOrderNo())) {
                mHistoryDetailBackupList.get(i).getOrderNo();
                LogUtil.trace();
                final ArrayList<OrderHistoryResult.Item> itemList = mHistoryDetailBackupList.get(i).getItemList();
                int drinkCount = 0;
                int foodCount = 0;
                // These per-type counts go to addHistoryItems, while the item limit check there
                // uses the summed quantities.
                for (int j = 0; j < itemList.size(); j++) {
                    if (itemList.get(j).getType().equalsIgnoreCase(OrderItemType.drink.toString())) {
                        drinkCount++;
                    } else if (itemList.get(j).getType().equalsIgnoreCase(OrderItemType.food.toString())) {
                        foodCount++;
                    }
                }
                // The listener runs after each line's detail response that reaches it, so with
                // several lines it can run several times, not once for the whole order.
                addHistoryItems(itemList, mainActivity, false, new OrderHistoryAddItemListener() {
                    @Override
                    public void onAddItem(String message) {
                        LogUtil.trace();
                        selectedHistoryDetail.getpCode();
                        LogUtil.trace();
                        selectedHistoryDetail.getBarCode();
                        LogUtil.trace();
                        selectedHistoryDetail.getTaxId();
                        LogUtil.trace();
                        String test = invoice.invoiceType;
                        LogUtil.trace();
                        // A past order's invoice is copied only when the cart has no invoice type
                        // yet; the first non-empty of barcode, tax id and pCode decides the type.
                        if (TextUtils.isEmpty(invoice.invoiceType)) { // 購物車沒有使用發票
                            if (!TextUtils.isEmpty(selectedHistoryDetail.getBarCode())) { // barcode
                                invoice.invoiceType = InvoiceType.barcode.name();
                                invoice.barcode = selectedHistoryDetail.getBarCode();
                            } else if (!TextUtils.isEmpty(selectedHistoryDetail.getTaxId())) { // 三聯
                                invoice.invoiceType = InvoiceType.tax.name();
                                invoice.taxId = selectedHistoryDetail.getTaxId();
                            } else if (!TextUtils.isEmpty(selectedHistoryDetail.getpCode())) { // 捐贈
                                // A pCode equal to the app's association code string becomes the
                                // association type without storing the code; any other pCode is
                                // kept as a love code.
                                if (selectedHistoryDetail.getpCode()
                                        .equals(StarbucksApplication.getInstance().getString(R.string.order_invoice_association_code))) {
                                    invoice.invoiceType = InvoiceType.association.name();
                                } else { // 愛心碼
                                    invoice.invoiceType = InvoiceType.loveCode.name();
                                    invoice.loveCode = selectedHistoryDetail.getpCode();
                                }
                            }
                        }
                        // A non-empty message is shown instead of the summary;
                        // addHistoryItemToCart always passes an empty string here.
                        if (!TextUtils.isEmpty(message)) {
                            mainActivity.showMessage(message);
                        } else {
                            // Past bag counts are added to the current ones each time this
                            // listener runs.
                            plasticbagQuantity2in += selectedHistoryDetail.getPlasticbagQuantity_2in();
                            plasticbagQuantity4in += selectedHistoryDetail.getPlasticbagQuantity_4in();
                            String reorderedItemName = "", reorderedItemImgUrl = "";
                            String reorderedItemType = "", reorderedItemImgUrl2 = "";
                            int totalQuantity = 0;
                            // With two or more lines the summary shows the first line's thumbnail
                            // and type, then the second line's, or the first line's again when its
                            // quantity is above 1. totalQuantity sums all lines, so quantities 2
                            // and 3 give 5.
                            if (itemList.size() >= 2) { // more than two items
                                reorderedItemName = itemList.get(0).getThumbnail();
                                reorderedItemType = itemList.get(0).getType();
                                reorderedItemImgUrl2 = itemList.get(1).getThumbnail();
                                reorderedItemImgUrl = itemList.get(1).getType();
                                if (itemList.get(0).getQuantity() > 1) {
                                    reorderedItemImgUrl2 = itemList.get(0).getThumbnail();
                                    reorderedItemImgUrl = itemList.get(0).getType();
                                }
                                for (int i = 0; i < itemList.size(); i++) {
                                    totalQuantity += itemList.get(i).getQuantity();
                                }
                                showReorderResult(mainActivity, reorderedItemName, reorderedItemType, reorderedItemImgUrl2, reorderedItemImgUrl, totalQuantity);
                            } else if (itemList.size() == 1) { // one item
                                reorderedItemName = itemList.get(0).getThumbnail();
                                reorderedItemType = itemList.get(0).getType();
                                reorderedItemImgUrl2 = itemList.get(0).getThumbnail();
                                reorderedItemImgUrl = itemList.get(0).getType();
                                if (itemList.get(0).getQuantity() > 1) { // more than one quantity
                                    showReorderResult(mainActivity, reorderedItemName, reorderedItemType, reorderedItemImgUrl2, reorderedItemImgUrl, itemList.get(0).getQuantity());
                                } else { // one quantity
                                    String itemName = itemList.get(0).getName();
                                    addReorderItem(mainActivity, reorderedItemName, reorderedItemType, itemName);
                                }
                            }
                        }
                    }
                }, drinkCount, foodCount);

                break;
            }
        }
    }

    /**
     * Shows the total toast and the order status bar with two item pictures, then hides the bar
     * one second later through the application handler and the listener's try/catch.
     */
    public static void showReorderResult(final MainActivity mainActivity, String reorderedItemImgUrl, String reorderedItemType, String reorderedItemImgUrl2, String reorderedItemType2, int totalQuantity) {
        String content = mainActivity.getString(R.string.order_item_total_latest_msg).replace("%s", String.valueOf(totalQuantity));
        mainActivity.showToast(content);
        final AddOrderItemListener addOrderItemListener = new AddOrderItemListener() {
            @Override
            public void onAddOrderItem() {
                try {
                    if (mainActivity.orderStatusLayout != null) {
                        mainActivity.orderStatusLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // The fixed host goes in front of the first picture's path; the second picture URL is
        // loaded as passed.
        reorderedItemImgUrl = "https://www.coffee-order.example" + reorderedItemImgUrl;
        loadItemImage(reorderedItemType, mainActivity.orderImage, mainActivity, reorderedItemImgUrl);
        loadItemImage(reorderedItemType2, mainActivity.orderStoreImage, mainActivity, reorderedItemImgUrl2);
        int navBarHeight = mainActivity.getBottomInset();
        mainActivity.orderStatusLayout.setPadding(0, 0, 0, navBarHeight);
        mainActivity.orderStatusLayout.setVisibility(View.VISIBLE);
        mainActivity.orderStatusContainer.setVisibility(View.VISIBLE);
        mainActivity.orderImage.setVisibility(View.VISIBLE);
        mainActivity.orderPlaceholder.setVisibility(View.GONE);
        mainActivity.orderStoreImage.setVisibility(View.VISIBLE);
        mainActivity.updateCartBadge();
        StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addOrderItemListener.onAddOrderItem();
            }
        }, 1000);
    }

    /**
     * Checks the cart limit against the summed quantities, skipped when directAdd, numbers the
     * lines, and requests each line's detail. A null or empty list does nothing. storeInfo must be
     * set, as its id goes into every request.
     */
    private static void addHistoryItems(final ArrayList<OrderHistoryResult.Item> selectedItemList, final MainActivity mainActivity, boolean directAdd, final OrderHistoryAddItemListener orderHistoryAddItemListener, int drinkCount, int foodCount) {
        if (selectedItemList != null) {
            int itemQuantity = 0;
            for (int i = 0; i < selectedItemList.size(); i++) {
                itemQuantity += selectedItemList.get(i).getQuantity();
            }
            if ((directAdd || canAddOrderItems(mainActivity, itemQuantity, 0)) && selectedItemList.size() > 0) {
                selectedIndex = -1;
                for (int i = 0; i < selectedItemList.size(); i++) {
                    // Lines get customId 301, 302 and so on in list order; applyHistoryItem copies
                    // it onto each cart entry.
                    selectedItemList.get(i).setCustomId(i + 301);
                }
                String storeId = storeInfo.getStoreId();
                // Loading is shown once here and hidden by every response, so the first reply
                // already hides it.
                mainActivity.showLoading();
                // selectedIndex was just set to -1, so this branch always runs and every line is
                // requested.
                if (selectedIndex == -1) {
                    for (int i = 0; i < selectedItemList.size(); i++) {
                        addHistoryItemToCart(selectedItemList.get(i), storeId, mainActivity, orderHistoryAddItemListener);
                    }
                } else {
                    addHistoryItemToCart(selectedItemList.get(selectedIndex), storeId, mainActivity, orderHistoryAddItemListener);
                }
            }
        }
    }

    /**
     * Fetches the current detail of one past line for the store and merges the past choices into
     * it through applyHistoryItem. A type other than drink or food sends no request.
     */
    private static void addHistoryItemToCart(final OrderHistoryResult.Item mHistoryItem, String storeId, final MainActivity mainActivity, final OrderHistoryAddItemListener orderHistoryAddItemListener) {
        String type = mHistoryItem.getType();
        String itemId = mHistoryItem.getId();

        if (type.equalsIgnoreCase(OrderItemType.drink.toString())) {
            RequestOrderItemDetail requestOrderDrinkDetail = new RequestOrderItemDetail();
            requestOrderDrinkDetail.storeId = storeId;
            requestOrderDrinkDetail.itemId = itemId;
            WebServiceModel.getInstance(mainActivity).getDrinkDetail(requestOrderDrinkDetail, new ResponseListener<OrderItemResult>() {
                @Override
                public void onSuccess(OrderItemResult response) {
                    mainActivity.hideLoading();
                    if (response != null) {

                        // History
                        if (response.getResult() != null) {


                            // The -1 preset runs before applyHistoryItem, which then sets each
                            // count option from the past size's default or the past quantity.
                            for (int i = 0; i < response.getResult().getFreeCustomizations().size(); i++) {
                                for (int j = 0; j < response.getResult().getFreeCustomizations().get(i).getOptions().size(); j++) {
                                    response.getResult().getFreeCustomizations().get(i).getOptions().get(j).setCurrentDataRnageFree(-1);
                                }
                            }
                            applyHistoryItem(response, mHistoryItem);


                        } else {
                            // A drink without a result shows the failure message but still calls
                            // the listener with an empty message.
                            mainActivity.showMessage(mainActivity.getString(R.string.api_all_failed));
                        }
                        if (orderHistoryAddItemListener != null) {
                            orderHistoryAddItemListener.onAddItem("");
                        }

                    }

                }

                @Override
                public void onFailure(BaseResult errorResponse, Throwable e) {
                    mainActivity.hideLoading();
                    mainActivity.handleError(errorResponse, e);
                }
            });
        } else if (type.equalsIgnoreCase(OrderItemType.food.toString())) {
            RequestOrderItemDetail requestOrderFoodDetail = new RequestOrderItemDetail();
            requestOrderFoodDetail.storeId = storeId;
            requestOrderFoodDetail.itemId = itemId;
            WebServiceModel.getInstance(mainActivity).getFoodDetail(requestOrderFoodDetail, new ResponseListener<OrderItemResult>() {
                @Override
                public void onSuccess(OrderItemResult response) {
                    mainActivity.hideLoading();
                    // A food response without a result shows nothing and skips the listener; with
                    // a result the failure text appears only when no listener was given.
                    if (response != null && response.getResult() != null) {
                        applyHistoryItem(response, mHistoryItem);
                        if (orderHistoryAddItemListener != null) {
                            orderHistoryAddItemListener.onAddItem("");
                        } else {
                            mainActivity.showMessage(mainActivity.getString(R.string.api_all_failed));
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult errorResponse, Throwable e) {
                    mainActivity.hideLoading();
                    mainActivity.handleError(errorResponse, e);
                }
            });
        }
    }

    /**
     * Merges one past order line into its fresh detail response and appends the result to the
     * cart, one entry per unit. The response's own objects are changed in place: sizes, free and
     * paid options for drinks, flags and condiments for food. A null line returns at once.
     */
    public static void applyHistoryItem(final OrderItemResult orderItemResult, final OrderHistoryResult.Item mHistoryItem) {

        if (mHistoryItem == null) {
            return;
        }

        String temperature = "";
        String tempType = "";
        String tempId = "";
        int itemQuantity = 0;
        int currentId = 0;
        boolean isWarmUp = false;
        boolean isAttachJam = false;
        boolean isAttachButter = false;
        boolean isSetCutlery = false;
        ArrayList<OrderHistoryResult.FreeCustomization> freeCustomizations = new ArrayList<>();
        ArrayList<OrderHistoryResult.PaidCustomization> paidCustomizations = new ArrayList<>();
        ArrayList<OrderHistoryResult.Size> sizes = new ArrayList<>();
        ArrayList<OrderHistoryResult.Condiment> condiments = new ArrayList<>();
        ArrayList<OrderHistoryResult.Condiment> paidCondiments = new ArrayList<>();


        if (mHistoryItem != null) {
            temperature = mHistoryItem.getTemperature();
            tempType = mHistoryItem.getType();
            tempId = mHistoryItem.getId();
            itemQuantity = mHistoryItem.getQuantity();
            freeCustomizations = mHistoryItem.getFreeCustomizations();
            paidCustomizations = mHistoryItem.getPaidCustomizations();
            sizes = mHistoryItem.getSizeList();
            isWarmUp = mHistoryItem.isHeat();
            isAttachJam = mHistoryItem.isAttachJam();
            isAttachButter = mHistoryItem.isAttachButter();
            isSetCutlery = mHistoryItem.isCutlery();
            condiments = mHistoryItem.getCondiments();
            paidCondiments = mHistoryItem.getPaidCondiments();
            currentId = mHistoryItem.getCustomId();
        }
        OrderItem mOrderItem = new OrderItem();

        mOrderItem.name = orderItemResult.getResult().getName();
        mOrderItem.nameEnglish = orderItemResult.getResult().getNameEnglish();
        mOrderItem.temperature = temperature;
        Gson gson = new Gson();
        mOrderItem.resultJson = gson.toJson(orderItemResult);
        mOrderItem.type = tempType;
        mOrderItem.id = tempId;
        // Each cart entry holds one unit; the loop at the end adds itemQuantity entries.
        mOrderItem.quantity = 1;
        mOrderItem.customId = currentId;

        // When no supply is picked the first one becomes selected, so buildCartJson sends its id.
        selectDefaultSupply(orderItemResult.getResult().getSupplyList());


        if (tempType.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
            OrderItemResult.OrderItemDetailResult orderItemDetailResult = orderItemResult.getResult();

            // Past free and paid choices go into one list and are matched below by option id only.
            ArrayList<OrderHistoryResult.Option> optionArrayList = new ArrayList<>();
            if (freeCustomizations != null) {
                for (int i = 0; i < freeCustomizations.size(); i++) {
                    optionArrayList.add(freeCustomizations.get(i).getOption());
                }
            }


            if (paidCustomizations != null) {
                for (int i = 0; i < paidCustomizations.size(); i++) {
                    ArrayList<OrderHistoryResult.Category> categoryArrayList = paidCustomizations.get(i).getCategories();
                    if (categoryArrayList.size() > 0) {
                        // Any past paid category sets payEdited, which buildCartJson needs before
                        // it sends paid options.
                        orderItemDetailResult.setPayEdited(true);
                        for (int n = 0; n < categoryArrayList.size(); n++) {
                            optionArrayList.add(categoryArrayList.get(n).getOption());
                        }
                    }
                }
            }

            String selectedSize = "";
            if (sizes != null && !sizes.isEmpty()) {
                // Only the first past size is used: it marks the matching current size as picked
                // and sets sizeEdited. A size no longer offered leaves every size unpicked, while
                // the entry's sizeType keeps the past value.
                selectedSize = sizes.get(0).getSizeType();
                mOrderItem.sizeType = selectedSize;

                ArrayList<OrderItemResult.Size> currentSizes = orderItemDetailResult.getSizeList();
                for (int k = 0; k < currentSizes.size(); k++) {
                    currentSizes.get(k).setCustomSelected(false);
                    if (currentSizes.get(k).getSizeType().equals(selectedSize)) {
                        currentSizes.get(k).setCustomSelected(true);
                        orderItemDetailResult.setSizeEdited(true);
                    }
                }
            }

            ArrayList<OrderItemResult.FreeCustomizations> freeCustomizationses = orderItemDetailResult.getFreeCustomizations();
            if (freeCustomizationses != null) {
                for (int i = 0; i < freeCustomizationses.size(); i++) {
                    ArrayList<OrderItemResult.Option> optionArrayList2 = freeCustomizationses.get(i).getOptions();
                    if (optionArrayList2.size() > 0) {
                        for (OrderItemResult.Option option : optionArrayList2) {
                            String dataType = option.getDataType();
                            String optionId = option.getId();
                            // Count options start from the default for the past size, compared
                            // with equals so case must match, or 0 without one, then take the past
                            // quantity when the option appears there. Example: default M=2 and
                            // past size M give 2, but a past quantity of 0 gives 0.
                            if (dataType.equalsIgnoreCase("int")) {
                                int currentDataRange = 0;
                                if (option.getDefaultList() != null) {
                                    for (OrderItemResult.DefaultList mDefaultList : option.getDefaultList()) {
                                        if (mDefaultList.getSizeType().equals(selectedSize)) {
                                            currentDataRange = mDefaultList.getValue();
                                            break;
                                        }
                                    }
                                }
                                option.setCurrentDataRnageFree(currentDataRange);
                                for (OrderHistoryResult.Option orderHistoryDrinkItemOption : optionArrayList) {
                                    if (optionId.equals(orderHistoryDrinkItemOption.getId())) {
                                        option.setCurrentDataRnageFree(orderHistoryDrinkItemOption.getQuantity());
                                        break;
                                    }
                                }
                            } else {
                                // Choice options start from their default flag and a past match
                                // adds a selection, so a default option stays selected next to a
                                // different past pick.
                                option.setCustomSelected(option.isDefault());

                                for (OrderHistoryResult.Option orderHistoryDrinkItemOption : optionArrayList) {
                                    if (optionId.equals(orderHistoryDrinkItemOption.getId())) {
                                        option.setCustomSelected(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<OrderItemResult.PaidCustomizations> paidcustumziationArrayList = orderItemDetailResult.getPaidCustomizations();
            if (paidcustumziationArrayList != null) {
                for (int i = 0; i < paidcustumziationArrayList.size(); i++) {
                    ArrayList<OrderItemResult.Category> categoryArrayList = paidcustumziationArrayList.get(i).getCategories();
                    for (int j = 0; j < categoryArrayList.size(); j++) {
                        ArrayList<OrderItemResult.Option> optionArrayList2 = categoryArrayList.get(j).getOptions();
                        // Single-option categories: a bool option becomes selected when its id is
                        // among the past choices, and a count option takes the past quantity, the
                        // last match winning. Selections are only set to true here and never
                        // cleared.
                        if (optionArrayList2.size() == 1) { // Datatype bool and numeric
                            String optionId = optionArrayList2.get(0).getId();
                            if (optionArrayList2.get(0).getDataType().equals("bool")) {
                                for (int k = 0; k < optionArrayList2.size(); k++) {
                                    boolean exist = false;
                                    for (int m = 0; m < optionArrayList.size(); m++) {
                                        if (optionId.equals(optionArrayList.get(m).getId())) {
                                            exist = true;
                                        }
                                    }
                                    if (exist) {
                                        optionArrayList2.get(k).setCustomSelected(true);

                                    }
                                }
                            } else {
                                for (int m = 0; m < optionArrayList.size(); m++) {
                                    if (optionId.equals(optionArrayList.get(m).getId())) {
                                        int quantity = optionArrayList.get(m).getQuantity();
                                        optionArrayList2.get(0).setCurrentDataRnage(quantity);
                                    }
                                }
                            }
                        } else { // Other
                            // Several options: each option whose id is among the past choices
                            // becomes selected.
                            for (int k = 0; k < optionArrayList2.size(); k++) {
                                String optionId = optionArrayList2.get(k).getId();
                                boolean exist = false;
                                for (int m = 0; m < optionArrayList.size(); m++) {
                                    if (optionId.equals(optionArrayList.get(m).getId())) {
                                        exist = true;
                                    }
                                }
                                if (exist) {
                                    optionArrayList2.get(k).setCustomSelected(true);
                                }
                            }
                        }
                    }
                }
            }
            mOrderItem.itemResult = orderItemResult;
        } else if (tempType.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
            // Food flags are copied as they were in the past order, on or off.
            if (isWarmUp) {
                orderItemResult.getResult().setWarmUp(true);
            } else {
                orderItemResult.getResult().setWarmUp(false);
            }
            if (isAttachButter) {
                orderItemResult.getResult().setSelectedButter(true);
            } else {
                orderItemResult.getResult().setSelectedButter(false);
            }
            if (isAttachJam) {
                orderItemResult.getResult().setSelectedJam(true);
            } else {
                orderItemResult.getResult().setSelectedJam(false);
            }
            if (isSetCutlery) {
                orderItemResult.getResult().setSetCutlery(true);
            } else {
                orderItemResult.getResult().setSetCutlery(false);
            }
            // Condiments end up selected exactly when their id, ignoring case, appears in the past
            // line; all others are cleared. The same rule follows for paid condiments.
            ArrayList<OrderItemResult.Condiment> currentCondiments = orderItemResult.getResult().getCondiments();
            if (currentCondiments != null) {
                for (int i = 0; i < currentCondiments.size(); i++) {
                    boolean isCheck = false;
                    for (int j = 0; j < condiments.size(); j++) {
                        if (currentCondiments.get(i).getId().equalsIgnoreCase(condiments.get(j).getId())) {
                            isCheck = true;
                        }

                    }
                    if (isCheck) {
                        currentCondiments.get(i).setSelected(true);
                    } else {
                        currentCondiments.get(i).setSelected(false);
                    }
                }
                orderItemResult.getResult().setCondiments(currentCondiments);
            }

            ArrayList<OrderItemResult.Condiment> currentPaidCondiments = orderItemResult.getResult().getPaidCondiments();
            if (currentPaidCondiments != null) {
                for (int i = 0; i < currentPaidCondiments.size(); i++) {
                    boolean isCheck = false;
                    for (int j = 0; j < paidCondiments.size(); j++) {
                        if (currentPaidCondiments.get(i).getId().equalsIgnoreCase(paidCondiments.get(j).getId())) {
                            isCheck = true;
                        }
                    }
                    if (isCheck) {
                        currentPaidCondiments.get(i).setSelected(true);
                    } else {
                        currentPaidCondiments.get(i).setSelected(false);
                    }
                }
                orderItemResult.getResult().setPaidCondiments(currentPaidCondiments);
            }
            mOrderItem.itemResult = orderItemResult;
        } else {
            mOrderItem.itemResult = orderItemResult;

        }
        // Each unit gets its own copy through a Gson round trip, so later edits to one cart entry
        // do not reach the others. Example: quantity 3 adds three entries of quantity 1; quantity
        // 0 adds none.
        for (int n = 0; n < itemQuantity; n++) {
            Gson mGson = new Gson();
            String json = mGson.toJson(mOrderItem);
            OrderItem mOrderItem2 = mGson.fromJson(json, OrderItem.class);
            orderItems.add(mOrderItem2);
        }
    }

    /**
     * Reorders one past line as a single unit: a Gson copy with quantity 1 goes through the limit
     * check and the detail request, and success shows the one-item toast. The passed item is not
     * changed.
     */
    public static void reorderItem(final MainActivity mainActivity, OrderHistoryResult.Item selectedOrderHistoryItem) {
        final ArrayList<OrderHistoryResult.Item> list = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(selectedOrderHistoryItem);
        OrderHistoryResult.Item orderHistoryItem = gson.fromJson(json, OrderHistoryResult.Item.class);
        orderHistoryItem.setQuantity(1);
        list.add(orderHistoryItem);

        final String itemName = selectedOrderHistoryItem.getName();
        final String itemImgUrl = selectedOrderHistoryItem.getThumbnail();
        final String itemType = selectedOrderHistoryItem.getType();
        int drinkCount = 0;
        int foodCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equalsIgnoreCase(OrderItemType.drink.toString())) {
                drinkCount++;
            } else if (list.get(i).getType().equalsIgnoreCase(OrderItemType.food.toString())) {
                foodCount++;
            }
        }
        addHistoryItems(list, mainActivity, false, new OrderHistoryAddItemListener() {
            @Override
            public void onAddItem(String message) {
                if (!TextUtils.isEmpty(message)) {
                    if (mainActivity != null) {
                        mainActivity.showMessage(message);
                    }
                } else {
                    addReorderItem(mainActivity, itemImgUrl, itemType, itemName);
                }
            }
        }, drinkCount, foodCount);

    }

    /**
     * Shows the one-item toast with itemName and the order status bar with the item picture, after
     * the fixed host is put before the picture path; the listener hides the bar when
     * showOrderStatus calls it.
     */
    public static void addReorderItem(final MainActivity mainActivity, String reorderedItemImgUrl, String reorderedItemType, String itemName) {
        String content = GeneralUtils.replacePlaceholder(mainActivity.getString(R.string.order_item_latest_msg), itemName);
        mainActivity.showToast(content);
        reorderedItemImgUrl = "https://www.coffee-order.example" + reorderedItemImgUrl;
        mainActivity.showOrderStatus(reorderedItemImgUrl, null, reorderedItemType, new AddOrderItemListener() {
            @Override
            public void onAddOrderItem() {
                try {

                    if (mainActivity.orderStatusLayout != null) {
                        mainActivity.orderStatusLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens one past line for editing instead of adding it: it skips the limit check through
     * directAdd, then takes the new cart entry back out as currentOrderItem and shows the detail
     * screen.
     */
    public static void reorderHistoryItem(final MainActivity mainActivity, OrderHistoryResult.Item selectedOrderHistoryItem) {

        final ArrayList<OrderHistoryResult.Item> list = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(selectedOrderHistoryItem);
        OrderHistoryResult.Item orderHistoryItem = gson.fromJson(json, OrderHistoryResult.Item.class);
        orderHistoryItem.setQuantity(1);
        list.add(orderHistoryItem);

        int drinkCount = 0;
        int foodCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equalsIgnoreCase(OrderItemType.drink.toString())) {
                drinkCount++;
            } else if (list.get(i).getType().equalsIgnoreCase(OrderItemType.food.toString())) {
                foodCount++;
            }
        }
        addHistoryItems(list, mainActivity, true, new OrderHistoryAddItemListener() {
            @Override
            public void onAddItem(String message) {
                if (TextUtils.isEmpty(message)) {
                    try {
                        // applyHistoryItem appended exactly one unit, so the last cart entry is
                        // that line; an empty cart throws here and the exception is caught below.
                        int position = orderItems.size();
                        currentOrderItem = orderItems.get(position - 1);

                        orderItems.remove(orderItems.size() - 1);
                        OrderItemDetailFragment orderItemDetailFragment = new OrderItemDetailFragment();
                        orderItemDetailFragment.setArguments(new Bundle());

                        mainActivity.addFragment(orderItemDetailFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mainActivity != null) {
                        mainActivity.showMessage(message);
                    }
                }
            }
        }, drinkCount, foodCount);

    }



    /**
     * Codes 1..5 map to the PickupMethodType of that ordinal; any other code keeps the current
     * type.
     */
    public static void setPickupMethodType(int type) {
        if (type == 1) {
            pickupMethodType = PickupMethodType.indoor;
        } else if (type == 2) {
            pickupMethodType = PickupMethodType.outdoor;
        } else if (type == 3) {
            pickupMethodType = PickupMethodType.curbside;
        } else if (type == 4) {
            pickupMethodType = PickupMethodType.driveThru;
        } else if (type == 5) {
            pickupMethodType = PickupMethodType.indoorDinein;
        }
    }

    /**
     * Stores the string returned by GlobalClass.dispatch under orderNo in the saved order-times
     * map, which getRemainingMinutes reads back as its start; the map is saved only after the put.
     */
    public static void saveOrderTimestamp(String orderNo) {
        Map<String, String> timestampMap = SharedPreferencesHelper.getInstance().getOrderTimes();
        Object[] args = new Object[0];
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        timestampMap.put(orderNo, (String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second, 1248748240, NoiseKey.next(), args));
        LogUtil.trace();
        Object[] logArgs = new Object[0];
        int logFirst = NoiseKey.next();
        int logSecond = NoiseKey.next();
        String timestamp = (String) GlobalClass.dispatch(logFirst, -1248748206, NoiseKey.next(), logSecond, 1248748240, NoiseKey.next(), logArgs);
        LogUtil.trace();
        SharedPreferencesHelper.getInstance().setOrderTimes(timestampMap);
    }

    /**
     * Sorts in place and returns the same list. Collections.sort is stable, so the three passes
     * leave status as the main key, then sort value, then id, each descending. Example: statuses
     * 1, 0, 1 with sort 5, 9, 2 put the two status-1 items first, sort 5 ahead of 2.
     */
    public static ArrayList<OrderMenuCategoryResult.Items> sortItems(ArrayList<OrderMenuCategoryResult.Items> items) {
        final ArrayList<String> soldoutIdList = new ArrayList<>();
        final ArrayList<String> notsoldoutIdList = new ArrayList<>();
        // An id that is not an integer makes this first pass throw; the exception is caught and
        // the next two passes still run. A non-integer status in the last pass is not caught.
        try {
            // descending by id
            Collections.sort(items, new Comparator<OrderMenuCategoryResult.Items>() {
                @Override
                public int compare(OrderMenuCategoryResult.Items lhs, OrderMenuCategoryResult.Items rhs) {
                    return Integer.parseInt(rhs.getId()) - Integer.parseInt(lhs.getId());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // For sort
        Collections.sort(items, new Comparator<OrderMenuCategoryResult.Items>() {
            @Override
            public int compare(OrderMenuCategoryResult.Items lhs, OrderMenuCategoryResult.Items rhs) {
                return rhs.getSort() - lhs.getSort();
            }
        });

        // descending by status
        Collections.sort(items, new Comparator<OrderMenuCategoryResult.Items>() {
            @Override
            public int compare(OrderMenuCategoryResult.Items lhs, OrderMenuCategoryResult.Items rhs) {
                return Integer.parseInt(rhs.getStatus()) - Integer.parseInt(lhs.getStatus());
            }
        });

        return items;
    }

    // Auto select first supplyItemID
    public static void selectDefaultSupply(ArrayList<OrderItemResult.Supply> supplyList) {
        // An existing pick is left alone; a null or empty list does nothing.
        if (supplyList != null && supplyList.size() > 0) {
            boolean hasSelected = false;
            for (int ii = 0; ii < supplyList.size(); ii++) {
                if (supplyList.get(ii).isSelected()) {
                    hasSelected = true;
                    break;
                }
            }

            if (!hasSelected) {
                supplyList.get(0).setSelected(true);
            }
        }
    }

    /**
     * Sorts each category's items in place with sortItems; getItems() must return an ArrayList
     * because of the cast.
     */
    public static List<OrderMenuCategoryResult.Cats> sortCats(List<OrderMenuCategoryResult.Cats> cats) {
        for (int i = 0; i < cats.size(); i++) {
            cats.get(i).setItems(sortItems((ArrayList<OrderMenuCategoryResult.Items>) cats.get(i).getItems()));
        }
        return cats;
    }

    /**
     * Statuses 0, 1, 11, 8 and 10 each get their own string. Status 2 uses the done string, except
     * outdoor (2) and curbside (3) pickup, which get the same success string as status 7. Any
     * other status gives "".
     */
    public static String getStatusText(OrderHistoryResult.HistoryDetail historyDetail, Context context) {
        String status = "";
        int orderPickupType = historyDetail.getPickupType();
        if (historyDetail.getStatus().equals("0")) {
            status = context.getString(R.string.order_history_status_pending);
        } else if (historyDetail.getStatus().equals("1")) {
            status = context.getString(R.string.order_history_status_in_process);
        } else if (historyDetail.getStatus().equals("11")) {
            status = context.getString(R.string.order_history_status_nearby);
        } else if (historyDetail.getStatus().equals("2")) {
            status = context.getString(R.string.order_history_status_done);
            if (orderPickupType == PickupMethodType.outdoor.ordinal() || orderPickupType == PickupMethodType.curbside.ordinal()) {
                status = context.getString(R.string.order_status_list_desc_success);
            }
        } else if (historyDetail.getStatus().equals("7")) {
            status = context.getString(R.string.order_status_list_desc_success);
        } else if (historyDetail.getStatus().equals("8")) {
            status = context.getString(R.string.order_history_status_expired);
        } else if (historyDetail.getStatus().equals("10")) {
            status = context.getString(R.string.order_history_status_failed);
        }

        return status;
    }

    /**
     * The name of the order's pickup method, as setPickupMethodIconByOrdinal titles it. A type
     * outside 1..5 gives "".
     */
    public static String getPickupLabel(OrderHistoryResult.HistoryDetail historyDetail, Context context) {
        int orderPickupType = historyDetail.getPickupType();
        if (orderPickupType == PickupMethodType.indoor.ordinal()) {
            return context.getString(R.string.take_in);
        } else if (orderPickupType == PickupMethodType.outdoor.ordinal()) {
            return context.getString(R.string.address_label_outdoor);
        } else if (orderPickupType == PickupMethodType.curbside.ordinal()) {
            return context.getString(R.string.take_street);
        } else if (orderPickupType == PickupMethodType.driveThru.ordinal()) {
            return context.getString(R.string.take);
        } else if (orderPickupType == PickupMethodType.indoorDinein.ordinal()) {
            return context.getString(R.string.take_in_dinein);
        }
        return "";
    }

    /**
     * Reformats a yyyyMMddHHmmss pickup time to HH:mm; a value ending in 093000 gives 09:30. A
     * null or unparsable value gives "".
     */
    public static String getPickupTimeText(OrderHistoryResult.HistoryDetail historyDetail) {
        String retPickupTime = "";
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date pickupDate;
        if (historyDetail.getPickupDateTime() != null) {
            String PickupDaTe = historyDetail.getPickupDateTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            pickupDate = null;
            try {
                pickupDate = formatter.parse(PickupDaTe);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (pickupDate != null) {
                retPickupTime = timeFormat.format(pickupDate) + "";
            }
        }
        return retPickupTime;
    }

    /**
     * Minutes between the string saveOrderTimestamp stored for this order and a new string from
     * the same dispatch call, both read as yyyyMMddHHmmss by GeneralUtils.diffInUnits. For an
     * order never saved the start is null.
     */
    public static long getRemainingMinutes(OrderHistoryResult.HistoryDetail historyDetail) {
        String startDateStr = SharedPreferencesHelper.getInstance().getOrderTimes().get(historyDetail.getOrderNo());
        historyDetail.getOrderNo();
        LogUtil.trace();
        LogUtil.trace();
        Object[] args = new Object[0];
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        String endDateStr = (String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second, 1248748240, NoiseKey.next(), args);
        return GeneralUtils.diffInUnits(startDateStr, endDateStr, "yyyyMMddHHmmss", TimeUnit.MINUTES);
    }

    /**
     * && binds tighter than ||, so statuses 0, 1, 2 and 11 give true for any pickup type, while 7,
     * 8 and 10 give true only for outdoor (2) or curbside (3). Example: status 8 with indoor
     * pickup (1) gives false.
     */
    public static boolean canCancel(OrderHistoryResult.HistoryDetail historyDetail) {
        return historyDetail.getStatus().equals("0") ||
                historyDetail.getStatus().equals("1") ||
                historyDetail.getStatus().equals("2") ||
                historyDetail.getStatus().equals("11") ||
                (historyDetail.getStatus().equals("7") ||
                        historyDetail.getStatus().equals("8") ||
                        historyDetail.getStatus().equals("10")) &&
                        (historyDetail.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal() ||
                                historyDetail.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal());

    }

    /**
     * True for statuses 0, 1, 2, 7, 8 and 10 whatever the pickup type; status 11 is not among
     * them.
     */
    public static boolean isInProgress(OrderHistoryResult.HistoryDetail historyDetail) {
        return historyDetail.getStatus().equals("0") ||
                historyDetail.getStatus().equals("1") ||
                historyDetail.getStatus().equals("2") ||
                historyDetail.getStatus().equals("7") ||
                historyDetail.getStatus().equals("8") ||
                historyDetail.getStatus().equals("10");

    }

    static String getTag() {
        return TAG;
    }

    /**
     * The same icons setPickupMethodIconByOrdinal uses per code; code 1 and any unknown code fall
     * through to the indoor icon.
     */
    public static int getPickupIconResId(int type) {
        switch (type) {
            case 1:
            default:
                return R.drawable.take_01;
            case 2:
                return R.drawable.take_07;
            case 3:
                return R.drawable.take_03;
            case 4:
                return R.drawable.take_05;
            case 5:
                return R.drawable.take_10;
        }
    }

    /** Hands back what the user picked in a customization dialog. */
    public interface OnContentCallback {
        void onContent(String result);
    }

    /**
     * Lists a free customization's choices: its options by name, or for a ranged ("int") option
     * the amounts from dataRagneFrom to dataRagneTo. The picked text goes to the callback.
     */
    public static void showFreeCustomizationDialog(FragmentActivity activity, OrderItemResult.FreeCustomizations customization,
                                                   String title, String sizeType, String remark, boolean isChoiceOption,
                                                   final OnContentCallback callback) {
        final ArrayList<String> choices = new ArrayList<>();
        int selected = -1;
        ArrayList<OrderItemResult.Option> options = customization.getOptions();
        // Choice lists show each option's name and preselect the last user-picked option, or
        // nothing when none is picked.
        if (isChoiceOption) {
            for (int i = 0; i < options.size(); i++) {
                choices.add(getName(options.get(i), sizeType));
                if (options.get(i).isCustomSelected()) {
                    selected = i;
                }
            }
        } else {
            // Ranged options list every whole number from dataRagneFrom to dataRagneTo, and a
            // count of -1 means the size default from getSum. Example: range 0..5 with current 2
            // lists "0" to "5" and preselects index 2; range 1..3 with current 0 preselects
            // nothing. Bounds that are not integers throw here.
            OrderItemResult.Option option = options.get(0);
            int from = Integer.parseInt(option.getDataRagneFrom());
            int to = Integer.parseInt(option.getDataRagneTo());
            int current = option.getCurrentDataRnageFree() == -1 ? getSum(option, sizeType) : option.getCurrentDataRnageFree();
            for (int value = from; value <= to; value++) {
                choices.add(String.valueOf(value));
                if (value == current) {
                    selected = value - from;
                }
            }
        }
        // The clicked row's tag is its index into choices, and that choice's text goes to the
        // callback; activity must be a BaseActivity for the cast.
        DialogUtil.showListSelectorDialog((BaseActivity) activity, title, choices, selected, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onContent(choices.get((Integer) v.getTag()));
            }
        });
    }

    /**
     * Applies a dialog's pick to the customization at position: the option of that name becomes
     * the selected one, or a ranged option takes the amount. Returns whether anything changed.
     */
    public static boolean updateFreeCustomization(ArrayList<OrderItemResult.FreeCustomizations> customizations, int position,
                                                  String result, String sizeType) {
        ArrayList<OrderItemResult.Option> options = customizations.get(position).getOptions();
        boolean changed = false;
        // A count option takes the parsed number. changed compares it with the stored value, so an
        // untouched -1 counts as a change even when the pick equals the size default. Example:
        // stored -1, default 2, pick "2" gives true.
        if ("int".equalsIgnoreCase(options.get(0).getDataType())) {
            int value = Integer.parseInt(result);
            changed = options.get(0).getCurrentDataRnageFree() != value;
            options.get(0).setCurrentDataRnageFree(value);
            return changed;
        }
        // Choice options: each option whose name equals the picked text becomes selected and every
        // other one is cleared; changed is true when any flag flips.
        for (OrderItemResult.Option option : options) {
            boolean picked = getName(option, sizeType).equals(result);
            if (option.isCustomSelected() != picked) {
                changed = true;
            }
            option.setCustomSelected(picked);
        }
        return changed;
    }
}
