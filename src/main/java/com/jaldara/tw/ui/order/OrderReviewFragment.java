/*
 * Runs the order review screen, working from the cart and order settings held in the static
 * OrderUtil fields. On resume it shows the store, pickup time and travel ETA. It sends the
 * item-status request and then the price calculation. It reacts to edits of the cart from the
 * adapter. Checkout runs a chain of steps: an optional promo-code check, item status and stock
 * rules, invoice rules, a remote check of the invoice code, and finally a rewards request that
 * opens the reward selection screen. Each network step shows the shared loading indicator, and
 * each of its callbacks hides it again.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderReviewAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.items.OrderAvailableStockItem;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.listener.ReviewOrderItemListener;
import com.jaldara.tw.listener.SelectDirectionListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.request.RequestOrderItemStatus;
import com.jaldara.tw.net.request.RequestOrderPromoCode;
import com.jaldara.tw.net.request.RequestOrderReward;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.GoogleDirectionResult;
import com.jaldara.tw.net.result.MobileBarCodeResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.net.result.OrderMenuStatusResult;
import com.jaldara.tw.net.result.OrderPromoCodeResult;
import com.jaldara.tw.net.result.OrderRewardResult;
import com.jaldara.tw.net.result.PcodeResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

/**
 * Fragment for the order review page. Most of its data is not stored in the fragment. It reads and
 * writes OrderUtil.orderItems, storeInfo, invoice, the bag counts and the pickup settings
 * directly, so any change made here is seen by every other screen that uses OrderUtil.
 */
public class OrderReviewFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    private View topBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private CardView cardView;
    private CustomTextView promoCodeText;
    private CustomTextView storeNameText;
    private CustomTextView addressText;
    private CustomTextView etaText;
    private CustomTextView timeText;
    private CustomTextView changeLink;
    private ImageView storeImage;
    private LinearLayout storeLayout;
    private View emptyView;
    private RecyclerView itemRecycler;
    /**
     * Last successful calculate response. It is handed to the adapter as orderResult. It may still
     * be null when the adapter is first built in onCreateView.
     */
    private OrderCalculateResult calculateResult;
    private ImageView bagIcon;
    /**
     * attached is set in onAttach. It is cleared once the permission step has an answer. onResume
     * skips its whole refresh while it is still true. needPermissionCheck makes the permission
     * step run only on the first onAttach of this instance.
     */
    private boolean locationGranted = false, needPermissionCheck = true, attached = false;
    private boolean askLocation = true;
    OrderReviewAdapter adapter;
    String tag = getClass().getSimpleName();
    private String emptyText = "";
    /**
     * Both lists are rebuilt from scratch by each loadCalculate call. checkOrder and
     * confirmRemoveUnavailable read unavailableItems, so its contents come from the most recent
     * calculate response.
     */
    ArrayList<OrderItem> unavailableItems = new ArrayList<>();
    ArrayList<OrderItem> reusableItems = new ArrayList<>();
    /**
     * Recomputed on every checkOrder pass. It starts true once all statuses are valid, and any
     * stock or invoice rule can clear it.
     */
    boolean canSubmit;

    /**
     * Created in onCreateView. The client is started by locateCurrentPosition, and the callback
     * stops it after its first result. onDestroy also removes the updates.
     */
    FusedLocationProviderClient locationClient;
    LocationCallback locationCallback;

    /**
     * Receives the adapter's row and footer actions. onResume also routes the activity's main
     * button to onCheckout here, so both entry points share one checkout path.
     */
    private ReviewOrderItemListener itemListener = new ReviewOrderItemListener() {
        @Override
        public void onSelectBag() {
            LogUtil.trace();
            // A failure to cast the host to MainActivity is caught and only printed. The bag
            // screen then simply does not open.
            OrderSelectPlasticBagFragment selectBag = new OrderSelectPlasticBagFragment();
            try {
                AppCompatActivity app = (AppCompatActivity) getActivity();
                ((MainActivity) app).addFragment(selectBag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInvoiceChanged(Invoice i) {
            // Only traces the call. The invoice object is not stored here; checkOrder reads
            // OrderUtil.invoice when it validates.
            if (!TextUtils.isEmpty(i.invoiceType)) {
                LogUtil.trace();
            }
        }

        @Override
        public void onCheckout() {
            // The server checks the promo code only when one is entered and isPromoEnabled is on.
            // Otherwise checkout goes straight to checkOrder.
            if (!TextUtils.isEmpty(OrderUtil.promoCode) && OrderUtil.isPromoEnabled) {
                // 判斷網路
                if (NetUtil.isNetworkAvailable(getActivity())) {
                    // The promo request is built entirely from shared OrderUtil state. Store,
                    // order type, pickup method and items must already be set before checkout is
                    // tapped.
                    RequestOrderPromoCode requestOrderPromoCode = new RequestOrderPromoCode();
                    requestOrderPromoCode.storeId = OrderUtil.storeInfo.getStoreId();
                    requestOrderPromoCode.orderType = OrderUtil.pickupTimeInfo.getOrderType();
                    // The pickup method is sent as its enum ordinal, so the order of the
                    // PickupMethodType constants is part of the request format.
                    requestOrderPromoCode.pickupMethodType = OrderUtil.pickupMethodType.ordinal();
                    requestOrderPromoCode.promoCode = OrderUtil.promoCode;

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // With no pickup point chosen, an empty pointName is sent instead of leaving
                    // the field unset.
                    if (OrderUtil.selectedPickupPoint == null) {
                        requestOrderPromoCode.pointName = "";
                    } else {
                        requestOrderPromoCode.pointName = OrderUtil.selectedPickupPoint.getPointName();
                    }
                    // With no chosen time, the pickup time is taken as now plus 15 minutes. The
                    // format-then-parse step drops milliseconds; for example a clock of
                    // 09:50:07.600 becomes 09:50:07 and is sent as 10:05:07 in yyyyMMddHHmmss
                    // form. If parsing throws, pickupTime is left as it was.
                    if (OrderUtil.pickupTimeInfo.getSelectTime() == null) {
                        String now = sdf.format(new Date());
                        try {
                            Date nowDate = sdf.parse(now);
                            Date nowDate15 = GeneralUtils.addMinutes(nowDate, 15);
                            requestOrderPromoCode.pickupTime = sdf.format(nowDate15);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A chosen time goes through GeneralUtils.combineDateAndTime and then the
                        // same yyyyMMddHHmmss pattern as the immediate case.
                        requestOrderPromoCode.pickupTime = sdf.format(GeneralUtils.combineDateAndTime(OrderUtil.pickupTimeInfo.getSelectTime()));
                    }
                    requestOrderPromoCode.items = OrderUtil.orderItems;
                    // The loading indicator is shown before the call is queued. Both promoListener
                    // callbacks hide it, so the screen is not left blocked on success or failure.
                    showLoading();
                    WebServiceModel model = WebServiceModel.getInstance(getActivity());
                    ResponseListener promoListener = new ResponseListener() {
                        @Override
                        public void onSuccess(Object result) {
                            OrderPromoCodeResult r = (OrderPromoCodeResult) result;
                            if (OrderReviewFragment.this.getActivity() != null)
                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();

                            // The response can arrive after the fragment has left the screen.
                            // Continuing to checkOrder is allowed only while it is still added.
                            if (isAdded() && !isDetached()) {
                                try {
                                    // A discount result continues checkout through checkOrder.
                                    // Otherwise the server's remark is shown when it is not empty.
                                    // Any exception while reading the result, such as a missing
                                    // result body, is printed and checkout stops quietly.
                                    if (r.getResult().isDiscount()) {
                                        checkOrder();
                                    } else {
                                        String error = "";
                                        error = r.getResult().getRemark();
                                        if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(error))
                                            ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseResult _response, Throwable error) {
                            if (OrderReviewFragment.this.getActivity() != null)
                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                            try {
                                // handleError runs only when a parsed error response exists. A
                                // pure transport failure with a null response just hides the
                                // loading indicator.
                                if (_response != null && OrderReviewFragment.this.getActivity() != null)
                                    ((BaseActivity) OrderReviewFragment.this.getActivity()).handleError(_response, error);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // The listener travels to the callback inside APICustomObject. The callback is
                    // built with OrderPromoCodeResult.class, which must match the cast in
                    // onSuccess.
                    APICustomObject apiObject = new APICustomObject();
                    apiObject.listener = promoListener;
                    RequestBody body = JsonHelper.promoCodeRequestBody(requestOrderPromoCode);
                    BaseCallBack callBack = new GeneralCallBack<>(OrderPromoCodeResult.class);
                    callBack.customObject = apiObject;
                    model.apiService.orderPromoCode(body).enqueue(callBack);
                } else {
                    // Without network nothing is queued. The user only sees the network error
                    // text.
                    String msg = getString(R.string.string_message_network_error);
                    if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(msg))
                        ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(msg);
                }
            } else {
                checkOrder();
            }
        }

        @Override
        public void onRemoveItem(int position) {
            // The position is an index into OrderUtil.orderItems. After removal the title count
            // changes, and updateTotals either recalculates or switches to the empty view when the
            // last item is gone.
            FAManager.logItemEvent("Order", "Remove_cart");
            OrderUtil.orderItems.remove(position);
            updateTitle();
            updateTotals();
        }

        @Override
        public void onAddItem(int position) {
            // The Gson round trip makes an independent copy of the item. Editing one row later
            // does not change the duplicated row.
            String s = new Gson().toJson(OrderUtil.orderItems.get(position));
            OrderItem item = new Gson().fromJson(s, OrderItem.class);

            // Only drinks and foods count toward the limit check, one unit each and matched
            // case-insensitively. An item of any other type is checked with zero for both counts.
            int drinkCount = 0;
            int foodCount = 0;
            if (item.type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString()))
                drinkCount = 1;
            else if (item.type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString()))
                foodCount = 1;

            if (OrderUtil.canAddOrderItems((MainActivity) getActivity(), drinkCount, foodCount)) {
                FAManager.logItemEvent("Order", "Add_cart");
                // The copy is inserted at the same index. It lands directly above the original,
                // which shifts down by one, before the totals are recalculated.
                OrderUtil.orderItems.add(position, item);
                updateTitle();
                updateTotals();
            }
        }

        @Override
        public void onAddMore() {
            // Replaces this screen with the menu page, using the IsMenuPage flag. The store search
            // view is made visible again because onResume hides it on this screen.
            AppCompatActivity app = (AppCompatActivity) getActivity();
            Fragment fm = new OrderMainFragment();
            Bundle args = new Bundle();
            args.putBoolean("IsMenuPage", true);
            fm.setArguments(args);
            ((MainActivity) app).switchFragment(fm);
            if (((MainActivity) app).storeSearchView != null) {
                ((MainActivity) app).storeSearchView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onEditItem(int position) {
            // The detail screen receives the cart index as "position", so it edits the entry in
            // OrderUtil.orderItems in place. The detail screen is added on top of this one rather
            // than replacing it.
            Fragment fm = new OrderItemDetailFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fm.setArguments(args);
            AppCompatActivity app = (AppCompatActivity) getActivity();
            ((MainActivity) app).addFragment(fm);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view before the isAdded block below uses them. The listeners and adapter are
        // wired only while the fragment is attached.
        View view = inflater.inflate(R.layout.order_fragment_order_review, container, false);
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        topBar = view.findViewById(R.id.topBar);

        cardView = view.findViewById(R.id.cardView);
        storeNameText = view.findViewById(R.id.storeNameText);
        changeLink = view.findViewById(R.id.changeLink);
        timeText = view.findViewById(R.id.timeText);
        addressText = view.findViewById(R.id.addressText);
        storeLayout = view.findViewById(R.id.storeLayout);
        storeImage = view.findViewById(R.id.storeImage);
        bagIcon = view.findViewById(R.id.bagIcon);
        etaText = view.findViewById(R.id.etaText);
        itemRecycler = view.findViewById(R.id.itemRecycler);
        emptyView = view.findViewById(R.id.emptyView);
        promoCodeText = view.findViewById(R.id.promoCodeText);

        if (isAdded()) {
            FAManager.trackScreen(requireActivity(), "Order_Review");
            layoutManager = new LinearLayoutManager(getActivity());
            // The top bar's back icon calls the activity's onBackPressed, so it takes the same
            // path as the hardware back button.
            GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity(), null, R.drawable.ic_nav_back_black_24dp, new TopBarListener() {
                @Override
                public void onTopBarClick() {
                    getActivity().onBackPressed();
                }
            }, null, 0, null);
            updateTitle();


            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            // Each location fix is copied into OrderUtil.currentLatitude/Longitude. A zero in
            // either coordinate counts as no fix and shows the permission-denied message. Updates
            // are removed after the first result whatever its value, so each locateCurrentPosition
            // call yields at most one fix.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    OrderUtil.currentLatitude = locationResult.getLastLocation().getLatitude();
                    OrderUtil.currentLongitude = locationResult.getLastLocation().getLongitude();
                    if (OrderUtil.currentLatitude != 0 && OrderUtil.currentLongitude != 0) {
                        locationClient.removeLocationUpdates(locationCallback);
                    } else {
                        String error = getString(R.string.string_location_permission_denied);
                        if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(error))
                            ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(error);
                    }
                    LogUtil.trace();
                    locationClient.removeLocationUpdates(locationCallback);
                }
            };

            changeLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment frag = new OrderChangePickupFragment();
                    ((MainActivity) getActivity()).addFragment(frag);
                }
            });
            // ORing in the underline flag keeps the text view's existing paint flags, such as
            // anti-aliasing.
            changeLink.setPaintFlags(changeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Tapping the ETA text and tapping the store image start the same flow: a location fix
            // and then a choice of travel mode.
            etaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locateCurrentPosition();
                }
            });

            storeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locateCurrentPosition();
                }
            });

            // Tapping the promo code text goes back to the menu page in the same way as onAddMore.
            promoCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatActivity app = (AppCompatActivity) getActivity();
                    Fragment fm = new OrderMainFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("IsMenuPage", true);
                    fm.setArguments(args);
                    ((MainActivity) app).switchFragment(fm);
                    if (((MainActivity) app).storeSearchView != null) {
                        ((MainActivity) app).storeSearchView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Built with whatever calculateResult holds now, possibly null. loadCalculate later
            // sets orderResult and refreshes the adapter.
            adapter = new OrderReviewAdapter(getActivity(), calculateResult);
            adapter.listener = itemListener;
            itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            Invoice invoice = OrderUtil.invoice;
            itemRecycler.setAdapter(adapter);
        }


        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the inherited shouldTrackOnResume flag before any view exists. This screen
        // reports itself through FAManager.trackScreen in onCreateView instead.
        shouldTrackOnResume = false;
    }

    /**
     * Fills the title by plain string replacement, not String.format. With a template such as
     * "Review (%s)", three items give "Review (3)". An empty cart removes the whole "(%s)" and
     * gives "Review ".
     */
    public final void updateTitle() {
        String title = null;
        int size = OrderUtil.orderItems.size();
        if (size == 0) {
            title = getString(R.string.string_review_your_order).replace("(%s)", "");
        } else {
            title = String.valueOf(size);
            title = getString(R.string.string_review_your_order).replace("%s", title);
        }
        GlobalClass.setCollapsingTitle(collapsingToolbar, title, getResources().getColor(R.color.alpha0));
    }

    private void showLocationPermissionHint() {
        // Shows the location hint only when location is disallowed in preferences or switched off
        // on the device. GlobalClass.locationHintShown is static, so the hint appears at most once
        // while the process lives.
        if ((!SharedPreferencesHelper.getInstance().isLocationAllowed() || !GeneralUtils.isLocationEnabled(getContext())) && !GlobalClass.locationHintShown) {
            String msg = getString(R.string.string_getting_location);
            if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(msg))
                ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(msg);
            GlobalClass.locationHintShown = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        // Ask for the location permission once
        if (needPermissionCheck) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
            // When the permission still has to be requested, a listener is placed on the activity.
            // This replaces any earlier permissionListener, and attached stays true until one of
            // its callbacks runs. Any other status is treated as granted right away.
            if (((BaseActivity) getActivity()).checkPermissions(permissions) == GlobalClass.PermissionStatus.REQUEST) {
                ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted(String s) {
                        locationGranted = true;
                        // Clearing attached lets the next onResume run the full refresh. The
                        // resume that happens while the permission dialog is still open skips it.
                        attached = false;
                        LogUtil.trace();
                    }

                    @Override
                    public void onPermissionDenied(String s) {
                        locationGranted = false;
                        attached = false;
                        LogUtil.trace();
                    }
                };
            } else {
                attached = false;
                locationGranted = true;
            }
            needPermissionCheck = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's main button checks the order out.
        ((MainActivity) getActivity()).setMainButton(getString(R.string.order_checkout), () -> itemListener.onCheckout());
        // This screen hides the store search view and the bottom bar. The screens it navigates to,
        // such as the menu via onAddMore, turn the search view back on.
        if (((MainActivity) getActivity()).storeSearchView != null)
            ((MainActivity) getActivity()).storeSearchView.setVisibility(View.GONE);
        if (((MainActivity) getActivity()).bottomBar.getVisibility() != View.GONE) {
            ((MainActivity) getActivity()).bottomBar.setVisibility(View.GONE);
        }
        if (!attached) {
            OrderUtil.setDirectionIcon(storeImage, getContext());
            OrderUtil.setPickupMethodIcon(bagIcon, addressText, getContext(), storeLayout);
            // ETA lookup in two steps: a location fix for the chosen direction type, then a
            // directions request to the store. The loading indicator is shown again for the second
            // step, and its callbacks hide it.
            if (OrderUtil.storeInfo != null) {
                showLoading();
                StarbucksApplication.getInstance().requestLocation(OrderUtil.directionType, new LocationResultListener() {
                    @Override
                    public void onLocationResult(double lat, double lon) {
                        if (OrderReviewFragment.this.getActivity() != null)
                            ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                        LogUtil.trace();
                        LogUtil.trace();
                        final OrderReviewFragment fragment = OrderReviewFragment.this;
                        showLoading();
                        if (OrderUtil.storeInfo != null) {
                            WebServiceModel.getInstance(getContext()).getDirection(lat, lon, OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude(), OrderUtil.directionType.toString(), new ResponseListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    GoogleDirectionResult r = (GoogleDirectionResult) result;
                                    if (fragment.getActivity() != null)
                                        ((BaseActivity) fragment.getActivity()).hideLoading();
                                    if (fragment.isAdded() && !fragment.isDetached()) {
                                        // The duration text is shortened by replacing "hour" with
                                        // "hr". For example "1 hour 5 mins" is shown as "1 hr 5
                                        // mins".
                                        String eta = fragment.getString(R.string.string_calculating);
                                        eta = r.getDuration().getText().replace("hour", "hr");
                                        if (fragment.etaText != null)
                                            fragment.etaText.setText(eta);
                                    }
                                }

                                @Override
                                public void onFailure(BaseResult _response, Throwable error) {
                                    if (fragment.getActivity() != null)
                                        ((BaseActivity) fragment.getActivity()).hideLoading();
                                }
                            });
                        }
                    }
                });
            }

            if (OrderUtil.storeInfo != null) {
                storeNameText.setText(OrderUtil.storeInfo.getName());
            } else {
                storeNameText.setText(getString(R.string.string_unknown_store));
            }

            // Order type 2 shows the chosen time as HH:mm in the US locale; that branch reads
            // getSelectTime without a null check. Every other order type shows the "now" text.
            if (OrderUtil.pickupTimeInfo.getOrderType() == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                timeText.setText(sdf.format(OrderUtil.pickupTimeInfo.getSelectTime().getTime()));
            } else {
                timeText.setText(getString(R.string.string_now));
            }

            boolean menuChanged = MenuUtil.isLoaded;
            LogUtil.trace();

            // GlobalClass.backPressed is reset here and set again by the listener and by
            // onDestroy. When the IsBackTwoTime argument is true, one back press pops twice.
            GlobalClass.backPressed = false;
            final Fragment current = this;
            ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
                @Override
                public void onBackPressed() {
                    if (current.getActivity() != null) {
                        GlobalClass.backPressed = true;
                        current.getActivity().onBackPressed();
                        if (current.getArguments() != null && current.getArguments().getBoolean("IsBackTwoTime", false)) {
                            current.getActivity().onBackPressed();
                        }
                    }
                }
            };

            LogUtil.trace();
            if (getActivity() != null)
                updateEmptyState();

            // The item-status request is sent only when a store is chosen and the cart has items.
            // Without network the method returns here, skipping the calculate request and the
            // final empty-state update.
            if (OrderUtil.storeInfo != null && OrderUtil.orderItems.size() > 0) {
                // 判斷網路
                if (NetUtil.isNetworkAvailable(getActivity())) {
                    showLoading();
                    LogUtil.trace();
                    RequestOrderItemStatus requestOrderMenuStatus = new RequestOrderItemStatus();
                    requestOrderMenuStatus.storeId = OrderUtil.storeInfo.getStoreId();
                    requestOrderMenuStatus.items = OrderUtil.orderItems;
                    WebServiceModel model = WebServiceModel.getInstance(getActivity());
                    ResponseListener statusListener = new ResponseListener() {
                        @Override
                        public void onSuccess(Object result) {
                            OrderMenuStatusResult r = (OrderMenuStatusResult) result;

                            if (OrderReviewFragment.this.getActivity() != null)
                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();

                            if (isAdded() && !isDetached() && r != null) {
                                // Server flags decide which bag options are shown. The quantity of
                                // each hidden bag type is reset to zero, so later requests built
                                // from these counts send zero for it.
                                OrderUtil.showPlasticBag4in = r.getResult().getIsShowPlasticbag_4in();
                                OrderUtil.showPlasticBag2in = r.getResult().getIsShowPlasticbag_2in();
                                OrderUtil.showPaperBagS = r.getResult().getIsShowPaperBag_S();
                                if (!OrderUtil.showPlasticBag4in) {
                                    OrderUtil.plasticbagQuantity4in = 0;
                                }
                                if (!OrderUtil.showPlasticBag2in) {
                                    OrderUtil.plasticbagQuantity2in = 0;

                                }
                                if (!OrderUtil.showPaperBagS) {
                                    OrderUtil.extraCount = 0;
                                }

                                // Statuses are copied by index only when the response has exactly
                                // as many items as the cart. A length mismatch leaves every item's
                                // status unchanged.
                                if (OrderUtil.orderItems.size() == r.getResult().getItems().size()) {
                                    List<OrderMenuStatusResult.OrderMenuStatus.Items> items = r.getResult().getItems();
                                    for (int i = 0; i < items.size(); i++) {
                                        LogUtil.trace();
                                        // The status lands on the in-memory itemResult, which
                                        // checkOrder later compares with "1". For food items,
                                        // resultJson is also re-serialized with the new status.
                                        OrderUtil.orderItems.get(i).itemResult.getResult().setStatus(items.get(i).getStatus());
                                        if (OrderUtil.orderItems.get(i).type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                                            String orderItemDetail = OrderUtil.orderItems.get(i).resultJson;
                                            OrderItemResult orderItemResult = new Gson().fromJson(orderItemDetail, OrderItemResult.class);
                                            orderItemResult.getResult().setStatus(items.get(i).getStatus());
                                        } else if (OrderUtil.orderItems.get(i).type.equalsIgnoreCase(OrderUtil.OrderItemType.food.toString())) {
                                            String orderItemDetail = OrderUtil.orderItems.get(i).resultJson;
                                            OrderItemResult orderItemResult = new Gson().fromJson(orderItemDetail, OrderItemResult.class);
                                            orderItemResult.getResult().setStatus(items.get(i).getStatus());
                                            OrderUtil.orderItems.get(i).resultJson = new Gson().toJson(orderItemResult);
                                        }
                                    }
                                }

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                                // The location hint waits until the status response has been
                                // handled. With no store or an empty cart it is shown at once
                                // instead.
                                showLocationPermissionHint();
                            }
                        }

                        @Override
                        public void onFailure(BaseResult _response, Throwable error) {
                            if (OrderReviewFragment.this.getActivity() != null)
                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                            try {
                                if (_response != null && OrderReviewFragment.this.getActivity() != null)
                                    ((BaseActivity) OrderReviewFragment.this.getActivity()).handleError(_response, error);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    APICustomObject apiObject = new APICustomObject();
                    apiObject.listener = statusListener;
                    RequestBody body = JsonHelper.itemStatusRequestBody(requestOrderMenuStatus);
                    BaseCallBack callBack = new GeneralCallBack<>(OrderMenuStatusResult.class);
                    callBack.customObject = apiObject;
                    model.apiService.orderMenuStatus(body).enqueue(callBack);
                } else {
                    String msg = getString(R.string.string_message_network_error);
                    if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(msg))
                        ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(msg);
                    return;
                }
            } else {
                showLocationPermissionHint();
            }

            // The calculate request is sent right after the status request is queued, without
            // waiting for its answer. The two responses can come back in either order.
            if (OrderUtil.orderItems.size() > 0) {
                loadCalculate();
            }

            updateEmptyState();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks back navigation as done and stops any location updates still running, so the
        // callback does not fire after this fragment is gone.
        GlobalClass.backPressed = true;
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Asks the server to price the cart. It also collects items it reports as unavailable and
     * drinks whose reusable cup is out of stock, then may prompt the user and recalculate.
     */
    final void loadCalculate() {
        if (NetUtil.isNetworkAvailable(getActivity())) {
            // Both lists are replaced rather than cleared. Their contents therefore always come
            // from the latest calculate response, even after several calls.
            reusableItems = new ArrayList<>();
            unavailableItems = new ArrayList<>();
            showLoading();
            RequestOrderCalculate requestOrderCalculate = new RequestOrderCalculate();
            requestOrderCalculate.storeId = OrderUtil.storeInfo.getStoreId();
            OrderUtil.pickupTimeInfo.getOrderType();
            OrderUtil.PickupMethodType type = OrderUtil.pickupMethodType;
            // The request carries the store, the three bag counts, the cart items and an empty
            // reward list.
            requestOrderCalculate.plasticBag2in = OrderUtil.plasticbagQuantity2in;
            requestOrderCalculate.plasticBag4in = OrderUtil.plasticbagQuantity4in;
            requestOrderCalculate.paperBagS = OrderUtil.extraCount;
            if (OrderUtil.selectedPickupPoint != null) {
                OrderUtil.selectedPickupPoint.getPointName();
            }
            if (OrderUtil.pickupTimeInfo.getSelectTime() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                sdf.format(OrderUtil.pickupTimeInfo.getSelectTime());
            }
            if (OrderUtil.invoice != null) {
                String invoiceType = OrderUtil.invoice.invoiceType;
            }
            requestOrderCalculate.items = OrderUtil.orderItems;
            requestOrderCalculate.rewards = new ArrayList<>();

            WebServiceModel.getInstance(getActivity()).orderCalculate(requestOrderCalculate, new ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    OrderCalculateResult r = (OrderCalculateResult) result;

                    if (OrderReviewFragment.this.getActivity() != null)
                        ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();

                    if (isAdded() && !isDetached() && r != null) {
                        // The adapter is given the new result, notified, and set on the recycler
                        // again, so the rows are redrawn with the server's prices.
                        calculateResult = r;
                        adapter.orderResult = calculateResult;
                        adapter.notifyDataSetChanged();
                        itemRecycler.setAdapter(adapter);
                        OrderUtil.giftBagName = r.getResult().getGiftbagName();

                        if (r != null) {
                            boolean updateQuantity = false;
                            // menuitemList entry i is matched to cart item i by position, so the
                            // server must answer in cart order. A status of 0 marks that cart item
                            // as unavailable.
                            for (int i = 0; i < r.getResult().getMenuitemList().size(); i++) {
                                // 更新status
                                if (r.getResult().getMenuitemList().get(i).getStatus() == 0) {
                                    unavailableItems.add(OrderUtil.orderItems.get(i));
                                }
                                for (OrderCalculateResult.OrderCalculate.MenuitemList.Details details : r.getResult().getMenuitemList().get(i).getDetails()) {
                                    for (OrderCalculateResult.OrderCalculate.MenuitemList.Details.ReusableList reusableItem : details.getReusableList()) {
                                        // A reusable entry without cup stock switches the item
                                        // back to non-reusable and deselects every cup in
                                        // reusableCupList. The item is then queued in
                                        // reusableItems, once for each such entry.
                                        if (!reusableItem.isReusableCupstock()) {
                                            OrderItemResult.OrderItemDetailResult detailsItem = OrderUtil.orderItems.get(i).itemResult.getResult();
                                            detailsItem.setReusable(false);
                                            for (int iii = 0; iii < detailsItem.reusableCupList.size(); iii++) {
                                                detailsItem.reusableCupList.get(iii).setCustomSelected(false);
                                            }

                                            reusableItems.add(OrderUtil.orderItems.get(i));
                                        }
                                    }
                                }
                            }

                            // For a store that does not accept reusable cups, any drink still
                            // marked reusable with a selected cup sets updateQuantity. The later
                            // confirm dialog then clears the reusable flag.
                            if (!OrderUtil.storeInfo.isUseRECup()) {
                                for (int i = 0; i < OrderUtil.orderItems.size(); i++) {
                                    if (OrderUtil.orderItems.get(i).type.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                                        boolean hasSelected = false;

                                        if (OrderUtil.orderItems.get(i).itemResult.getResult().isReusable()) {

                                            OrderItemResult.OrderItemDetailResult resultItem = OrderUtil.orderItems.get(i).itemResult.getResult();
                                            if (resultItem.getReusableCupList() != null) {
                                                for (int ii = 0; ii < resultItem.getReusableCupList().size(); ii++) {
                                                    if (resultItem.getReusableCupList().get(ii).isCustomSelected()) {
                                                        hasSelected = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (hasSelected) {
                                                updateQuantity = true;
                                            }
                                        }
                                    }
                                }

                            }


                            // Unavailable items take priority: the removal dialog opens, and a cup
                            // shortage alone no longer forces the stock dialog. Both dialogs can
                            // still appear if the store-level check above already set
                            // updateQuantity.
                            if (unavailableItems.size() > 0) {
                                confirmRemoveUnavailable();
                            } else if (reusableItems.size() > 0) {
                                updateQuantity = true;
                            }

                            if (updateQuantity) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                MessageDialogUtil.showConfirmDialog(baseActivity, "", getString(R.string.string_reusable_cup_out_of_stock), baseActivity.getResources().getString(R.string.string_ok), new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Reusable cups are cleared when the store does not accept them
                                        if (!OrderUtil.storeInfo.isUseRECup()) {
                                            for (OrderItem item : OrderUtil.orderItems) {
                                                item.itemResult.getResult().setReusable(false);
                                            }
                                        }
                                        // Recalculating after the reusable flags are cleared stops
                                        // the store-level check from matching the same drinks
                                        // again. It can repeat only if the server reports another
                                        // shortage.
                                        loadCalculate();
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult _response, Throwable error) {
                    if (OrderReviewFragment.this.getActivity() != null)
                        ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                    try {
                        if (_response != null && OrderReviewFragment.this.getActivity() != null)
                            ((BaseActivity) OrderReviewFragment.this.getActivity()).handleError(_response, error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            String msg = getString(R.string.string_message_network_error);
            if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(msg))
                ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(msg);
        }
    }

    /**
     * Offers to remove the items collected as unavailable. The dismiss button leaves the cart and
     * unavailableItems unchanged, so checkOrder keeps reopening this dialog until the items are
     * removed and a recalculation empties the list.
     */
    final void confirmRemoveUnavailable() {
        MsgDialogBtnListener btnListener = new MsgDialogBtnListener() {
            @Override
            public void onConfirm() {

            }
        };
        MsgDialogBtnListener callback = new MsgDialogBtnListener() {
            @Override
            public void onConfirm() {
                // Each listed item is removed with List.remove(Object), one matching entry per
                // item. updateTotals then recalculates, which rebuilds unavailableItems from the
                // new response.
                for (OrderItem item : unavailableItems) {
                    OrderUtil.orderItems.remove(item);
                }
                updateTotals();
            }
        };
        DialogUtil.showOrderItemNotAvailableDialogWithItems(getActivity(), btnListener, callback, unavailableItems);
    }

    /**
     * Final checkout step. It posts the cart items for rewards and opens the reward selection
     * screen with the star count and the reward list passed as string arguments.
     */
    final void loadRewards() {
        if (getActivity() != null) {
            if (NetUtil.isNetworkAvailable(getActivity())) {
                showLoading();
                RequestOrderReward requestOrderReward = new RequestOrderReward();
                requestOrderReward.items = OrderUtil.orderItems;
                WebServiceModel model = WebServiceModel.getInstance(getActivity());
                ResponseListener rewardListener = new ResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        OrderRewardResult r = (OrderRewardResult) result;

                        if (OrderReviewFragment.this.getActivity() != null)
                            ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();

                        if (isAdded() && !isDetached()) {
                            Bundle args = new Bundle();
                            // The star count is turned into a string by concatenation. The rewards
                            // list is serialized with Gson under "List".
                            args.putString("startCount", r.getResult().getRewardStars() + "");
                            args.putString("List", new Gson().toJson(r.getResult().getRewards()));

                            Fragment fm = new OrderSelectRewardFragment();
                            fm.setArguments(args);

                            AppCompatActivity app = (AppCompatActivity) getActivity();
                            try {
                                ((MainActivity) app).addFragment(fm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseResult _response, Throwable error) {
                        if (OrderReviewFragment.this.getActivity() != null)
                            ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                        try {
                            if (_response != null && OrderReviewFragment.this.getActivity() != null)
                                ((BaseActivity) OrderReviewFragment.this.getActivity()).handleError(_response, error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                APICustomObject apiObject = new APICustomObject();
                apiObject.listener = rewardListener;
                RequestBody body = JsonHelper.rewardRequestBody(requestOrderReward);
                BaseCallBack callBack = new GeneralCallBack<>(OrderRewardResult.class);
                callBack.customObject = apiObject;
                model.apiService.orderReward(body).enqueue(callBack);
            } else {
                String msg = getString(R.string.string_message_network_error);
                if (OrderReviewFragment.this.getActivity() != null && !TextUtils.isEmpty(msg))
                    ((BaseActivity) OrderReviewFragment.this.getActivity()).showMessage(msg);
            }

        }
    }

    /**
     * Validates the cart before rewards are loaded. The steps run in a fixed order: unavailable
     * items, item statuses, stock limits, invoice contact rules, then a check that depends on the
     * invoice type. Only the last step can reach loadRewards.
     */
    final void checkOrder() {
        if (OrderUtil.storeInfo != null && OrderUtil.orderItems.size() > 0) {
            if (unavailableItems.size() > 0) {
                confirmRemoveUnavailable();
            } else {
                boolean isAllValid = true;
                // Every item must carry the status string "1". Any other value, including "0" or
                // an unexpected code, sends checkout to the removal dialog further down.
                for (int i = 0; i < OrderUtil.orderItems.size(); i++) {
                    if (!OrderUtil.orderItems.get(i).itemResult.getResult().getStatus().equals("1")) {
                        isAllValid = false;
                    }
                }
                LogUtil.trace();
                if (isAllValid) {
                    LogUtil.trace();
                    canSubmit = true;
                    if (OrderUtil.storeInfo != null) {
                        ArrayList<OrderAvailableStockItem> stockArray = new ArrayList<>();
                        boolean hasPurchaseItem = false;
                        // Only lines with availableStock above zero are limited. Zero or negative
                        // stock means no limit is checked. One line whose quantity exceeds its
                        // stock already clears canSubmit.
                        for (int i = 0; i < OrderUtil.orderItems.size(); i++) {
                            if (OrderUtil.orderItems.get(i).itemResult.getResult().getStatus().equals("1")) {
                                hasPurchaseItem = true;
                            }
                            OrderItem item = OrderUtil.orderItems.get(i);
                            if (item.availableStock > 0) {
                                if (item.quantity > item.availableStock) {
                                    canSubmit = false;
                                }
                                OrderAvailableStockItem stockItem = new OrderAvailableStockItem();
                                stockItem.quantity = item.availableStock;
                                stockItem.code = OrderUtil.orderItems.get(i).id;
                                stockItem.unit = OrderUtil.orderItems.get(i).sizeType;
                                stockItem.name = OrderUtil.orderItems.get(i).type;
                                // A stock entry is keyed by id, sizeType and type. Duplicates are
                                // skipped by searching for the entry's JSON inside the JSON of the
                                // whole list.
                                if (stockArray.size() == 0) {
                                    stockArray.add(stockItem);
                                } else if (!new Gson().toJson(stockArray).contains(new Gson().toJson(stockItem))) {
                                    stockArray.add(stockItem);
                                }

                            }
                        }
                        if (!hasPurchaseItem) {
                            canSubmit = false;
                        }

                        if (OrderUtil.orderItems.size() == 0) {
                            canSubmit = false;
                        }

                        // Quantities are summed across all lines with the same id, type and
                        // sizeType. For example, lines of 2 and 3 against a stock of 4 each pass
                        // alone, but the total of 5 is over 4 and clears canSubmit. These stock
                        // rules show no message from this method.
                        if (stockArray.size() > 0) {
                            for (int ii = 0; ii < stockArray.size(); ii++) {
                                OrderAvailableStockItem currentItem = stockArray.get(ii);
                                int total = 0;
                                for (int j = 0; j < OrderUtil.orderItems.size(); j++) {
                                    if (currentItem.code.equals(OrderUtil.orderItems.get(j).id) &&
                                            currentItem.name.equals(OrderUtil.orderItems.get(j).type) &&
                                            currentItem.unit.equals(OrderUtil.orderItems.get(j).sizeType)) {
                                        total = total + OrderUtil.orderItems.get(j).quantity;
                                    }
                                }
                                if (total > currentItem.quantity) {
                                    canSubmit = false;
                                }
                            }
                        }
                        LogUtil.trace();
                    } else {
                        canSubmit = false;
                    }
                    // check invoice
                    if (OrderUtil.pickupMethodType.ordinal() == 2 || OrderUtil.pickupTimeInfo.getOrderType() != 1) {
                        if (TextUtils.isEmpty(OrderUtil.invoice.contactNumber)) {
                            canSubmit = false;
                            MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_enter_taxid), getString(R.string.string_ok), null);
                        } else if (OrderUtil.invoice.contactNumber.trim().length() < 9) {
                            canSubmit = false;
                            MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_msg_enter_taxid), getString(R.string.string_ok), null);
                        }

                        if (!canSubmit) {
                            OrderUtil.invoice.showError = true;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    if (canSubmit) {
                        if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
                            // The barcode is checked remotely. An answer of "Y", in any case,
                            // proceeds to rewards; any other value shows a message. An empty
                            // answer only hides the loading indicator.
                            if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.toString())) {
                                if (!TextUtils.isEmpty(OrderUtil.invoice.barcode)) {
                                    showLoading();
                                    WebServiceModel.getInstance(getContext()).checkMobileBarcode(OrderUtil.invoice.barcode, new ResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            MobileBarCodeResult r = (MobileBarCodeResult) result;

                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();

                                            if (!TextUtils.isEmpty(r.getIsExist())) {
                                                if (r.getIsExist().equalsIgnoreCase("Y")) {
                                                    GeneralUtils.hideKeyboard(getActivity());
                                                    loadRewards();
                                                } else {
                                                    MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_cannot_find_barcode)
                                                            + getString(R.string.string_message_please_select_other_method), getString(R.string.string_ok), null);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(BaseResult _response, Throwable error) {
                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                                            try {
                                                if (_response != null && OrderReviewFragment.this.getActivity() != null)
                                                    ((BaseActivity) OrderReviewFragment.this.getActivity()).handleError(_response, error);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_cannot_find_barcode) + getString(R.string.string_not_fill_up_msg), getString(R.string.string_ok), null);
                                }
                            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.toString())) {
                                if (!TextUtils.isEmpty(OrderUtil.invoice.taxId)) {
                                    // validate the tax ID
                                    Object[] args = {OrderUtil.invoice.taxId};
                                    // The tax ID must both pass the GlobalClass.dispatch check,
                                    // whose result is cast to Boolean, and be exactly 8 characters
                                    // long. Otherwise a message asks for another invoice method.
                                    int firstKey = NoiseKey.next();
                                    int secondKey = NoiseKey.next();
                                    if ((Boolean) GlobalClass.dispatch(firstKey, -1642527043, NoiseKey.next(), secondKey,
                                            1642527070, NoiseKey.next(), args) && OrderUtil.invoice.taxId.length() == 8) {
                                        GeneralUtils.hideKeyboard(getActivity());
                                        loadRewards();
                                    } else {
                                        MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_taxID) + getString(R.string.string_message_please_select_other_method), getString(R.string.string_ok), null);
                                    }
                                } else {
                                    MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_taxID) + getString(R.string.string_not_fill_up_msg), getString(R.string.string_ok), null);
                                }

                            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.toString())) {
                                // The love code and the association code use the same
                                // checkDonationCode call and the same "Y" rule on getIsExit. They
                                // differ only in which invoice field is sent.
                                if (!TextUtils.isEmpty(OrderUtil.invoice.loveCode)) {
                                    showLoading();
                                    WebServiceModel.getInstance(getContext()).checkDonationCode(OrderUtil.invoice.loveCode, new ResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            PcodeResult r = (PcodeResult) result;
                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                                            LogUtil.trace();
                                            if ((isAdded() && !isDetached())) {
                                                if (!TextUtils.isEmpty(r.getIsExit())) {
                                                    if (r.getIsExit().equalsIgnoreCase("Y")) {
                                                        GeneralUtils.hideKeyboard(getActivity());
                                                        loadRewards();
                                                    } else {
                                                        MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_loveCode)
                                                                + getString(R.string.string_message_please_select_other_method), getString(R.string.string_ok), null);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(BaseResult _response, Throwable error) {
                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                                        }
                                    });
                                } else {
                                    MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_loveCode) + getString(R.string.string_not_fill_up_msg), getString(R.string.string_ok), null);
                                }
                            } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.toString())) {
                                if (!TextUtils.isEmpty(OrderUtil.invoice.associationCode)) {
                                    showLoading();
                                    WebServiceModel.getInstance(getContext()).checkDonationCode(OrderUtil.invoice.associationCode, new ResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            PcodeResult r = (PcodeResult) result;
                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                                            LogUtil.trace();
                                            if ((isAdded() && !isDetached())) {
                                                if (!TextUtils.isEmpty(r.getIsExit())) {
                                                    if (r.getIsExit().equalsIgnoreCase("Y")) {
                                                        GeneralUtils.hideKeyboard(getActivity());
                                                        loadRewards();
                                                    } else {
                                                        MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_loveCode)
                                                                + getString(R.string.string_message_please_select_other_method), getString(R.string.string_ok), null);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(BaseResult _response, Throwable error) {
                                            if (OrderReviewFragment.this.getActivity() != null)
                                                ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                                        }
                                    });
                                } else {
                                    MessageDialogUtil.showMessageDialog(getActivity(), getString(R.string.string_not_find_loveCode) + getString(R.string.string_not_fill_up_msg), getString(R.string.string_ok), null);
                                }
                            } else {
                                // Any other non-empty invoice type has no extra check and goes
                                // straight to rewards.
                                GeneralUtils.hideKeyboard(getActivity());
                                loadRewards();
                            }
                        } else {
                            // no invoice required
                            GeneralUtils.hideKeyboard(getActivity());
                            loadRewards();
                        }

                    }
                } else {
                    LogUtil.trace();
                    DialogUtil.showOrderItemNotAvailableDialog(getActivity(), new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            // Items whose status is not "1" are removed walking backwards, so each
                            // removal does not shift indices still to be visited. For example,
                            // statuses 1, 0, 0 remove index 2, then index 1, and leave one item.
                            for (int ii = OrderUtil.orderItems.size() - 1; ii >= 0; ii--) {
                                if (!OrderUtil.orderItems.get(ii).itemResult.getResult().getStatus().equals("1")) {
                                    OrderUtil.orderItems.remove(ii);
                                    LogUtil.trace();
                                }
                            }
                            updateTotals();
                            updateTitle();
                        }
                    });

                }
            }
        }
    }

    /**
     * Despite its name, this only refreshes the ETA: a location fix followed by a directions
     * request, with the same "hr" shortening as onResume. No price calculation is sent.
     */
    final void loadCalculateAfterLocation() {
        if (OrderUtil.storeInfo != null) {
            showLoading();
            StarbucksApplication.getInstance().requestLocation(OrderUtil.directionType, new LocationResultListener() {
                @Override
                public void onLocationResult(double lat, double lon) {
                    if (OrderReviewFragment.this.getActivity() != null)
                        ((BaseActivity) OrderReviewFragment.this.getActivity()).hideLoading();
                    LogUtil.trace();
                    LogUtil.trace();
                    final OrderReviewFragment fragment = OrderReviewFragment.this;
                    showLoading();
                    if (OrderUtil.storeInfo != null) {
                        WebServiceModel.getInstance(getContext()).getDirection(lat, lon, OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude(), OrderUtil.directionType.toString(), new ResponseListener() {
                            @Override
                            public void onSuccess(Object result) {
                                GoogleDirectionResult r = (GoogleDirectionResult) result;
                                if (fragment.getActivity() != null)
                                    ((BaseActivity) fragment.getActivity()).hideLoading();
                                if (fragment.isAdded() && !fragment.isDetached()) {
                                    String eta = fragment.getString(R.string.string_calculating);
                                    eta = r.getDuration().getText().replace("hour", "hr");
                                    if (fragment.etaText != null)
                                        fragment.etaText.setText(eta);
                                }
                            }

                            @Override
                            public void onFailure(BaseResult _response, Throwable error) {
                                if (fragment.getActivity() != null)
                                    ((BaseActivity) fragment.getActivity()).hideLoading();
                            }
                        });
                    }
                }
            });
        }

    }

    final void locateCurrentPosition() {

        // Either fine or coarse location permission is enough. With neither granted the tap does
        // nothing at all.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates arrive on the calling thread's looper, which is the main thread when called
            // from a click listener. The direction dialog opens at the same time, and choosing a
            // mode shows the "calculating" text before the ETA is fetched.
            locationClient.requestLocationUpdates(StarbucksApplication.locationRequest, locationCallback, Looper.myLooper());
            DialogUtil.showOrderSelectDirectionDialog((BaseActivity) getActivity(), new SelectDirectionListener() {
                @Override
                public void onDirectionSelected() {
                    if (etaText != null) {
                        etaText.setText(getString(R.string.string_calculating));
                    }
                    OrderUtil.setDirectionIcon(storeImage, getContext());
                    loadCalculateAfterLocation();
                }
            });
        }
    }

    /**
     * An empty cart skips the calculate request. The empty state is updated in both cases.
     */
    final void updateTotals() {
        if (OrderUtil.orderItems.size() > 0) {
            loadCalculate();
        }
        updateEmptyState();
    }

    /**
     * Switches between the item list and the empty view. Emptying the cart also resets all three
     * bag counts in OrderUtil, so later requests start from zero bags.
     */
    final void updateEmptyState() {
        int itemCount = OrderUtil.orderItems.size();
        LogUtil.trace();
        if (itemCount == 0) {
            itemRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            OrderUtil.plasticbagQuantity2in = 0;
            OrderUtil.plasticbagQuantity4in = 0;
            OrderUtil.extraCount = 0;
        } else {
            itemRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
