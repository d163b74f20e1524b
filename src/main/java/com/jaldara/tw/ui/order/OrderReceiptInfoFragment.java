/*
 * Shows receipt information as tabs over a pager that cannot be swiped. onCreateView parses the
 * "receiptInfoList" argument from JSON into a list of ReceiptInfo and sets the toolbar title and
 * top bar. It then links the tab layout to the pager and gives that list to a ReceiptInfoAdapter
 * backed by the child fragment manager. GlobalClass.setupTabs runs once after the adapter is
 * attached and again on each page selection. The main button opens a fixed external web page
 * through GeneralUtils.openUrl.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.ReceiptInfoAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.NonSwipeableViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderReceiptInfoFragment extends BaseFragment {

    private String tag = getClass().getSimpleName();
    private ReceiptInfoAdapter adapter;
    /**
     * Stays null when no arguments are given, and the adapter then receives null.
     */
    private List<ReceiptInfoResult.InfoResult.ReceiptInfo> dataList = null;

    private CollapsingToolbarLayout collapsingToolbar;
    private View view_drawer;
    private CustomTabLayout tabLayout;
    private NonSwipeableViewPager viewPager;

    public OrderReceiptInfoFragment() {
    }

    @Override
    public final String getPageName() {
        // Same page name and button behaviour as OrderReceiptInfoItemFragment.
        return getString(2131755714);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // The listener is kept in buttonListener as well as returned.
        buttonListener = new MainButtonListener() {

            @Override
            public final void onButtonClick() {
                GeneralUtils.openUrl(getActivity(), "https://www.einvoice.nat.gov.tw/");
            }
        };
        return buttonListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131493034, container, false);
        collapsingToolbar = v.findViewById(R.id.toolbar_layout);
        view_drawer = v.findViewById(R.id.drawer_layout);

        tabLayout = v.findViewById(R.id.tabLayout);
        viewPager = v.findViewById(R.id.contentViewPager);

        if (getArguments() != null) {
            Gson gson = new Gson();
            String dataString = getArguments().getString("receiptInfoList");
            Type type = new TypeToken<ArrayList<ReceiptInfoResult.InfoResult.ReceiptInfo>>() {
            }.getType();

            // This parse has no try/catch, so invalid JSON makes Gson throw out of onCreateView. A
            // missing string yields null.
            dataList = gson.fromJson(dataString, type);
        }

        GlobalClass.setToolbarTitle(collapsingToolbar, getString(2131755715));
        GlobalClass.setupTopBar(view_drawer, (BaseActivity) getActivity(), null, 0, null, null, 0, null);

        // Tabs are linked before the adapter is set, and setupTabs below runs only after
        // setAdapter, once the pages exist.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(2131099697), getResources().getColor(2131099698));

        adapter = new ReceiptInfoAdapter(getChildFragmentManager());
        adapter.receiptInfoList = dataList;
        // The listener is registered before the adapter is attached.
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        viewPager.setAdapter(adapter);

        GlobalClass.setupTabs(viewPager, tabLayout, getActivity());

        return v;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public final void onPageSelected(int pos) {
            // Tab setup is redone on every page selection; the scroll and state callbacks below do
            // nothing.
            GlobalClass.setupTabs(viewPager, tabLayout, getActivity());

        }

        @Override
        public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    };

}
