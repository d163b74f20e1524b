/*
 * Provides a ViewPager with three fixed tabs whose pages all inflate the same layout with an
 * emptied content container. Titles are read from string resources through the application's
 * singleton instance rather than a passed-in context. Like the month adapter, it returns the page
 * view itself as the page key and reports every page as changed.
 */
package com.jaldara.tw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.util.LogUtil;

public class PayHistoryTabAdapter extends PagerAdapter{
    /**
     * Fixed at three, so getPageTitle is only asked for positions 0 to 2.
     */
    private final int pageCount = 3;

    @Override public final Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(2131493089, null);
        LogUtil.trace();
        LinearLayout contentLayout = (LinearLayout) layout.findViewById(2131296864);
        // Unlike the month-tab adapter, a layout without the content container is tolerated here.
        if(contentLayout != null) {
            contentLayout.removeAllViews();
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if(position == 0) {
            // Uses the application instance's resources, so no context needs to be held by this
            // adapter.
            return StarbucksApplication.getInstance().getResources().getString(2131755793);
        } else if(position == 1) {
            return StarbucksApplication.getInstance().getResources().getString(2131756067);
        } else if(position == 2) {
            return StarbucksApplication.getInstance().getResources().getString(2131756065);
        } else {
            // This fourth title is returned only for positions other than 0 to 2, which the pager
            // does not request with a count of three.
            return StarbucksApplication.getInstance().getResources().getString(2131756066);
        }
    }

    // removes the page view from the pager
    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE (-2) forces all pages to be recreated on notifyDataSetChanged.
        return -2;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }
}
