package com.jaldara.tw.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.LogUtil;

class BannerViewPagerListener implements ViewPager.OnPageChangeListener {
    private HomeV1Fragment homeFragment;

    BannerViewPagerListener(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    /**
     * The int argument goes straight to updateIndicator. The other two callbacks do nothing.
     */
    @Override
    public final void _BOUNDARY(int state) {
        LogUtil.trace();
        homeFragment.updateIndicator(state);
    }

    @Override
    public final void _CREATION(int position, float positionOffset) {
    }

    @Override
    public final void INotificationSideChannel(int position) {
    }
}
