/*
 * Shows a list of past orders, or an empty layout when there is no order intro or its status is 1.
 * The intro comes from the arguments as JSON, or from OrderUtil.orderIntro when that is absent.
 * setOrderIntro then calls loadOrders, which fetches the history, reorders it with sortHistory and
 * binds it to a new OrderHistoryAdapter. If any fetched order is in progress, a CountDownTimer
 * drives refreshHistory, which calls fetchPickUpTimes to merge fresh status, outdoor and curbside
 * data into the same order objects and re-sort them. The listener from newItemClickListener sends
 * row taps to the receipt, store, map, check-in, reorder and arrival flows; confirmArrival and
 * notifyArrived chain two requests and finish with a refresh, and onPause and onDestroy cancel the
 * timer.
 */
package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderHistoryAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestPickUpTime;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderPickUpTimeResult;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Previous Orders
 */
public class OrderPreviousFragment extends BaseFragment {
    String tag = getClass().getSimpleName();
    private View _emptyView;
    private RelativeLayout _layoutOrder;
    private RecyclerView _orderRecyclerView;
    private LinearLayoutManager _linearLayoutManager;
    /**
     * The intro last given to setOrderIntro; its status decides between the empty layout and the
     * list.
     */
    private OrderIntroResult.OrderIntro _order;
    /**
     * Last fetched history, replaced whole on each loadOrders success; fetchPickUpTimes later
     * changes its entries in place, and reorderHistory receives it.
     */
    private ArrayList<OrderHistoryResult.HistoryDetail> orderList = null;
    /**
     * Receipt rows from the latest receipt request; they are handed to the receipt screen as JSON.
     */
    private List<ReceiptInfoResult.InfoResult.ReceiptInfo> receiptInfoList = null;
    /**
     * Pick-up time requests that fetchPickUpTimes builds from the histories and sends in one call.
     */
    private ArrayList<RequestPickUpTime> requestOrder = null;
    private int page = 0;
    private int index = 0;
    private int totalCount = 0;
    private boolean isRefresh = false;
    private boolean isLoading = false;
    private boolean isLoad = false;
    private OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Set true when a scan finds an in-progress order (loadOrders) or a status of "3" or "4"
     * (fetchPickUpTimes); read to decide whether the timer is created, restarted or cancelled.
     */
    private boolean isCountDown = false;
    /**
     * Created only in loadOrders. refreshHistory, onPause and onDestroy cancel it, and the
     * fetchPickUpTimes callbacks start it again.
     */
    private CountDownTimer _countDownTimer;
    private OrderUtil.OrderStatus orderStatus = null;
    private boolean isEmptyView = false;
    private boolean isVisibleToUser = false;
    private final int pageSize = 10;

    /**
     * Obtained in initData; onMapClick uses it to read the last known device position.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Set to a new instance from newItemClickListener on each successful history load, then given
     * to the new adapter.
     */
    public OrderHistoryAdapter.OrderHistoryItemClickListener itemClick;
    /**
     * Kept so that a reload can remove the old decoration before adding a new one; otherwise the
     * bottom offsets would add up with each loadOrders success.
     */
    private GridBottomOffsetItemDecoration itemDecoration;
    /**
     * Makes the screen-tracking call in onResume run once per fragment instance rather than on
     * every resume.
     */
    private boolean isCalled = false;
    private boolean isShow = false;
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_previous_order, container, false);
        // bindViews must run before initData, because setOrderIntro, reached from initData,
        // changes _emptyView and _layoutOrder directly.
        bindViews(view);
        initData();
        return view;
    }

    //bindingui
    public void bindViews(View view) {
        _emptyView = view.findViewById(R.id.empty_layout);
        _layoutOrder = view.findViewById(R.id.layout_order);
        _orderRecyclerView = view.findViewById(R.id.rv_order);
    }

    //init data
    public void initData() {
        // One layout manager is made here and reused each time loadOrders sets up the
        // RecyclerView.
        _linearLayoutManager = new LinearLayoutManager(getActivity());
        // With no arguments setOrderIntro is not called here, so the views keep their layout
        // defaults until a caller sets an intro.
        if(getArguments() != null) {
            // If the "OrderIntroResult" key is missing, getString returns null, Gson gives null
            // for null input, and setOrderIntro falls back to the shared OrderUtil.orderIntro.
            OrderIntroResult.OrderIntro orderIntro = new Gson().fromJson(getArguments().getString("OrderIntroResult"),OrderIntroResult.OrderIntro.class);
            setOrderIntro(orderIntro);
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    /**
     * Public so a caller can push a new intro; null means use OrderUtil.orderIntro. Status 1 shows
     * the empty layout and sends no request. Any other status shows the list and starts
     * loadOrders. A missing intro also shows the empty layout. The views must already be bound.
     */
    public final void setOrderIntro(OrderIntroResult.OrderIntro order) {
        if (order == null) {
            order = OrderUtil.orderIntro;
        }
        _order = order;
        if (_order!= null){
            if (_order.getOrderStatus() == 1) {
                LogUtil.trace();
                _emptyView.setVisibility(View.VISIBLE);
                _layoutOrder.setVisibility(View.GONE);
            } else {
                _order.getOrderStatus();
                LogUtil.trace();
                _emptyView.setVisibility(View.GONE);
                _layoutOrder.setVisibility(View.VISIBLE);
                loadOrders();
            }
        }else{
            LogUtil.trace();
            _emptyView.setVisibility(View.VISIBLE);
            _layoutOrder.setVisibility(View.GONE);
        }
    }

    private boolean hasDataLoad = false;
    private boolean suiteRun = true;

    /**
     * Fetches the whole history in one request, since only a listener is passed, and rebuilds the
     * adapter, decoration and timer from the result. Without a network it shows the
     * http_status_code string and returns before any loading indicator appears.
     */
    private void loadOrders() {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String html = getString(R.string.http_status_code);
            // The message is shown only while the fragment is attached and the string is not
            // empty.
            if (getActivity() != null && !TextUtils.isEmpty(html)) {
                ((BaseActivity) getActivity()).showMessage(html);
            }
            suiteRun = true;
            return;
        }
        // Paired with the hideLoading call at the start of both callbacks below.
        showLoading();
        final ResponseListener OrderHistoryListener = new ResponseListener() {
            @Override
            public void onSuccess(Object result) {

                OrderHistoryResult orderHistoryResult = (OrderHistoryResult) result;
                // The callback can arrive after the fragment has been detached, so every use of
                // the activity here checks getActivity() first.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                if (getActivity() != null && orderHistoryResult != null) {
                    // A fresh list on each success, so repeated loads replace the history rather
                    // than append to it.
                    orderList = new ArrayList<>();
                    orderList.addAll(orderHistoryResult.getResult().getHistories());
                    itemClick = newItemClickListener();
                    orderHistoryAdapter = new OrderHistoryAdapter(getActivity());
                    // Row bottom offset = horizontal padding + card bottom margin, each cut to int
                    // on its own; for example 24.75 px and 12.4 px give 24 + 12 = 36 px.
                    int messageChannelPadding = (int) getContext().getResources().getDimension(R.dimen.general_margin_horizontal_padding) +
                            (int) getContext().getResources().getDimension(R.dimen.order_history_card_margin_bottom);
                    if (itemDecoration != null) {
                        _orderRecyclerView.removeItemDecoration(itemDecoration);
                    }
                    // A span count of 1 matches the single-column linear list.
                    itemDecoration = new GridBottomOffsetItemDecoration(messageChannelPadding, 1);
                    _orderRecyclerView.addItemDecoration(itemDecoration);

                    // The adapter gets a sorted copy, not orderList itself, so a later re-sort in
                    // fetchPickUpTimes swaps the adapter's whole list.
                    orderHistoryAdapter.items = sortHistory(orderList);
                    orderHistoryAdapter.notifyDataSetChanged();
                    // With no item animator and a fixed size, full-list refreshes neither animate
                    // nor make the RecyclerView measure itself again.
                    _orderRecyclerView.setItemAnimator(null);
                    _orderRecyclerView.setHasFixedSize(true);
                    _orderRecyclerView.setLayoutManager(_linearLayoutManager);

                    orderHistoryAdapter.listener = itemClick;
                    _orderRecyclerView.setAdapter(orderHistoryAdapter);

                    if(orderList!= null) {
                        // Stops at the first order that OrderUtil.isInProgress accepts; a single
                        // such order is enough to start the timer.
                        for (int i = 0; i < orderList.size(); i++) {
                            if (OrderUtil.isInProgress(orderList.get(i))) {
                                isCountDown = true;
                                break;
                            }
                        }
                        if (isCountDown) {
                            // Ticks every second, but the only real effect is in onFinish. There
                            // refreshHistory cancels the timer and fetches, and a successful fetch
                            // starts it again. This repeats every cacheTimeout while any order
                            // still needs a countdown.
                            _countDownTimer = new CountDownTimer(OrderUtil.cacheTimeout, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        long minute = millisUntilFinished / 1000 / 60;
                                        long secondstime = millisUntilFinished / 1000;
                                        LogUtil.trace();
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    LogUtil.trace();
                                    refreshHistory();
                                }
                            };
                            _countDownTimer.start();
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // Errors are reported only when a BaseResult is present; a failure with only a
                // throwable just hides the loading indicator.
                try {
                    if (baseResult != null) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The request is asynchronous. loadOrders returns at once, and the listener above does all
        // the UI work.
        WebServiceModel.getInstance(getActivity()).getOrderHistory(OrderHistoryListener);
    }

    /**
     * The history rows' listener; OrderProcessingStatusFragment uses it for its one row too.
     */
    public final OrderHistoryAdapter.OrderHistoryItemClickListener newItemClickListener() {
        // Each callback reads the fragment's fields, such as orderList and fusedLocationClient, at
        // the moment it runs, not when the listener was built.
        return new OrderHistoryAdapter.OrderHistoryItemClickListener() {
            @Override
            public void onLoadMore() {
                // Load more runs the full loadOrders again, which rebuilds the adapter from the
                // complete history instead of appending a page.
                loadOrders();
            }

            @Override
            public void onDetailClick(OrderHistoryResult.HistoryDetail order) {
                // Opens the receipt detail by order number; nothing happens once the fragment is
                // detached.
                if (getActivity() != null) {
                    OrderUtil.showReceiptDetails((MainActivity) getActivity(), order.getOrderNo());
                }
            }

            @Override
            public void onMapClick(String storeLatitude, String storeLongitude) {

                // Either fine or coarse location permission is enough. With neither, the tap does
                // nothing and no permission is requested here.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED) {
                    showLoading();
                    // Get user location
                    fusedLocationClient.getLastLocation().
                            addOnSuccessListener(new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).hideLoading();
                                    }
                                    // The user position is stored in OrderUtil before
                                    // openMap is called. Without a cached location the
                                    // last stored position is used.
                                    if (location != null) {
                                        OrderUtil.currentLongitude = location.getLongitude();
                                        OrderUtil.currentLatitude = location.getLatitude();
                                    }
                                    // Store coordinates arrive as strings and are parsed here; a
                                    // non-numeric value throws NumberFormatException.
                                    OrderUtil.openMap(getActivity(), Double.parseDouble(storeLatitude), Double.parseDouble(storeLongitude));
                                }
                            });
                }
            }

            // Opens the store details screen with the order's store object passed as JSON under
            // "Object"; it needs a MainActivity host.
            public void onStoreClick(OrderHistoryResult.HistoryDetail order) {
                OrderStoreDetailsFragment brandIntroStoreDetailsFragment = new OrderStoreDetailsFragment();

                StoreInfoResult.StoreInfoObject object = order.getStore();

                Bundle bundle = new Bundle();
                bundle.putString("Object", new Gson().toJson(object));
                brandIntroStoreDetailsFragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(brandIntroStoreDetailsFragment);
            }

            @Override
            public void onReceiptClick(OrderHistoryResult.HistoryDetail detail) {
                showLoading();
                WebServiceModel model = WebServiceModel.getInstance(getActivity());
                final ResponseListener RequestListener = new ResponseListener() {
                    @Override
                    public void onSuccess(Object result) {

                        ReceiptInfoResult receiptInfoResult = (ReceiptInfoResult) result;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }

                        // Both isAdded and not-detached are checked because this callback goes on
                        // to add another fragment through the activity.
                        if (isAdded() && !OrderPreviousFragment.this.isDetached()) {
                            if (receiptInfoResult != null) {
                                receiptInfoList = new ArrayList<>();
                                receiptInfoList.addAll(receiptInfoResult.getResult().getReceiptInfo());
                                OrderReceiptInfoFragment orderReceiptInfoFragment = new OrderReceiptInfoFragment();

                                Bundle bundle = new Bundle();
                                // The receipt rows go to OrderReceiptInfoFragment as JSON under
                                // "receiptInfoList".
                                bundle.putString("receiptInfoList", new Gson().toJson(receiptInfoList));
                                orderReceiptInfoFragment.setArguments(bundle);
                                ((MainActivity) getActivity()).addFragment(orderReceiptInfoFragment);
                            }
                        }

                    }

                    @Override
                    public void onFailure(BaseResult baseResult, Throwable throwable) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        try {
                            if (baseResult != null) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The call is built by hand: APICustomObject carries the listener into a
                // GeneralCallBack, which parses the reply as ReceiptInfoResult. The request body
                // comes from JsonHelper.getReceiptInfoBody().
                APICustomObject object = new APICustomObject();
                object.listener = RequestListener;
                RequestBody body = JsonHelper.getReceiptInfoBody();
                BaseCallBack back = new GeneralCallBack<>(ReceiptInfoResult.class);
                back.customObject = object;
                model.apiService.getReceiptInfo(body).enqueue(back);
            }

            @Override
            public void onItemImageClick(OrderHistoryResult.Item item) {
                // Item detail, reorder and add-to-cart all need OrderUtil.orderIntro.
                // Without it a network error dialog is shown and nothing else happens.
                if (OrderUtil.orderIntro == null) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    MessageDialogUtil.showConfirmDialog(baseActivity,
                            null,
                            getString(R.string.common_alert_network_error_title),
                            baseActivity.getResources().getString(R.string.common_confirm),
                            null);
                    return;
                }
                OrderUtil.reorderHistoryItem((MainActivity) getActivity(), item);
            }

            @Override
            public void onTrackClick(OrderHistoryResult.HistoryDetail order) {
                // Tracking opens the check-in screen that matches the order's pickup type.
                pickOrderCodePage(order);
            }

            @Override
            public void onActionClick(OrderHistoryResult.HistoryDetail order) {
                // Only outdoor and curbside orders get a message; any other pickup type shows the
                // dialog with an empty message.
                String cancelMessage = "";

                if (order.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                    cancelMessage = getActivity().getString(R.string.cancel_outdoor_order_message);
                } else if (order.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal()) {
                    cancelMessage = getActivity().getString(R.string.cancel_curbside_order_message);
                }
                // The arrival flow in confirmArrival starts only when the user confirms the
                // dialog.
                MessageDialogUtil.showMessageDialog(getActivity(),
                        cancelMessage,
                        getString(R.string.common_confirm),
                        new MsgDialogBtnListener() {
                            @Override
                            public void onConfirm() {
                                confirmArrival(order);
                            }
                        });
            }

            @Override
            public void onReorderClick(String orderUUID, OrderHistoryResult.HistoryDetail order) {
                LogUtil.trace();
                if (OrderUtil.orderIntro == null) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    MessageDialogUtil.showConfirmDialog(baseActivity,
                            null,
                            getString(R.string.common_alert_network_error_title),
                            baseActivity.getResources().getString(R.string.common_confirm),
                            null);
                    return;
                }
                OrderUtil.reorderHistory((MainActivity) getActivity(), orderUUID, orderList, order);
            }

            @Override
            public void onItemRowClick(OrderHistoryResult.Item item) {
                if (OrderUtil.orderIntro == null) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    MessageDialogUtil.showConfirmDialog(baseActivity,
                            null,
                            getString(R.string.common_alert_network_error_title),
                            baseActivity.getResources().getString(R.string.common_confirm),
                            null);
                    return;
                }
                OrderUtil.reorderItem((MainActivity) getActivity(), item);
                LogUtil.trace();
            }
        };
    }

    /**
     * Asks the server for the current status, outdoor and curbside data of the given orders and
     * writes them into those same HistoryDetail objects, then re-sorts the adapter. It returns
     * early with no network or when the fragment is not resumed; on those paths the timer, already
     * cancelled by refreshHistory, is not restarted.
     */
    private void fetchPickUpTimes(final ArrayList<OrderHistoryResult.HistoryDetail> histories) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String html = getString(R.string.http_status_code);
            if (getActivity() != null && !TextUtils.isEmpty(html)) {
                ((BaseActivity) getActivity()).showMessage(html);
            }
            return;
        }

        // Runs only while resumed, so a paused fragment starts no request and shows no loading
        // indicator.
        if (!isResumed()) {
            LogUtil.trace();
            return;
        }
        showLoading();

        // A new request list on each call, sent as one request below.
        requestOrder = new ArrayList<>();
        for (int i = 0; i < histories.size(); i++) {
            if (!histories.get(i).getStatus().equals("3") || !histories.get(i).getStatus().equals("4")) {
                RequestPickUpTime pickUpTime = new RequestPickUpTime();
                pickUpTime.orderNo = histories.get(i).getOrderNo();
                pickUpTime.storeId = histories.get(i).getStore().getStoreId();
                requestOrder.add(pickUpTime);
            }
        }

        final ResponseListener OrderPickUpTimeListener = new ResponseListener() {

            @Override
            public void onSuccess(Object result) {

                OrderPickUpTimeResult orderPSetupResult = (OrderPickUpTimeResult) result;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // Matches results by order number in a nested loop, so 10 histories and 10 results
                // cost 100 comparisons. Orders missing from the reply keep their old values, and
                // if a number appears twice the last match wins.
                for (int j = 0; j < histories.size(); j++) {
                    for (int k = 0; k < orderPSetupResult.getResult().getOrderList().size(); k++) {
                        if (orderPSetupResult.getResult().getOrderList().get(k).getOrderNo().equals(histories.get(j).getOrderNo())) {
                            // The status is turned into a string by appending "", so 3 becomes
                            // "3", the form that sortHistory compares.
                            histories.get(j).setStatus(orderPSetupResult.getResult().getOrderList().get(k).getStatus() + "");
                            histories.get(j).setOutdoor(orderPSetupResult.getResult().getOrderList().get(k).getOutdoor());
                            histories.get(j).setCurbside(orderPSetupResult.getResult().getOrderList().get(k).getCurbside());
                        }
                    }
                }
                    // A status of "3" or "4" marks the list as still needing periodic refresh.
                    for (int l = 0; l < histories.size(); l++) {
                        if (histories.get(l).getStatus().equals("3") || histories.get(l).getStatus().equals("4")) {
                            isCountDown = true;
                            break;
                        }
                    }

                // The timer exists only if loadOrders found an order needing a countdown. start()
                // runs the full cacheTimeout again, so a successful refresh schedules the next
                // one.
                if (_countDownTimer != null) {
                    if (isCountDown) {
                        _countDownTimer.start();
                    } else {
                        _countDownTimer.cancel();
                    }
                }


                // The adapter gets a newly sorted list of the same objects; the order of histories
                // itself stays as it was.
                if (orderHistoryAdapter != null) {
                    orderHistoryAdapter.items = sortHistory(histories);
                    orderHistoryAdapter.notifyDataSetChanged();
                    orderHistoryAdapter.notifyDataSetChanged();
                }
                LogUtil.trace();
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {
                // On failure the timer starts again, so the refresh is retried after another
                // cacheTimeout.
                if (_countDownTimer != null) {
                    _countDownTimer.start();
                }
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                LogUtil.trace();
                try {
                    if (baseResult != null) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        WebServiceModel.getInstance(getActivity()).getOrderPickUpTime(requestOrder, OrderPickUpTimeListener);

    }


    /**
     * A stable split into two groups. Orders with status 0, 1 or 2, and orders with status 7, 8 or
     * 10 whose pickup type is outdoor or curbside, come first; all others follow, and each group
     * keeps its input order. For example, statuses [5, 1, 8 curbside, 8 other] become [1, 8
     * curbside, 5, 8 other]. A null status throws NullPointerException.
     */
    private static ArrayList<OrderHistoryResult.HistoryDetail> sortHistory(ArrayList<OrderHistoryResult.HistoryDetail> historyDetails) {
        ArrayList<OrderHistoryResult.HistoryDetail> result = new ArrayList<>();
        ArrayList<OrderHistoryResult.HistoryDetail> temp1 = new ArrayList<>();
        ArrayList<OrderHistoryResult.HistoryDetail> temp2 = new ArrayList<>();

        int size = historyDetails.size();
        for (int i = 0; i < size; i++) {
            if (historyDetails.get(i).getStatus().equals("0") ||
                    historyDetails.get(i).getStatus().equals("1") ||
                    historyDetails.get(i).getStatus().equals("2") ||
                    ((historyDetails.get(i).getStatus().equals("7") ||
                            historyDetails.get(i).getStatus().equals("8") ||
                            historyDetails.get(i).getStatus().equals("10")) &&
                            (historyDetails.get(i).getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal() ||
                            historyDetails.get(i).getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal()))) {
                temp2.add(historyDetails.get(i));
            } else {
                temp1.add(historyDetails.get(i));
            }
        }
        result.addAll(temp2);
        result.addAll(temp1);

        return result;
    }

    /**
     * Every pickup type other than outdoor, including types that are not curbside, opens the
     * curbside check-in screen. The order goes along as JSON under "HistoryDetail".
     */
    public void pickOrderCodePage(OrderHistoryResult.HistoryDetail order) {
        if (getActivity() != null) {
            Fragment orderCheckInFragment = null;
            if (order.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                orderCheckInFragment = new OrderCheckInOutdoorFragment();
            } else {
                orderCheckInFragment = new OrderCheckInCurbsideFragment();
            }

            Bundle bundle = new Bundle();
            bundle.putString("HistoryDetail", new Gson().toJson(order));
            orderCheckInFragment.setArguments(bundle);
            ((MainActivity) getActivity()).addFragment(orderCheckInFragment);
        }
    }

    /**
     * Cancels the timer first, so that only the fetchPickUpTimes callbacks start it again. Called
     * from the timer's onFinish and after a successful arrival notice. It does nothing when
     * detached or when no history is loaded; an empty orderList leaves the timer cancelled.
     */
    public final void refreshHistory() {
        LogUtil.trace();
        if(_countDownTimer!=null) {
            _countDownTimer.cancel();
        }
        if(getActivity() != null) {
            if (orderList != null && orderList.size() > 0) {
                fetchPickUpTimes(orderList);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        if(!isCalled){
            // Tracked once per instance, not each time the user returns to this screen.
            FAManager.trackScreen(requireActivity(), "Menu_OrderHistory");
            isCalled = true;
        }
        showMainActivityView();
    }

    /**
     * When logged in, casts the host to MainActivity and makes its root layout visible, so a
     * logged-in user's host must be a MainActivity.
     */
    public void showMainActivityView(){
        // Updating UI
        if (StarbucksApplication.isLoggedIn()) {
            MainActivity mainActivity = ((MainActivity) getActivity());
            String pageName = mainActivity.titleTextViewRef.getText().toString();
            LogUtil.trace();
            View main_view = mainActivity.rootLayout;
            if (main_view != null) {
                main_view.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause stops refreshes while the screen is in the background. onResume does
        // not restart the timer, so refreshes resume only after a new loadOrders.
        if (_countDownTimer != null) {
            _countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled again here because the fetchPickUpTimes callbacks can restart the timer after
        // onPause.
        if (_countDownTimer != null) {
            _countDownTimer.cancel();
        }
    }

    // Fetches the pick-up info of one order, then sends its arrival notice
    private void confirmArrival(final OrderHistoryResult.HistoryDetail order) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String html = getString(R.string.http_status_code);
            if (getActivity() != null && !TextUtils.isEmpty(html)) {
                ((BaseActivity) getActivity()).showMessage(html);
            }
            return;
        }
        showLoading();
        // A one-element request reuses the pick-up time endpoint to read this order's current
        // outdoor or curbside details.
        ArrayList<RequestPickUpTime> requestList = new ArrayList<>();
        RequestPickUpTime pickUpTime = new RequestPickUpTime();
        pickUpTime.orderNo = order.getOrderNo();
        pickUpTime.storeId = order.getStore().getStoreId();
        requestList.add(pickUpTime);
        WebServiceModel.getInstance(getActivity()).getOrderPickUpTime(requestList, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                OrderPickUpTimeResult pickUpTimeResult = (OrderPickUpTimeResult) result;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                List<OrderPickUpTimeResult.OrderPickUpTimeItem.OrderList> pickUpOrders = pickUpTimeResult.getResult().getOrderList();
                LogUtil.trace();
                OrderPickUpTimeResult.OrderPickUpTimeItem.OrderList matchedOrder = null;
                // Takes the first response entry whose order number matches the tapped order.
                for (int i = 0; i < pickUpOrders.size(); i++) {
                    if (pickUpOrders.get(i).getOrderNo().equals(order.getOrderNo())) {
                        matchedOrder = pickUpOrders.get(i);
                        break;
                    }
                }
                // Both parts are always created. Only the one that matches the pickup type is
                // filled, and the other is sent empty.
                RequestArrivedNotify.Outdoor outdoor = new RequestArrivedNotify.Outdoor();
                RequestArrivedNotify.Curbside curbside = new RequestArrivedNotify.Curbside();
                if (order.getPickupType() == OrderUtil.PickupMethodType.curbside.ordinal()) {
                    curbside.carColor = matchedOrder.getCurbside().getCarColor();
                    curbside.carNo = matchedOrder.getCurbside().getCarNo();
                    curbside.parkingNo = matchedOrder.getCurbside().getParkingNo();
                } else if (order.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                    outdoor.carNo = matchedOrder.getOutdoor().getCarNo();
                    outdoor.message = matchedOrder.getOutdoor().getMessage();
                }
                notifyArrived(order, curbside, outdoor);
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                try {
                    if (baseResult != null) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the store id, order number, pickup type and both pickup parts. On success it saves a
     * timestamp for the order number and calls refreshHistory, which fetches fresh statuses and
     * re-sorts the list.
     */
    private void notifyArrived(final OrderHistoryResult.HistoryDetail order, RequestArrivedNotify.Curbside curbside,
            RequestArrivedNotify.Outdoor outdoor) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.http_status_code));
            return;
        }
        showLoading();
        RequestArrivedNotify notify = new RequestArrivedNotify();
        notify.storeId = order.getStore().getStoreId();
        notify.orderNo = order.getOrderNo();
        notify.pickupType = order.getPickupType();
        notify.curbside = curbside;
        notify.outdoor = outdoor;
        LogUtil.trace();
        LogUtil.trace();
        WebServiceModel.getInstance(getActivity()).sendArrivedNotify(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.trace();
                OrderUtil.saveOrderTimestamp(order.getOrderNo());
                refreshHistory();
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {
                // Unlike the other failure callbacks in this fragment, handleError runs here even
                // when baseResult is null.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).hideLoading();
                    ((MainActivity) getActivity()).handleError(baseResult, throwable);
                }
            }
        }, notify);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public MainButtonListener getButtonListener() {
        return null;
    }
}
