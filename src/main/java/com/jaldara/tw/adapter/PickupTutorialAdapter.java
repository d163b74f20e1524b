/*
 * Shows a fixed set of drawable resources as ViewPager pages, one image per page. Each image is
 * bottom-aligned with FIT_END and keeps its aspect ratio through adjustViewBounds. imageResIds is
 * public and starts empty, so the pager has no pages until a caller assigns an array.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.jaldara.tw.R;

public class PickupTutorialAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    public int imageResIds[] = {};
    private boolean adjustViewBounds = true;

    public PickupTutorialAdapter(Context ctx) {
        context = ctx;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.layout_currency_image, container, false);
        ImageView image = (ImageView)view.findViewById(R.id.iv_tutorial);
        image.setImageResource(imageResIds[position]);
        image.setAdjustViewBounds(adjustViewBounds);
        image.setScaleType(ImageView.ScaleType.FIT_END);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page key is the inflated root view, and the cast means that layout's root must be a
        // LinearLayout.
        return view == ((LinearLayout) obj);
    }

    @Override
    public final int getCount() {
        return imageResIds.length;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object obj) {
        container.removeView((View) obj);
    }

}
