/*
 * Shows pay history as a list filtered by month, under a strip of month tabs. When the view is
 * created, the header gets a back action, and updateList runs with no filter so that the month
 * labels are collected. The tab adapter is then built on those labels and attached to the pager
 * and tab layout. Selecting a page runs updateList again with that page's title, which clears the
 * container and re-adds only the entries for that month. Entries come from transactionHistories
 * when useTransactionHistories is true; otherwise they come from paymentHistories under three
 * fixed recent-month tabs.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.adapter.PayHistoryMonthTabAdapter;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.PayHistoryUtil;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Objects;

public class PayHistoryListFragment extends BaseFragment {
    private View titleView;
    private View toolbarView;
    private View dividerView;
    private CustomTabLayout monthTabLayout;
    private CustomViewPager monthViewPager;
    private PayHistoryMonthTabAdapter monthTabAdapter;
    private TopExpandViewItem expandViewItem;
    private LinearLayout listContainer;
    private View dateHeaderView;
    private CustomTextView dateLabel;
    private View emptyView;
    private CustomTextView countLabel;
    /**
     * Used as the header title. It is read only once, in onCreateView, so it must be set before
     * the view is created to appear.
     */
    public String selectedDate;
    /**
     * Source list for transaction mode. Only updateList reads it, so entries added after
     * onCreateView appear only when a page change rebuilds the list.
     */
    public ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> transactionHistories = new ArrayList<>();
    ArrayList<QueryPaymentHistoryResult.TxnHistory> paymentHistories = new ArrayList<>();
    /**
     * Picks the source in updateList. True lists transactionHistories and takes tab labels from
     * their dates; false lists paymentHistories under three recent-month tabs.
     */
    public boolean useTransactionHistories = false;
    /**
     * Tab labels shared by updateList, which fills this list, and the month adapter, which is
     * built on this same list after the first updateList call.
     */
    private ArrayList<String> monthTabTitles = new ArrayList<>();

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493000, container, false);
        this.titleView = view.findViewById(2131297353);
        this.toolbarView = view.findViewById(2131297326);
        this.dividerView = view.findViewById(2131297354);
        this.monthTabLayout = (CustomTabLayout) view.findViewById(2131297438);
        this.monthViewPager = (CustomViewPager) view.findViewById(2131297928);
        this.listContainer = (LinearLayout) view.findViewById(2131296920);
        this.dateHeaderView = view.findViewById(2131296921);
        this.emptyView = view.findViewById(2131296922);
        this.countLabel = (CustomTextView) view.findViewById(2131297525);
        this.dateLabel = (CustomTextView) view.findViewById(2131297523);
        
        // The header item is kept across view recreations, so it is built only once per fragment
        // instance.
        if (this.expandViewItem == null) {
            this.expandViewItem = new TopExpandViewItem();
        }
        
        TopExpandViewItem topExpandViewItem = this.expandViewItem;
        topExpandViewItem.title = this.selectedDate;
        
        topExpandViewItem.backClickListener = new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                PayHistoryListFragment.this.getActivity().onBackPressed();
            }
        };
        
        topExpandViewItem.showBack = true;
        
        // Passes the title view, context, header item, toolbar and divider, in that order, to
        // GlobalClass.dispatch.
        Object obj = this.titleView;
        Object obj2 = this.expandViewItem;
        Object[] objArr = {obj, getContext(), obj2, this.toolbarView, this.dividerView};
        
        int i = NoiseKey.next();
        int i2 = NoiseKey.next();
        
        GlobalClass.dispatch(i, 534474970, NoiseKey.next(), i2, -534474970, NoiseKey.next(), objArr);
        
        // Runs unfiltered first so that monthTabTitles is filled before the adapter below is built
        // on it. Building the adapter first would give it an empty list at setup.
        updateList(null);
        
        this.monthTabAdapter = new PayHistoryMonthTabAdapter(getContext(), this.monthTabTitles);
        this.monthViewPager.setAdapter(this.monthTabAdapter);
        
        this.monthViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override 
            public final void onPageSelected(int position) {
                String str = PayHistoryListFragment.this.className;
                LogUtil.trace();
                PagerAdapter payHistoryMonthTabAdapter = PayHistoryListFragment.this.monthViewPager.getAdapter();
                // The page title becomes the month filter. For example, selecting the second tab
                // in payment mode lists only entries whose transaction time formats to the label
                // for one month back.
                PayHistoryListFragment.this.updateList(new StringBuilder().append((Object) payHistoryMonthTabAdapter.getPageTitle(position)).toString());
                GlobalClass.setupTabs(PayHistoryListFragment.this.monthViewPager, PayHistoryListFragment.this.monthTabLayout, PayHistoryListFragment.this.getActivity());
            }
            
            @Override 
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            
            @Override 
            public final void onPageScrollStateChanged(int state) {}
        });
        
        this.monthTabLayout.setupWithViewPager(this.monthViewPager);
        this.monthTabLayout.setTabTextColors(getResources().getColor(2131099697), getResources().getColor(2131099698));
        
        CustomViewPager customViewPager = this.monthViewPager;
        CustomTabLayout customTabLayout = this.monthTabLayout;
        FragmentActivity activity = getActivity();
        // Falls back to an empty list if the titles are null, so the size check below cannot
        // throw.
        ArrayList<String> tabTitles = Objects.requireNonNullElse(this.monthTabTitles, new ArrayList<>(0));
        GlobalClass.setupTabs(customViewPager, customTabLayout, activity);
        
        // The first tab's month then replaces the unfiltered list from the earlier call. With no
        // tabs, the unfiltered list stays.
        if (tabTitles.size() > 0) {
            updateList(this.monthTabTitles.get(0));
        }
        
        return view;
    }

    // Rebuilds the history list, keeping only entries whose month matches the filter (all entries if empty).
    private void updateList(String filter) {
        try {
            // The label shows the filter text; for a null filter it shows no month.
            this.dateLabel.setText(filter);
            // Clearing first makes each call a full rebuild, so switching tabs never leaves
            // entries from two months stacked together.
            this.listContainer.removeAllViews();
            
            if (this.useTransactionHistories) {
                for (int i = 0; i < this.transactionHistories.size(); i++) {
                    QueryTransactionHistoryResult.QueryTransactionHistory queryTransactionHistory = this.transactionHistories.get(i);
                    String monthLabel = GeneralUtils.formatDateToUpper(queryTransactionHistory.getTransactionDate(), GeneralUtils.ISO_DATE_TIME_PATTERN);
                    
                    // A month is added only when its label does not already appear in the list's
                    // string form, so entries sharing a month add no further tab.
                    if (!this.monthTabTitles.toString().contains(monthLabel)) {
                        this.monthTabTitles.add(monthLabel);
                    }
                    
                    View itemView = PayHistoryUtil.buildTransactionHistoryView(queryTransactionHistory, getContext());
                    
                    // Every entry is visited and its view built even when it is filtered out,
                    // because the same loop also collects the month labels.
                    if (TextUtils.isEmpty(filter)) {
                        this.listContainer.addView(itemView);
                    } else if (filter.equals(monthLabel)) {
                        this.listContainer.addView(itemView);
                    }
                }
            } else {
                // Payment mode labels the current date and the month starts one and two months
                // back with the same formatting call used on entries. A label therefore equals the
                // filter only when the months agree.
                String firstMonth = GlobalClass.getCurrentDateString();
                String firstMonthFormat = GeneralUtils.DATE_PATTERN_YYYYMMDD;
                getContext();
                String firstMonthLabel = GeneralUtils.formatDateToUpper(firstMonth, firstMonthFormat);
                
                String secondMonth = GlobalClass.getMonthStartMonthsAgo(1);
                String secondMonthFormat = GeneralUtils.DATE_PATTERN_YYYYMMDD;
                getContext();
                String secondMonthLabel = GeneralUtils.formatDateToUpper(secondMonth, secondMonthFormat);
                
                String thirdMonth = GlobalClass.getMonthStartMonthsAgo(2);
                String thirdMonthFormat = GeneralUtils.DATE_PATTERN_YYYYMMDD;
                getContext();
                String thirdMonthLabel = GeneralUtils.formatDateToUpper(thirdMonth, thirdMonthFormat);
                
                // The three months are added only when the list is empty, so later calls from page
                // changes keep the same tabs. The first call adds the current month, then one
                // month back, then two months back.
                if (this.monthTabTitles.size() == 0) {
                    this.monthTabTitles.add(firstMonthLabel);
                    this.monthTabTitles.add(secondMonthLabel);
                    this.monthTabTitles.add(thirdMonthLabel);
                }
                
                for (int i2 = 0; i2 < this.paymentHistories.size(); i2++) {
                    // Payment entries are matched by the month label of the transaction time held
                    // in their nested transaction value.
                    QueryPaymentHistoryResult.TxnVoHistory txnVO = this.paymentHistories.get(i2).getTxnVO();
                    String txnMonthLabel = GeneralUtils.formatDateToUpper(txnVO.getTxnDateTime(), GeneralUtils.DATE_TIME_COMPACT_PATTERN);
                    View itemView = PayHistoryUtil.buildPaymentHistoryView(txnVO, getContext());
                    
                    if (TextUtils.isEmpty(filter)) {
                        this.listContainer.addView(itemView);
                    } else if (filter.equals(txnMonthLabel)) {
                        this.listContainer.addView(itemView);
                    }
                }
            }
            
            // With zero visible entries, whether from an empty source or a filter that matches
            // nothing, the date label is hidden but keeps its space, and the empty view is shown.
            if (this.listContainer.getChildCount() == 0) {
                this.dateLabel.setVisibility(View.INVISIBLE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.dateLabel.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            
        } catch (Exception e) {
            // A failure while rebuilding leaves whatever views were already added in place and
            // skips the visibility step above.
            getTag();
        }
    }

    /**
     * This screen supplies no main button listener.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
