/*
 * Shows a full-screen dialog of store filters as toggleable rows and writes the chosen filter
 * field names back to StoreUtil. onCreateDialog inflates the layout and calls config. config
 * copies StoreUtil.selectedFilters into a working list and a snapshot list, then builds rows from
 * StoreUtil.storeFilters, loading the filters first when that cache is empty. Each row tap toggles
 * a field name in the working list and rebuilds every row, and the apply button stores the working
 * list in filter order and dismisses. On every dismissal, onDismiss compares the snapshot with the
 * working list and notifies filterListener.
 */
package com.jaldara.tw.ui.dialog.blurDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreFilterResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.StoreUtil;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.blurView.BlurDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreFilterDialogFragment extends BlurDialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private CustomTextView applyButton;
    private LinearLayout filterContainer;
    private LayoutInflater inflater;

    /**
     * Callbacks fired from onDismiss: onFilterChanged only when the working selection differs from
     * the one the dialog opened with, then onDismissed on each dismissal while a listener is set.
     */
    public interface UpdateFilterListener {
        void onFilterChanged();
        void onDismissed();
    }

    /**
     * Set by the host before showing; while it is null, dismissal notifies nobody.
     */
    public UpdateFilterListener filterListener;

    private ArrayList<RelativeLayout> rowLayouts;
    private ArrayList<CustomTextView> filterViews;
    private ArrayList<CustomTextView> labelViews;

    /**
     * Snapshot of StoreUtil.selectedFilters taken in config; only read afterwards, by the change
     * check on dismissal.
     */
    private ArrayList<String> initialSelection = new ArrayList<>();
    /**
     * Working set of selected field names, edited by row taps; a tap removes a name that is
     * present and adds only a name that is absent.
     */
    private ArrayList<String> currentSelection = new ArrayList<>();

    private String TAG = this.getClass().getName();

    public StoreFilterDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart, once the dialog window exists, so the content stretches to the
            // whole screen instead of wrapping.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The views must be looked up before config, which attaches listeners to them and fills
        // filterContainer.
        View view = inflater.inflate(R.layout.fragment_store_filter, null);
        closeButton = view.findViewById(R.id.close_button);
        applyButton = view.findViewById(R.id.apply_button);
        filterContainer = view.findViewById(R.id.filter_container);

        config();
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void config() {
        // Screen tracking runs only while the fragment is attached, since requireActivity throws
        // otherwise.
        if (isAdded() && !isDetached())
            FAManager.trackScreen(requireActivity(), "Store_Filter");

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Fresh lists on every config call, so both start as copies of the stored selection rather
        // than as StoreUtil's own list.
        currentSelection = new ArrayList<>();
        initialSelection = new ArrayList<>();

        currentSelection.addAll(StoreUtil.selectedFilters);
        initialSelection.addAll(StoreUtil.selectedFilters);

        closeButton.setOnClickListener(this);
        // Apply stores only names that match a loaded filter, ordered by filter, and then
        // dismisses; onDismiss then runs the change check against the snapshot.
        applyButton.setOnClickListener(v -> {
            LogUtil.trace();

            trackApply();

            StoreUtil.setSelectedFilters(filterFieldNames(currentSelection, StoreUtil.storeFilters));
            getDialog().dismiss();
        });

        rowLayouts = new ArrayList<>();
        filterViews = new ArrayList<>();
        labelViews = new ArrayList<>();

        // Use the cached filters if present, otherwise load them first
        if (StoreUtil.storeFilters.size() > 0) {
            populateFilters(StoreUtil.storeFilters);
        } else {
            // The host activity must be a MainActivity for this cast; on failure nothing is drawn
            // and the container stays empty.
            StoreUtil.loadStoreFilters((MainActivity) getActivity(), new ResponseListener<StoreFilterResult>() {
                @Override
                public void onSuccess(StoreFilterResult result) {
                    populateFilters(StoreUtil.storeFilters);
                }

                @Override
                public void onFailure(BaseResult result, Throwable e) {}
            });
        }
    }

    /**
     * Rebuilds the list from scratch: each call clears filterContainer and inflates one row per
     * filter. Each row holds two copies of the display name, and only one is visible: label2 for a
     * selected name, label otherwise. Row taps call back into this method, so the rows always
     * match currentSelection.
     */
    private void populateFilters(List<StoreFilterResult.StoreFilter> storeFilters) {
        filterContainer.removeAllViews();
        for (int i = 0; i < storeFilters.size(); i++) {
            View filterView = inflater.inflate(R.layout.store_filter_item, null);
            View filterButton = filterView.findViewById(R.id.filter_button);
            CustomTextView label = filterView.findViewById(R.id.label);
            CustomTextView labelSel = filterView.findViewById(R.id.label2);

            label.setText(storeFilters.get(i).getDisplayName());
            labelSel.setText(storeFilters.get(i).getDisplayName());

            String fieldName = storeFilters.get(i).getFieldName();
            if (currentSelection.size() > 0 && isSelected(fieldName)) {
                labelSel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
            } else {
                labelSel.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
            }

            // The listener captures this row's fieldName and the same filter list, so a tap
            // toggles that name and redraws every row from that list.
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSelected(fieldName)) {
                        currentSelection.add(fieldName);
                    } else {
                        currentSelection.remove(fieldName);
                    }
                    populateFilters(storeFilters);
                }
            });

            // Only the last row gets extra bottom padding of view_space_2dp.
            if (i == storeFilters.size() - 1) {
                filterView.setPadding(0,0,0,(int)getContext().getResources().getDimension(R.dimen.view_space_2dp));
            }

            filterContainer.addView(filterView);
        }
    }

    /**
     * Linear search by string equality; returns false for an empty selection or when no entry
     * equals tag.
     */
    private boolean isSelected(String tag) {
        boolean result = false;
        for (int i = 0; i < currentSelection.size(); i++) {
            if (currentSelection.get(i).equals(tag)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_button) {
            getDialog().dismiss();
        }
    }

    // Keeps only the selected names that match a known filter, in the filters' order
    private ArrayList<String> filterFieldNames(ArrayList<String> origin, List<StoreFilterResult.StoreFilter> storeFilters) {

        // The outer loop runs over the filters, so the result follows storeFilters' order, not
        // origin's. For example, filters [price, rating] and origin [rating, x, price] give
        // [price, rating], with x dropped. A name repeated in origin is kept as often as it
        // repeats.
        ArrayList<String> newArray = new ArrayList<>();

        for (int k = 0; k < storeFilters.size(); k++) {
            for (int i = 0; i < origin.size(); i++) {
                if (storeFilters.get(k).getFieldName().equals(origin.get(i))) {
                    newArray.add(origin.get(i));
                }
            }
        }

        // Logs one trace per kept name and leaves the list unchanged.
        for (int i = 0; i < newArray.size(); i++) {
            String elm = newArray.get(i);
            LogUtil.trace();
        }

        return newArray;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Different sizes count as a change at once. With equal sizes, the snapshot is compared
     * position by position with the working list put into filter order. For example, snapshot [a,
     * b] and working [a, c] compare b with c and report a change. An exception during the
     * comparison is printed and the flag is returned as it stood.
     */
    private boolean hasSelectionChanged() {
        boolean isChanged = false;

        try {
            if (initialSelection.size() == currentSelection.size()) {

                List<String> newList = filterFieldNames(currentSelection, StoreUtil.storeFilters);

                for (int i = 0; i < initialSelection.size(); i++) {
                    String item = initialSelection.get(i);
                    if (!item.equals(newList.get(i))) {
                        isChanged = true;
                        break;
                    }
                }
            } else {
                isChanged = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isChanged;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, whether from apply, the close button or cancelling, so the
        // change check always looks at the working list, whichever way the dialog closed.
        if (hasSelectionChanged() && filterListener != null) {
            filterListener.onFilterChanged();
        }
        if (filterListener != null) {
            filterListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    private static void trackApply() {
    }
}
