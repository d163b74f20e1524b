/*
 * Tells the home fragment which banner page is selected so its indicator can follow. Scroll
 * progress and scroll-state events are ignored.
 */
package com.jaldara.tw.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.LogUtil;

class BannerViewPagerListener implements ViewPager.OnPageChangeListener {
    private HomeV1Fragment homeFragment;

    BannerViewPagerListener(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        LogUtil.trace();
        // The ViewPager's position is passed through unchanged, so the indicator receives the same
        // page index.
        homeFragment.updateIndicator(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
