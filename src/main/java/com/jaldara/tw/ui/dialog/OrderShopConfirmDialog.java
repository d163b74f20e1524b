/*
 * Shows the confirmation page for picking up an order at a store: name and address, a
 * non-interactive map with a marker on the store, the store's pickup methods in a horizontal list,
 * and the chosen pickup time. Its data comes from shared static state in OrderUtil (storeInfo and
 * pickupTimeInfo), read when the view is built and read again when the map becomes ready. The
 * store and time buttons push sheet fragments through MainActivity, and the back button goes back
 * through onBackPressed. Each lifecycle callback is forwarded to the embedded MapView so the map
 * can render.
 */
package com.jaldara.tw.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.ShowPickupWayAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.order.OrderSelectPickupTimeSheetFragment;
import com.jaldara.tw.ui.order.OrderStoreSelectorSheetFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderShopConfirmDialog extends BaseFragment {
    private String className = getClass().getSimpleName();
    /**
     * Compared against "CONFIRM_DIALOG" in the back handler; it starts empty and is not assigned
     * in this class.
     */
    private String tag = "";

    private View backgroundView;
    MapView mapView;
    private CoordinatorLayout coordinatorLayout;
    private CustomTextView nameView, addressView;
    private CustomTextView backButton, storeButton;
    private CustomTextView pickupTimeButton;
    private CustomTextView timeView;
    private RecyclerView pickupRecyclerView;
    private ShowPickupWayAdapter pickupAdapter;
    private ArrayList<PickupInfo> pickupList = new ArrayList<>();

    /**
     * Set only when getMapAsync delivers a map, so it is null until the first onMapReady.
     */
    GoogleMap googleMap;
    private Bitmap bitmap = null;

    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared static OrderUtil._CREATION flag to true each time this fragment is
        // created; nothing in this class clears it.
        OrderUtil._CREATION = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, so the parent's layout params
        // apply while the fragment manager does the attaching.
        View v =  inflater.inflate(2131492933, container, false);

        backgroundView = v.findViewById(R.id._backgroundView);
        coordinatorLayout = v.findViewById(R.id._coordinatorLayout);
        mapView = v.findViewById(R.id._mapView);
        nameView = v.findViewById(R.id._nameView);
        addressView = v.findViewById(R.id._addressView);
        backButton = v.findViewById(R.id._backButton);
        storeButton = v.findViewById(R.id._storeButton);
        pickupRecyclerView = v.findViewById(R.id._pickupRecyclerView);
        pickupTimeButton = v.findViewById(R.id._pickupTimeButton);
        timeView = v.findViewById(R.id._timeView);

        LogUtil.trace();

        // With no store selected, the name and address keep their layout text.
        if (OrderUtil.storeInfo != null) {
            nameView.setText(OrderUtil.storeInfo.getName());
            addressView.setText(OrderUtil.storeInfo.getAddress());
        }
        // When tag equals "CONFIRM_DIALOG", back is pressed twice and two entries are popped;
        // otherwise it is pressed once.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                if(tag.equals("CONFIRM_DIALOG")){
                    ((MainActivity)getActivity()).onBackPressed();
                }
                ((MainActivity)getActivity()).onBackPressed();
            }
        });
        // Opens the store selector sheet with "CONFIRM_DIALOG" as its tag, after calling
        // MainActivity's MediaBrowserCompatCustomActionResultReceiver.
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 選擇取貨門市
                OrderStoreSelectorSheetFragment fragment = new OrderStoreSelectorSheetFragment("CONFIRM_DIALOG");
                ((MainActivity)getActivity()).MediaBrowserCompatCustomActionResultReceiver();
                ((MainActivity)getActivity()).addFragment(fragment);
            }
        });
        // The time sheet is pushed the same way; this page's time text is set only in
        // onCreateView, so it updates when the view is rebuilt.
        pickupTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSelectPickupTimeSheetFragment fragment = new OrderSelectPickupTimeSheetFragment();
                ((MainActivity)getActivity()).MediaBrowserCompatCustomActionResultReceiver();
                ((MainActivity)getActivity()).addFragment(fragment);
            }
        });
        // pickupTimeInfo is used without a null check, so it must exist before this view is
        // created; a null selectTime shows a placeholder string instead.
        if(OrderUtil.pickupTimeInfo.getSelectTime() == null){
            timeView.setText(getString(2131756364));
        }else{
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
            // The time is formatted as 24-hour HH:mm in Locale.US and put in place of %s; a
            // selection at 14:05 fills the text with 14:05.
            timeView.setText(getString(2131756362).replace("%s", format.format(OrderUtil.pickupTimeInfo.getSelectTime().getTime())));
        }

        // The list is rebuilt on each view creation so that entries do not pile up across
        // recreations.
        pickupList = new ArrayList<>();
        pickupAdapter = new ShowPickupWayAdapter(getContext());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        pickupRecyclerView.setLayoutManager(manager);
        if (OrderUtil.storeInfo != null) {
            for (StoreInfoResult.pickupItem item : OrderUtil.storeInfo.getPickupList()) {
                // Pickup types 1 to 4 each map to their own drawable id; any other type keeps the
                // type-1 drawable, so type 7 shows the same icon as type 1.
                int pickupNameMipmapId = 2131231391;
                switch (item.getPickupType()) {
                    case 1:
                        pickupNameMipmapId = 2131231391;
                        break;
                    case 2:
                        pickupNameMipmapId = 2131231392;
                        break;
                    case 3:
                        pickupNameMipmapId = 2131231393;
                        break;
                    case 4:
                        pickupNameMipmapId = 2131231394;
                        break;
                }
                // Each entry keeps the server's name, status and type alongside the chosen icon
                // id.
                pickupList.add(new PickupInfo(pickupNameMipmapId, item.getPickupName(),
                        item.getPickupStatus(), item.getPickupType()));
            }
        }

        // pickupAdapter was created a few lines above, so the list is always handed over before
        // the adapter is attached to the RecyclerView.
        if (pickupAdapter != null) {
            pickupAdapter.pickupInfos = pickupList;
            pickupAdapter.notifyDataSetChanged();
        }
        pickupRecyclerView.setAdapter(pickupAdapter);
        // MapView must receive onCreate before onResume calls getMapAsync; passing null restores
        // no saved map state.
        mapView.onCreate(null);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getMapAsync runs on every resume, so the map is cleared and the marker redrawn each
        // time, picking up any change to OrderUtil.storeInfo made in the meantime.
        mapView.onResume();
        final OrderShopConfirmDialog dialog = this;
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googlemap) {
                dialog.googleMap = googlemap;
                if(dialog.mapView != null){
                    // The toolbar, controls and gestures are all disabled, so the map stays a
                    // fixed preview centered on the store.
                    dialog.googleMap.getUiSettings().setMapToolbarEnabled(false);
                    dialog.googleMap.getUiSettings().setZoomControlsEnabled(false);
                    dialog.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    dialog.googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    dialog.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                    dialog.googleMap.getUiSettings().setCompassEnabled(false);
                    // Returning true consumes marker taps, which suppresses the default info
                    // window and camera move.
                    dialog.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            return true;
                        }
                    });
                    if(dialog.googleMap != null){
                        dialog.googleMap.clear();
                        if (OrderUtil.storeInfo != null) {
                            LatLng storePosition = new LatLng(OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude());
                            MarkerOptions options = new MarkerOptions();
                            options.icon(BitmapDescriptorFactory.fromResource(2131231134));
                            options.position(storePosition);
                            dialog.googleMap.addMarker(options);
                            // Zoom 15 frames the store at street scale, and the camera animates
                            // there rather than jumping.
                            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(storePosition, 15);
                            dialog.googleMap.animateCamera(update);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the base class tears the view down, while the view still
        // exists.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Guarded because a low-memory callback can arrive before any view has been created.
        if (mapView != null) {
            mapView.onLowMemory();
        }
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
