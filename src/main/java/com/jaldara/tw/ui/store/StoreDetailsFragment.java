/*
 * Shows one store's detail page, built from a store object and an optional pickup-info object that
 * arrive as JSON strings in the fragment arguments. onCreateView binds the views and parses both
 * objects. It then sets the toolbar title and a share action, fills in the address, phone,
 * distance, hours and pickup ways, and records the store id in search history. Filter rows come
 * from showFilters, which needs the filter list kept in StoreUtil; when that list is empty it is
 * loaded first, and showFilters runs on success. Pickup ways are shown in a one-row grid with one
 * column per entry.
 */
package com.jaldara.tw.ui.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.ShowPickupWayAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.net.result.StoreFilterResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.net.result.StoreResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.StoreUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class StoreDetailsFragment extends BaseFragment {
    /**
     * Parsed from the "Object" argument and read by the share, navigate, dial and filter code, so
     * it must be set before any of them runs.
     */
    StoreResult.Store store;
    /**
     * Parsed from the "MopObject" argument; when it is null, the pickup ways are derived from the
     * store's own flags instead.
     */
    private StoreInfoResult.StoreInfoObject storeInfo;
    private CollapsingToolbarLayout collapsingToolbar;
    private View topBarView;
    private CustomTextView addressText, phoneText;
    private CustomTextView distanceText;
    private ImageView navigateButton, phoneButton;
    private LinearLayout mapContainer, extraInfoLayout, filterSection, filterContainer;
    /**
     * Taken from the context in onCreateView; showFilters inflates its rows with it, so it has to
     * be assigned before the first showFilters call.
     */
    private LayoutInflater inflater;
    private CustomTextView extraText, unusualBusinessTimeText, businessTimeText;
    private RecyclerView pickupRecycler;
    private ShowPickupWayAdapter pickupAdapter;
    /**
     * Replaced with a new list on each onCreateView and handed to the adapter by reference.
     */
    private ArrayList<PickupInfo> pickupInfos = new ArrayList<>();

    @Override
    public final String getPageName() {
        // Neither a page name nor a main button listener is supplied for this page; both overrides
        // return null.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_details, container, false);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        topBarView = view.findViewById(R.id.store_detail_top_bar);
        addressText = view.findViewById(R.id.address_text);
        distanceText = view.findViewById(R.id.distance_text);
        navigateButton = view.findViewById(R.id.navigate_button);
        phoneText = view.findViewById(R.id.phone_text);
        phoneButton = view.findViewById(R.id.phone_btn);
        extraText = view.findViewById(R.id.extra_text);

        mapContainer = view.findViewById(R.id.map_container);
        pickupRecycler = view.findViewById(R.id.product_recycler);
        businessTimeText = view.findViewById(R.id.business_time_text);
        unusualBusinessTimeText = view.findViewById(R.id.unusual_business_time_text);
        extraInfoLayout = view.findViewById(R.id.extra_info_layout);
        filterSection = view.findViewById(R.id.filter_section);
        filterContainer = view.findViewById(R.id.filter_container);

        // requireActivity throws when the fragment is not attached, so tracking only happens while
        // it is added.
        if (this.isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Store_View_Store_Detail");
        }

        Bundle args = getArguments();
        if (args != null) {
            // A missing key makes getString return null, and Gson returns null for null input,
            // which leaves the field null.
            store = new Gson().fromJson(args.getString("Object"), StoreResult.Store.class);
            storeInfo = new Gson().fromJson(args.getString("MopObject"), StoreInfoResult.StoreInfoObject.class);
        }
        GlobalClass.setToolbarTitle(collapsingToolbar, store.getStoreNameC());
        // The top bar gets the share icon, and tapping it builds the share text fresh each time.
        GlobalClass.setupTopBar(topBarView, (BaseActivity) getActivity(), null, 0, null, null, R.drawable.ic_share, new TopBarListener() {
            @Override
            public void onTopBarClick() {
                String address;
                try {
                    // City, region and street are joined with no separator, e.g. "A" + "B" + "C"
                    // gives "ABC"; if city or region is null the chained call throws, and only the
                    // street address is used.
                    address = store.getCity().getCityName() + store.getRegion().getRegionName() + store.getAddr();
                } catch (Exception e) {
                    e.printStackTrace();
                    address = store.getAddr();
                }
                // Same attachment guard as above, because requireActivity throws when the fragment
                // is detached.
                if (StoreDetailsFragment.this.isAdded() && !StoreDetailsFragment.this.isDetached()) {
                    FAManager.trackScreen(requireActivity(), "Store_Share");
                }

                // The store name, address and formatted phone line are joined by newlines and
                // placed into the share message format.
                String message = String.format(getString(R.string.share_store_msg_format), store.getStoreNameC() + "\n" + address + "\n" + String.format(getString(R.string.store_phone_format), store.getTel()));

                if (getActivity() != null) {
                    // The four listeners are passed in order: open a fixed URL, email, generic
                    // text share, and chat-app share.
                    DialogUtil.showShareDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                                @Override
                                public void onConfirm() {
                                    FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.facebookLabel);
                                    // This option opens a fixed app URL; it does not send the
                                    // store message.
                                    GeneralUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.jaldara.tw");
                                }
                            }, new MsgDialogBtnListener() {
                                @Override
                                public void onConfirm() {
                                    FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.emailLabel);
                                    // The built message is passed as the email content; the other
                                    // two arguments are empty strings.
                                    GeneralUtils.sendEmail(getActivity(), "", message, "");
                                }
                            },
                            new MsgDialogBtnListener() {
                                @Override
                                public void onConfirm() {
                                    // Unlike the other three options, this one logs no analytics
                                    // event.
                                    GeneralUtils.shareText(getActivity(), message);

                                }
                            }, new MsgDialogBtnListener() {
                                @Override
                                public void onConfirm() {
                                    FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.lineLabel);
                                    GeneralUtils.shareToLine(getActivity(), message);
                                }
                            });
                }
            }
        });

        // This must be assigned before the filter branch below, because showFilters uses this
        // inflater.
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The filter list is shared through StoreUtil, so it is loaded only when empty, and
        // showFilters runs once the load succeeds.
        if (StoreUtil.storeFilters.size() > 0) {
            showFilters();
        } else {
            StoreUtil.loadStoreFilters((MainActivity) getActivity(), new ResponseListener() {
                @Override
                public void onFailure(BaseResult baseResult, Throwable t) {

                }

                @Override
                public void onSuccess(Object result) {
                    StoreFilterResult storeFilterResult = (StoreFilterResult) result;
                    showFilters();
                }
            });
        }

        // Same fallback as the share text: a missing city or region leaves only the street
        // address.
        String addressLine;
        try {
            addressLine = store.getCity().getCityName() + store.getRegion().getRegionName() + store.getAddr();
        } catch (Exception e) {
            e.printStackTrace();
            addressLine = store.getAddr();
        }
        addressText.setText(addressLine);
        phoneText.setText(store.getTel());

        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.directionLabel);
                if (store != null) {
                    // Directions use the store's latitude and longitude.
                    StoreUtil.openDirections(getActivity(), store.getLat(), store.getLon());
                }
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAManager.logItemEvent(FAEvent.storeDetailsLabel, FAEvent.phoneLabel);
                Intent dial = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                dial.setData(Uri.parse("tel:" + store.getTel()));
                startActivity(dial);
            }
        });

        // No known user location: hide the distance
        if (StoreUtil.currentLat == 0 && StoreUtil.currentLon == 0) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            // The distance runs from the user's last known coordinates in StoreUtil to the store.
            String distance = GlobalClass.formatDistance(StoreUtil.currentLat, StoreUtil
                            .currentLon, store.getLat(),
                    store.getLon());
            distanceText.setText(distance);
        }

        // The extra-info section stays hidden on this page.
        extraInfoLayout.setVisibility(View.GONE);

        // Business hours and unusual hours are each shown only when their text is non-empty.
        if (!TextUtils.isEmpty(store.getBusinessTime())) {
            businessTimeText.setVisibility(View.VISIBLE);
            businessTimeText.setText(store.getBusinessTime());
        }

        if (!TextUtils.isEmpty(store.getUnusualBusinessTime())) {
            unusualBusinessTimeText.setVisibility(View.VISIBLE);
            unusualBusinessTimeText.setText(store.getUnusualBusinessTime());
        }

        if (store != null) {
            // The store id is saved to search history as a string.
            StoreUtil.saveSearchHistory(String.valueOf(store.getId()));
        }

        // A new list each time, so a recreated view never keeps entries from an earlier pass.
        pickupInfos = new ArrayList<>();

        if (storeInfo != null) {
            for (StoreInfoResult.pickupItem pickUpItem : storeInfo.getPickupList()) {
                int resId;
                // Type 2 maps to outside pickup, 3 to roadside and 4 to drive-thru; any other
                // value, including 1, gets the in-store icon.
                switch (pickUpItem.getPickupType()) {
                    case 2:
                        resId = R.drawable.ic_pickup_out;
                        break;
                    case 3:
                        resId = R.drawable.ic_pickup_road;
                        break;
                    case 4:
                        resId = R.drawable.ic_pickup_dt;
                        break;
                    default:
                        resId = R.drawable.ic_pickup_store;
                        break;
                }
                // Name, status and type are copied from the server item, with only the icon chosen
                // locally.
                pickupInfos.add(new PickupInfo(resId, pickUpItem.getPickupName(), pickUpItem.getPickupStatus(), pickUpItem.getPickupType()));
            }
        } else {
            // Without store info, derive the pickup ways from the store's flags
            if (store.getMobileOrder()) {
                pickupInfos.add(new PickupInfo(R.drawable.ic_pickup_store, getString(R.string.in_store), 1, 1));
            }
            if (store.getMOP_OutStore()) {
                pickupInfos.add(new PickupInfo(R.drawable.ic_pickup_out, getString(R.string.out_store), 1, 2));
            }
            if (store.getMOP_RoadSide()) {
                pickupInfos.add(new PickupInfo(R.drawable.ic_pickup_road, getString(R.string.roadside), 1, 3));
            }
            if (store.getMOP_DT()) {
                pickupInfos.add(new PickupInfo(R.drawable.ic_pickup_dt, getString(R.string.drive_thru), 1, 4));
            }
            if(store.getMOP_InHouseOrder()){
                // Type 5 comes only from this flag and has no case in the switch above.
                pickupInfos.add(new PickupInfo(2131231395, getString(2131756369), 1, 5));
            }
        }

        pickupAdapter = new ShowPickupWayAdapter(getActivity(), "horizontal");

        // One column per entry keeps every pickup way on one row, so 3 entries give 3 columns;
        // Math.max keeps the span at 1 when the list is empty, since GridLayoutManager rejects a
        // span below 1.
        pickupRecycler.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, pickupInfos.size())));

        // The list is set on the adapter's field before the adapter is attached to the recycler.
        pickupAdapter.pickupInfos = pickupInfos;
        pickupAdapter.notifyDataSetChanged();

        pickupRecycler.setAdapter(pickupAdapter);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with onDestroy, which turns the same default UI back off.
        setDefaultUiVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the setDefaultUiVisible(true) made in onCreate.
        setDefaultUiVisible(false);
    }

    /**
     * Rebuilds the filter rows from the store's filter field names, resolving each one through the
     * shared filter list; the section is left untouched when the store has no filters.
     */
    final void showFilters() {
        ArrayList<String> filter = store.getFilter();
        if (filter != null && filter.size() > 0) {
            filterSection.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeat call, such as after the async load, from duplicating
            // rows.
            filterContainer.removeAllViews();
            for (int i = 0; i < filter.size(); i++) {
                LogUtil.trace();
                View view = inflater.inflate(R.layout.claim_remark_list_row, null);
                ImageView icon = view.findViewById(R.id.icon);
                CustomTextView filterName = view.findViewById(R.id.remark_detail_text);
                StoreFilterResult.StoreFilter storeFilter = StoreUtil.findFilterByFieldName(filter.get(i));
                // A field name with no matching filter gets no row; a filter with no icon keeps
                // its space (INVISIBLE) so the text stays aligned.
                if (storeFilter != null) {
                    if (!TextUtils.isEmpty(storeFilter.getDisplayName())) {
                        filterName.setText(storeFilter.getDisplayName());
                    }
                    if (!TextUtils.isEmpty(storeFilter.getIcon())) {
                        StoreUtil.loadStoreImage(icon, getContext(), storeFilter.getIcon());
                    } else {
                        icon.setVisibility(View.INVISIBLE);
                    }
                    filterContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass; no refresh happens on resume.
        super.onResume();
    }
}
