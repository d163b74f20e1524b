/*
 * Shows a two-tab dialog of reward transactions whose lists are loaded on demand. Selecting or
 * reselecting a tab with no stored list asks the callback for it through onItemClick(position),
 * and the host later delivers it through setFirstTabData or setSecondTabData. One adapter is
 * shared by both tabs, and its list is swapped to the selected tab's stored list. The view-all and
 * info buttons send onDetail with the current tab and onRefresh to the same callback. The
 * empty-state message depends on the tab and on isRedeemedHistory.
 */
package com.jaldara.tw.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.RewardHistoryAdapter;
import com.jaldara.tw.listener.RewardHistoryCallback;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Dialog with two tabs, position 0 "redeemable" and position 1 "history". Each tab's list is
 * requested once through callback.onItemClick and arrives later through setFirstTabData
 * or setSecondTabData.
 */
public class RewardHistoryDialogFragment extends DialogFragment {

    /**
     * Chooses the empty-list wording for both tabs, for example tab 0 shows
     * text_empty_redeemed_history when true and text_empty_redeemable_history when false; it is
     * read each time a message is set, so it can be assigned after creation.
     */
    public boolean isRedeemedHistory;
    /**
     * Every use is null-checked, so while no callback is assigned the tab requests and both
     * buttons do nothing.
     */
    public RewardHistoryCallback callback;

    private RecyclerView recyclerView;

    private LinearLayoutCompat contentLayout;
    private CustomTextView viewAllButton;
    private ImageView infoButton;

    private RewardHistoryAdapter adapter;

    private View emptyView;
    private CustomTextView emptyText;

    CustomTabLayout tabLayout;

    /**
     * Set only by the two setters and never cleared, so a tab asks the callback again on every
     * selection until its data arrives, and from then on is served from the stored list.
     */
    private boolean firstTabLoaded = false;
    private boolean secondTabLoaded = false;

    /**
     * The setters replace these fields with the caller's list rather than copying into them, so
     * the adapter must be pointed at the new reference explicitly.
     */
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> firstTabHistory = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> secondTabHistory = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_reward_history, null);

        contentLayout = v.findViewById(R.id.content_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        tabLayout = v.findViewById(R.id.tab_layout);
        viewAllButton = v.findViewById(R.id.button_view_all);
        infoButton = v.findViewById(R.id.button_info);

        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null){
                    // After the tabs are added a tab is always selected, so this is 0 (redeemable)
                    // or 1 (history).
                    int position = tabLayout.getSelectedTabPosition();
                    callback.onDetail(position);
                }
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null){
                    callback.onRefresh();
                }
            }
        });

        adapter = new RewardHistoryAdapter();
        // Starts on the initially empty first-tab list; the real data replaces it through
        // setFirstTabData or the tab listener.
        adapter.setItems(firstTabHistory);
        adapter.setEmptyViewEnable(true);
        // The adapter displays this view while its list is empty, and the tab logic rewrites
        // emptyText to match the tab being shown.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.item_empty, null, false);
        emptyText = emptyView.findViewById(R.id.text);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(getString(R.string.redeemable));
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(getString(R.string.history));
        // The listener is registered before addTab, so adding tab1 to the empty layout selects it
        // and fires onTabSelected(0), which either requests the first list or shows data that was
        // set earlier.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // During that first selection the custom views are not attached yet, so
                // getCustomView returns null and the instanceof check skips the font change.
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView){
                    TextView textView = (TextView) tabView;
                    textView.setTypeface(TextViewFontUtil.getBoldFont(getContext()));
                }
                if (tab.getPosition()==0){
                    if (firstTabLoaded){
                        adapter.setItems(firstTabHistory);
                        adapter.notifyDataSetChanged();
                        // The button is shown only when the stored list has rows; an empty list
                        // hides it and sets the tab-specific empty message instead.
                        if (!firstTabHistory.isEmpty()){
                            viewAllButton.setVisibility(View.VISIBLE);
                        }else if (firstTabHistory.isEmpty()){
                            if (isRedeemedHistory){
                                emptyText.setText(R.string.text_empty_redeemed_history);
                            }else {
                                emptyText.setText(R.string.text_empty_redeemable_history);
                            }
                            viewAllButton.setVisibility(View.GONE);
                        }
                    }else {
                        if (callback!=null){
                            callback.onItemClick(0);
                        }
                    }
                }else {
                    // Position 1 follows the same pattern as position 0, using the second-tab
                    // flag, list and empty messages.
                    if (!secondTabLoaded){
                        if (callback!=null){
                            callback.onItemClick(1);
                        }
                    }else {
                        adapter.setItems(secondTabHistory);
                        adapter.notifyDataSetChanged();
                        if (!secondTabHistory.isEmpty()){
                            viewAllButton.setVisibility(View.VISIBLE);
                        }else if (secondTabHistory.isEmpty()){
                            if (isRedeemedHistory){
                                emptyText.setText(R.string.text_empty_reward);
                            }else if (!isRedeemedHistory){
                                emptyText.setText(R.string.text_empty_reward_history_used);
                            }
                            viewAllButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView){
                    TextView textView = (TextView) tabView;
                    textView.setTypeface(TextViewFontUtil.getRegularFont(getContext()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting rebinds the stored list or repeats the request, but leaves button
                // visibility and the empty text as they were.
                if (tab.getPosition()==0){
                    if (firstTabLoaded){
                        adapter.setItems(firstTabHistory);
                        adapter.notifyDataSetChanged();
                    }else {
                        if (callback!=null){
                            callback.onItemClick(0);
                        }
                    }
                }else {
                    if (!secondTabLoaded){
                        if (callback!=null){
                            callback.onItemClick(1);
                        }
                    }else {
                        adapter.setItems(secondTabHistory);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);

        // Each tab gets a CustomTextView so the typeface can switch between bold and regular on
        // selection, while the color selector follows the view's selected state.
        for (int i=0; i<tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null){
                CustomTextView textView = new CustomTextView(getContext());
                textView.setText(tab.getText());
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_label_text));

                textView.setGravity(Gravity.CENTER);

                // Tab 0 was already selected by addTab before this view existed, so its selected
                // state and bold font are applied here by hand.
                if (i == 0){
                    textView.setSelected(true);
                    textView.setTypeface(TextViewFontUtil.getBoldFont(getContext()));
                }else {
                    textView.setTypeface(TextViewFontUtil.getRegularFont(getContext()));
                }

                tab.setCustomView(textView);
            }
        }
        tabLayout.requestLayout();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both cancel paths off, neither back nor an outside touch closes the dialog; it
        // leaves only through an explicit dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        return dialog;
    }

    /**
     * Safe to call before the view exists: while adapter and viewAllButton are null, only the list
     * and the loaded flag are stored. The adapter switches to this list only while the first tab is
     * selected.
     */
    public final void setFirstTabData(ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> data, boolean isSuccess){
        // The flag is set first so later selections of this tab use the stored list instead of
        // calling onItemClick again.
        this.firstTabLoaded = true;
        this.firstTabHistory = data;
        // The adapter is switched only while tab 0 is showing; otherwise the list waits until the
        // tab is selected.
        if (adapter!=null && tabLayout.getSelectedTabPosition()==0){
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
        if (viewAllButton!=null){
            // Here the button follows isSuccess rather than whether the list is empty, and the
            // empty message is rewritten only on failure.
            if (!isSuccess){
                viewAllButton.setVisibility(View.GONE);
                if (isRedeemedHistory){
                    emptyText.setText(R.string.text_empty_redeemed_history);
                }else {
                    emptyText.setText(R.string.text_empty_redeemable_history);
                }
            }else {
                viewAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors setFirstTabData for position 1, using the history tab's empty messages.
     */
    public final void setSecondTabData(ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> data, boolean isSuccess){
        this.secondTabLoaded = true;
        this.secondTabHistory = data;
        if (adapter!=null && tabLayout.getSelectedTabPosition()==1){
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
        if (viewAllButton!=null){
            if (!isSuccess){
                viewAllButton.setVisibility(View.GONE);
                if (isRedeemedHistory){
                    emptyText.setText(R.string.text_empty_reward);
                }else {
                    emptyText.setText(R.string.text_empty_reward_history_used);
                }
            }else {
                viewAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null || getDialog().getWindow() == null){
            return;
        }
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Reapplied on every resume: the window fills the screen width, takes its content's
        // height, and dims what is behind it at 0.85 (0 is no dim, 1 is fully black).
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.85f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
