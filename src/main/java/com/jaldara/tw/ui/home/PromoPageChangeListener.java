/*
 * Forwards each page selection from a looping view pager to the home fragment's promo pager, so it
 * moves to the same position.
 */
package com.jaldara.tw.ui.home;

import com.baiiu.autoloopviewpager.loopvp.LoopViewPager;

class PromoPageChangeListener implements LoopViewPager.OnPageChangeListener {
    private HomeV1Fragment homeFragment;

    PromoPageChangeListener(HomeV1Fragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        homeFragment.getPromoPager().setCurrentItem(position);
    }
}
