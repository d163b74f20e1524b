/*
 * Supplies the fragments and tab titles for the notice inbox pager. Page 0 depends on the
 * promotion-inbox flag: when it is on, page 0 is a promotion list (Type 3, titled msg_new),
 * otherwise a plain list (Type 7, titled msg_all). Page 1 is always a Type 7 list, and any other
 * position gets a ZoomImageFragment. Live fragments are tracked by position between
 * instantiateItem and destroyItem so getFragment can hand back the page currently on screen.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.listener.InboxApiDoneListener;
import com.jaldara.tw.ui.ZoomImageFragment;
import com.jaldara.tw.ui.inbox.InboxListFragment;
import com.jaldara.tw.ui.inbox.InboxPromotionListFragment;
import com.jaldara.tw.util.LogUtil;

public class NoticeTabAdapter extends InboxTabAdapter {

    /**
     * The default of 2 is always overwritten by the constructor argument.
     */
    private int count = 2;

    private Context context;
    private InboxApiDoneListener listener;

    /**
     * Holds only fragments currently instantiated by the pager, keyed by page position.
     */
    private SparseArray<Fragment> fragmentMap = new SparseArray<>();

    public NoticeTabAdapter(FragmentManager fm, Context context, int count, InboxApiDoneListener listener) {
        super(fm, context, count, listener);
        this.context = context;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle data = new Bundle();
        getPageTitle(position);
        LogUtil.trace();

        // getPageTitle checks the same flag, so the tab title matches the fragment type chosen
        // here.
        if (position == 0) {
            if (StarbucksApplication.isPromotionInboxEnabled()) {
                InboxPromotionListFragment fragment = new InboxPromotionListFragment();
                data.putInt("Type", 3);
                // Concatenating with "" turns the CharSequence title into a String for the Bundle.
                data.putString("TabName", getPageTitle(position) + "");
                fragment.setArguments(data);
                fragment.isNoticeTab = true;
                fragment.setPosition(position);
                // Every list fragment gets the listener passed to the constructor.
                fragment.setApiDoneListener(listener);
                return fragment;
            } else {
                InboxListFragment fragment = new InboxListFragment();
                data.putInt("Type", 7);
                data.putString("TabName", getPageTitle(position) + "");
                fragment.setArguments(data);
                fragment.isNoticeTab = true;
                fragment.setPosition(position);
                fragment.setApiDoneListener(listener);
                return fragment;
            }
        } else if (position == 1) {
            InboxListFragment fragment = new InboxListFragment();
            data.putInt("Type", 7);
            data.putString("TabName", getPageTitle(position) + "");
            fragment.setArguments(data);
            fragment.isNoticeTab = true;
            fragment.setPosition(position);
            fragment.setApiDoneListener(listener);
            return fragment;
        } else {
            // Reached for positions other than 0 and 1, which happens only when count is above 2;
            // no arguments are set.
            return new ZoomImageFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            if (StarbucksApplication.isPromotionInboxEnabled()) {
                return context.getResources().getString(R.string.msg_new);
            } else {
                return context.getResources().getString(R.string.msg_all);
            }
        } else if (position == 1) {
            return context.getResources().getString(R.string.msg_all);
        } else {
            // Every position other than 0 gets msg_all, so with the flag off all tabs share the
            // same title.
            return context.getResources().getString(R.string.msg_all);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // keep reference of new created fragment
        Fragment fragment = ((Fragment) super.instantiateItem(container, position));
        // Stores the object returned by super, which may be a fragment the manager already had
        // rather than a new one from getItem.
        fragmentMap.put(position, (Fragment) fragment);
        return fragment;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry before super destroys the page makes getFragment return null for it
        // afterwards.
        fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public Fragment getFragment(int position) {
        // Returns null for any position not currently instantiated, for example a page scrolled
        // out of the pager's kept range.
        return fragmentMap.get(position);
    }

    @Override
    public int getCount() {
        // Uses the count given to the constructor, not a fixed two.
        return count;
    }

}
