/*
 * Supplies the inbox tab pages to a ViewPager through a FragmentStatePagerAdapter, building an
 * InboxListFragment for each position and keeping a map of the fragments currently instantiated.
 * getItem passes each fragment a type code and the tab title from getPageTitle in its arguments.
 * Only the first tab also gets the API-done listener and a first-call flag. instantiateItem and
 * destroyItem keep the map in step with the pager, so getFragment returns null for pages that are
 * not alive.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.InboxApiDoneListener;
import com.jaldara.tw.ui.inbox.InboxListFragment;
import com.jaldara.tw.util.LogUtil;

public class InboxTabAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * The 5 is replaced by the constructor argument, which decides how many tabs exist.
     */
    private int count = 5;
    private InboxApiDoneListener apiDoneListener;

    /**
     * Keyed by page position; it holds a page only between instantiateItem and destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public InboxTabAdapter(FragmentManager fm, Context context, int count, InboxApiDoneListener apiDoneListener) {
        super(fm);
        this.context = context;
        this.count = count;
        this.apiDoneListener = apiDoneListener;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        String tabName = getPageTitle(position).toString();
        LogUtil.trace();
        // Positions 0 to 3 map to type codes 1, 4, 2 and 6, and the codes are passed to the
        // fragment unchanged.
        if (position == 0) {
            InboxListFragment fragment = new InboxListFragment();
            fragment.setApiDoneListener(apiDoneListener);
            args.putInt("Type", 1);
            args.putString("TabName", tabName);
            args.putBoolean("IsFirstTimeCallAPI", true);
            fragment.setArguments(args);
            return fragment;
        } else if (position == 1) {
            InboxListFragment fragment = new InboxListFragment();
            args.putInt("Type", 4);
            args.putString("TabName", tabName);
            fragment.setArguments(args);
            return fragment;
        } else if (position == 2) {
            Fragment fragment = new InboxListFragment();
            args.putInt("Type", 2);
            args.putString("TabName", tabName);
            fragment.setArguments(args);
            return fragment;
        } else if (position == 3) {
            Fragment fragment = new InboxListFragment();
            args.putInt("Type", 6);
            args.putString("TabName", tabName);
            fragment.setArguments(args);
            return fragment;
        } else {
            // Any position from 4 up gets a fragment with no arguments, not even the tab name,
            // although getPageTitle still gives it a title.
            Fragment fragment = new InboxListFragment();
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.inbox_tab_the_latest);
        } else if (position == 1) {
            return context.getResources().getString(R.string.inbox_tab_present);
        } else if (position == 2) {
            return context.getResources().getString(R.string.inbox_tab_store);
        } else if (position == 3) {
            return context.getResources().getString(R.string.inbox_tab_tag_system);
        } else {
            return context.getResources().getString(R.string.inbox_tab_tag_app);
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment the base adapter already holds or a new one from
        // getItem, so recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null when the page at this position is not currently instantiated.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
