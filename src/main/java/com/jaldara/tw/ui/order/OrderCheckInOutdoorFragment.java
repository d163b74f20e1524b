/*
 * Shows the outdoor pickup check-in screen for one past order and sends the store an arrival
 * notification. onCreateView reads the order from a JSON argument, finds the order's outdoor
 * pickup point by name, and fills an image pager, the point text and the store name; two buttons
 * open edit dialogs whose results are read from the shared OrderUtil.arrivedOutdoor. The main
 * button from getButtonListener sends the notification at once when both location permissions are
 * granted and the fetched position is nonzero and close enough to the store; otherwise
 * confirmCheckIn asks the user to confirm first. Both paths build the same request and, on
 * success, record the order, go back and call checkInBackListener.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PickupPointImgAdapter;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderCheckInOutdoorFragment extends OrderCheckInBaseFragment {

    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled from the "HistoryDetail" JSON argument in onCreateView; both check-in paths read the
     * store id, order number, pickup type and store coordinates from it.
     */
    private OrderHistoryResult.HistoryDetail historyDetail;

    private View headerView;
    private CardView cardView;
    private ImageView closeButton;

    private CustomViewPager imageViewPager;
    private DotsIndicator dotsIndicator;
    private CustomTextView pointNameText;
    private CustomTextView pointDescText;
    private CustomTextView messageText;
    private CustomTextView carNoText;
    private CustomTextView messageButton;
    private CustomTextView carNoButton;
    private CustomTextView storeNameText;

    // 取貨點
    private View pickupPointLayout;

    /**
     * The order's outdoor pickup point, matched by name in onCreateView; when it stays null the
     * whole point layout is hidden.
     */
    private StoreInfoResult.pickupItem.pickupPointList selectedPoint;
    private PickupPointImgAdapter pointImageAdapter;

    private LayoutInflater layoutInflater;

    /**
     * Written only through the static setters below, which the permission listener calls.
     */
    private boolean gpsChecked = false;
    private boolean canCheckIn = true;
    /**
     * Set true in onAttach when the GPS check reports location already on; the permission listener
     * resets it to false.
     */
    private boolean gpsEnabled = false;

    /**
     * Holds zero to three absolute image URLs for the pager; replaced by a fresh list when a point
     * is found.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * Builds the view, loads the order, shows its pickup point and wires the message and car
     * number buttons; the views found here are used later by the button callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_order_check_in_outdoor_fragment, container, false);
        collapsingToolbar = (CollapsingToolbarLayout) contentView.findViewById(R.id.orderCheckIn_outdoor_collapsingToolbar);
        headerView = (View) contentView.findViewById(R.id.orderCheckIn_outdoor_header);
        cardView = (CardView) contentView.findViewById(R.id.orderCheckIn_outdoor_cardView);

        imageViewPager = (CustomViewPager) contentView.findViewById(R.id.orderCheckIn_outdoor_pickupPoint_viewPager);
        dotsIndicator = (DotsIndicator) contentView.findViewById(R.id.orderCheckIn_outdoor_dotsIndicator);
        pointNameText = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_pickupPoint_title);
        pointDescText = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_pickupPoint_method);

        messageText = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_message_text);
        messageButton = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_message);
        carNoText = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_carNo_text);
        carNoButton = (CustomTextView) contentView.findViewById(R.id.orderCheckIn_outdoor_carNo);

        storeNameText = (CustomTextView) contentView.findViewById(R.id.orderComplete_storeName);

        closeButton = (ImageView) contentView.findViewById(R.id.orderCheckIn_outdoor_pickupPoint_close);
        pickupPointLayout = (View) contentView.findViewById(R.id.orderCheckIn_outdoor_cardView_pointLayout);

        // 設定 toolbar, 自動帶入抬頭
        GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.common_order_pickup_outdoor));

        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(),
                null, R.drawable.info_bg_outdoor, null, null, 0, null);

        // Handed to PickupPointImgAdapter, which inflates the pager pages with it.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 取得傳過來 Bundle 的資料
        if (getArguments() != null) {
            try {
                // Any parse failure is swallowed, so historyDetail keeps whatever value it had
                // before.
                OrderHistoryResult.HistoryDetail getBundleData =
                        new Gson().fromJson(
                                getArguments().getString("HistoryDetail"),
                                new TypeToken<OrderHistoryResult.HistoryDetail>(){}.getType()
                        );

                historyDetail = getBundleData;
            } catch (Exception ex) {
            }
        }

        // 根據取餐方式(type)抓出 "訂單" 的取餐點(Point)
        ArrayList<StoreInfoResult.pickupItem> pickupItems = historyDetail.getStore().getPickupList();
        // Only pickup items whose type equals the outdoor ordinal are searched; if several points
        // share the order's point name, the last one wins.
        for (StoreInfoResult.pickupItem item : pickupItems) {
            if (item.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {

                for (StoreInfoResult.pickupItem.pickupPointList pointList : item.getPickupList()) {
                    // 判斷取餐點是否為選取之取餐點(依照名稱)
                    if (pointList.getPointName().equals(historyDetail.getPointName())) {
                          selectedPoint = pointList;
                    }
                }
            }
        }

        // The close button only hides the card; nothing reopens it later in this fragment.
        cardView.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.GONE);
            }
        });

        if (selectedPoint != null) {
            pointNameText.setText(selectedPoint.getPointName());
            pointDescText.setText(selectedPoint.getPointDesc());

            // Each non-empty image path is appended to a fixed host prefix, so a point with images
            // 1 and 3 set gives two URLs in that order.
            imageUrls = new ArrayList<>();
            if (selectedPoint != null) {
                if (!selectedPoint.getPointImage1().isEmpty()) {
                    imageUrls.add("https://www.shop.example" + selectedPoint.getPointImage1());
                }

                if (!selectedPoint.getPointImage2().isEmpty()) {
                    imageUrls.add("https://www.shop.example" + selectedPoint.getPointImage2());
                }

                if (!selectedPoint.getPointImage3().isEmpty()) {
                    imageUrls.add("https://www.shop.example" + selectedPoint.getPointImage3());
                }
            }

            // viewpager 寬度計算
            int padding = (int) getActivity().getResources().getDimension(R.dimen.store_pointImg_height);
            // Pager width is the screen width minus the padding on both sides (shift by one
            // doubles it); e.g. 1080 px with 40 px padding gives 1000 px.
            int screenWidth = GeneralUtils.screenWidth - (padding << 1);

            // Despite its name, this is the pager height: the full screen width scaled by the
            // image ratio with integer division, e.g. 1080 × 9 / 16 = 607 when the ratio is 9 by
            // 16.
            int width = GeneralUtils.screenWidth * GlobalClass.imageRatioHeight / GlobalClass.imageRatioWidth;

            ViewGroup.LayoutParams viewPagerParams = imageViewPager.getLayoutParams();
            viewPagerParams.width = screenWidth;
            viewPagerParams.height = width;
            imageViewPager.setLayoutParams(viewPagerParams);

            // The adapter is given the same size as the pager, so each image fills one page.
            pointImageAdapter = new PickupPointImgAdapter(layoutInflater, getContext(), imageUrls);
            pointImageAdapter.imageWidth = screenWidth;
            pointImageAdapter.imageHeight = width;
            imageViewPager.setAdapter(pointImageAdapter);
            dotsIndicator.setViewPager(imageViewPager);

            // Dots are hidden only for exactly one image; with two or three they track the pager.
            if (imageUrls.size() == 1) {
                dotsIndicator.setVisibility(View.GONE);
            }
        } else {
            pickupPointLayout.setVisibility(View.GONE);
        }

        storeNameText.setText(historyDetail.getStore().getName());

        // The dialog's onConfirm reads the shared OrderUtil.arrivedOutdoor: a non-empty message is
        // put into the template in place of %s and the button turns into an edit label, while a
        // null object or empty message leaves both views unchanged.
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAdditionalMessageEdit((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                    @Override
                    public void onConfirm() {
                        if (OrderUtil.arrivedOutdoor != null) {
                            if (!OrderUtil.arrivedOutdoor.message.equals("")) {
                                messageText.setText(getString(R.string.common_outdoor_message_value).replace("%s", OrderUtil.arrivedOutdoor.message));
                                messageButton.setText(getString(R.string.common_edit));
                            }
                        }
                    }
                });
            }
        });

        carNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the message button but for the car number; the outdoor ordinal tells
                // the dialog which pickup mode it serves.
                DialogUtil.showCarNoEdit((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                    @Override
                    public void onConfirm() {
                        if (OrderUtil.arrivedOutdoor != null) {
                            if (!OrderUtil.arrivedOutdoor.carNo.equals("")) {
                                carNoText.setText(getString(R.string.common_outdoor_carNo_value).replace("%s", OrderUtil.arrivedOutdoor.carNo));
                                carNoButton.setText(getString(R.string.common_edit));
                            }
                        }
                    }
                }, OrderUtil.PickupMethodType.outdoor.ordinal());
            }
        });

        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fallback check-in used when location permission is missing, the position is zero, or the
     * store is too far: a two-button dialog asks the user to confirm, and on confirm the same
     * arrival request as the in-range path is sent.
     */
    final void confirmCheckIn() {
        BaseActivity activity = (BaseActivity) getActivity();
        String title = getString(R.string.common_outdoor_title);
        String message = getString(R.string.common_outdoor_message);
        String cancel = getString(R.string.common_cancel);
        String confirm = getString(R.string.common_outdoor_donePackage);

        OrderCheckInOutdoorFragment inOutdoorFragment = this;

        // No dialog is shown while the activity is finishing, so the user sees no prompt in that
        // case.
        if (!activity.isFinishing()) {
            MessageDialogUtil.showTwoButtonDialog(activity, title, message, cancel, null, confirm, new MsgDialogBtnListener() {
                @Override
                public void onConfirm() {

                    OrderHistoryResult.HistoryDetail historyDetail = inOutdoorFragment.historyDetail;

                    // The network check comes before showLoading, so no spinner is left up when no
                    // request is sent.
                    if (!NetUtil.isNetworkAvailable(getActivity())) {
                        ((MainActivity)getActivity()).showMessage(getString(R.string.MSG016));
                        return;
                    }

                    inOutdoorFragment.showLoading();

                    RequestArrivedNotify postData = new RequestArrivedNotify();
                    postData.storeId = historyDetail.getStore().getStoreId();
                    postData.orderNo = historyDetail.getOrderNo();
                    postData.pickupType = historyDetail.getPickupType();

                    // The shared curbside and outdoor values are sent when set; otherwise empty
                    // objects are used, so both request fields are never null.
                    if (OrderUtil.arrivedCurbside != null) {
                        postData.curbside = OrderUtil.arrivedCurbside;
                    } else {
                        postData.curbside = new RequestArrivedNotify.Curbside();
                    }

                    if (OrderUtil.arrivedOutdoor != null) {
                        postData.outdoor = OrderUtil.arrivedOutdoor;
                    } else {
                        postData.outdoor = new RequestArrivedNotify.Outdoor();
                    }

                    WebServiceModel.getInstance(getActivity()).notifyArrived(new ResponseListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // Loading is hidden before the isAdded check, so the spinner goes away
                            // even if the fragment has left the screen.
                            if (inOutdoorFragment.getActivity() != null) {
                                ((BaseActivity)inOutdoorFragment.getActivity()).hideLoading();
                            }

                            // After the fragment is removed, success does nothing more: no
                            // timestamp, no back navigation, no listener call.
                            if (!inOutdoorFragment.isAdded() || inOutdoorFragment.isDetached()) {
                                return;
                            }

                            // The order is recorded as checked in, the screen is closed, then the
                            // listener runs (a screen it opens stays on top).
                            OrderUtil.saveOrderTimestamp(historyDetail.getOrderNo());
                            getActivity().onBackPressed();
                            if (inOutdoorFragment.checkInBackListener != null) { inOutdoorFragment.checkInBackListener.onCheckInBack(); }
                        }

                        @Override
                        public void onFailure(BaseResult errorResult, Throwable t) {
                            if (inOutdoorFragment.getActivity() != null) {
                                ((BaseActivity)inOutdoorFragment.getActivity()).hideLoading();
                            }

                            // Only a non-null error result is passed to handleError; a failure
                            // with only a Throwable just hides the loading spinner.
                            if (errorResult != null) {
                                try {
                                    if (inOutdoorFragment.getActivity() != null) {
                                        ((BaseActivity)inOutdoorFragment.getActivity()).handleError(errorResult, t);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }, postData);
                }
            });
        }
    }
    /**
     * Shown when fine location is not granted or GPS is off. On confirm, if both location
     * permissions are granted, the system location settings open so GPS can be turned on;
     * otherwise this app's details page opens so the permission can be granted.
     */
    private void showLocationPermissionDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        String title, message, confirm, cancel;
        title = getString(R.string.common_gps_required_title);
        message = getString(R.string.common_gps_required_message);
        cancel = getString(R.string.common_gps_required_cancel);
        confirm = getString(R.string.common_gps_required_confirm);

        OrderCheckInOutdoorFragment fragment = this;
        if (!activity.isFinishing()) {
            MessageDialogUtil.showTwoButtonDialog(activity, title, message, cancel, null, confirm, new MsgDialogBtnListener() {
                @Override
                public void onConfirm() {
                    if (ActivityCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
                        intent.setData(uri);
                        fragment.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Runs after super.onAttach so getActivity is available. Only fine location is checked here:
     * without it the settings dialog shows at once; with it the application singleton checks GPS
     * and either sets gpsEnabled or shows the same dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationPermissionDialog();
        }   else {
            StarbucksApplication.getInstance().checkGPS(new CheckGPSListener() {
                @Override
                public void onGpsChecked(boolean isAlreadyOpen) {
                    if (isAlreadyOpen) {
                        gpsEnabled = true;
                    }   else {
                        showLocationPermissionDialog();

                    }

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the message and car number entered on this screen, so a later check-in starts
        // from a null value and sends an empty Outdoor object.
        OrderUtil.arrivedOutdoor = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // region 虛擬函式
    @Override
    public final MainButtonListener getButtonListener() {
        OrderCheckInOutdoorFragment inOutdoorFragment = this;
        MainButtonListener listener = new MainButtonListener() {
            @Override
            public void onButtonClick() {

                OrderHistoryResult.HistoryDetail historyDetail = inOutdoorFragment.historyDetail;

                // Both fine and coarse permission are needed for the location path; if either is
                // missing, the user is asked to confirm instead.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    inOutdoorFragment.showLoading();
                    // The first spinner covers the location lookup and is hidden as soon as a
                    // result arrives.
                    StarbucksApplication.getInstance().requestLocation(null, new LocationResultListener() {
                        @Override
                        public void onLocationResult(double latitude, double longitude) {
                            if (getActivity() != null) {
                                ((BaseActivity)getActivity()).hideLoading();
                            }

                            // 已獲得定位資訊
                            OrderUtil.currentLatitude = latitude;
                            // Coordinates are stored in OrderUtil before the isAdded check, so
                            // they are updated even when the fragment is gone.
                            OrderUtil.currentLongitude = longitude;

                            if (!inOutdoorFragment.isAdded() || getActivity() == null) {
                                return;
                            }

                            // 判斷時候定位資訊無效 與 距離判斷
                            if (!(latitude == 0 && longitude == 0) && GlobalClass.getDistance(OrderUtil.currentLatitude, OrderUtil.currentLongitude, historyDetail.getStore().getLatitude(), historyDetail.getStore().getLongitude()) < OrderUtil.orderIntro.getSetupGPS()) {

                                if (!NetUtil.isNetworkAvailable(getActivity())) {
                                    ((MainActivity)getActivity()).showMessage(getString(R.string.MSG016));
                                    return;
                                }

                                // A second spinner covers the arrival request itself.
                                inOutdoorFragment.showLoading();

                                // Same request as in confirmCheckIn, built from historyDetail and
                                // the shared OrderUtil values.
                                RequestArrivedNotify postData = new RequestArrivedNotify();
                                postData.storeId = historyDetail.getStore().getStoreId();
                                postData.orderNo = historyDetail.getOrderNo();
                                postData.pickupType = historyDetail.getPickupType();

                                if (OrderUtil.arrivedCurbside != null) {
                                    postData.curbside = OrderUtil.arrivedCurbside;
                                } else {
                                    postData.curbside = new RequestArrivedNotify.Curbside();
                                }

                                if (OrderUtil.arrivedOutdoor != null) {
                                    postData.outdoor = OrderUtil.arrivedOutdoor;
                                } else {
                                    postData.outdoor = new RequestArrivedNotify.Outdoor();
                                }

                                WebServiceModel.getInstance(getActivity()).notifyArrived(new ResponseListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        if (inOutdoorFragment.getActivity() != null) {
                                            ((BaseActivity)inOutdoorFragment.getActivity()).hideLoading();
                                        }

                                        if (!inOutdoorFragment.isAdded() || inOutdoorFragment.isDetached()) {
                                            return;
                                        }

                                        // Same order as the dialog path: record the order, go
                                        // back, then call the listener.
                                        OrderUtil.saveOrderTimestamp(historyDetail.getOrderNo());
                                        getActivity().onBackPressed();
                                        if (inOutdoorFragment.checkInBackListener != null) { inOutdoorFragment.checkInBackListener.onCheckInBack(); }
                                    }

                                    @Override
                                    public void onFailure(BaseResult errorResult, Throwable t) {
                                        if (inOutdoorFragment.getActivity() != null) {
                                            ((BaseActivity)inOutdoorFragment.getActivity()).hideLoading();
                                        }

                                        // Failures with no error result only hide the spinner, as
                                        // in confirmCheckIn.
                                        if (errorResult != null) {
                                            try {
                                                if (inOutdoorFragment.getActivity() != null) {
                                                    ((BaseActivity)inOutdoorFragment.getActivity()).handleError(errorResult, t);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }, postData);

                            } else {
                                // 定位無效或距離過遠
                                confirmCheckIn();
                            }
                        }

                    });
                }else {
                    // 無權
                    confirmCheckIn();
                }

            }

        };

        return listener;
    }

    @Override
    public final String getPageName() {
        // Title string used for this page; it is also the outdoor check-in button text.
        return getResources().getString(R.string.common_check_outdoorBtn);
    }
    // endregion

    static void setGpsChecked(OrderCheckInOutdoorFragment fragment, boolean checked) {
        // Static access to the private flags, used by the permission listener class that holds
        // only a fragment reference.
        fragment.gpsChecked = checked;
    }

    /**
     * Also called on both permission outcomes; nothing here ever sets the flag to true.
     */
    static void setGpsEnabled(OrderCheckInOutdoorFragment fragment, boolean enabled) {
        fragment.gpsEnabled = enabled;
    }
}
