/*
 * Shows the stores a user can choose for an order and lets them open a store's details, open
 * OrderStoreSelectFragment with the current list, or open the pickup-type filter. onAttach checks
 * fine location permission through the activity and records the outcome in locationGranted and
 * permissionPending. onResume then either fetches stores from the web service or reuses the lists
 * already held. Fetched stores pass through refreshStoreDistance and updateLocation, which give
 * them and a pair of coordinates to GlobalClass.dispatch; checkLocationPermission and
 * updateStoreList then process that result again before filterByPickupTypes fills the adapter.
 * Choosing an open store writes the choice into static OrderUtil fields that other screens share.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderStoreRecycleAdapter;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public class OrderStoreSelectorSheetFragment extends BaseFragment {

    /**
     * Created in onCreateView. The fragment sets its storeList, showDistance, loading, dataLoaded
     * and selectedStoreId fields directly and calls notifyDataSetChanged after each change.
     */
    OrderStoreRecycleAdapter storeAdapter;
    private String tag = getClass().getSimpleName();
    /**
     * onStoreClick compares this with "CONFIRM_DIALOG" and "PICKUP_DIALOG", and the list button
     * passes it on to OrderStoreSelectFragment.
     */
    String fromWhere = "";
    private View headerView;
    private CustomTextView nearbyTextView;
    private LinearLayout nearbyLayout;
    LinearLayout emptyLayout;
    private ImageView backButton;
    private ImageView listButton;
    private ImageView filterButton;
    private RecyclerView recyclerView;
    private LinearLayout overlayLayout;
    /**
     * Set in onAttach. refreshStoreDistance requests a location fix only when this is true and
     * otherwise continues with coordinates 0,0.
     */
    private boolean locationGranted = false;
    /**
     * Limits the permission check in onAttach to the first attach of this instance, because it is
     * cleared once that check has run.
     */
    private boolean checkPermissionOnAttach = true;
    /**
     * Raised in onAttach and cleared once the permission outcome is known. While it is true,
     * onResume updates the filter icon and then returns without loading any stores.
     */
    private boolean permissionPending = false;
    /**
     * True after updateLocation has received a nonzero coordinate. onResume uses it to restore the
     * nearby bar, and the list button passes it on as "ShowNearBy".
     */
    boolean showNearBy = false;
    private Bitmap backgroundImage = null;
    /**
     * Raw result of the store web call, kept so that a later onResume can rebuild the list without
     * making another request.
     */
    private List<StoreInfoResult.StoreInfoObject> allStores = null;
    /**
     * The list GlobalClass.dispatch returns in updateLocation. While it is null, onResume takes
     * the loading path instead of refiltering.
     */
    List<StoreInfoResult.StoreInfoObject> displayedStores = null;
    private LinearLayoutManager layoutManager;
    private OrderStoreRecycleAdapter.StoreItemListener storeItemListener;

    /**
     * The system uses this constructor when it recreates the fragment. fromWhere then stays empty,
     * which onStoreClick handles like any origin other than the two dialog values.
     */
    public OrderStoreSelectorSheetFragment(){}

    public OrderStoreSelectorSheetFragment(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with setDefaultUiVisible(true) in onDestroy. onResume repeats the false call each
        // time the fragment comes back to the front.
        setDefaultUiVisible(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.recycler_view, container, false);

        headerView = layout.findViewById(R.id.header_container);
        backButton = layout.findViewById(R.id.backButton);
        overlayLayout = layout.findViewById(R.id.overlayLayout);
        listButton = layout.findViewById(R.id.listButton);
        filterButton = layout.findViewById(R.id.filterButton);
        recyclerView = layout.findViewById(R.id.recycler_view);
        nearbyLayout = layout.findViewById(R.id.nearbyLayout);
        nearbyTextView = layout.findViewById(R.id.nearbyButton);
        emptyLayout = layout.findViewById(R.id.resultEmptyLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        // The back button shows the shared bitmap from GlobalClass, or a plain color when none is
        // set. Any exception here is only printed, so the view is still returned.
        try {
            backgroundImage = GlobalClass.backgroundBitmap;
            if (backgroundImage != null) {
                backButton.setImageBitmap(backgroundImage);
            } else {
                backButton.setBackgroundColor(getResources().getColor(R.color.com_facebook_blue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Routes through the activity's onBackPressed, so this button pops the fragment the same
        // way the system back key does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)getActivity()).onBackPressed();
            }
        });
        // Swallows clicks on the overlay.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment mapFragment = null;
                Bundle bundle = new Bundle();
                // Does nothing when no list is shown. Otherwise the next fragment receives the
                // displayed list as JSON under "List", plus the showNearBy flag.
                if (displayedStores == null || displayedStores.isEmpty()) {
                    return;
                }
                if (displayedStores != null && !displayedStores.isEmpty()) {
                    bundle.putString("List", new Gson().toJson(displayedStores));
                }
                if (storeAdapter != null) {
                    bundle.putBoolean("ShowNearBy", showNearBy);
                }
                mapFragment = new OrderStoreSelectFragment(fromWhere);
                mapFragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(mapFragment);
            }
        });
        // When this fragment comes back to the front, onResume reads OrderUtil.selectedPickupTypes
        // to choose the filter icon and to refilter the list.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderStoreFilterFragment filterFragment = new OrderStoreFilterFragment();
                ((MainActivity)getActivity()).addFragment(filterFragment);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        // The list is always replaced wholesale through notifyDataSetChanged, and item animations
        // are turned off.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        storeItemListener = new OrderStoreRecycleAdapter.StoreItemListener() {
            @Override
            public void onInfoClick(StoreInfoResult.StoreInfoObject object) {
                Bundle bundle = new Bundle();
                bundle.putString("Object", new Gson().toJson(object));
                Fragment fragment = new OrderStoreDetailsFragment();
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(fragment);
            }
            @Override
            public void onStoreClick(StoreInfoResult.StoreInfoObject object) {
                // Only a store that OrderUtil reports as open can be selected. Taps on stores with
                // any other status do nothing.
                if (OrderUtil.getStoreStatus(object) == OrderUtil.StoreStatus.open) {
                    // A new selection resets the pickup state to an empty type list, the indoor
                    // method and no pickup point, so nothing chosen for an earlier store carries
                    // over. Emptying the type list also clears the filter this screen applies.
                    OrderUtil.storeSelected = true;
                    OrderUtil.storeInfo = object;
                    OrderUtil.selectedPickupTypes = new ArrayList();
                    OrderUtil.pickupMethodType = OrderUtil.PickupMethodType.indoor;
                    OrderUtil.selectedPickupPoint = null;
                    LogUtil.trace();
                    LogUtil.trace();
                    LogUtil.trace();
                    Fragment targetFragment;
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        // From either dialog, popping this fragment returns to the caller. From
                        // any other origin, it pops and then opens OrderChangePickupFragment with
                        // fromWhere set to "CONFIRM_DIALOG".
                        if (fromWhere.equals("CONFIRM_DIALOG") || fromWhere.equals("PICKUP_DIALOG")) {
                            mainActivity.onBackPressed();
                        } else {
                            mainActivity.onBackPressed();
                            targetFragment = new OrderChangePickupFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("fromWhere", "CONFIRM_DIALOG");
                            targetFragment.setArguments(bundle);
                            mainActivity.addFragment(targetFragment);
                        }
                    }
                }
            }
        };
        storeAdapter = new OrderStoreRecycleAdapter(getActivity(), storeItemListener);
        recyclerView.setAdapter(storeAdapter);
        // On a first creation displayedStores is still null, so the updateStoreList call this
        // leads to changes nothing yet.
        checkLocationPermission();
        return layout;
    }

    /**
     * Runs only while the fragment is attached. Without either location permission the list is
     * built without location; otherwise the application's GPS check decides which mode
     * updateStoreList uses.
     */
    private void checkLocationPermission() {
        if (isAdded() && !isDetached()) {
            if (ActivityCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && androidx.core.app.ActivityCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                updateStoreList(false);
            } else {
                StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
                    @Override
                    public void onGpsChecked(boolean gpsEnabled) {
                        updateStoreList(gpsEnabled);
                    }
                });
            }
        }
    }

    /**
     * Works from displayedStores and never replaces it, only the adapter's list. In GPS mode the
     * list and OrderUtil's current coordinates go to GlobalClass.dispatch and distances are shown.
     * Otherwise lastKnownLocation is used when present (or the list is left as it is), distances
     * are hidden and the view scrolls to the top. In both modes the result then passes through
     * filterByPickupTypes.
     */
    private void updateStoreList(boolean dontIgnoreLocation) {
        List<StoreInfoResult.StoreInfoObject> tmpList = displayedStores;
        if (storeAdapter != null && displayedStores != null) {
            if (dontIgnoreLocation) {
                LogUtil.trace();
                Object[] args = {displayedStores, OrderUtil.currentLatitude, OrderUtil.currentLongitude};
                int first = NoiseKey.next();
                int fourth = NoiseKey.next();
                tmpList = (List<StoreInfoResult.StoreInfoObject>) GlobalClass.dispatch(first, -1305494336, NoiseKey.next(), fourth, 1305494369, NoiseKey.next(), args);
                storeAdapter.showDistance = true;
                storeAdapter.notifyDataSetChanged();
                storeAdapter.storeList = filterByPickupTypes(tmpList);
                storeAdapter.notifyDataSetChanged();
            } else {
                LogUtil.trace();
                if (OrderUtil.lastKnownLocation != null) {
                    Object[] args = {displayedStores, OrderUtil.lastKnownLocation.getLatitude(), OrderUtil.lastKnownLocation.getLongitude()};
                    int first = NoiseKey.next();
                    int fourth = NoiseKey.next();
                    tmpList = (List<StoreInfoResult.StoreInfoObject>) GlobalClass.dispatch(first, -1305494336, NoiseKey.next(), fourth, 1305494369, NoiseKey.next(), args);
                }
                storeAdapter.showDistance = false;
                storeAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
            storeAdapter.storeList = filterByPickupTypes(tmpList);
            storeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With permission, this shows the loading indicator and waits for a fix. The fix hides the
     * indicator and stores the coordinates in OrderUtil, where updateStoreList reads them later.
     * Without permission it goes straight to updateLocation(0, 0).
     */
    final void refreshStoreDistance() {
        if (locationGranted) {
			showLoading();
            StarbucksApplication.getInstance().requestLocation(null, new LocationResultListener() {
                @Override
                public void onLocationResult(double latitude, double longitude) {
                    if (getActivity() != null) {
                        ((BaseActivity)getActivity()).hideLoading();
                    }
                    OrderUtil.currentLatitude = latitude;
                    OrderUtil.currentLongitude = longitude;
                    updateLocation(latitude, longitude);
                }
            });
        } else {
            updateLocation(0, 0);
        }
    }

    private void updateLocation(double latitude, double longitude) {
        // Exactly 0,0 counts as having no location, so the nearby bar is hidden and its click
        // handler is removed. Any nonzero latitude or longitude shows the bar, and tapping it
        // scrolls to the first store.
        if (latitude != 0 || longitude != 0) {
            showNearBy = true;
            nearbyLayout.setVisibility(View.VISIBLE);
            nearbyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            });
        } else {
            showNearBy = false;
            nearbyLayout.setVisibility(View.GONE);
            nearbyTextView.setOnClickListener(null);
        }
		// Tells the adapter that loading has finished, before the list itself is rebuilt below.
		storeAdapter.dataLoaded = true;
        storeAdapter.loading = false;
        storeAdapter.notifyDataSetChanged();

        // displayedStores must be assigned before checkLocationPermission runs, because
        // updateStoreList does nothing while displayedStores is null. updateSelectedStore then
        // marks the current choice in the rebuilt list.
        Object[] args = {allStores, latitude, longitude};
        int first = NoiseKey.next();
        int fourth = NoiseKey.next();
        displayedStores = (List<StoreInfoResult.StoreInfoObject>) GlobalClass.dispatch(first, -1305494336, NoiseKey.next(), fourth, 1305494369, NoiseKey.next(), args);
        checkLocationPermission();
        updateSelectedStore();
    }

    /**
     * Highlights the store whose id matches OrderUtil.storeInfo. When no store has been chosen, it
     * does nothing.
     */
    private void updateSelectedStore() {
        if (OrderUtil.storeInfo != null && storeAdapter != null) {
            storeAdapter.selectedStoreId = OrderUtil.storeInfo.getStoreId();
            storeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before the check below, so that onResume stays idle until the check or its listener
        // clears it.
        permissionPending = true;
        if (checkPermissionOnAttach) {
            String[] permissionList = {Manifest.permission.ACCESS_FINE_LOCATION};
            // For REQUEST, the outcome arrives later through the listener installed on the
            // activity, which only updates the flags. Any other status is treated as granted
            // straight away.
            if (((BaseActivity) getActivity()).checkPermissions(permissionList) == GlobalClass.PermissionStatus.REQUEST) {
                ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted(String permission) {
                        locationGranted = true;
                        permissionPending = false;
                        LogUtil.trace();
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        locationGranted = false;
                        permissionPending = false;
                        LogUtil.trace();
                    }
                };
            } else {
                permissionPending = false;
                locationGranted = true;
            }
            checkPermissionOnAttach = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        setDefaultUiVisible(false);
        // The selected icon appears whenever at least one pickup type is chosen.
        if (OrderUtil.selectedPickupTypes.isEmpty()) {
            filterButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_normal));
        } else {
            filterButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_selected));
		}
        if (permissionPending) {
            return;
        }
        // Three cases follow. If stores are held, only the display list is rebuilt; if none are
        // held and there is no network, a message is shown; otherwise the stores are fetched.
        if (displayedStores == null) {
            if (allStores != null) {
                refreshStoreDistance();
                return;
            }
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                String alertMsg = getString(R.string.no_internet_connection);
                if (getActivity() != null && !TextUtils.isEmpty(alertMsg)) {
                    ((BaseActivity)getActivity()).showMessage(alertMsg);
                }
                return;
            }
            // The activity is captured before the request so that its loading indicator can still
            // be hidden if the fragment has been detached by the time the response arrives.
            final BaseActivity loadingActivity = (BaseActivity) getActivity();
            showLoading();
            WebServiceModel.getInstance(getActivity()).getStoreInfo(new ResponseListener() {
                @Override
                public void onSuccess(Object result) {

                    StoreInfoResult storeInfoResult = (StoreInfoResult) result;
                    if (loadingActivity != null) {
                        loadingActivity.hideLoading();
                    }
                    // A response that arrives after the fragment has left its activity is dropped
                    // once loading is hidden.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (storeInfoResult != null) {
                        allStores = storeInfoResult.getResult();
                        // An empty store list shows the empty layout and skips the distance step.
                        if (!allStores.isEmpty()) {
                            refreshStoreDistance();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult errorResult, Throwable throwable) {

                    if (loadingActivity != null) {
                        loadingActivity.hideLoading();
                    }
                    // The empty layout appears on every failure. The activity's error handling
                    // runs only when an error result is present.
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (errorResult == null) {
                        return;
                    }
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity)getActivity()).handleError(errorResult, throwable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            if (storeAdapter != null) {
                // Reapplies the current pickup filter, so a change made in the filter screen shows
                // up when the user returns.
                storeAdapter.storeList = filterByPickupTypes(displayedStores);
                storeAdapter.notifyDataSetChanged();
                storeAdapter.loading = false;
                storeAdapter.notifyDataSetChanged();
                updateSelectedStore();
                if (showNearBy) {
                    nearbyLayout.setVisibility(View.VISIBLE);
                    nearbyTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    });
                }
            }
        }
    }

	/**
	 * With no selected types, this returns a copy of the list. Otherwise each selected type that
	 * matches a pickup item is collected, and the store is kept when the count equals the number
	 * of selected types. Example: with types [1,3] selected, a store offering 1,2,3 collects
	 * [1,3], size 2, and is kept; a store offering 1,2 collects [1] and is dropped.
	 */
	private List<StoreInfoResult.StoreInfoObject> filterByPickupTypes(List<StoreInfoResult.StoreInfoObject> list) {
        List<StoreInfoResult.StoreInfoObject> displayList = new ArrayList<>();
        if (!OrderUtil.selectedPickupTypes.isEmpty()) {
			LogUtil.trace();
            for (StoreInfoResult.StoreInfoObject storeInfo : list) {
                AbstractCollection pickupList = new ArrayList();
                for (Integer i : OrderUtil.selectedPickupTypes) {
                    for (StoreInfoResult.pickupItem item : storeInfo.getPickupList()) {
                        if (i == item.getPickupType()) {
                            pickupList.add(i);
                        }
                    }
                }
                if (pickupList.size() == OrderUtil.selectedPickupTypes.size()) {
                    displayList.add(storeInfo);
                }
            }
        } else {
            displayList.addAll(list);
        }
        return displayList;
    }

    @Override
    public void onDestroy() {
        // Restores the default UI that onCreate hid.
        super.onDestroy();
        setDefaultUiVisible(true);
    }

    /**
     * This screen supplies no page name and, below, no main-button listener.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

}
