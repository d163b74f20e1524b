/*
 * Shows the pickup points of the store's type-2 pickup method as a list, with the selected point's
 * photos in a pager above it. onCreateView reads OrderUtil.storeInfo, chooses a default selection
 * when none exists, and links the list adapter's item clicks to updateImages. updateImages
 * rebuilds the photo URL list and hands it to the pager adapter. The pager is sized to the screen
 * width at the global image aspect ratio. onResume marks the selection again and scrolls the list
 * to it.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PickupPointAdapter;
import com.jaldara.tw.adapter.PickupPointImgAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

/**
 * The selected pickup point lives in OrderUtil.selectedPickupPoint. This screen sets it on each tap, so confirm
 * only needs to navigate back.
 */
public class SelectPickupPointFragment extends BaseFragment {

    private LinearLayoutManager layoutManager;
    private RelativeLayout pickupContainer;
    private CustomViewPager viewPager;
    private LayoutInflater layoutInflater;

    /**
     * The list adapter receives this same list, so click positions and onResume's search index it
     * directly.
     */
    private ArrayList<StoreInfoResult.pickupItem.pickupPointList> pickupPoints = new ArrayList<>();
    /**
     * updateImages replaces this list with a new one rather than adding to it.
     */
    private ArrayList<String> pickupImageUrls = new ArrayList<>();

    private PickupPointAdapter pickupPointAdapter;
    private PickupPointImgAdapter imageAdapter;
    private RecyclerView recyclerView;
    private CustomTextView confirmButton;

    private DotsIndicator dotsIndicator;
    private View topBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131492996, container, false);

        pickupContainer = (RelativeLayout) root.findViewById(R.id.pointImgContainer);
        viewPager = (CustomViewPager) root.findViewById(R.id.pointViewPager);
        dotsIndicator = (DotsIndicator) root.findViewById(R.id.pagerIndicator);
        recyclerView = (RecyclerView) root.findViewById(R.id.pointRecyclerView);
        confirmButton = (CustomTextView) root.findViewById(R.id.btnConfirm);
        topBarView = (View) root.findViewById(R.id.topBarView);

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        GlobalClass.setupTopBar(topBarView, (BaseActivity) getActivity(), null, 0, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                // With the selection cleared, the next visit starts again on the first point.
                OrderUtil.selectedPickupPoint = null;

                // Use main back button
                ((MainActivity) getActivity()).onBackPressed();
            }
        }, null, 0, null);

        // Retrieve Pickup Point List
        pickupPoints = new ArrayList<>();
        if (OrderUtil.storeInfo != null) {
            // If several entries have pickup type 2, the last one's points are used, because each
            // match overwrites pickupPoints.
            for (StoreInfoResult.pickupItem pickMethod : OrderUtil.storeInfo.getPickupList()) {
                // Use the points of pickup type 2
                if (pickMethod.getPickupType() == 2) {
                    pickupPoints = pickMethod.getPickupList();
                }
            }
        }

        // Setup Point Images View Pager
        imageAdapter = new PickupPointImgAdapter(layoutInflater, pickupContainer.getContext(), pickupImageUrls);

        // Setup Points List
        pickupPointAdapter = new PickupPointAdapter(getContext(), imageAdapter, viewPager, dotsIndicator);
        // With no points, no default is chosen, no item listener is set and the dots indicator
        // stays visible. updateImages needs imageAdapter, created just above, so it can push the
        // URLs.
        if (!pickupPoints.isEmpty()) {
            dotsIndicator.setVisibility(View.GONE);

            // Default display first item when no selection made
            if (OrderUtil.selectedPickupPoint == null) {
                // With no earlier choice, the first point is selected and its photos are shown on
                // arrival.
                OrderUtil.selectedPickupPoint = pickupPoints.get(0);
            }

            // Select Specific Point Images
            updateImages(OrderUtil.selectedPickupPoint);

            // Update Item Selected State
            pickupPointAdapter.selectedPointName = OrderUtil.selectedPickupPoint.getPointName();
            // The selection is handed to the adapter as a point name, not as a position.
            pickupPointAdapter.notifyDataSetChanged();

            pickupPointAdapter.itemClickListener = new PickupPointAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(int pos) {
                    // pos indexes pickupPoints, the list given to the adapter further down, so it
                    // names the tapped row.
                    OrderUtil.selectedPickupPoint = pickupPoints.get(pos);

                    // Update Item Selected State
                    pickupPointAdapter.selectedPointName = pickupPoints.get(pos).getPointName();
                    pickupPointAdapter.notifyDataSetChanged();

                    // Select Specific Point Images
                    updateImages(OrderUtil.selectedPickupPoint);
                }
            };
        }

        // Calculate View Pager Image Size
        int paddingLanscape = GeneralUtils.screenWidth;
        int refWidth = GlobalClass.imageAspectWidth;
        int refHeight = GlobalClass.imageAspectHeight;
        // Multiplying before dividing keeps integer precision. For example, 1080 * 9 / 16 = 607,
        // where 9 / 16 alone would give 0. A zero refWidth throws ArithmeticException.
        int targetHeight = paddingLanscape * refHeight / refWidth;

        // Update View Pager Size
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = paddingLanscape;
        layoutParams.height = targetHeight;
        viewPager.setLayoutParams(layoutParams);

        // The image adapter gets the same size as the pager, so each photo is laid out at the
        // pager's full size.
        imageAdapter.imageWidth = paddingLanscape;
        imageAdapter.imageHeight = targetHeight;

        // Attach View Pager Adapter
        viewPager.setAdapter(imageAdapter);
        // The pager gets its adapter first because the indicator reads it when attached.
        dotsIndicator.setViewPager(viewPager);

        // Attach RecyclerView Adapter
        if (pickupPointAdapter != null) {
            pickupPointAdapter.pickupPoints = pickupPoints;
            pickupPointAdapter.notifyDataSetChanged();
            pickupPointAdapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(pickupPointAdapter);

        layoutManager = new LinearLayoutManager(getActivity());

        // Extra bottom offset for the list
        int margin = (int) getContext().getResources().getDimension(2131165276) + (int) getContext().getResources().getDimension(2131165618);
        // The offset is the sum of two dimension resources, each truncated to whole pixels before
        // adding; the column count of 1 matches the single-column LinearLayoutManager.
        GridBottomOffsetItemDecoration marginDecoration = new GridBottomOffsetItemDecoration(margin, 1);
        recyclerView.addItemDecoration(marginDecoration);

        recyclerView.setLayoutManager(layoutManager);

        // Confirm keeps OrderUtil.selectedPickupPoint as last tapped, unlike the top-bar action,
        // which clears it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = className;
                StoreInfoResult.pickupItem.pickupPointList emptyItem = OrderUtil.selectedPickupPoint;
                LogUtil.trace();

                // Use main back button
                ((MainActivity) getActivity()).onBackPressed();
            }
        });

        return root;
    }

    /**
     * Builds up to three absolute URLs by adding the fixed host prefix to each non-empty image
     * path, in the order image 1, 2, 3. For example, paths "/a.jpg", "" and "/c.jpg" give two
     * URLs. When pickupPoints is empty, the adapter receives an empty list.
     */
    final void updateImages(StoreInfoResult.pickupItem.pickupPointList pointItem) {
        // Accept Three Image Max
        pickupImageUrls = new ArrayList<>();
        if (!pickupPoints.isEmpty()) {
            // A null image path throws NullPointerException here, since only emptiness is checked.
            if (!pointItem.getPointImage1().isEmpty()) {
                pickupImageUrls.add("https://www.store.example" + pointItem.getPointImage1());
            }

            if (!pointItem.getPointImage2().isEmpty()) {
                pickupImageUrls.add("https://www.store.example" + pointItem.getPointImage2());
            }

            if (!pointItem.getPointImage3().isEmpty()) {
                pickupImageUrls.add("https://www.store.example" + pointItem.getPointImage3());
            }
        }
        if (imageAdapter != null) {
            imageAdapter.images = pickupImageUrls;

            imageAdapter.notifyDataSetChanged();

            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after onCreateView on each resume, when layoutManager and the adapter already exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Scroll to selected item
        if (OrderUtil.storeInfo != null && !pickupPoints.isEmpty() && pickupPointAdapter != null) {
            pickupPointAdapter.selectedPointName = OrderUtil.selectedPickupPoint.getPointName();
            pickupPointAdapter.notifyDataSetChanged();

            // Scroll to Restored Item, or to the top when it is not found
            try {
                // Finds the first row whose name equals the selection; if none matches, index
                // stays 0 and the list scrolls to the top. A null selected name throws inside the
                // try, where it is caught and printed and the scroll is skipped.
                String selectedItemName = OrderUtil.selectedPickupPoint.getPointName();
                int index = 0;
                if (pickupPointAdapter.pickupPoints != null) {
                    for (int i = 0; i < pickupPointAdapter.pickupPoints.size(); i++) {
                        if (selectedItemName.equals(pickupPointAdapter.pickupPoints.get(i).getPointName())) {
                            index = i;
                            break;
                        }
                    }
                }
                // Offset 0 puts the selected row at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(index, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
