/*
 * Scales each ViewPager page by its position so the page near the centre band looks slightly
 * larger than its neighbours. The band is worked out from the pager's width and the side margin
 * given at construction.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class CardPageTransformer implements ViewPager.PageTransformer {

    private HomeV1Fragment homeFragment;
    private int pageMargin;
    private float scaleRange;

    CardPageTransformer(HomeV1Fragment fragment, int margin) {
        homeFragment = fragment;
        pageMargin = margin;
        scaleRange = 0.5f;
    }

    // Pages near the center are scaled up from 0.92 towards 1.0
    @Override
    public final void transformPage(View page, float position) {
        float container = (float) ((ViewPager) page.getParent()).getWidth();

        // Example: a 1000 px wide pager with a 50 px margin gives pageRatio 1000/900 ≈ 1.11, so p
        // ≈ 0.56.
        float pageRatio = container / (container - (pageMargin * 2));

        float p = pageRatio / 2;

        float initScale = 0.92f;
        float maxScaleUpDifference = 0.07999998f;

        float position2 = position + scaleRange;

        float scale;

        // Outside positions p-1 to p the page keeps 0.92. Inside, scale rises linearly to 1.0 at
        // p-0.5 and falls back to 0.92 at p, so p=0.56 peaks near position 0.06.
        if (position2 < p - scaleRange || position > p) {
            scale = initScale;
        } else if (position2 < p) {
            scale = initScale + ((position + 1 - p) / scaleRange) * maxScaleUpDifference;
        } else {
            scale = initScale + ((p - position) / scaleRange) * maxScaleUpDifference;
        }

        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
