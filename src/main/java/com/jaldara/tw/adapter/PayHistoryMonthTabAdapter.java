/*
 * Pages a ViewPager with one tab per title string. Each page inflates the same layout and empties
 * its content container before adding the page to the pager. Pages are identified by the view
 * itself.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;

public class PayHistoryMonthTabAdapter extends PagerAdapter{
    private Context context;
    private ArrayList<String> titles = new ArrayList<>();

    public PayHistoryMonthTabAdapter(Context context, ArrayList<String> titles) {
        // Replaces the default empty list with the caller's list, so the page count and titles
        // track that list.
        this.titles = titles;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override public final Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so root layout params from the XML are not applied before the
        // view is added to the container.
        View layout = inflater.inflate(2131493089, null);
        LinearLayout contentLayout = (LinearLayout) layout.findViewById(2131296864);
        LogUtil.trace();
        // Cast without a null check, so the layout must contain this LinearLayout id.
        contentLayout.removeAllViews();
        container.addView(layout);
        return layout;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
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
        // -2 is PagerAdapter.POSITION_NONE, which makes notifyDataSetChanged destroy and rebuild
        // every page rather than keep existing ones.
        return -2;
    }
}
