/*
 * Lets the user change how, where and when an order is picked up: the pickup method, the store,
 * the pickup time and the outdoor pickup point, plus a route estimate and a static map of the
 * store. All choices live in static fields of OrderUtil, which the pickers opened from this page
 * also use; this fragment reads them to draw its views and writes them when a method is tapped. In
 * onCreateView it copies the current choices into four snapshot fields. Confirm overwrites that
 * snapshot with the current choices, and the back-press listener set in onResume writes the
 * snapshot back into OrderUtil. Location updates start in onResume and stop in onPause or after
 * the first result.
 */
package com.jaldara.tw.ui.order;

import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexDirection;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.ChangePickupWayAdapter;
import com.jaldara.tw.adapter.ShowPickupWayAdapter;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.SelectDirectionListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.GoogleDirectionResult;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.net.result.PickupTimeInfo;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderChangePickupFragment extends BaseFragment {
    public String tag = getClass().getSimpleName();
    private View container;
    private CoordinatorLayout coordinatorLayout;
    private CustomTextView storeNameText;
    private CustomTextView confirmButton;
    private CustomTextView headerText;
    private CustomTextView routeInfoText;
    private RecyclerView pickupWayRecyclerView;
    private ChangePickupWayAdapter pickupWayAdapter;
    private FlexboxLayoutManager flexLayoutManager;
    private ChangePickupWayAdapter.ChangePickupWayClickListener pickupWayClickListener;
    /**
     * Pickup options built from the current store's pickup list; initPickupInfoList replaces this
     * list with a new object on each call.
     */
    private ArrayList<PickupInfo> pickupInfoList = new ArrayList<>();
    private Bundle extras;
    private Bitmap bitmap = null;
    private LinearLayout directionLayout;
    private View topBar;
    private CustomTextView pickupTimeButton;
    private CustomTextView pickupTimeText;
    private CustomTextView extraText;
    private LinearLayout pickupPointSelectLayout;
    private LinearLayout pickupPointInfoLayout;
    private CustomTextView pickupPointLabel;
    private CustomTextView pickupPointNameText;
    private CustomTextView secondaryText;
    GoogleMap googleMap;
    MapView mapView;
    private LinearLayout storeLayout;
    private ImageView mapImage;
    private ShowPickupWayAdapter showPickupWayAdapter;
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    private ArrayList<OrderItem> cartItems = new ArrayList<>();
    /**
     * Caller tag from the "fromWhere" argument; "OrderMainPage" and "CONFIRM_DIALOG" (any case)
     * show the map, and "CONFIRM_DIALOG" adds an extra back action in the back-press listener.
     */
    String fromWhere;
    /**
     * Snapshot of the pickup method as an enum ordinal; 0 is treated as unset in onCreateView and
     * is filled from the current method.
     */
    int pickupTypeOrdinal;
    /**
     * Snapshot of the selected outdoor pickup point, restored into OrderUtil.selectedPickupPoint
     * on back press.
     */
    StoreInfoResult.pickupItem.pickupPointList pickupPoint;
    /**
     * Snapshot of the store reference, restored into OrderUtil.storeInfo on back press.
     */
    StoreInfoResult.StoreInfoObject storeInfo;
    /**
     * Snapshot of the pickup time reference, restored into OrderUtil.pickupTimeInfo on back press.
     */
    PickupTimeInfo pickupTime;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient locationClient;
    /**
     * Id of the store the pickup time was last checked against; empty until the first onCreateView
     * fills it.
     */
    private String storeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raises a global flag in OrderUtil that marks a pickup change in progress; nothing in
        // this class clears it.
        OrderUtil.isChangingPickup = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pickup, container, false);
        this.container = view.findViewById(R.id.relative_layout);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        storeNameText = view.findViewById(R.id.text_view_storeName);
        confirmButton = view.findViewById(R.id.text_view_confirm);
        headerText = view.findViewById(R.id.textview_header);
        routeInfoText = view.findViewById(R.id.textview_route);
        pickupWayRecyclerView = view.findViewById(R.id.recyclerview_pickup_way);
        pickupTimeButton = view.findViewById(R.id.text_view_pick_up_time);
        pickupTimeText = view.findViewById(R.id.text_view_pickup_time);
        extraText = view.findViewById(R.id.text_view_pickup_desc);
        storeLayout = view.findViewById(R.id.layout_store);
        directionLayout = view.findViewById(R.id.layout_route);
        pickupPointSelectLayout = view.findViewById(R.id.layout_pickup_point_select);
        pickupPointInfoLayout = view.findViewById(R.id.layout_pickup_point_info);
        pickupPointLabel = view.findViewById(R.id.text_view_pickup_point_label);
        pickupPointNameText = view.findViewById(R.id.text_view_pickup_point);
        secondaryText = view.findViewById(R.id.text_view_secondary);
        mapView = view.findViewById(R.id.map_view);
        mapImage = view.findViewById(R.id.image_map);
        topBar = view.findViewById(R.id.view_topBar);

        // Arguments are optional; without them fromWhere stays null and every fromWhere check
        // below is skipped through TextUtils.isEmpty.
        if (getArguments() != null) {
        	fromWhere = getArguments().getString("fromWhere", "");
        }
        // The close icon in the top bar runs the activity's back action, which is the same exit
        // path as the back key.
        GlobalClass.setupTopBar(topBar, (BaseActivity)getActivity(), null, R.drawable.main_btn_close, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                MainActivity activity = ((MainActivity) getActivity());
                activity.onBackPressed();
            }
        }, null, 0, null);

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // The map is shown only for these two callers; for other callers it keeps the visibility
        // set in the layout.
        if( !TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equalsIgnoreCase("OrderMainPage") || fromWhere.equalsIgnoreCase("CONFIRM_DIALOG")) {
                mapView.setVisibility(View.VISIBLE);
            }
        }
        // Handles a fused-location fix, then asks the application for a position suited to the
        // chosen direction type, fetches a route from there to the store and shows its duration in
        // routeInfoText.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The last fix is stored in OrderUtil so other screens can read the current
                // position.
                OrderUtil.currentLatitude = locationResult.getLastLocation().getLatitude();
                OrderUtil.currentLongitude = locationResult.getLastLocation().getLongitude();

                // A fix at exactly 0 latitude or 0 longitude counts as no location and shows the
                // no-location message instead of a route.
                if (OrderUtil.currentLatitude != 0 && OrderUtil.currentLongitude != 0) {
                    // remove location update
                    locationClient.removeLocationUpdates(locationCallback);
                    if(OrderUtil.storeInfo != null) {
                        StarbucksApplication.getInstance().requestLocation(OrderUtil.directionType, new LocationResultListener() {
                            @Override
                            public void onLocationResult(double thisLatitude, double thisLongitude) {
                                LogUtil.trace();
                                LogUtil.trace();
                                if (OrderUtil.storeInfo != null) {
                                    // Requests directions from the position to the store, using
                                    // the direction type's text as the travel mode.
                                    WebServiceModel.getInstance(getContext()).getDirection(thisLatitude, thisLongitude, OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude(), OrderUtil.directionType.toString(), new ResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            GoogleDirectionResult directionResult = (GoogleDirectionResult) result;
                                            // The reply can arrive after the fragment has left the
                                            // screen, so views and the loading indicator are
                                            // updated only while it is still added and attached.
                                            if (OrderChangePickupFragment.this.isAdded() && !OrderChangePickupFragment.this.isDetached()) {
                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).hideLoading();
                                                }
                                                OrderChangePickupFragment.this.getString(R.string.header_store_pick_up_route_no_info);
                                                // Shortens the duration text, for example "1 hour 5
                                                // mins" becomes "1 hr 5 mins".
                                                String newResultString = directionResult.getDuration().getText().replace("hour", "hr");
                                                if (routeInfoText != null) {
                                                    routeInfoText.setText(newResultString);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(BaseResult error, Throwable exception) {
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).hideLoading();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                } else {
                    String error = getString(R.string.snack_bar_noLocation);
                    if (getActivity() != null && !TextUtils.isEmpty(error)) {
                        ((BaseActivity) getActivity()).showMessage(error);
                    }
                }
                LogUtil.trace();
                // Updates are removed on every result, whether or not it was valid, so only the
                // first fix after onResume is handled.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }; // LocationCallBack

        // Without a store the name text keeps its layout default.
        if( OrderUtil.storeInfo != null ) {
            // 設定地址名稱
            storeNameText.setText(OrderUtil.storeInfo.getName());
        } // end if null

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.trace();
                OrderUtil.PickupMethodType type = OrderUtil.pickupMethodType;
                LogUtil.trace();

                // Any method other than outdoor has no pickup point, so the selection and its name
                // are cleared before the snapshot is taken.
                if( OrderUtil.pickupMethodType != OrderUtil.PickupMethodType.outdoor ) {
                    OrderUtil.selectedPickupPoint = null;
                    pickupPointNameText.setText("");
                }
                if( OrderUtil.pickupMethodType == OrderUtil.PickupMethodType.outdoor ) {
                    // Outdoor pickup cannot be confirmed without a named point: the hint layout is
                    // shown and the page stays open.
                    if( pickupPointNameText.getText().equals("") ) {
                        pickupPointInfoLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                // Commits the current choices into the snapshot. The back-press listener copies
                // the snapshot into OrderUtil, so after confirm it writes back these same values
                // instead of the ones captured when the page opened.
                pickupTypeOrdinal = OrderUtil.pickupMethodType.ordinal();
                pickupPoint = OrderUtil.selectedPickupPoint;
                storeInfo = OrderUtil.storeInfo;
                pickupTime = OrderUtil.pickupTimeInfo;
                MainActivity activity = ((MainActivity) getActivity());
                activity.onBackPressed();
            }
        });

        // Tapping the route row lets the user pick a travel mode, then recomputes the route
        // estimate for that mode.
        directionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showOrderSelectDirectionDialog((BaseActivity) getActivity(), new SelectDirectionListener() {
                    @Override
                    public void onDirectionSelected() {
                        if (routeInfoText != null) {
                            // Clears the old estimate first, so a failed request leaves the "no
                            // info" text instead of a stale duration.
                            routeInfoText.setText(getString(R.string.header_store_pick_up_route_no_info));
                        }
                        OrderUtil.setDirectionIcon(mapImage, getContext());
                        if (OrderUtil.storeInfo != null) {
                            // Loading is shown while the position is resolved, hidden when it
                            // arrives, then shown again for the directions request.
                            OrderChangePickupFragment.this.showLoading();
                            StarbucksApplication.getInstance().requestLocation(OrderUtil.directionType, new LocationResultListener() {
                                @Override
                                public void onLocationResult(double thisLatitude, double thisLongitude) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).hideLoading();
                                    }
                                    LogUtil.trace();
                                    LogUtil.trace();
                                    OrderChangePickupFragment.this.showLoading();
                                    if (OrderUtil.storeInfo != null) {
                                        WebServiceModel.getInstance(getContext()).getDirection(thisLatitude, thisLongitude, OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude(), OrderUtil.directionType.toString(), new ResponseListener() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                GoogleDirectionResult directionResult = (GoogleDirectionResult) result;
                                                if (OrderChangePickupFragment.this.isAdded() && !OrderChangePickupFragment.this.isDetached()) {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).hideLoading();
                                                    }
                                                    OrderChangePickupFragment.this.getString(R.string.header_store_pick_up_route_no_info);
                                                    String newResultString = directionResult.getDuration().getText().replace("hour", "hr");
                                                    if (routeInfoText != null) {
                                                        routeInfoText.setText(newResultString);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(BaseResult error, Throwable exception) {
                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).hideLoading();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks that the user is going to another page; onResume clears the flag when this
                // page is shown again.
                GlobalClass.isLeavingPage = true;
                // Opens the store picker as a sheet; its "PICKUP_DIALOG" tag identifies this
                // caller, and the bottom bar is hidden while the sheet covers the page.
                OrderStoreSelectorSheetFragment sheetFragment = new OrderStoreSelectorSheetFragment("PICKUP_DIALOG");
                ((MainActivity)getActivity()).bottomBar.setVisibility(View.GONE);
                ((MainActivity)getActivity()).addFragment(sheetFragment);
            }
        });

        pickupPointSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.isLeavingPage = true;
                // The chosen point is read back from OrderUtil.selectedPickupPoint by
                // updatePickupPointVisibility in onResume.
                final SelectPickupPointFragment selectPickupPointFragment = new SelectPickupPointFragment();
                ((MainActivity)getActivity()).addFragment(selectPickupPointFragment);
            } // end onClick
        });

        pickupTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.isLeavingPage = true;
                // The time picker writes OrderUtil.pickupTimeInfo; this page reads it again
                // through updatePickupTimeText.
                OrderSelectPickupTimeSheetFragment orderSelectPickupTimeSheetFragment =
                        new OrderSelectPickupTimeSheetFragment();
                ((MainActivity)getActivity()).bottomBar.setVisibility(View.GONE);
                ((MainActivity)getActivity()).addFragment(orderSelectPickupTimeSheetFragment);
            }
        }); // end click listener

        updatePickupTimeText();

        // 設定flexbox layout
        pickupWayAdapter = new ChangePickupWayAdapter(getContext());
        showPickupWayAdapter = new ShowPickupWayAdapter(getContext());
        // A single non-wrapping row aligned to the end, so a few pickup options sit at the right
        // edge.
        flexLayoutManager = new FlexboxLayoutManager(getContext());
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_END);
        pickupWayRecyclerView.setLayoutManager(flexLayoutManager);

        // Must run before the next line: it creates pickupWayClickListener, and if the order were
        // swapped the adapter would get a null listener.
        initPickupInfoList();

        // 設定pickupWayAdapter
        pickupWayAdapter.clickListener = pickupWayClickListener;
        pickupWayAdapter.notifyDataSetChanged();
        // With only one pickup method there is nothing to choose, so a display-only adapter on a
        // framed background is used; otherwise the selectable adapter with dividers is used.
        if(pickupInfoList.size() == 1){
            showPickupWayAdapter = new ShowPickupWayAdapter(getContext());
            showPickupWayAdapter.pickupInfos = pickupInfoList;
            showPickupWayAdapter.notifyDataSetChanged();
            pickupWayRecyclerView.setBackground(getResources().getDrawable(R.drawable.pickup_way_bg));
            pickupWayRecyclerView.setAdapter(showPickupWayAdapter);
        } else {
            pickupWayAdapter.pickupInfos = pickupInfoList;
            pickupWayAdapter.notifyDataSetChanged();

            // 設定被選中的方式
            pickupWayAdapter.pickupType = OrderUtil.pickupMethodType.ordinal();
            pickupWayAdapter.notifyDataSetChanged();
            pickupWayRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).build());
            pickupWayRecyclerView.setAdapter(pickupWayAdapter);
        }

        // An ordinal of 0 cannot be told apart from unset, so it is always refreshed from the
        // current method; other values kept from an earlier onCreateView on this instance survive.
        if(pickupTypeOrdinal == 0) {
            pickupTypeOrdinal = OrderUtil.pickupMethodType.ordinal();
        }

        if( pickupPoint == null ) {
            // The point is copied through a JSON round trip, so the snapshot is a separate object
            // and later changes to OrderUtil's point object do not reach it.
            String json = new Gson().toJson(OrderUtil.selectedPickupPoint);
            pickupPoint = new Gson().fromJson(json,
                    StoreInfoResult.pickupItem.pickupPointList.class);
        }

        if(storeInfo == null) {
            storeInfo = OrderUtil.storeInfo;
        }

        // These reads only feed trace logging; a null store throws inside the try and the
        // exception is only printed.
        try {
            String name = storeInfo.getName();
            LogUtil.trace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String name = OrderUtil.storeInfo.getName();
            LogUtil.trace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From here on OrderUtil.storeInfo must not be null, since its id is read with no check.
        if( TextUtils.isEmpty(storeId) ) {
            storeId = OrderUtil.storeInfo.getStoreId();
        }
        LogUtil.trace();
        OrderUtil.storeInfo.getStoreId();
        LogUtil.trace();

        // Runs when the store changed since the last check, for example after picking another
        // store and this view being created again. The selected time is searched for in the new
        // store's time list by comparing Date.toString values; if it is missing, the time resets
        // to a null time with type 1, the same value dine-in uses.
        if( !storeId.equals(OrderUtil.storeInfo.getStoreId()) ) {
            if( OrderUtil.pickupTimeInfo.getSelectTime() != null ) {
                boolean isFound = false;
                final ArrayList<PickupTimeInfo> timeInfos =
                        OrderSelectPickupTimeSheetFragment.getPickupTimeList(OrderUtil.storeInfo);
                for( int i = 0; i < timeInfos.size(); i++ ) {
                    Date candidate = timeInfos.get(i).getSelectTime();
                    if( candidate != null ) {
                        if (candidate.toString().equals(OrderUtil.pickupTimeInfo.getSelectTime().toString())) {
                            isFound = true;
                            break;
                        }
                    }
                }

                if( !isFound ) {
                    OrderUtil.pickupTimeInfo =
                            new PickupTimeInfo(null, 1);
                }
            }

            // Records the new store so the check does not run again for it, then redraws the time
            // text.
            storeId = OrderUtil.storeInfo.getStoreId();
            updatePickupTimeText();
        }

        if(pickupTime == null) {
            pickupTime = OrderUtil.pickupTimeInfo;
        }

        if( mapView != null ) {
            // The MapView must get onCreate before onResume and getMapAsync in onResume; a null
            // bundle is passed, so no map state is restored.
            mapView.onCreate(null);
        }
        return view;
    }

    /**
     * Shows the "processing" text when no time is chosen; otherwise the time as 24-hour HH:mm in
     * Locale.US replaces "%s" in the template, so 2:05 PM becomes "14:05".
     * OrderUtil.pickupTimeInfo must not be null.
     */
    private void updatePickupTimeText() {
        if( OrderUtil.pickupTimeInfo.getSelectTime() == null ) {
            pickupTimeText.setText(getString(R.string.fragment_shipping_section_takeout_processing));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            String time = sdf.format(OrderUtil.pickupTimeInfo.getSelectTime().getTime());
            String place = getString(R.string.fragment_order_pick_up_title2).replace("%s", time);
            pickupTimeText.setText(place);
        }
    }

    private void updatePickupPointVisibility() {
        LogUtil.trace();
        OrderUtil.PickupMethodType type = OrderUtil.PickupMethodType.outdoor;
        LogUtil.trace();
        StoreInfoResult.pickupItem.pickupPointList pickupPointList = OrderUtil.selectedPickupPoint;
        LogUtil.trace();

        // The time button is made visible first, so only dine-in, the one branch that hides it,
        // leaves it hidden.
        pickupTimeButton.setVisibility(View.VISIBLE);
        // Methods are compared by ordinal, the same scale the pickup-way adapter uses.
        if( OrderUtil.pickupMethodType.ordinal() == OrderUtil.PickupMethodType.outdoor.ordinal() ) {
            pickupPointSelectLayout.setVisibility(View.VISIBLE);
            pickupPointLabel.setVisibility(View.VISIBLE);
            // The point name and the missing-point hint are changed only once a point exists; with
            // no point both keep their current state.
            if( OrderUtil.selectedPickupPoint != null ) {
                String PointName = null;
                PointName = OrderUtil.selectedPickupPoint.getPointName();
                LogUtil.trace();
                pickupPointNameText.setText(OrderUtil.selectedPickupPoint.getPointName());
                pickupPointInfoLayout.setVisibility(View.GONE);
            }
        } else if( OrderUtil.pickupMethodType.ordinal() == OrderUtil.PickupMethodType.indoorDinein.ordinal() ) {
            // Dine-in has no pickup time: the button becomes INVISIBLE, keeping its space in the
            // layout, and the time resets to a null time with type 1.
            pickupTimeButton.setVisibility(View.INVISIBLE);
            pickupPointSelectLayout.setVisibility(View.GONE);
            pickupPointLabel.setVisibility(View.GONE);
            OrderUtil.pickupTimeInfo = new PickupTimeInfo(null, 1);
        } else {
            pickupPointSelectLayout.setVisibility(View.GONE);
            pickupPointLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs each lifecycle call forwarded; location updates stop here so no fix is
        // handled while the page is paused.
        mapView.onPause();
        locationClient.removeLocationUpdates(locationCallback);
    }

    private void initPickupInfoList() {
        pickupInfoList = new ArrayList<>();

        // A new listener object is made on each call, but the adapter keeps the one given to it in
        // onCreateView; both do the same thing.
        pickupWayClickListener = new ChangePickupWayAdapter.ChangePickupWayClickListener() {
            @Override
            public void onPickupWaySelected(int selectedPosition) {
                // The tapped position is used as the pickup method index, so the store's pickup
                // list order must match the method enum order.
                OrderUtil.setPickupMethodType(selectedPosition);
                ChangePickupWayAdapter adapter = pickupWayAdapter;
                adapter.pickupType = selectedPosition;
                adapter.notifyDataSetChanged();
                // Redraws the point row and time text, since the new method can clear the time
                // (dine-in) or need a point (outdoor).
                updatePickupPointVisibility();
                updatePickupTimeText();
            }
        };

        // Without a store the list stays empty, which sends onCreateView into the
        // selectable-adapter branch with no options.
        if(OrderUtil.storeInfo != null){
            for(StoreInfoResult.pickupItem pItem : OrderUtil.storeInfo.getPickupList()){
                int id = OrderUtil.getPickupIconResId(pItem.getPickupType());
                pickupInfoList.add(new PickupInfo(id, pItem.getPickupName(), pItem.getPickupStatus(), pItem.getPickupType()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy, and the shared UI hidden by this page is
        // restored afterward.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        setDefaultUiVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if( getActivity() != null ) {
            MainActivity activity = ((MainActivity)getActivity());
            if( activity.rootLayout != null ) {
                // Draws the page edge to edge by undoing the root layout's system-window fitting
                // and padding.
                activity.rootLayout.setFitsSystemWindows(false);
                activity.rootLayout.setPadding(0, 0, 0, 0);
            }
        }

        // Rebuilds the list and redraws the point row for choices made in a picker while this page
        // was covered. The adapters still hold the list from onCreateView, because this call
        // assigns a new list object.
        initPickupInfoList();
        updatePickupPointVisibility();
        GlobalClass.isLeavingPage = false;
        ((BaseActivity)getActivity()).backPressedListener = new BackPressedListener() {
            @Override
            public void onBackPressed() {
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    GlobalClass.isLeavingPage = true;
                    if( !TextUtils.isEmpty(fromWhere) ) {
                        // When opened from CONFIRM_DIALOG the activity's back action runs here and
                        // again in the try below, so it runs twice.
                        if (fromWhere.equalsIgnoreCase("CONFIRM_DIALOG")) {
                            activity.onBackPressed();
                        }
                    }
                    
                    try {
                        // requireActivity throws IllegalStateException once the fragment is
                        // detached; that is caught and only traced, and the restore below still
                        // runs.
                        final Activity requiredActivity = requireActivity();
                        if (requiredActivity != null && !requiredActivity.isFinishing()) {
                            requiredActivity.onBackPressed();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        LogUtil.trace();
                    }

                    // Restores method, point, store and time from the snapshot; after confirm
                    // these equal the choices the user made.
                    OrderUtil.selectedPickupPoint = pickupPoint;
                    OrderUtil.setPickupMethodType(pickupTypeOrdinal);
                    OrderUtil.storeInfo = storeInfo;
                    OrderUtil.pickupTimeInfo = pickupTime;
                }
            }
        }; // BackPressedListener

        // Sets the route icon to match the current direction type, which may have changed while
        // the page was covered.
        OrderUtil.setDirectionIcon(mapImage, getContext());

        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                if (mapView != null) {
                    // The map is a static preview: toolbar, zoom, my-location, compass and the
                    // scroll and zoom gestures are all disabled.
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    googleMap.getUiSettings().setZoomGesturesEnabled(false);
                    googleMap.getUiSettings().setCompassEnabled(false);

                    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Returning true consumes the marker tap, so the map does not open an
                            // info window or move the camera.
                            return true;
                        }
                    });

                    final GoogleMap finalMap = googleMap;
                    if (finalMap != null) {
                        // Clears markers from an earlier resume so only the current store is
                        // shown.
                        finalMap.clear(); //clear old markers
                        final StoreInfoResult.StoreInfoObject  storeInfoObject = OrderUtil.storeInfo;
                        if (storeInfoObject != null) {
                            final double latitude = storeInfoObject.getLatitude();
                            final double longitude = storeInfoObject.getLongitude();
                            final LatLng LATLNG = new LatLng(latitude, longitude);

                            final MarkerOptions marker = new MarkerOptions();
                            marker.icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.store_on));
                            marker.position(LATLNG);
                            finalMap.addMarker(marker);

                            final CameraUpdate CAMERA_UPDATE = CameraUpdateFactory
                                    .newLatLngZoom(LATLNG, 15);
                            googleMap.animateCamera(CAMERA_UPDATE);
                        }// null!=storeInfoObject
                    }// null!=googleMap
                }// null!=mapView
            }
        }); //mapView.getMapAsync

        // Without either fine or coarse location permission no updates are requested, and the
        // route estimate is only filled in through the direction dialog.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates arrive on the looper of the calling thread, the main thread in onResume, so the
        // callback may touch views directly.
        locationClient.requestLocationUpdates(StarbucksApplication.locationRequest, locationCallback, Looper.myLooper());
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public final String getPageName() {
        return null;
    }
}
