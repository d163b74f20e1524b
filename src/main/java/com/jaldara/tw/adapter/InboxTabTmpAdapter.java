/*
 * Pager adapter that builds a blank InboxListFragment, with no arguments, for every position and
 * sizes itself from the login state. Pages are tracked by position in a sparse array between
 * instantiateItem and destroyItem.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.ui.inbox.InboxListFragment;

public class InboxTabTmpAdapter extends FragmentStatePagerAdapter {

    private Context context;

    /**
     * Keyed by page position; append is quickest when positions arrive in increasing order and
     * otherwise behaves like put.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Only the default path takes effect, so every position, including any above the count,
        // gets the same kind of fragment.
        switch (position) {
            case 0:
            default:
                return (Fragment) (new InboxListFragment());
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // No titles are available here; every position throws.
        switch (position) {
            case 0:
                // throw null raises a NullPointerException at run time.
                throw null;
            default:
                switch (position) {
                    case 1:
                        throw null;
                    default:
                        switch (position) {
                            case 2:
                                throw null;
                            default:
                                throw null;
                        }
                }
        }
    }

    @Override
    public final int getCount() {
        // refreshState() runs before every login check, so the count is 4 when logged in and 2
        // otherwise.
        StarbucksApplication.refreshState();
        return StarbucksApplication.isLoggedIn() ? 4 : 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragments.append(position, fragment);


        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // delete removes the entry if present and does nothing for an unknown position.
        this.fragments.delete(position);
        super.destroyItem(container, position, object);
    }


    /**
     * Being protected, it can be created only from this package or from a subclass.
     */
    protected InboxTabTmpAdapter(FragmentManager fm) {
        super(fm);
    }


}
