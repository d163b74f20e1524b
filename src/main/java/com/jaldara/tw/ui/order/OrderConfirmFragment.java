/*
 * Builds the order confirmation screen: the calculated order arrives as JSON under the "Result"
 * argument and is listed through OrderConfirmAdapter, while store name, pickup time and pickup
 * method come from OrderUtil's static fields. A fused location update runs alongside; its first
 * result is written into OrderUtil's current coordinates and the updates are then stopped. When a
 * store is selected, the application object is asked for a location, and that position is sent
 * with the store's coordinates to a direction request whose duration text fills totalText. The
 * main button opens a payment bottom sheet with the calculated total and OrderUtil.invoice. Any
 * remaining location updates are removed in onDestroyView.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.OrderConfirmAdapter;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.GoogleDirectionResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderConfirmFragment extends BaseFragment {

    /**
     * Parsed from the "Result" argument in onCreateView and left null when the fragment has no
     * arguments; the main button checks it before opening payment.
     */
    private OrderCalculateResult calculateResult;
    private RecyclerView recyclerView;
    private OrderConfirmAdapter adapter;
    private FusedLocationProviderClient locationClient;
    private CollapsingToolbarLayout collapsingToolbar;
    private View toolbar;


    private CustomTextView nameText;
    private CustomTextView timeText;
    private CustomTextView addressText;
    private CustomTextView totalText;
    private ImageView imageView;
    private ImageView mapImage;
    private LinearLayout linearLayout;

    /**
     * Kept in a field so the same instance reaches removeLocationUpdates both inside the callback
     * and in onDestroyView; the client matches registrations by callback instance.
     */
    private LocationCallback locationCallback;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_confirm, container, false);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.toolbar);
        nameText = (CustomTextView) view.findViewById(R.id.textview_name_info);
        mapImage = (ImageView) view.findViewById(R.id.imageview_map);
        imageView = (ImageView) view.findViewById(R.id.imageview_time_image);
        totalText = (CustomTextView) view.findViewById(R.id.textview_confirm_time);
        timeText = (CustomTextView) view.findViewById(R.id.textview_time_info);
        addressText = (CustomTextView) view.findViewById(R.id.textview_address);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_include_address);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), null, R.drawable.bt_back, null, null, 0, null);
        // The title carries the cart item count. With 3 entries in OrderUtil.orderItems, the
        // placeholder is filled with "3".
        String cartTitle = String.format(getActivity().getString(R.string.order_cart),
                new Object[]{String.valueOf(OrderUtil.orderItems.size())});
        GlobalClass.setCollapsingTitle(collapsingToolbar, cartTitle, getResources()
                .getColor(R.color.toolbar_title));

        Bundle args = getArguments();
        if (args != null) {
            // If the "Result" key is missing, getString gives null and Gson returns null for null
            // input, so calculateResult stays null rather than throwing.
            calculateResult = new Gson().fromJson(args.getString("Result"), OrderCalculateResult.class);
        }
        adapter = new OrderConfirmAdapter(getActivity(), calculateResult);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.app_divider_row))
                        .build());

        Invoice invoice = OrderUtil.invoice;
        recyclerView.setAdapter(adapter);

        // The layout's own text stays in place when the store name is null or empty.
        if (!TextUtils.isEmpty(OrderUtil.storeInfo.getName())) {
            nameText.setText(OrderUtil.storeInfo.getName());
        }

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Order type 2 shows the selected clock time in 24-hour form, so a selection at 2:05 pm
        // shows "14:05"; every other type shows the as-soon-as-possible text. Locale.US keeps the
        // digits ASCII whatever the device language.
        if (OrderUtil.pickupTimeInfo.getOrderType() == 2) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            timeText.setText(dateFormat.format(OrderUtil.pickupTimeInfo.getSelectTime().getTime()));

        } else {
            timeText.setText(getString(R.string.order_time_as_soon_as));
        }

        // Shares the fix with other order screens through OrderUtil.currentLatitude and
        // currentLongitude rather than through this fragment's fields.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                OrderUtil.currentLatitude =
                        locationResult.getLastLocation().getLatitude();
                OrderUtil.currentLongitude =
                        locationResult.getLastLocation().getLongitude();

                // A zero in either coordinate shows the location rationale message instead; in
                // both branches the updates end after this first result.
                if (OrderUtil.currentLatitude != 0
                        && OrderUtil.currentLongitude != 0) {
                    locationClient.removeLocationUpdates(locationCallback);
                } else {

                    String message = getString(R.string.permission_rationale_location);
                    if (getActivity() != null && !TextUtils.isEmpty(message)) {
                        ((BaseActivity) getActivity()).showMessage(message);
                    }
                }

                LogUtil.trace();

                locationClient.removeLocationUpdates(locationCallback);
            }
        };
        // Looper.myLooper() delivers results on the looper of the calling thread, which is the
        // main thread here because onCreateView runs there.
        locationClient.requestLocationUpdates(StarbucksApplication.locationRequest, locationCallback, Looper.myLooper());

        OrderUtil.setDirectionIcon(mapImage, getContext());

        OrderUtil.setPickupMethodIcon(imageView, addressText, getContext(), linearLayout);
        // The loading indicator shown here is hidden in the location listener, then shown again
        // for the direction request and hidden on both its success and failure.
        if (OrderUtil.storeInfo != null) {
            showLoading();
            StarbucksApplication.getInstance().requestLocation(OrderUtil.directionType,
                    new LocationResultListener() {

                        private boolean dismissFirst = true;

                        @Override
                        public void onLocationResult(double latitude, double longitude) {
                            // While dismissFirst holds, the loading shown before the location
                            // request is replaced by a fresh one for the direction request.
                            if (dismissFirst && getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }

                            LogUtil.trace();
                            LogUtil.trace();

                            if (dismissFirst) {
                                showLoading();
                            }
                            // Ask for the travel time from the current position to the selected store
                            if (OrderUtil.storeInfo != null) {
                                WebServiceModel.getInstance(getContext())
                                        .getDirection(latitude, longitude,
                                        OrderUtil.storeInfo.getLatitude(), OrderUtil.storeInfo.getLongitude(),
                                        OrderUtil.directionType.toString(),
                                        new ResponseListener<GoogleDirectionResult>() {
                                            @Override
                                            public void onSuccess(GoogleDirectionResult body) {
                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).hideLoading();
                                                }
                                                // The response can arrive after the fragment has
                                                // left its activity; getString needs an attached
                                                // fragment, so the text update is skipped then.
                                                if (isAdded() && !isDetached()) {

                                                    final String ARRIVAL_TIME_TEMPLATE = getString(R.string.delivery_arrival_time);

                                                    String hr = "hr";

                                                    // Shortens the duration text by replacing "hour"
                                                    // with "hr": "1 hour 5 mins" becomes "1 hr 5 mins",
                                                    // and "2 hours" becomes "2 hrs".
                                                    String duration = body.getDuration().getText().replace("hour", hr);
                                                    if (totalText != null) {
                                                        totalText.setText(duration);
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onFailure(BaseResult result, Throwable tr) {
                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).hideLoading();
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates if the callback has not yet received a result, so no location callback
        // runs after this fragment's views are gone.
        locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.trace();
    }

    @Override
    public final String getPageName() {
        return getString(R.string.title_confirm_information);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        final OrderConfirmFragment fragment = OrderConfirmFragment.this;

        // A new listener is built on each call and stored in the inherited buttonListener field;
        // it reads calculateResult when clicked, not when built.
        buttonListener = new MainButtonListener() {
            @Override
            public void onButtonClick() {

                // Without a parsed calculation there is no total to charge, so the click does
                // nothing.
                if (fragment.calculateResult != null) {
                    DialogUtil.showOrderPaymentBottomSheet((BaseActivity) fragment.getActivity(),
                            fragment.calculateResult.getResult().getTotalAmount(), OrderUtil.invoice);
                }
            }
        };

        return buttonListener;
    }


}
