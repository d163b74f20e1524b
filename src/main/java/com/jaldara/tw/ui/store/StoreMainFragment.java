/*
 * Shows stores as a sticky-header list next to a Google map. Stores are fetched once in onCreate,
 * and updateStoreLists splits them into two filtered groups that feed both the RecyclerView rows
 * and the map markers. Location fixes come from FusedLocationProviderClient through two callbacks,
 * each of which unregisters itself after its first result. The latest fix, the selected store and
 * the filter selection live in static StoreUtil fields shared with the filter dialog and other
 * screens, and onDestroy resets them. Tapping a row or a marker sets StoreUtil.selectedStore,
 * redraws the markers and switches to a single-store info panel. Detail and search screens are
 * pushed onto MainActivity with Gson-serialized arguments.
 */
package com.jaldara.tw.ui.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.CustomStickyRecyclerHeadersDecoration;
import com.jaldara.tw.adapter.ItemVisibilityAdapter;
import com.jaldara.tw.adapter.StoreRecycleAdapter;
import com.jaldara.tw.adapter.customStickyHeader.CustomStickyRecyclerHeadersTouchListener;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.StoreDisplayItem;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.StoreResultCallBack;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.dialog.blurDialog.StoreFilterDialogFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.StoreUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The map sends marker taps to onMarkerClick because onMapReady registers this fragment as the
 * marker click listener.
 */
public class StoreMainFragment extends BaseFragment implements GoogleMap.OnMarkerClickListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private CustomStickyRecyclerHeadersDecoration stickyHeaderDecoration;
    private CustomStickyRecyclerHeadersTouchListener stickyHeaderTouchListener;
    private ItemVisibilityAdapter itemVisibilityAdapter;
    private StoreRecycleAdapter storeAdapter;
    private StoreRecycleAdapter.StoreItemClickListener storeItemClickListener;
    private StoreFilterDialogFragment.UpdateFilterListener updateFilterListener;
    private LinearLayout storeInfoLayout;
    private LinearLayout emptyLayout;
    private RelativeLayout resultContainer;
    private RelativeLayout filterContainer;
    private RelativeLayout mapContainer;
    private View backButton;
    private ImageView locationButton;
    private ImageView navigateButton;
    private ImageView storeDetailButton;
    private CustomTextView closeInfoText;
    private CustomTextView resultCountText;
    private CustomTextView storeNameText;
    private CustomTextView distanceText;
    private CustomTextView moreDetailText;

    /**
     * Null until onMapReady, started from onResume, stores it through setGoogleMap. updateMarkers
     * uses it without a null check, so callers outside onMapReady test it first.
     */
    GoogleMap googleMap;
    MapView mapView;
    /**
     * Replaced as a whole by setAllStores with the web-service list, in server order.
     * groupTwoStores is built from it, and it is also the keyword search argument.
     */
    List<StoreResult.Store> allStores = new ArrayList<>(); // all store list
    /**
     * Filled only while still empty, with allStores sorted by distance from the stored fix.
     * updateStoreLists reads it for groupOneStores.
     */
    List<StoreResult.Store> filteredStores = new ArrayList<>(); // store list that met by filter
    /**
     * Rebuilt by updateStoreLists from filter matches in distance order, stopping at the first
     * match outside range. Shown under the CREATION_ID header.
     */
    private List<StoreResult.Store> groupOneStores = new ArrayList<>();
    /**
     * Rebuilt by updateStoreLists from every filter match in allStores. It drives the markers,
     * marker taps and list row taps.
     */
    private List<StoreResult.Store> groupTwoStores = new ArrayList<>();
    /**
     * Flattened rows, group one first and then group two, each tagged with a header id and title.
     * The adapter always receives a copy.
     */
    private List<StoreDisplayItem> displayItems = new ArrayList<>();
    /**
     * updateStoreLists resets this to null; the selection that the screen reads is
     * StoreUtil.selectedStore.
     */
    private StoreResult.Store selectedStore = null;
    /**
     * The user-position marker. addLocationMarker removes the previous one before adding, so at
     * most one is drawn.
     */
    private Marker selectedMarker;
    private StoreResult.Store lastClickedStore = null;

    /**
     * Created in onCreateView. The location callbacks reach it through getFusedLocationClient so
     * they can unregister themselves.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Handles the first fix on entry. Besides drawing the user marker, it can seed filteredStores
     * and sets pendingCameraMove.
     */
    private LocationCallback locationCallback;
    /**
     * Only stores the position and moves to it. It is requested from onMapReady after permission
     * was granted through the location button.
     */
    LocationCallback singleLocationCallback;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * Records the answer to the permission prompt started in onAttach.
     */
    private boolean permissionHandled = false;
    /**
     * Makes onAttach ask for location permission at most once per fragment instance, even across
     * later attaches.
     */
    private boolean shouldRequestPermission = true;
    /**
     * While true, onResume returns before mapView.onResume and getMapAsync, so the map is never
     * started. onAttach sets it true and clears it when permission is already held or the prompt
     * answers.
     */
    private boolean locationPermissionDenied = false;
    /**
     * Set only by a grant through the location button. The next onMapReady then requests a fix
     * with singleLocationCallback.
     */
    private boolean locationPermissionGranted = false;
    /**
     * Set by locationCallback after its fix. The next updateMarkers with nothing selected then
     * centers on the user instead of fitting all stores. Actions that leave for another screen or
     * dialog clear it.
     */
    private boolean pendingCameraMove;
    /**
     * Lets the first empty result pass without showing the empty layout; every later empty result
     * shows it. For example, the first onResume can run updateStoreLists before the store request
     * has answered, with both groups still empty.
     */
    private boolean emptyShownOnce = false;

    private Bundle mapState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each findViewById id must exist in the inflated view. Otherwise the view is null and the
        // listener setup below throws.
        View view = inflater.inflate(2131493026, container, false);
        resultCountText = view.findViewById(2131297553);
        emptyLayout = view.findViewById(2131296842);
        resultContainer = view.findViewById(2131296816);
        recyclerView = view.findViewById(2131297237);
        storeInfoLayout = view.findViewById(2131296994);
        closeInfoText = view.findViewById(2131297826);
        storeNameText = view.findViewById(2131297752);
        distanceText = view.findViewById(2131297750);
        storeDetailButton = view.findViewById(2131296742);
        filterContainer = view.findViewById(2131297206);
        backButton = view.findViewById(2131296375);
        mapContainer = view.findViewById(2131297184);
        mapView = view.findViewById(2131297872);
        locationButton = view.findViewById(2131296731);
        navigateButton = view.findViewById(2131296664);

        // Starts in list mode. On first creation storeAdapter does not exist yet, so only the
        // visibilities change and no scroll happens.
        setStoreInfoMode(false);

        // Logs the screen only while attached, because requireActivity throws when there is no
        // host.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Store_Lists_Main");
        }

        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.searchLabel);

                // Clearing the flag means that when this screen comes back, updateMarkers fits the
                // stores rather than jumping to the user.
                pendingCameraMove = false;
                if (allStores != null) {
                    Bundle bundle = new Bundle();
                    // Passes the full unfiltered list as one JSON string under "List", so the
                    // argument grows with the number of stores.
                    String entity = new Gson().toJson(allStores);
                    bundle.putString("List", entity);

                    Fragment fragment = new StoreKeywordSearchFragment();
                    fragment.setArguments(bundle);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).addFragment(fragment);
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Handed to the filter dialog. onDismissed only makes the map visible again after it was
        // hidden when the dialog opened. onFilterChanged recomputes the groups and rows.
        updateFilterListener = new StoreFilterDialogFragment.UpdateFilterListener() {

            @Override
            public final void onDismissed() {
                StoreUtil.selectedFilterCount();
                LogUtil.trace();
                if (getMapView(StoreMainFragment.this) != null) {
                    getMapView(StoreMainFragment.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onFilterChanged() {
                StoreUtil.selectedFilterCount();
                LogUtil.trace();
                // Order matters: updateStoreLists rebuilds displayItems before the adapter copies
                // them. Setting the same adapter again makes the RecyclerView drop its current
                // views and bind them afresh.
                updateResultCount();
                updateStoreLists();
                getStoreAdapter(StoreMainFragment.this).items = new ArrayList(getDisplayItems(StoreMainFragment.this));
                getStoreAdapter(StoreMainFragment.this).notifyDataSetChanged();
                getRecyclerView(StoreMainFragment.this).setAdapter(getStoreAdapter(StoreMainFragment.this));
            }
        };
        resultCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs an attached activity, so a detached fragment ignores the tap.
                if (!isAdded()) {
                    return;
                }
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.filterLabel);

                pendingCameraMove = false;
                // Hidden until the filter dialog's onDismissed makes it visible again; onResume also
                // restores it.
                getMapView(StoreMainFragment.this).setVisibility(View.INVISIBLE);
                // The dialog reports back through updateFilterListener, fetched with the static
                // accessor from inside this anonymous class.
                DialogUtil.showStoreFilterDialog((BaseActivity) getActivity(), getUpdateFilterListener(StoreMainFragment.this));
            }
        });
        closeInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.storeLabel, "Close_info");
                // Back to the list. If a store is still selected, setStoreInfoMode(false) scrolls
                // the list to its row.
                setStoreInfoMode(false);
            }
        });
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With permission, the last known location is read once (singleTask true, so the
                // callback argument is not used) and the camera moves to it. Without permission, a
                // grant only sets locationPermissionGranted, and the fix is then requested by the
                // next onMapReady run from onResume.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocation(singleLocationCallback, true);
                } else {
                    if (((BaseActivity) getActivity()).checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}) == GlobalClass.PermissionStatus.REQUEST) {
                        ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {
                            @Override
                            public final void onPermissionGranted(String deniedStr) {
                                markLocationPermissionGranted(StoreMainFragment.this);
                            }

                            @Override
                            public final void onPermissionDenied(String notAllowStr) {
                            }
                        };
                    }
                }
            }
        });

        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.directionLabel);

                // Directions need the selected store's coordinates. Both branches return early
                // when detached, before getActivity is used.
                if (StoreUtil.selectedStore != null) {
                    if (isAdded()) {
                        // Cleared so that returning from the directions app does not recenter the
                        // camera on the user.
                        pendingCameraMove = false;
                    } else {
                        return;
                    }
                    StoreUtil.openDirections(getActivity(), StoreUtil.selectedStore.getLat(),
                            StoreUtil.selectedStore.getLon());
                } else {
                    if (isAdded()) {
                        pendingCameraMove = false;
                    } else {
                        return;
                    }
                    StoreUtil.openDirections(getActivity(), "0,00000", "0,00000");
                }
            }
        });

        storeDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.storeDetailsLabel);

                if (StoreUtil.selectedStore != null) {
                    // Opens the details of the store shown in the info panel, which is the shared
                    // selection.
                    pendingCameraMove = false;
                    openStoreDetail(StoreUtil.selectedStore);
                }
            }
        });

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.currentLocationLabel);

                // getLastLocation on the result is the newest fix in the delivered batch.
                StoreUtil.currentLat = locationResult.getLastLocation().getLatitude();
                StoreUtil.currentLon = locationResult.getLastLocation().getLongitude();
                // Sorts only when stores have arrived and no sorted list exists yet. If the store
                // request is still running, onSuccess sorts instead, because the coordinates are
                // already stored by then.
                if (filteredStores.isEmpty() && !allStores.isEmpty()) {
                    filteredStores = StoreUtil.sortByDistance(new ArrayList<>(allStores), StoreUtil.currentLat, StoreUtil.currentLon);
                    updateStoreLists();
                }
                // Animates the camera to the user now. The flag makes the next updateMarkers with
                // nothing selected do the same, instead of fitting the markers redrawn by
                // updateStoreLists above.
                addLocationMarker(true);
                LogUtil.trace();
                pendingCameraMove = true;
                // Unregisters itself, so this callback handles exactly one delivery.
                getFusedLocationClient(StoreMainFragment.this).removeLocationUpdates(getLocationCallback(StoreMainFragment.this));
            }
        };
        singleLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Like locationCallback but without sorting or setting the camera flag: it stores
                // the fix, centers on it and unregisters itself.
                StoreUtil.currentLat = locationResult.getLastLocation().getLatitude();
                StoreUtil.currentLon = locationResult.getLastLocation().getLongitude();
                addLocationMarker(true);
                LogUtil.trace();
                getFusedLocationClient(StoreMainFragment.this).removeLocationUpdates(getSingleLocationCallback(StoreMainFragment.this));
            }
        };
        // The MapView must get onCreate before onResume forwards onResume to it. No saved state is
        // passed, so the map always starts fresh.
        mapView.onCreate(null);

        layoutManager = new LinearLayoutManager(getActivity());

        storeItemClickListener = new StoreRecycleAdapter.StoreItemClickListener() {
            @Override
            public final void onStoreIdClick(String storeID) {
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.storeDetailsLabel);
                // Looks the tapped id up among the group-two stores. Long.valueOf throws
                // NumberFormatException for a non-numeric id.
                for (int i = 0; i < getGroupTwoStores(StoreMainFragment.this).size(); i++) {
                    if (((StoreResult.Store) getGroupTwoStores(StoreMainFragment.this).get(i)).getId() == Long.valueOf(storeID)) {
                        if (((StoreResult.Store) getGroupTwoStores(StoreMainFragment.this).get(i)).getId() == Long.valueOf(storeID)) {
                            // Set the clicked store as the selected store
                            StoreUtil.selectedStore = (StoreResult.Store) getGroupTwoStores(StoreMainFragment.this).get(i);

                            // Update markers with the selected store's marker (once the map is up,
                            // as updateStoreLists does)
                            if (googleMap != null) {
                                updateMarkers();
                            }

                            // Enter store info mode to display store details
                            setStoreInfoMode(true);
                        }
                    }
                }
                // Rebinds every row so the rows reflect the new selection.
                if (getStoreAdapter(StoreMainFragment.this) != null) {
                    getStoreAdapter(StoreMainFragment.this).notifyDataSetChanged();
                }
            }

            @Override
            public final void onStoreDetailClick(StoreResult.Store store) {
                FAManager.logItemEvent(FAEvent.storeLabel, FAEvent.storeInfoLabel);

                // Opens the details directly without changing the shared selection.
                openStoreDetail(store);
            }
        };

        storeAdapter = new StoreRecycleAdapter(getActivity(), storeItemClickListener);
        recyclerView.setAdapter(storeAdapter);
        recyclerView.setLayoutManager(layoutManager);

        itemVisibilityAdapter = new ItemVisibilityAdapter() {
            @Override
            public final boolean isItemVisible(int position) {
                if (getLayoutManager(StoreMainFragment.this) == null) {
                    return false;
                }
                // A position counts as visible when it is at or after the first visible row. For
                // example, with row 3 at the top, positions 3 and above report true and 0 to 2
                // report false. A missing layout manager reports false.
                return getLayoutManager(StoreMainFragment.this).findFirstVisibleItemPosition() <= position;
            }
        };

        // The decoration asks storeAdapter for header ids and asks itemVisibilityAdapter whether
        // rows are visible.
        stickyHeaderDecoration = new CustomStickyRecyclerHeadersDecoration(storeAdapter, itemVisibilityAdapter);
        recyclerView.addItemDecoration(stickyHeaderDecoration);
        // Writes the height into the existing layout params from a dimension resource. It takes
        // effect at the next layout pass.
        recyclerView.getLayoutParams().height = (int) getContext().getResources().getDimension(2131165673);
        stickyHeaderTouchListener = new CustomStickyRecyclerHeadersTouchListener(recyclerView, stickyHeaderDecoration);
        stickyHeaderTouchListener.headerClickListener = new CustomStickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public final void onHeaderClick(long headerId) {
                // Only the header with CREATION_ID reacts to taps.
                if (headerId != StoreUtil.CREATION_ID) {
                    return;
                }
                try {
                    if (getStoreAdapter(StoreMainFragment.this) != null) {
                        long id = 0;
                        if (getStoreAdapter(StoreMainFragment.this).items != null) {
                            // items.get(0) throws on an empty list, and the catch below absorbs
                            // that, so the tap does nothing.
                            id = getStoreAdapter(StoreMainFragment.this).items.get(0).headerId;
                        }
                        // When group one starts the list, it scrolls to row 0 with a dimension
                        // offset. Otherwise it scrolls to row 1 with no offset.
                        if (id == StoreUtil.CREATION_ID) {
                            if (getLayoutManager(StoreMainFragment.this) != null) {
                                getLayoutManager(StoreMainFragment.this).scrollToPositionWithOffset(0, (int) getResources().getDimension(2131165672));
                            }
                        } else {
                            if (getLayoutManager(StoreMainFragment.this) != null) {
                                getLayoutManager(StoreMainFragment.this).scrollToPositionWithOffset(1, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        recyclerView.addOnItemTouchListener(stickyHeaderTouchListener);
        // A freshly built view starts by fitting all markers rather than centering on the user.
        pendingCameraMove = false;
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreate and onCreateView, so the permission flags are set before onResume
        // reads them. The flag starts true and is cleared once permission is known to be held.
        super.onAttach(context);
        locationPermissionDenied = true;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionDenied = false;
            return;
        }
        if (shouldRequestPermission) {
            // On REQUEST, a listener on the activity waits for the prompt's answer, and both
            // outcomes clear the denied flag. Any other status clears it immediately.
            if (((BaseActivity) getActivity()).checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}) == GlobalClass.PermissionStatus.REQUEST) {
                ((BaseActivity) getActivity()).permissionListener = new PermissionListener() {
                    @Override
                    public final void onPermissionGranted(String deniedStr) {
                        permissionHandled = true;
                        locationPermissionDenied = false;
                        LogUtil.trace();
                    }

                    @Override
                    public final void onPermissionDenied(String notAllowStr) {
                        permissionHandled = false;
                        locationPermissionDenied = false;
                        LogUtil.trace();
                    }
                };
            } else {
                locationPermissionDenied = false;
                permissionHandled = true;
            }
            // Stops later attaches of this instance from asking again.
            shouldRequestPermission = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading indicator covers the store request and is hidden on both success and
        // failure.
        showLoading();
        WebServiceModel webServiceModel = WebServiceModel.getInstance(getActivity());
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                StoreResult storeResult = (StoreResult) object;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // Stores the response list as it is.
                setAllStores(StoreMainFragment.this, storeResult.getStores());

                // A fix counts only when both coordinates are non-zero. With a fix, stores are
                // sorted by distance once, while filteredStores is still empty. Without one,
                // filteredStores stays empty, group one is empty, and only group two is shown.
                if (StoreUtil.currentLon != 0 && StoreUtil.currentLat != 0) {
                    if (filteredStores.isEmpty() && !allStores.isEmpty()) {
                        filteredStores = StoreUtil.sortByDistance(new ArrayList<>(allStores), StoreUtil.currentLat, StoreUtil.currentLon);
                        updateStoreLists();
                    }
                } else {
                    updateStoreLists();
                }
            }

            @Override
            public final void onFailure(BaseResult br, Throwable t) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                try {
                    // Errors go to handleError only when a parsed result exists. A failure with
                    // only a throwable just hides the loader.
                    if (br != null && getActivity() != null) {
                        ((BaseActivity) getActivity()).handleError(br, t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        APICustomObject apiCustomObject = new APICustomObject();
        // The response listener is carried to StoreResultCallBack inside APICustomObject. The
        // request runs asynchronously and reports back through onSuccess or onFailure.
        apiCustomObject.listener = responseListener;
        BaseCallBack callBack = new StoreResultCallBack();
        callBack.customObject = apiCustomObject;
        webServiceModel.apiService.getStores().enqueue(callBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            RelativeLayout bottomLayout = ((MainActivity) getActivity()).rootLayout;
            if (bottomLayout != null) {
                bottomLayout.setFitsSystemWindows(true);
            }
        }
        if (mapView != null) {
            // Shown again before the permission check, because the filter dialog may have hidden
            // it. This way the map becomes visible even when the map is not started.
            mapView.setVisibility(View.VISIBLE);
        }
        if (locationPermissionDenied) {
            return;
        }
        // Forwards the lifecycle and then waits for the map. onMapReady stores it, turns off the
        // built-in controls, registers the marker listener and draws the markers.
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                setGoogleMap(StoreMainFragment.this, googleMap);

                if (mapView != null) {
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.setOnMarkerClickListener(StoreMainFragment.this);
                    updateMarkers();
                }

                if (isLocationGranted(StoreMainFragment.this)) {
                    StoreMainFragment storeMainFragment = StoreMainFragment.this;
                    requestLocation(getSingleLocationCallback(storeMainFragment), false);
                }
            }
        });
        // A one-shot flag: consumed here to start the first-fix callback, and set true again in
        // onDestroy so the next visit to this screen does the same.
        if (StoreUtil.locationEnabled) {
            StoreUtil.locationEnabled = false;
            requestLocation(locationCallback, false);
        }

        // Runs on every resume after onCreateView. It restores the rows, rebuilds the groups,
        // returns to list mode and refreshes the filter count.
        if (storeAdapter != null) {
            storeAdapter.items = new ArrayList(displayItems);
            storeAdapter.notifyDataSetChanged();
            updateStoreLists();
            setStoreInfoMode(false);
            updateResultCount();
        }
    }

    private void removeLocationUpdates() {
        // Unregisters both callbacks, called from onPause and onDestroy, so no location updates
        // arrive while the screen is not resumed.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            fusedLocationClient.removeLocationUpdates(singleLocationCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        removeLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            // Pairs with the onCreate given to the MapView in onCreateView.
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared StoreUtil state so the next instance starts with no selection, no
        // filters, no fix at (0,0), and a pending first-fix request.
        removeLocationUpdates();
        hideLoading();
        setDefaultUiVisible(true);
        StoreUtil.locationEnabled = true;
        StoreUtil.selectedStore = null;
        StoreUtil.clearSelectedFilters();
        StoreUtil.currentLat = 0;
        StoreUtil.currentLon = 0;
    }

    private void setStoreInfoMode(boolean show) {
        // Skips all view work when detached, because getString below needs a context.
        if (!isAdded())
            return;
        if (show) {
            storeInfoLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (StoreUtil.selectedStore != null) {
                // Showing fills the panel from the shared selection and hides the list.
                storeNameText.setText(StoreUtil.selectedStore.getStoreNameC());

                // The distance line is shown only when both coordinates are non-zero.
                // GlobalClass.getDistance computes it from the fix and the store, and the result
                // is formatted into a string resource.
                if (StoreUtil.currentLat != 0 && StoreUtil.currentLon != 0) {
                    distanceText.setVisibility(View.VISIBLE);
                    String distance = String.format(getString(2131756321),
                            GlobalClass.getDistance(StoreUtil.currentLat, StoreUtil.currentLon,
                                    StoreUtil.selectedStore.getLat(), StoreUtil.selectedStore.getLon()));
                    distanceText.setText(distance);
                } else {
                    distanceText.setVisibility(View.GONE);
                }
            }
        } else {
            storeInfoLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Hiding returns to the list, scrolled to the selected row or to the top. With no
            // adapter yet, only the visibilities change.
            if (storeAdapter != null) {
                if (StoreUtil.selectedStore != null) {
                    scrollToSelectedStore();

                } else {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * Precondition: StoreUtil.selectedStore is non-null.
     */
    private void scrollToSelectedStore() {
        if (storeAdapter != null && layoutManager != null) {
            // Compares ids numerically across all rows. A store in both groups is found at its
            // first row, in group one. If no row matches, position stays 0.
            String storeID = String.valueOf(StoreUtil.selectedStore.getId());
            int position = 0;
            if (storeAdapter.items != null) {
                for (int i = 0; i < storeAdapter.items.size(); i++) {
                    if (storeAdapter.items.get(i).store.getId() == Long.valueOf(storeID)) {
                        position = i;
                        break;
                    }
                }
            }

            // Stored on the adapter before rebinding, so the rows bind knowing the selected
            // position.
            storeAdapter.selectedPosition = position;
            storeAdapter.notifyDataSetChanged();
            final int positionFinal = position;

            StoreMainFragment fragment = this;
            // Delayed by 500 ms so the scroll runs after the rebind and the switch back to the
            // list. The fragment is checked again because it may be detached by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded() && getLayoutManager(fragment) != null) {
                        getLayoutManager(fragment).scrollToPositionWithOffset(positionFinal, (int) fragment.getResources().getDimension(2131165672));
                    }
                }
            }, 500);
        }
    }

    /**
     * Request location updates using FusedLocationProviderClient
     */
    private void requestLocation(LocationCallback callBack, boolean singleTask) {
        // Both checks make the call do nothing when detached or without fine permission. Asking
        // for permission is left to onAttach and the location button.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FAManager.trackScreen(requireActivity(), "Store_Location_Tracking_Dialog");
        // The GPS check is asynchronous, and everything after it runs in the callback.
        StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {

            @Override
            public final void onGpsChecked(boolean isEnabled) {
                if (isEnabled) {

                    // Permission is checked again after the asynchronous step. The code continues
                    // if either fine or coarse permission is held.
                    if (getActivity() != null
                            && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        return;
                    }
                    // singleTask reads the cached last location, which can be null when there is
                    // no recent fix, and then it only draws and centers the user marker. Otherwise
                    // callBack receives updates on the looper of the thread running onGpsChecked
                    // until it unregisters itself.
                    if (singleTask) {
                        LogUtil.trace();
                        getFusedLocationClient(StoreMainFragment.this).getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                LogUtil.trace();
                                if (location == null) {
                                    return;
                                }

                                StoreUtil.currentLat = location.getLatitude();
                                StoreUtil.currentLon = location.getLongitude();
                                addLocationMarker(true);
                            }
                        });
                    } else {
                        getFusedLocationClient(StoreMainFragment.this).requestLocationUpdates(StarbucksApplication.locationRequest, callBack, Looper.myLooper());
                    }
                } else {
                    // With GPS off, a dialog appears: the listener logging "no" only logs, and the
                    // one logging "yes" also opens the system location settings.
                    DialogUtil.showGpsDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {

                        @Override
                        public final void onConfirm() {
                            FAManager.logItemEvent(FAEvent.storeLocationPermissionLabel, FAEvent.noLabel);
                        }

                    }, new MsgDialogBtnListener() {

                        @Override
                        public final void onConfirm() {
                            FAManager.logItemEvent(FAEvent.storeLocationPermissionLabel, FAEvent.yesLabel);
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
                }
            }
        });
    }

    final void updateResultCount() {
        StoreUtil.selectedFilterCount();
        LogUtil.trace();
        // With no filters, a plain label is shown. Otherwise the count fills a format string; for
        // example, 3 selected filters put "3" into the placeholder.
        if (StoreUtil.selectedFilterCount() == 0) {
            resultCountText.setText(getString(2131756322));
        } else {
            resultCountText.setText(String.format(getString(2131756337), String.valueOf(StoreUtil.selectedFilterCount())));
        }
    }

    final void updateStoreLists() {
        // Both groups are rebuilt from the current shared filter selection each time.
        selectedStore = null;
        groupTwoStores.clear();
        groupOneStores.clear();

        if (filteredStores != null) {
            // Walks the nearest-first list and stops at the first matching store that fails
            // isWithinRange. Non-matching stores are skipped without stopping. For example, if the
            // third match is out of range, only the first two are kept.
            for (int i = 0; i < filteredStores.size(); i++) {
                if (StoreUtil.matchesSelectedFilters(filteredStores.get(i))) {
                    if (!StoreUtil.isWithinRange(filteredStores.get(i))) {
                        break;
                    }
                    groupOneStores.add(filteredStores.get(i));
                }
            }
        }
        if (allStores != null) {
            // Keeps every match in server order, so a store in range appears under both headers.
            for (int i = 0; i < allStores.size(); i++) {
                if (StoreUtil.matchesSelectedFilters(allStores.get(i))) {
                    groupTwoStores.add(allStores.get(i));
                }
            }
        }
        // When nothing matches, the result container is hidden. displayItems and the markers keep
        // their previous contents in this branch.
        if (groupOneStores.isEmpty() && groupTwoStores.isEmpty()) {
            resultContainer.setVisibility(View.GONE);
            if (!emptyShownOnce) {
                emptyShownOnce = true;
                return;
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            resultContainer.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Otherwise it leaves info mode, rebuilds the rows, and redraws the markers only once
            // the map exists.
            setStoreInfoMode(false);
            updateDisplayItems();
            if (googleMap != null) {
                updateMarkers();
            }
        }
    }

    private void updateDisplayItems() {
        displayItems.clear();
        for (int i = 0; i < groupOneStores.size(); i++) {
            // Rows are added only while attached, because getString needs a context. The two
            // groups differ only in header id and title.
            if (isAdded()) {
                StoreDisplayItem item = new StoreDisplayItem();
                item.headerTitle = getString(2131756354);
                item.headerId = StoreUtil.CREATION_ID;
                item.store = groupOneStores.get(i);
                displayItems.add(item);
            }
        }
        for (int i = 0; i < groupTwoStores.size(); i++) {
            if (isAdded()) {
                StoreDisplayItem item = new StoreDisplayItem();
                item.headerTitle = getString(2131756320);
                item.headerId = StoreUtil.NOTIFICATION_ID;
                item.store = groupTwoStores.get(i);
                displayItems.add(item);
            }
        }
        if (storeAdapter != null) {
            storeAdapter.items = new ArrayList(displayItems);
            storeAdapter.notifyDataSetChanged();
        }

        if (storeAdapter != null) {
            // Scrolls to the top only when nothing is selected, leaving the row positioning to
            // scrollToSelectedStore otherwise.
            if (StoreUtil.selectedStore == null) {
                layoutManager.scrollToPosition(0);
            }
            try {
                // Posted to run after the new data is applied. It invalidates the decorations, the
                // header provider and the cached header rects, so sticky headers are recomputed
                // for the new rows.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getRecyclerView(StoreMainFragment.this).invalidateItemDecorations();
                        getStickyHeaderDecoration(StoreMainFragment.this).headerProvider.invalidate();
                        getStickyHeaderDecoration(StoreMainFragment.this).headerRects.clear();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void updateMarkers() {
        // clear removes every marker, including the user marker, which is added again at the end.
        googleMap.clear();

        LatLngBounds.Builder builder = null;
        for (int i = 0; i < groupTwoStores.size(); i++) {
            MarkerOptions options = new MarkerOptions();

            // The builder is created on the first store only. An empty group leaves it null and
            // skips the bounds update, because LatLngBounds.Builder.build throws when it has no
            // points.
            if (builder == null) {
                builder = new LatLngBounds.Builder();
            }

            // The selected store gets its own icon; every other store gets the default store icon.
            if (StoreUtil.selectedStore != null) {
                if (groupTwoStores.get(i).getId() == StoreUtil.selectedStore.getId()) {
                    options.icon(BitmapDescriptorFactory.fromResource(2131231454)); // selectedStore icon
                } else {
                    options.icon(BitmapDescriptorFactory.fromResource(2131231135));
                }
            } else {
                options.icon(BitmapDescriptorFactory.fromResource(2131231135));
            }
            LatLng latLng = StoreUtil.toLatLng(groupTwoStores.get(i).getLat(), groupTwoStores.get(i).getLon());
            options.position(latLng);
            builder.include(options.getPosition());
            googleMap.addMarker(options);
        }
        // Camera choice: the selected store at zoom 15; else the pending move to the user; else a
        // fit of all markers.
        if (StoreUtil.selectedStore != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                    StoreUtil.toLatLng(StoreUtil.selectedStore.getLat(), StoreUtil.selectedStore.getLon()), 15f);
            googleMap.animateCamera(update);
        } else if (pendingCameraMove) {
            LogUtil.trace();
            // Consumed here, so only one redraw recenters on the user.
            pendingCameraMove = false;
            addLocationMarker(true);
        } else {
            LogUtil.trace();
            if (builder != null) {
                try {
                    // The bounds fit uses the screen width, a dimension-resource height, and
                    // padding of 20% of the width. For example, a screen 1080 px wide gives 216 px
                    // of padding. Exceptions from building or applying the update are caught.
                    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            GeneralUtils.screenWidth,
                            (int) getResources().getDimension(2131165674),
                            (int) (GeneralUtils.screenWidth * 0.2)
                    );
                    googleMap.animateCamera(update);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // do it every time!
        addLocationMarker(false);
    }

    /**
     * when location changed, add marker
     */
    private void addLocationMarker(boolean needAni) {
        // A position of exactly (0,0) means no fix yet, so nothing is drawn and the camera stays
        // where it is.
        if (StoreUtil.currentLat == 0.0 && StoreUtil.currentLon == 0.0) {
            return;
        }
        // Removing the previous marker keeps at most one user marker on the map.
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }

        LatLng latLng = new LatLng(StoreUtil.currentLat, StoreUtil.currentLon);
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(2131231138)); // user icon
        options.position(latLng);
        selectedMarker = googleMap.addMarker(options);

        // needAni centers on the user at zoom 15. updateMarkers passes false at its end so its own
        // camera choice is kept.
        if (needAni) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 15f);
            googleMap.animateCamera(update);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers are matched to stores by exact coordinates. Tapping the already selected store
        // opens its details.
        if (StoreUtil.selectedStore != null
                && Double.compare(StoreUtil.selectedStore.getLat(), marker.getPosition().latitude) == 0
                && Double.compare(StoreUtil.selectedStore.getLon(), marker.getPosition().longitude) == 0) {
            openStoreDetail(StoreUtil.selectedStore);
            return true;
        }
        // Tapping another group-two store selects it, redraws the markers and shows the panel. A
        // tap on the user marker matches no store.
        for (int i = 0; i < groupTwoStores.size(); i++) {
            if (Double.compare(groupTwoStores.get(i).getLat(), marker.getPosition().latitude) == 0
                    && Double.compare(groupTwoStores.get(i).getLon(), marker.getPosition().longitude) == 0) {
                StoreUtil.selectedStore = groupTwoStores.get(i);
                updateMarkers();
                setStoreInfoMode(true);
                break;
            }
        }
        // Returning true consumes the tap, so the map's default info window and centering do not
        // happen.
        return true;
    }

    private void openStoreDetail(StoreResult.Store store) {
        Bundle bundle = new Bundle();
        // Serializes the store to JSON under "Object" for StoreDetailsFragment.
        String entity = new Gson().toJson(store);
        bundle.putString("Object", entity);

        Fragment fragment = new StoreDetailsFragment();
        fragment.setArguments(bundle);
        // Any exception here, such as a null or non-MainActivity host, is caught, so the tap does
        // nothing.
        try {
            ((MainActivity) getActivity()).addFragment(fragment);
        } catch (Exception e) {

        }
    }

    /**
     * These static accessors let the anonymous listeners above read and write this fragment's
     * private state.
     */
    static void setPendingCameraMove(StoreMainFragment x0, boolean x1) {
        x0.pendingCameraMove = x1;
    }

    static void markLocationPermissionGranted(StoreMainFragment x0) {
        x0.locationPermissionGranted = true;
    }

    static void setGoogleMap(StoreMainFragment x0, GoogleMap x1) {
        x0.googleMap = x1;
    }

    static void clearLocationPermissionDenied(StoreMainFragment x0) {
        x0.locationPermissionDenied = false;
    }

    static void setPermissionHandled(StoreMainFragment x0, boolean x1) {
        x0.permissionHandled = x1;
    }

    /**
     * The raw List parameter means the element type is not checked; the given list is stored
     * directly as allStores.
     */
    static void setAllStores(StoreMainFragment x0, List x1) {
        x0.allStores = x1;
    }

    static StoreFilterDialogFragment.UpdateFilterListener getUpdateFilterListener(StoreMainFragment x0) {
        return x0.updateFilterListener;
    }

    static boolean isLocationGranted(StoreMainFragment x0) {
        return x0.locationPermissionGranted;
    }

    static StoreRecycleAdapter getStoreAdapter(StoreMainFragment x0) {
        return x0.storeAdapter;
    }

    static CustomStickyRecyclerHeadersDecoration getStickyHeaderDecoration(StoreMainFragment x0) {
        return x0.stickyHeaderDecoration;
    }

    static RecyclerView getRecyclerView(StoreMainFragment x0) {
        return x0.recyclerView;
    }

    static MapView getMapView(StoreMainFragment x0) {
        return x0.mapView;
    }

    static LocationCallback getSingleLocationCallback(StoreMainFragment x0) {
        return x0.singleLocationCallback;
    }

    static LocationCallback getLocationCallback(StoreMainFragment x0) {
        return x0.locationCallback;
    }

    static LinearLayoutManager getLayoutManager(StoreMainFragment x0) {
        return x0.layoutManager;
    }

    static FusedLocationProviderClient getFusedLocationClient(StoreMainFragment x0) {
        return x0.fusedLocationClient;
    }

    static List getGroupTwoStores(StoreMainFragment x0) {
        return x0.groupTwoStores;
    }

    static List getDisplayItems(StoreMainFragment x0) {
        return x0.displayItems;
    }

}
