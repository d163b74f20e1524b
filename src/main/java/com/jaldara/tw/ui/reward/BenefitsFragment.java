package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.BenefitsLevelTabAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;

/**
 * Member benefits: one tab per level (welcome, green, gold), opened on the tab of the member's
 * level passed as "MemberLevel" (a MemberLevel name).
 */
public class BenefitsFragment extends BaseFragment {

    @Override
    protected String getPageName() {
        return getString(R.string.rewards_benefits);
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_benefits, container, false);
        ViewPager viewPager = view.findViewById(R.id.benefits_pager);
        TabLayout tabLayout = view.findViewById(R.id.benefits_tabs);
        viewPager.setAdapter(new BenefitsLevelTabAdapter(getChildFragmentManager(), getContext()));
        tabLayout.setupWithViewPager(viewPager);

        // The tab indexes follow the adapter's order: welcome 0, green 1, gold 2. Life gold opens
        // the gold tab. A missing or other level opens welcome.
        int tab = 0;
        Bundle args = getArguments();
        if (args != null && args.getString("MemberLevel") != null) {
            // valueOf throws on a name that is not an exact MemberLevel constant.
            GlobalClass.MemberLevel level = GlobalClass.MemberLevel.valueOf(args.getString("MemberLevel"));
            if (level == GlobalClass.MemberLevel.GREEN) {
                tab = 1;
            } else if (level == GlobalClass.MemberLevel.GOLD || level == GlobalClass.MemberLevel.LIFE_GOLD) {
                tab = 2;
            }
        }
        // Called after setAdapter, so there are tabs to select.
        viewPager.setCurrentItem(tab);
        return view;
    }
}
