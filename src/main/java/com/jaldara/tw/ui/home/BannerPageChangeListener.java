/*
 * Forwards each page selection from a looping view pager to the home fragment's banner pager, so
 * the banner moves to the same position.
 */
package com.jaldara.tw.ui.home;

import com.baiiu.autoloopviewpager.loopvp.LoopViewPager;

class BannerPageChangeListener implements LoopViewPager.OnPageChangeListener {
    private HomeV1Fragment homeFragment;

    BannerPageChangeListener(HomeV1Fragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        homeFragment.getBannerPager().setCurrentItem(position);
    }
}
