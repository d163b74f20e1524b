/*
 * Shows one store's details: the store arrives as JSON under the "Object" argument and is parsed
 * into a StoreInfoObject, which then fills the address, phone, distance, business hours and a row
 * of pickup methods. onCreateView does all the work, reading the arguments before any view that
 * depends on the store is filled. The top bar's share button builds one text message that all four
 * share choices reuse, while the map and call buttons hand off to other apps. Opening the page
 * logs a screen event and saves the store id through StoreUtil.saveSearchHistory.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.ShowPickupWayAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.net.result.StoreInfoResult.StoreInfoObject;
import com.jaldara.tw.net.result.StoreInfoResult.pickupItem;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.StoreUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderStoreDetailsFragment extends BaseFragment {
    private String tag = this.getClass().getSimpleName();

    private View topBar;
    private ImageView mapButton, callButton;
    private CollapsingToolbarLayout collapsingToolbar;
    private CustomTextView addressText, phoneText, distanceText;
    private LinearLayout contentLayout, extraLayout, footerLayout;
    StoreInfoObject store;
    private CustomTextView businessTimeText, closedText, placeholderText;
    private RecyclerView pickupRecyclerView;
    /**
     * A second object parsed from the same JSON as store; it is read only to build the pickup
     * list.
     */
    private StoreInfoObject pickupSource;
    /**
     * Replaced with a new list in onCreateView before being filled.
     */
    private ArrayList<PickupInfo> pickupInfos = new ArrayList<>();
    /**
     * Replaced in onCreateView by an adapter built with the activity and a horizontal layout.
     */
    private ShowPickupWayAdapter pickupWayAdapter = new ShowPickupWayAdapter();
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_store_details, container, false);
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        topBar = view.findViewById(R.id.topBar);
        addressText = view.findViewById(R.id.addressText);
        distanceText = view.findViewById(R.id.distanceText);
        mapButton = view.findViewById(R.id.mapButton);
        phoneText = view.findViewById(R.id.phoneText);
        callButton = view.findViewById(R.id.callButton);
        contentLayout = view.findViewById(R.id.contentLayout);
        pickupRecyclerView = view.findViewById(R.id.pickupRecyclerView);
        closedText = view.findViewById(R.id.closedText);
        businessTimeText = view.findViewById(R.id.businessTimeText);
        extraLayout = view.findViewById(R.id.extraLayout);
        placeholderText = view.findViewById(R.id.placeholderText);
        footerLayout = view.findViewById(R.id.footerLayout);
        // requireActivity throws when the fragment is not attached, so the screen event is only
        // sent while it is added.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Store_View_Store_Detail");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Two separate fromJson calls give store and pickupSource distinct objects with the
            // same content. The "Object" argument is required, because store is read on the next
            // lines with no null check.
            store = new Gson().fromJson(bundle.getString("Object"), StoreInfoObject.class);
            pickupSource = new Gson().fromJson(bundle.getString("Object"), StoreInfoObject.class);
        }
        String storeName = store.getName();
        GlobalClass.setToolbarTitle(collapsingToolbar, storeName);

        // Only the share icon and its listener are set here; the other top bar slots get null or
        // 0.
        GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity()
                , null, 0, null, null, R.drawable.icon_nav_share, new TopBarListener() {

                    @Override
                    public final void onTopBarClick() {
                        // Share the store details
                        if (isAdded() && !isDetached()) {
                            FAManager.trackScreen(requireActivity(), "Store_Share");
                        }
                        // The store's name, address and formatted phone are joined with newlines
                        // and inserted into the share title string, so every share choice sends
                        // the same text.
                        final String message = String.format(getString(R.string.order_share_title)
                                , store.getName() + "\n" + store.getAddress() + "\n" + String.format(getString(R.string.order_share_phone), store.getPhone()));

                        if (getActivity() != null) {
                            // The four listeners run in the dialog's button order: the first logs
                            // the Facebook label and opens the app's Play Store page, the second
                            // emails the message, the third uses the generic share sheet without
                            // an analytics event, and the fourth shares to LINE.
                            DialogUtil.showShareDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                                        @Override
                                        public void onConfirm() {
                                            FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.facebookLabel);
                                            GeneralUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.jaldara.tw");
                                        }
                                    },
                                    new MsgDialogBtnListener() {
                                        @Override
                                        public void onConfirm() {
                                            FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.emailLabel);
                                            GeneralUtils.sendEmail(getActivity(), "", message, "");
                                        }
                                    },
                                    new MsgDialogBtnListener() {
                                        @Override
                                        public void onConfirm() {
                                            GeneralUtils.shareText(getActivity(), message);
                                        }
                                    },
                                    new MsgDialogBtnListener() {
                                        @Override
                                        public void onConfirm() {
                                            FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.lineLabel);
                                            GeneralUtils.shareToLine(getActivity(), message);
                                        }
                                    }
                            );
                        }
                    }
                });

        layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        addressText.setText(store.getAddress());
        phoneText.setText(store.getPhone());

        mapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // FA
                FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.directionLabel);
                // The listener runs later than onCreateView, so store is checked again before its
                // coordinates are read.
                if (store != null) {
                    OrderUtil.openMap(getActivity(), store.getLatitude(), store.getLongitude());
                }
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // FA
                FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.phoneLabel);

                // ACTION_DIAL opens the dialer with the number filled in and lets the user place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + store.getPhone()));
                startActivity(intent);
            }
        });

        // Coordinates of exactly 0,0 are treated as an unknown location and the distance is
        // hidden. A store at 0,5 still shows a distance.
        if (store.getLatitude() == 0 && store.getLongitude() == 0) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            // The user's position comes from the static fields OrderUtil.currentLatitude and
            // currentLongitude, so the distance uses whatever values they hold when this runs.
            String distanceString = GlobalClass.formatDistance(OrderUtil.currentLatitude, OrderUtil.currentLongitude, store.getLatitude(), store.getLongitude());
            distanceText.setText(distanceString);
        }

        extraLayout.setVisibility(View.GONE);
        pickupInfos = new ArrayList<PickupInfo>();
        // Pick the icon for each pickup type
        for (pickupItem item : pickupSource.getPickupList()) {
            // icon_pickup is the default, so type 1 and any type outside 2 to 4 (for example 7)
            // keep it.
            int icon = R.drawable.icon_pickup;
            switch (item.getPickupType()) {
                case 1:
                    break;
                case 2:
                    icon = R.drawable.icon_takeout;
                    break;
                case 3:
                    icon = R.drawable.icon_delivery;
                    break;
                case 4:
                    icon = R.drawable.icon_valet;
                    break;
            }
            pickupInfos.add(new PickupInfo(icon, item.getPickupName(), item.getPickupStatus(), item.getPickupType()));
        }
        pickupWayAdapter = new ShowPickupWayAdapter(getActivity(), "horizontal");
        // The span count equals the number of pickup methods so they all sit in one row: three
        // methods give three columns, each a third wide. Math.max keeps it at least 1 when the
        // list is empty, because GridLayoutManager rejects a span count below 1.
        pickupRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, pickupInfos.size())));
        // The list is assigned straight to the adapter's field before the adapter is attached to
        // the RecyclerView.
        pickupWayAdapter.pickupInfos = pickupInfos;
        pickupWayAdapter.notifyDataSetChanged();
        pickupRecyclerView.setAdapter(pickupWayAdapter);

        // A null business time leaves both texts at their layout visibility. When a time is
        // present, the hours are shown and the closed text is hidden.
        if (store.getBusinessTime() != null) {
            businessTimeText.setVisibility(View.VISIBLE);
            closedText.setVisibility(View.GONE);
            businessTimeText.setText(store.getBusinessTime());
        }

        // Records the viewed store id in the search history each time the view is created.
        if (store != null) {
            String storeId = store.getStoreId();
            StoreUtil.saveSearchHistory(storeId);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onDestroy, which passes false, so the default UI is turned on for this
        // fragment's whole lifetime.
        setDefaultUiVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setDefaultUiVisible(false);
    }

    @Override
    public final String getPageName() {
        // No page name is given for this page.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // No main button listener is given for this page.
        return null;
    }
}
