/*
 * Feeds a fragment-state view pager with one OrderReceiptInfoItemFragment per receipt-info group
 * in the public receiptInfoList, and titles each page with the group's source range. Each new page
 * fragment gets that group's receipt list as a Gson JSON string under the argument key
 * receiptInfoList. instantiateItem and destroyItem keep a SparseArray of the fragments currently
 * instantiated, keyed by position.
 */
package com.jaldara.tw.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.ui.order.OrderReceiptInfoItemFragment;

import java.util.List;

public class ReceiptInfoAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the fragments by page position; instantiateItem adds entries and destroyItem removes
     * them.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Must be assigned before the pager asks for a count or a page, because getCount and getItem
     * read it directly.
     */
    public List<ReceiptInfoResult.InfoResult.ReceiptInfo> receiptInfoList;
    private String tag = this.getClass().getSimpleName();

    public ReceiptInfoAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = new OrderReceiptInfoItemFragment();

        // The fragment receives the receipt list as a JSON string in its arguments rather than as
        // the objects themselves.
        bundle.putString("receiptInfoList", new Gson().toJson(receiptInfoList.get(position).getReceiptList()));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getCount() {
        return receiptInfoList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return receiptInfoList.get(position).getSourceRange();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of calling
        // getItem, so the fragment it returns is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
