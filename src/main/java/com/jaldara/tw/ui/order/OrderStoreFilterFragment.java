/*
 * Lets the user toggle pickup-type filters with ids 1, 2, 4 and 5, and keeps the choice in the
 * shared list OrderUtil.selectedPickupTypes. onCreateView wires the buttons, marks the stored
 * filters as selected, copies the shared list into savedFilterIds, and then points
 * selectedFilterIds at the shared list, so later taps edit it in place. Confirm makes
 * savedFilterIds the live list. The back listener installed in onResume writes savedFilterIds back
 * to OrderUtil, so a plain back restores the copy and a confirmed back keeps the edits.
 * updateFilterButton does every toggle and restyles the tapped button.
 */
package com.jaldara.tw.ui.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderStoreFilterFragment extends BaseFragment {

    private Activity activity = null;

    private ImageView backButton;

    private CustomTextView filterButton1;
    private CustomTextView filterButton2;
    private CustomTextView filterButton4;
    private CustomTextView extraFilterButton;
    private CustomTextView filterButton5;
    private CustomTextView confirmButton;

    /**
     * Working selection that updateFilterButton toggles; once onCreateView returns, it is the same
     * list object as OrderUtil.selectedPickupTypes.
     */
    private ArrayList<Integer> selectedFilterIds;
    /**
     * Value the back listener writes to OrderUtil.selectedPickupTypes: a separate copy until
     * confirm, then the working list itself.
     */
    private ArrayList<Integer> savedFilterIds;

    private String title = "";
    private LayoutInflater layoutInflater;

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131493025, container, false);

        // requireActivity throws when the fragment has no host, so tracking runs only while it is
        // attached.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Home_Unauthenticated");
        }

        this.backButton = (ImageView) root.findViewById(R.id.btnBack);
        this.filterButton1 = (CustomTextView) root.findViewById(R.id.btnFilter1);
        this.filterButton2 = (CustomTextView) root.findViewById(R.id.btnFilter2);
        this.filterButton4 = (CustomTextView) root.findViewById(R.id.btnFilter4);
        this.extraFilterButton = (CustomTextView) root.findViewById(R.id.btnFilterExtra);
        this.filterButton5 = (CustomTextView) root.findViewById(R.id.btnFilter5);
        this.confirmButton = (CustomTextView) root.findViewById(R.id.btnConfirm);

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BaseActivity parentActivity = (BaseActivity) getActivity();
        parentActivity.hideLoading();

        // Starts empty, so the restore loop below adds each mapped value and gives each mapped
        // button the selected style; it is replaced by the shared list after the loop.
        selectedFilterIds = new ArrayList<>();

        String tag = className;
        ArrayList<Integer> filterList = OrderUtil.selectedPickupTypes;
        LogUtil.trace();

        filterButton1.setOnClickListener(filterClickListener);
        filterButton2.setOnClickListener(filterClickListener);
        filterButton4.setOnClickListener(filterClickListener);
        extraFilterButton.setOnClickListener(filterClickListener);
        filterButton5.setOnClickListener(filterClickListener);

        // Confirm makes savedFilterIds the live list, so the back listener's write-back keeps the
        // current selection rather than the copy.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedFilterIds = selectedFilterIds;

                if (OrderStoreFilterFragment.this.getActivity() != null) {
                    ((MainActivity) OrderStoreFilterFragment.this.getActivity()).onBackPressed();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).onBackPressed();
                }
            }
        });

        // Restore Filter Selection
        CustomTextView filterButton;
        // Ids other than 1, 2, 4 and 5 leave filterButton null, which updateFilterButton ignores.
        for (int i = 0; i < filterList.size(); i++) {
            filterButton = null;
            int filterId = filterList.get(i);
            if (filterId == 1) {
                filterButton = filterButton1;
            } else if (filterId == 2) {
                filterButton = filterButton2;
            } else if (filterId == 4) {
                filterButton = filterButton4;
            } else if (filterId == 5) {
                filterButton = filterButton5;
            }
            updateFilterButton(i, filterButton);
        }

        // Save Selected Filter Ids
        savedFilterIds = new Gson().fromJson(new Gson().toJson(OrderUtil.selectedPickupTypes), new TypeToken<ArrayList<Integer>>() {
        }.getType());
        // The Gson round trip above serializes the list to JSON and parses it into a new
        // ArrayList, so savedFilterIds does not follow later changes; from here on taps edit
        // OrderUtil.selectedPickupTypes directly.
        selectedFilterIds = OrderUtil.selectedPickupTypes;

        return root;
    }

    /**
     * Toggles the value position in selectedFilterIds and styles the button to match: a present
     * value is removed and the button shows unselected, an absent one is added and the button
     * shows selected. For example, with [1, 4], tapping the id 4 button leaves [1], and tapping id
     * 2 then gives [1, 2]. A null button leaves the list untouched.
     */
    private void updateFilterButton(int position, CustomTextView filterButton) {
        if (filterButton == null) {
            return;
        }

        if (selectedFilterIds.contains(position)) {
            // indexOf is needed because remove(int) would treat the id as an index; only the first
            // matching entry is removed.
            selectedFilterIds.remove(selectedFilterIds.indexOf(position));
            filterButton.setBackgroundDrawable(getResources().getDrawable(2131230891));
            filterButton.setTextColor(getResources().getColor(2131099680));
        } else {
            selectedFilterIds.add(position);
            filterButton.setBackgroundDrawable(getResources().getDrawable(2131230889));
            filterButton.setTextColor(getResources().getColor(2131099968));
        }

        // Reapply the padding after changing the background
        Object[] leftArgs = {18};
        // Each side comes from GlobalClass.dispatch, which gets one argument (18 for left and
        // right, 10 for top and bottom) and fresh NoiseKey.next() values. Its result is cast to
        // Integer, which throws ClassCastException if anything else comes back.
        int leftKey1 = NoiseKey.next();
        int leftKey2 = NoiseKey.next();
        int left = ((Integer) GlobalClass.dispatch(leftKey1, 2053813979, NoiseKey.next(), leftKey2, -2053813973,
                NoiseKey.next(), leftArgs)).intValue();
        Object[] topArgs = {10};
        int topKey1 = NoiseKey.next();
        int topKey2 = NoiseKey.next();
        int top = ((Integer) GlobalClass.dispatch(topKey1, 2053813979, NoiseKey.next(), topKey2, -2053813973,
                NoiseKey.next(), topArgs)).intValue();
        Object[] rightArgs = {18};
        int rightKey1 = NoiseKey.next();
        int rightKey2 = NoiseKey.next();
        int right = ((Integer) GlobalClass.dispatch(rightKey1, 2053813979, NoiseKey.next(), rightKey2, -2053813973,
                NoiseKey.next(), rightArgs)).intValue();
        Object[] bottomArgs = {10};
        int bottomKey1 = NoiseKey.next();
        int bottomKey2 = NoiseKey.next();
        filterButton.setPadding(left, top, right,
                ((Integer) GlobalClass.dispatch(bottomKey1, 2053813979, NoiseKey.next(), bottomKey2, -2053813973,
                NoiseKey.next(), bottomArgs)).intValue());
    }

    @Override
    public void onResume() {
        super.onResume();

        GlobalClass.overlayShown = false;

        BaseActivity parentActivity = (BaseActivity) getActivity();
        final OrderStoreFilterFragment fragment = this;
        // Reinstalled on every resume, so the activity's listener refers to this fragment while it
        // is shown.
        parentActivity.backPressedListener = new BackPressedListener() {

            @Override
            public final void onBackPressed() {
                if (fragment.getActivity() != null) {
                    GlobalClass.overlayShown = true;
                    fragment.getActivity().onBackPressed();
                    // The write-back runs after the activity's own back handling, and only while
                    // the fragment still has a host.
                    OrderUtil.selectedPickupTypes = savedFilterIds;
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Shared by five buttons, but only the buttons for ids 1, 2, 4 and 5 cause a toggle, each
     * passing its own id; any other view, extraFilterButton included, does nothing.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (filterButton1.equals(view)) {
                updateFilterButton(1, filterButton1);
            } else if (filterButton2.equals(view)) {
                updateFilterButton(2, filterButton2);
            } else if (filterButton4.equals(view)) {
                updateFilterButton(4, filterButton4);
            } else if (filterButton5.equals(view)) {
                updateFilterButton(5, filterButton5);
            }
        }
    };
}
