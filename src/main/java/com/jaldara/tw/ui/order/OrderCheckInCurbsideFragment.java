/*
 * Runs the curbside check-in screen for one order, which arrives as JSON in the fragment
 * arguments. onCreateView builds parking-number chips from the store's curbside pickup entries. It
 * also wires six preset colour chips and dialogs for a typed car number and colour, and their
 * results are read back from the static OrderUtil.arrivedCurbside. The host's main button runs
 * validateCarInfo, then checkLocationPermission, then CurbsideCheckIn, which gets a location and
 * either calls requestCheckIn or offers showCheckInAnywayDialog. Separately, onAttach checks
 * permission and GPS and may open showLocationSettingsDialog, and onDestroy clears the shared
 * curbside data.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.CheckInParkNoAdapter;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestArrivedNotify.Curbside;
import com.jaldara.tw.net.request.RequestArrivedNotify.Outdoor;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryResult.HistoryDetail;
import com.jaldara.tw.net.result.StoreInfoResult.pickupItem;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Curbside check-in screen. It collects a parking number and a car colour into the shared
 * OrderUtil.arrivedCurbside, validates them, compares the device location with the store, and sends the
 * arrived notification.
 */
public class OrderCheckInCurbsideFragment extends OrderCheckInBaseFragment implements View.OnClickListener {

    private boolean callbackHandled = false;
    private boolean locationCheckEnabled = true;
    /**
     * Set to true in onAttach only when StarbucksApplication.checkGPS reports success, and set to
     * false through setGpsEnabled from the permission callback.
     */
    private boolean gpsEnabled = false;

    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;
    private CustomTextView storeNameText;
    private CardView instructionCard;
    private ImageView closeButton;
    private RecyclerView parkNoList;
    private CheckInParkNoAdapter parkNoAdapter;
    /**
     * Parking numbers as strings, rebuilt in onCreateView and handed to parkNoAdapter as its data.
     */
    private ArrayList<String> parkNos = new ArrayList<>();
    private CustomTextView parkNoRequiredHint;
    private CustomTextView carNoButton;
    private CustomTextView carNoValue;
    private CustomTextView carColorButton;
    private CustomTextView carColorValue;
    private CustomTextView carColorRequiredHint;
    private FlexboxLayout carInfoLayout;
    private CustomTextView colorOption1;
    private CustomTextView colorOption2;
    private CustomTextView colorOption3;
    private CustomTextView colorOption4;
    private CustomTextView colorOption5;
    private CustomTextView colorOption6;
    private CustomTextView confirmButton;
    /**
     * The colour chip that is currently highlighted, or null when none is, which includes after a
     * typed colour is confirmed in the colour dialog. selectColor and that dialog callback keep it
     * in step with the highlight.
     */
    private CustomTextView selectedColorView;
    private LayoutInflater layoutInflater;
    private FlexboxLayoutManager layoutManager;
    /**
     * The order being checked in, parsed from the arguments; it supplies the store's pickup list,
     * name and coordinates and the ids sent with the request.
     */
    private HistoryDetail historyDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_checkin_curbside, container, false);
        collapsingToolbar = view.findViewById(R.id.collaps_toolbar);
        headerView = view.findViewById(R.id.vlayout_header_wrapper);
        instructionCard = view.findViewById(R.id.card_instruction);
        parkNoList = view.findViewById(R.id.recycler_parkno);
        carNoValue = view.findViewById(R.id.txtv_carNo);
        carNoButton = view.findViewById(R.id.txtv_carno_option);
        storeNameText = view.findViewById(R.id.txtv_storeName);
        parkNoRequiredHint = view.findViewById(R.id.txtv_parkNo_required);
        carColorRequiredHint = view.findViewById(R.id.txtv_carcolor_required);
        confirmButton = view.findViewById(R.id.txtv_confirm);
        carColorValue = view.findViewById(R.id.txtv_carcolor_value);
        colorOption6 = view.findViewById(R.id.txtv_carcolor_6);
        colorOption1 = view.findViewById(R.id.txtv_carcolor_1);
        colorOption3 = view.findViewById(R.id.txtv_carcolor_3);
        colorOption5 = view.findViewById(R.id.txtv_carcolor_5);
        colorOption2 = view.findViewById(R.id.txtv_carcolor_2);
        colorOption4 = view.findViewById(R.id.txtv_carcolor_4);
        closeButton = view.findViewById(R.id.imgv_close_btn);
        carInfoLayout = view.findViewById(R.id.layout_carinfo);

        // The toolbar title uses the tab_home string; the top bar gets the check-in icon and null
        // for its other arguments.
        GlobalClass.setToolbarTitle(this.collapsingToolbar, getString(R.string.tab_home));
        GlobalClass.setupTopBar(headerView, (BaseActivity)getActivity(), null, R.drawable.ic_checkin, null, null, 0, null);

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The order comes as JSON under the key HistoryDetail and is parsed with Gson through a
        // TypeToken. A parse exception is caught and ignored, so historyDetail keeps its previous
        // value.
        if (this.getArguments() != null) {
            try {
                String HistoryDetailString = this.getArguments().getString("HistoryDetail");
                Gson gson = new Gson();
                Type type = new TypeToken<HistoryDetail>(){}.getType();
                historyDetail = gson.fromJson(HistoryDetailString, type);
            } catch(Exception e) { }
        }

        // Only pickup entries whose type equals the ordinal of PickupMethodType.curbside add
        // chips, numbered 1 to getParkingQty(). For example, one curbside entry with quantity 3
        // yields "1","2","3". Two curbside entries with quantity 2 each yield "1","2","1","2",
        // because each entry starts again at 1.
        parkNos = new ArrayList<>();
        for (pickupItem pickup : historyDetail.getStore().getPickupList()) {
            if (pickup.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal()) {
                for (int i = 1; i <= pickup.getParkingQty(); i++) {
                    parkNos.add(String.valueOf(i));
                }
            }
        }

        // The instruction card starts visible each time the view is created; the close icon hides
        // it for this view only.
        instructionCard.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instructionCard.setVisibility(View.GONE);
            }
        });
        storeNameText.setText(historyDetail.getStore().getName());

        parkNoAdapter = new CheckInParkNoAdapter(getContext());
        // Tapping a chip only records it as the adapter's selectedParkNo and redraws the list so
        // the highlight moves.
        parkNoAdapter.clickListener = new CheckInParkNoAdapter.ChangeParkNoClickListener() {
            @Override
            public final void onParkNoSelected(String parkNo) {
                parkNoAdapter.selectedParkNo = parkNo;
                parkNoAdapter.notifyDataSetChanged();
            }
        };
        parkNoAdapter.notifyDataSetChanged();

        setupLayoutManager();
        parkNoAdapter.parkNos = parkNos;
        parkNoAdapter.notifyDataSetChanged();
        parkNoList.setAdapter(parkNoAdapter);

        // All six colour chips share this fragment's onClick, which maps each view id to
        // selectColor with that chip's own label as the colour.
        colorOption6.setOnClickListener(this);
        colorOption1.setOnClickListener(this);
        colorOption3.setOnClickListener(this);
        colorOption5.setOnClickListener(this);
        colorOption2.setOnClickListener(this);
        colorOption4.setOnClickListener(this);

        carNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog writes OrderUtil.arrivedCurbside.carNo. When it is confirmed, the label and
                // the button text change only if a non-empty number was stored.
                DialogUtil.showCarNoEdit((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                    @Override
                    public final void onConfirm() {
                        if (OrderUtil.arrivedCurbside != null) {
                            String tag = className;
                            String carNo = OrderUtil.arrivedCurbside.carNo;
                            LogUtil.trace();
                            if (!OrderUtil.arrivedCurbside.carNo.equals("")) {
                                carNoValue.setText(getString(R.string.carno).replace("%s", OrderUtil.arrivedCurbside.carNo));
                                carNoButton.setText(getString(R.string.Modify));
                            }
                        }
                    }
                }, OrderUtil.PickupMethodType.curbside.ordinal());
            }
        });

        // The confirm view opens the typed-colour dialog through onClick; the check-in itself runs
        // from getButtonListener.
        confirmButton.setOnClickListener(this);

        return view;
    }

    /**
     * Lays the parking chips out left to right and wraps onto a new row when a row fills.
     */
    private void setupLayoutManager() {
        layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        parkNoList.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared curbside data so the next check-in screen starts empty.
        // validateCarInfo then shows both required hints until the object is created again, as
        // selectColor does.
        OrderUtil.arrivedCurbside = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume attaches a fresh FlexboxLayoutManager; the RecyclerView keeps its adapter
        // and only the layout manager is replaced.
        setupLayoutManager();
    }

    @Override
    public final String getPageName() {
        return getResources().getString(R.string.btn_confirm);
    }

    /**
     * The host's main button starts the check-in. Validation runs first, and only when it passes
     * do the permission and location steps run; a failed validation just shows the required hints.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                if (validateCarInfo()) {
                    checkLocationPermission();
                }
            }
        };
    }

    /**
     * Stores a preset colour in the shared curbside data, creating the object on first use, and
     * moves the highlight to the tapped chip. It hides the typed-colour summary because the preset
     * now replaces it. Trace: the first tap on chip A sets selectedColorView to A and highlights
     * it, so the second branch is skipped. Tapping B then restores A's colours and highlights B.
     * Tapping B again changes only the stored colour.
     */
    private void selectColor(String color, CustomTextView colorView) {
        if (OrderUtil.arrivedCurbside == null) {
            OrderUtil.arrivedCurbside = new Curbside();
        }
        OrderUtil.arrivedCurbside.carColor = color;

        if (carInfoLayout.getVisibility() == View.VISIBLE) {
            carInfoLayout.setVisibility(View.GONE);
        }

        // To highlight, the code passes the view, context and darkgray resource to
        // GlobalClass.dispatch and sets white text. To restore, it passes tabtitle and sets
        // tabwhite text.
        if (selectedColorView == null) {
            selectedColorView = colorView;
            Object[] args = new Object[]{this.selectedColorView, getContext(), R.color.darkgray};
            int i = NoiseKey.next();
            int i1 = NoiseKey.next();
            GlobalClass.dispatch(i, -1691611152, NoiseKey.next(), i1, 1691611156, NoiseKey.next(), args);
            colorView.setTextColor(this.getContext().getResources().getColor(R.color.white));
        }

        if (this.selectedColorView != colorView) {
            Object[] args1 = new Object[]{this.selectedColorView, getContext(), R.color.tabtitle};
            int i2 = NoiseKey.next();
            int i3 = NoiseKey.next();
            GlobalClass.dispatch(i2, -1691611152, NoiseKey.next(), i3, 1691611156, NoiseKey.next(), args1);
            this.selectedColorView.setTextColor(this.getContext().getResources().getColor(R.color.tabwhite));

            this.selectedColorView = colorView;
            Object[] args2 = new Object[]{colorView, getContext(), R.color.darkgray};
            int i4 = NoiseKey.next();
            int i5 = NoiseKey.next();
            GlobalClass.dispatch(i4, -1691611152, NoiseKey.next(), i5, 1691611156, NoiseKey.next(), args2);
            colorView.setTextColor(this.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Offered when permission is missing or the location check fails. The leave button gets a null
     * listener, while "check in anyway" calls requestCheckIn with no location check. Nothing is
     * shown while the activity is finishing.
     */
    final void showCheckInAnywayDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.isFinishing()) {
            MessageDialogUtil.showTwoButtonDialog(activity, getString(R.string.location_failed), getString(R.string.location_failed_msg), getString(R.string.checkin_failed_leave), null, getString(R.string.checkin_anyway), new MsgDialogBtnListener() {
                @Override
                public final void onConfirm() {
                    requestCheckIn(historyDetail);
                }
            });
        }
    }

    /**
     * On confirm, the target depends on what is missing. If either fine or coarse location
     * permission is not granted (checkSelfPermission returns 0 only for granted), it opens this
     * app's details page in system settings. Otherwise permission exists, and it opens the system
     * location source settings.
     */
    final void showLocationSettingsDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.isFinishing()) {
            MessageDialogUtil.showTwoButtonDialog(activity, getString(R.string.location_permission), getString(R.string.getlocation_penrmission_fail), getString(R.string.cancel), null, getString(R.string.go_to_settings), new MsgDialogBtnListener() {
                @Override
                public final void onConfirm() {
                    if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(intent2);
                    }
                }
            });
        }
    }

    /**
     * Checks location readiness as soon as the fragment attaches. Without fine location permission
     * it shows the settings dialog at once. With it, it asks StarbucksApplication.checkGPS and
     * shows the same dialog when the check returns false. Coarse permission is not checked here,
     * unlike in checkLocationPermission.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            showLocationSettingsDialog();
        } else {
            StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
                @Override
                public final void onGpsChecked(boolean result) {
                    if (result)
                        gpsEnabled = true;
                    else {
                        showLocationSettingsDialog();
                    }
                }
            });
        }
    }

    /**
     * Sends the six colour chips to selectColor with their label text, and sends the confirm view
     * to the typed-colour dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtv_carcolor_6: {
                selectColor(colorOption6.getText().toString(), colorOption6);
                break;
            }
            case R.id.txtv_carcolor_1: {
                selectColor(colorOption1.getText().toString(), colorOption1);
                break;
            }
            case R.id.txtv_carcolor_3: {
                selectColor(colorOption3.getText().toString(), colorOption3);
                break;
            }
            case R.id.txtv_carcolor_5: {
                selectColor(colorOption5.getText().toString(), colorOption5);
                break;
            }
            case R.id.txtv_carcolor_2: {
                selectColor(colorOption2.getText().toString(), colorOption2);
                break;
            }
            case R.id.txtv_carcolor_4: {
                selectColor(colorOption4.getText().toString(), colorOption4);
                break;
            }
            case R.id.txtv_confirm: {
                // When the colour dialog confirms a non-empty colour, any chip highlight is undone
                // and cleared, and the typed colour is shown in carInfoLayout. selectColor does
                // the reverse by hiding carInfoLayout.
                DialogUtil.showCarColorEdit((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                    @Override
                    public final void onConfirm() {
                        if (OrderUtil.arrivedCurbside != null) {
                            if (!OrderUtil.arrivedCurbside.carColor.equals("")) {
                                if (selectedColorView != null) {
                                    Object[] args = new Object[]{selectedColorView, getContext(), R.color.tabtitle};
                                    int i = NoiseKey.next();
                                    int i1 = NoiseKey.next();
                                    GlobalClass.dispatch(i, -1691611152, NoiseKey.next(), i1, 1691611156, NoiseKey.next(), args);
                                    selectedColorView.setTextColor(getContext().getResources().getColor(R.color.tabwhite));

                                    // Set to null so the next chip tap takes the first-selection
                                    // branch in selectColor.
                                    selectedColorView = null;
                                }

                                carColorValue.setText(getString(R.string.carcolor).replace("%s", OrderUtil.arrivedCurbside.carColor));
                                carInfoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Sends the arrived notification for the order if the network is up; otherwise MainActivity
     * shows a no-connection message and nothing is sent. The loading shown here is hidden on both
     * success and failure whenever an activity is still attached.
     */
    private void requestCheckIn(final HistoryDetail historyDetail) {
        if (NetUtil.isNetworkAvailable(getActivity())) {
            showLoading();

            RequestArrivedNotify request = new RequestArrivedNotify();
            request.storeId = historyDetail.getStore().getStoreId();
            request.orderNo = historyDetail.getOrderNo();
            request.pickupType = historyDetail.getPickupType();
            // Both curbside and outdoor are always filled, with empty instances used when the
            // shared objects are null, so the request never carries a null section.
            if (OrderUtil.arrivedCurbside != null) {
                request.curbside = OrderUtil.arrivedCurbside;
            } else {
                request.curbside = new Curbside();
            }

            if (OrderUtil.arrivedOutdoor != null) {
                request.outdoor = OrderUtil.arrivedOutdoor;
            } else {
                request.outdoor = new Outdoor();
            }

            WebServiceModel.getInstance(getActivity()).arrivedNotify(new ResponseListener() {
                @Override
                public final void onFailure(BaseResult result, Throwable error) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    // handleError runs only when a result body exists; a failure that has only a
                    // Throwable just hides the loading. Exceptions from handleError are printed,
                    // not rethrown.
                    try {
                        if (result != null && getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(result, error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onSuccess(Object data) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    // Only when still attached: the order is recorded as checked in, the screen is
                    // popped, then the listener is told (a screen it opens stays on top).
                    if (isAdded() && !isDetached()) {
                        OrderUtil.saveOrderTimestamp(historyDetail.getOrderNo());

                        getActivity().onBackPressed();

                        if (checkInBackListener != null) {
                            checkInBackListener.onCheckInBack();
                        }
                    }
                }
            }, request);
        } else {
            ((MainActivity) getActivity()).showMessage(getString(R.string.message_devices_unconnect));
        }
    }

    /**
     * Returns true only when the shared curbside data exists and both parkingNo and carColor are
     * non-empty, and sets each required hint to match. Each field is checked on its own. For
     * example, parkingNo "" with carColor "Red" shows only the parking hint and returns false, and
     * a null object shows both hints.
     */
    private boolean validateCarInfo() {
        boolean status = true;
        if (OrderUtil.arrivedCurbside == null) {
            parkNoRequiredHint.setVisibility(View.VISIBLE);
            carColorRequiredHint.setVisibility(View.VISIBLE);
            status = false;
        } else {
            parkNoRequiredHint.setVisibility(View.GONE);
            carColorRequiredHint.setVisibility(View.GONE);

            if (OrderUtil.arrivedCurbside.parkingNo.equals("")) {
                parkNoRequiredHint.setVisibility(View.VISIBLE);
                status = false;
            } else {
                parkNoRequiredHint.setVisibility(View.GONE);
            }

            if (OrderUtil.arrivedCurbside.carColor.equals("")) {
                carColorRequiredHint.setVisibility(View.VISIBLE);
                status = false;
            } else {
                carColorRequiredHint.setVisibility(View.GONE);
            }
        }

        return status;
    }

    private void checkLocationPermission() {
        // Both fine and coarse location are required. If either is missing, the location check is
        // skipped and "check in anyway" is offered instead of a permission request.
        boolean hasPermission = (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        if (hasPermission) {
            // The loading is hidden again in the location callback.
            showLoading();
            CurbsideCheckIn();
        } else {
            showCheckInAnywayDialog();
        }
    }

    /**
     * Asks the application for one location result and uses it to decide whether to send the
     * check-in or to offer checking in anyway.
     */
    private void CurbsideCheckIn() {
        StarbucksApplication.getInstance().requestLocation(null, new LocationResultListener() {
            @Override
            public final void onLocationResult(double lat, double lng) {
                // The loading is hidden and the coordinates are stored in OrderUtil even when the
                // fragment is no longer added; only the decision below is skipped then.
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).hideLoading();
                }

                OrderUtil.currentLatitude = lat;
                OrderUtil.currentLongitude = lng;

                if (!isAdded() || getActivity() == null) {
                    return;
                }

                // compare the location
                if ((lat == 0 && lng == 0)
                        || !(GlobalClass.getDistance(OrderUtil.currentLatitude, OrderUtil.currentLongitude,
                        historyDetail.getStore().getLatitude(), historyDetail.getStore().getLongitude()) < OrderUtil.orderIntro.getSetupGPS())) {
                    // Reached when lat and lng are both exactly 0, which counts as no fix, or when
                    // the distance to the store is not strictly below
                    // OrderUtil.orderIntro.getSetupGPS(). For example, with a limit of 100, a
                    // distance of 100 lands here and 99.5 goes to requestCheckIn.
                    showCheckInAnywayDialog();
                } else {
                    requestCheckIn(historyDetail);
                }
            }
        });
    }

    static void setPermissionState(OrderCheckInCurbsideFragment fragment, boolean state) {}

    /**
     * Static so that the permission callback class in this package can write the private flag.
     */
    static void setGpsEnabled(OrderCheckInCurbsideFragment fragment, boolean enabled) {
        fragment.gpsEnabled = enabled;
    }
}
