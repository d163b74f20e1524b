/*
 * Supplies a three-page tab pager for benefit levels. Each page is a new BenefitsDetailsFragment
 * whose "Level" argument holds the name of the WELCOME, GREEN or GOLD constant. Each tab title is
 * the matching string resource, read through the stored context. getItem and getPageTitle share
 * the same position-to-level order, so they must be changed together.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.ui.reward.BenefitsDetailsFragment;

public class BenefitsLevelTabAdapter extends FragmentStatePagerAdapter {
    private Context context;
    //自定義pageCount
    private final int pageCount = 3;

    public BenefitsLevelTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // For a position outside 0 to 2 no branch runs, so the bundle stays empty and the fragment
        // gets no "Level" key.
        Bundle args = new Bundle();
        if (position == 0) {
            args.putString("Level", GlobalClass.BenefitsLevel.WELCOME.name());
        } else if (position == 1) {
            args.putString("Level", GlobalClass.BenefitsLevel.GREEN.name());
        } else if (position == 2) {
            args.putString("Level", GlobalClass.BenefitsLevel.GOLD.name());
        }
        Fragment fragment = new BenefitsDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.rewards_benefits_welcome);
        } else if (position == 1) {
            return context.getResources().getString(R.string.rewards_benefits_green);
        } else if (position == 2) {
            return context.getResources().getString(R.string.rewards_benefits_gold);
        }
        // Fallback for any position past 2, reusing the welcome text.
        return context.getResources().getString(R.string.rewards_benefits_welcome);
    }
}
