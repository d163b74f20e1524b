/*
 * Shows the stores passed in as arguments on a map and in a list, and lets the user pick an open
 * store and confirm it for the order. The list arrives as JSON and is split into open, closed and
 * disabled stores. A list tap or a marker tap on an open store goes through moveToSelectedStore,
 * which keeps the adapter highlight, camera, markers and list scroll in step. The map is obtained
 * asynchronously in onResume, so googleMap stays null until onMapReady. State is shared through
 * OrderUtil static fields (storeInfo, pendingStoreInfo, current coordinates): onResume reads them
 * to choose the starting selection and onDestroy clears storeInfo.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderStoreRecycleAdapter;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 選擇最近店家
 */
public class OrderStoreSelectFragment extends BaseFragment implements GoogleMap.OnMarkerClickListener {

    private String className = this.getClass().getSimpleName();
    /**
     * The confirm handler compares this with "PICKUP_DIALOG" to decide whether to open
     * OrderChangePickupFragment. The default empty string keeps that equals call working when the
     * no-argument constructor is used.
     */
    private String fromWhere = "";
    private Bundle savedArguments;
    /**
     * Built in onCreateView and shared by the location button and by the deferred request run from
     * onResume's map callback.
     */
    private OnSuccessListener<Location> locationSuccessListener;
    /**
     * Holds the current-location pin, not a store pin; showCurrentLocationMarker removes it and
     * replaces it on each call.
     */
    private Marker selectedMarker;
    /**
     * Seeded from the "TargetObject" argument, then overwritten in onResume and on every list or
     * marker selection; confirm acts only while it is non-null.
     */
    private StoreInfoResult.StoreInfoObject selectedStore = null;
    private OrderStoreRecycleAdapter storeAdapter;
    private LinearLayoutManager layoutManager;
    private OrderStoreRecycleAdapter.StoreItemListener storeItemListener;
    private FusedLocationProviderClient fusedLocationClient;
    private Criteria criteria;
    private boolean showNearBy = false;
    /**
     * Set when a permission grant arrives from the dialog, and consumed once in onMapReady, where
     * the location fetch then runs.
     */
    boolean pendingLocationRequest = false;
    /**
     * Together these three lists partition storeList by status. Only openStores can be selected,
     * and each list gets its own pin style.
     */
    private List<StoreInfoResult.StoreInfoObject> openStores = new ArrayList<>();
    private List<StoreInfoResult.StoreInfoObject> closedStores = new ArrayList<>();
    private List<StoreInfoResult.StoreInfoObject> disabledStores = new ArrayList<>();

    private ImageView backButton;
    private RelativeLayout keywordSearchLayout;
    MapView mapView;
    /**
     * Assigned only in onMapReady; code that draws markers or moves the camera relies on it being
     * set.
     */
    GoogleMap googleMap;
    private CustomTextView confirmButton;
    private ImageView locationButton;
    private ImageView navigateButton;
    private RecyclerView storeRecyclerView;
    private LinearLayout bottomLayout;
    private CustomTextView scrollTopButton;

    public OrderStoreSelectFragment() {
    }

    public OrderStoreSelectFragment(String from) {
        fromWhere = from;
    }

    /**
     * Deserialized from the "List" argument and left null when that argument is absent; it is
     * forwarded unchanged to the keyword search page.
     */
    List<StoreInfoResult.StoreInfoObject> storeList = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_my_order_store_select, container, false);

        backButton = view.findViewById(R.id.backButton);
        keywordSearchLayout = view.findViewById(R.id.keywordSearchLayout);
        mapView = view.findViewById(R.id.mapView);
        confirmButton = view.findViewById(R.id.btnConfirm);
        locationButton = view.findViewById(R.id.locationButton);
        navigateButton = view.findViewById(R.id.navigateButton);
        storeRecyclerView = view.findViewById(R.id.storeRecyclerView);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        scrollTopButton = view.findViewById(R.id.topButton);

        // Back is delegated to the activity, so this page closes like a system back press.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).onBackPressed();
                }
            }
        });

        keywordSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current list under the same "List" key this page reads, so the search
                // page gets the same stores; with no list the bundle is empty.
                Bundle bundle = new Bundle();
                if (storeList != null) {
                    String json = new Gson().toJson(storeList);
                    bundle.putString("List", json);
                }

                Fragment fragment = new OrderStoreKeywordSearchFragment();
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(fragment);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedStore != null) {
                    // Marks the order as indoor pickup at the pending store and drops any
                    // drive-thru store before the stack is unwound.
                    OrderUtil.inStore = true;
                    OrderUtil.pendingStoreInfo = selectedStore;
                    OrderUtil.pickupMethodType = OrderUtil.PickupMethodType.indoor;
                    OrderUtil.drivethruStore = null;

                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        // Two entries are popped (this page and the store sheet under it). From
                        // PICKUP_DIALOG nothing new is opened; otherwise a fresh
                        // OrderChangePickupFragment is added, as the sheet's own store tap does
                        // (its back closes only itself). The pops run before the add so the new
                        // fragment sits on what remains of the stack. The order's store is set
                        // after the first pop: this page's onDestroy, run by it, clears it, and
                        // the screen the second pop shows again builds its view from it.
                        mainActivity.onBackPressed();
                        OrderUtil.storeInfo = selectedStore;
                        mainActivity.onBackPressed();
                        if (!fromWhere.equals("PICKUP_DIALOG")) {
                            OrderChangePickupFragment orderChangePickupFragment = new OrderChangePickupFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("fromWhere", "CONFIRM_DIALOG");
                            orderChangePickupFragment.setArguments(bundle);
                            mainActivity.addFragment(orderChangePickupFragment);
                        }
                    }
                }
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fine location granted, any pending deferred request is cancelled and the
                // fetch runs now, gated by the GPS check.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    pendingLocationRequest = false;
                    StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
                        @Override
                        public void onGpsChecked(boolean b) {
                            if (b) {
                                // Either fine or coarse permission is enough here; with neither,
                                // the callback returns without feedback.
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                // getLastLocation can deliver null; locationSuccessListener then
                                // returns without moving the map.
                                fusedLocationClient.getLastLocation().addOnSuccessListener(locationSuccessListener);
                            } else {
                                // The first button does nothing and the second opens the system
                                // location settings.
                                DialogUtil.showGpsDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 開啟gps設定頁
                                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Without permission, BaseActivity.checkPermissions is asked. A listener is
                    // installed only when it reports REQUEST, and a grant just sets the flag for
                    // the next map-ready callback.
                    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                    GlobalClass.PermissionStatus status = ((BaseActivity) getActivity()).checkPermissions(permissions);
                    if (status == GlobalClass.PermissionStatus.REQUEST) {
                        ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {
                            @Override
                            public void onPermissionGranted(String s) {
                                pendingLocationRequest = true;
                            }

                            @Override
                            public void onPermissionDenied(String s) {
                            }
                        };
                    }
                }
            }
        });

        // 導航按鈕
        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is only offered for a selected store, using its stored coordinates.
                if (selectedStore != null)
                    OrderUtil.openMap(getActivity(), selectedStore.getLatitude(), selectedStore.getLongitude());
            }
        });

        // Created on each view creation from the hosting activity.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Writes the fix into OrderUtil so showCurrentLocationMarker and later list refreshes can
        // read it. It then zooms to level 15 around the fix and redraws the location pin.
        locationSuccessListener = new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // 沒有最後已知位置
                if (location == null)
                    return;

                LogUtil.trace();
                OrderUtil.currentLatitude = location.getLatitude();
                OrderUtil.currentLongitude = location.getLongitude();

                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(OrderUtil.currentLatitude, OrderUtil.currentLongitude), 15);
                googleMap.animateCamera(update);

                criteria.setAccuracy(Criteria.ACCURACY_FINE);

                showCurrentLocationMarker();
            }
        };

        // lyaout init
        layoutManager = new LinearLayoutManager(getActivity());
        storeRecyclerView.setLayoutManager(layoutManager);
        // Disables item animations for the many notifyDataSetChanged calls below.
        storeRecyclerView.setItemAnimator(null);
        // MapView needs its lifecycle forwarded; passing null restores no saved map state.
        mapView.onCreate(null);
        criteria = new Criteria();

        // listener
        storeItemListener = new OrderStoreRecycleAdapter.StoreItemListener() {
            @Override
            public void onInfoClick(StoreInfoResult.StoreInfoObject object) {
                Bundle bundle = new Bundle();
                String json = new Gson().toJson(object);
                bundle.putString("Object", json);

                OrderStoreDetailsFragment fragmentDetails = new OrderStoreDetailsFragment();
                fragmentDetails.setArguments(bundle);
                try {
                    ((MainActivity) getActivity()).addFragment(fragmentDetails);
                } catch (Exception e) {

                }
            }

            @Override
            public void onStoreClick(StoreInfoResult.StoreInfoObject obj) {
                // A tapped store is accepted only if an open store has exactly equal coordinates
                // (double ==). Taps on closed or disabled stores leave the selection unchanged.
                // The tapped object itself becomes the selection.
                for (int i = 0; i < openStores.size(); i++) {
                    if (openStores.get(i).getLatitude() == obj.getLatitude() && openStores.get(i).getLongitude() == obj.getLongitude()) {
                        selectedStore = obj;
                        moveToSelectedStore();
                        break;
                    }
                }
            }
        };

        storeAdapter = new OrderStoreRecycleAdapter(getActivity(), storeItemListener);
        storeRecyclerView.setAdapter(storeAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String listJson = bundle.getString("List");
            // Gson returns null for a missing "List" string, so storeList stays null and the
            // partition below is skipped.
            storeList = new Gson().fromJson(listJson, new TypeToken<ArrayList<StoreInfoResult.StoreInfoObject>>() {
            }.getType());
            showNearBy = bundle.getBoolean("ShowNearBy", false);
            selectedStore = new Gson().fromJson(bundle.getString("TargetObject"), StoreInfoResult.StoreInfoObject.class);
        }

        if (storeList != null) {

            openStores.clear();
            closedStores.clear();
            disabledStores.clear();
            for (int i = 0; i < storeList.size(); i++) {
                // Disable is tested before close, and any other status counts as open. For
                // example, statuses [open, close, disable] put one store in each list.
                if (OrderUtil.getStoreStatus(storeList.get(i)) == OrderUtil.StoreStatus.disable) {
                    disabledStores.add(storeList.get(i));
                } else if (OrderUtil.getStoreStatus(storeList.get(i)) == OrderUtil.StoreStatus.close) {
                    closedStores.add(storeList.get(i));
                } else {
                    openStores.add(storeList.get(i));
                }
            }
        }

        if (!showNearBy) {
            // 隱藏最近門市那塊
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            if (storeAdapter != null) {
                // Nearby mode shows distances and wires the top button to scroll back to the first
                // row.
                storeAdapter.showDistance = true;
                storeAdapter.notifyDataSetChanged();
            }

            scrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (storeRecyclerView != null) {
                        storeRecyclerView.scrollToPosition(0);
                    }
                }
            });
        }

        // The adapter starts in select mode on the unsorted list; the GPS callback below may
        // replace that list.
        storeAdapter.searchMode = false;
        storeAdapter.notifyDataSetChanged();

        storeAdapter.selectMode = true;
        storeAdapter.storeList = storeList;
        storeAdapter.notifyDataSetChanged();

        // 依目前位置重新整理門市清單
        StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
            @Override
            public void onGpsChecked(boolean b) {
                // The list defaults to storeList. With GPS on, the adapter gets the list returned
                // by GlobalClass.dispatch for the current OrderUtil coordinates and shows
                // distances. With GPS off, dispatch runs only if a last known location exists,
                // distances are hidden, and the list scrolls to the top.
                List<StoreInfoResult.StoreInfoObject> list = storeList;
                if (b) {
                    // Java evaluates arguments left to right, so NoiseKey.next() runs four times
                    // per call: first, second, then the third and sixth arguments. Reordering
                    // these lines changes which value lands where.
                    int first = NoiseKey.next();
                    int second = NoiseKey.next();
                    // If no fix has arrived yet, the OrderUtil coordinates are 0, which
                    // showCurrentLocationMarker treats as no location.
                    list = (List<StoreInfoResult.StoreInfoObject>) GlobalClass.dispatch(first, -1305494336, NoiseKey.next(), second, 1305494369, NoiseKey.next(), new Object[] {storeList, OrderUtil.currentLatitude, OrderUtil.currentLongitude});
                    storeAdapter.showDistance = true;
                    storeAdapter.notifyDataSetChanged();
                    storeAdapter.storeList = list;
                    storeAdapter.notifyDataSetChanged();
                } else {
                    if (OrderUtil.lastKnownLocation != null) {
                        int first = NoiseKey.next();
                        int second = NoiseKey.next();
                        list = (List<StoreInfoResult.StoreInfoObject>) GlobalClass.dispatch(first, -1305494336, NoiseKey.next(), second, 1305494369, NoiseKey.next(), new Object[] {storeList, OrderUtil.lastKnownLocation.getLatitude(), OrderUtil.lastKnownLocation.getLongitude()});
                    }
                    storeAdapter.showDistance = false;
                    storeAdapter.notifyDataSetChanged();

                    storeRecyclerView.scrollToPosition(0);
                }

                // Both branches end here, so the adapter always holds whichever list was chosen
                // above.
                storeAdapter.storeList = list;
                storeAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * BaseFragment receives no page name and no main-button listener from this page.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * (0, 0) is treated as no fix. The previous pin is removed before a new one is added, so at
     * most one current-location pin is tracked. Requires googleMap to be set.
     */
    final void showCurrentLocationMarker() {

        // 沒有定位資訊
        if (OrderUtil.currentLatitude == 0 && OrderUtil.currentLongitude == 0)
            return;

        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        selectedMarker = null;

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_current));
        markerOptions.position(new LatLng(OrderUtil.currentLatitude, OrderUtil.currentLongitude));
        selectedMarker = googleMap.addMarker(markerOptions);
    }

    /**
     * Clears every marker, then redraws open, closed and disabled stores and finally the location
     * pin, which clear() also removed. A no-op until the map is ready.
     */
    final void refreshMarkers() {
        if (googleMap == null)
            return;

        googleMap.clear();

        for (int i = 0; i < openStores.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();

            try {
                // Stores are matched by id with Objects.equals. When selectedStore is null the
                // call throws and the catch falls back to the small pin.
                if (Objects.equals(openStores.get(i).getStoreId(), selectedStore.getStoreId())) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_big));
                } else
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_small));
            } catch (Exception e) {
                e.printStackTrace();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_small));
            }

            markerOptions.position(toLatLng(openStores.get(i)));
            googleMap.addMarker(markerOptions);
        }

        for (int j = 0; j < closedStores.size(); j++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_close));
            markerOptions.position(toLatLng(closedStores.get(j)));
            googleMap.addMarker(markerOptions);
        }

        for (int k = 0; k < disabledStores.size(); k++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_disabled));
            markerOptions.position(toLatLng(disabledStores.get(k)));
            googleMap.addMarker(markerOptions);
        }

        showCurrentLocationMarker();
    }

    /**
     * Builds a marker position from a store's coordinates; a null store gets a fixed fallback
     * position instead of an exception.
     */
    private static LatLng toLatLng(StoreInfoResult.StoreInfoObject storeObject) {
        if (storeObject == null) {
            return new LatLng(22.3071903, 22.3071903);
        }
        return new LatLng(storeObject.getLatitude(), storeObject.getLongitude());
    }

    /**
     * Exact coordinate equality works because open-store markers were positioned from these same
     * getters. Clicks on closed, disabled or location pins match nothing. Returning true consumes
     * the click, so the map's default marker behaviour does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        for (int i = 0; i < openStores.size(); i++) {
            if (openStores.get(i).getLatitude() == marker.getPosition().latitude && openStores.get(i).getLongitude() == marker.getPosition().longitude) {
                selectedStore = openStores.get(i);
                moveToSelectedStore();
                break;
            }
        }
        return true;
    }

    /**
     * Publishes the selection to OrderUtil.storeInfo, which onResume prefers and onDestroy clears.
     * It then highlights the row, zooms the camera to level 15 on the store, redraws the pins so
     * the selected one is big, and scrolls its row into view.
     */
    final void moveToSelectedStore() {
        if (selectedStore == null)
            return;

        OrderUtil.storeInfo = selectedStore;
        storeAdapter.selectedStoreId = selectedStore.getStoreId();
        storeAdapter.notifyDataSetChanged();

        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(toLatLng(selectedStore), 15);
        googleMap.animateCamera(update);

        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        refreshMarkers();

        // storeId must parse as an int; a non-numeric id throws NumberFormatException here.
        int positionIndex = storeAdapter.indexOfStoreId(Integer.parseInt(selectedStore.getStoreId())); //取得位置
        // Offset 0 puts the selected row at the top of the list.
        layoutManager.scrollToPositionWithOffset(positionIndex, 0); //定位
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with setDefaultUiVisible(true) in onDestroy.
        setDefaultUiVisible(false);

        // Selection priority is OrderUtil.storeInfo, then pendingStoreInfo, then the first open
        // store; otherwise the argument store is kept. For example, a store set by a previous
        // selection survives a return from the details page.
        if (OrderUtil.storeInfo != null) {
            selectedStore = OrderUtil.storeInfo;
        } else if (OrderUtil.pendingStoreInfo != null) {
            selectedStore = OrderUtil.pendingStoreInfo;
        } else if (!openStores.isEmpty()) {
            selectedStore = openStores.get(0);
        }

        // getMapAsync runs on every resume, so the listener, UI settings, markers and selection
        // are reapplied each time.
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                if (mapView != null) {
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.setOnMarkerClickListener(OrderStoreSelectFragment.this);

                    refreshMarkers();
                }
                // Runs even when mapView is null, because it needs only googleMap, which was just
                // assigned.
                moveToSelectedStore();

                // A grant recorded while permission was being requested is consumed once here,
                // through the same GPS flow as the location button.
                if (pendingLocationRequest) {
                    pendingLocationRequest = false;
                    StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
                        @Override
                        public void onGpsChecked(boolean b) {
                            if (b) {
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                fusedLocationClient.getLastLocation().addOnSuccessListener(locationSuccessListener);
                            } else {
                                DialogUtil.showGpsDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 開啟gps設定頁
                                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the MapView pauses with the fragment.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            // The map is destroyed before super.onDestroy. storeInfo is cleared after it, so a
            // later screen no longer sees this page's selection.
            mapView.onDestroy();
        }
        super.onDestroy();
        OrderUtil.storeInfo = null;
        setDefaultUiVisible(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null selection is saved, as JSON under "savedObject".
        if (selectedStore != null) {
            String obj = new Gson().toJson(selectedStore);
            outState.putString("savedObject", obj);
        }
    }
}
