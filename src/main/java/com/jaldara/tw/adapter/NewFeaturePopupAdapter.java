/*
 * Shows a swipeable series of new-feature pages, one per NewFeatureItem in the list. Each page is
 * inflated from the popup layout when the pager asks for it, filled with the item's image, title
 * and description, and added to the container; the view itself is the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.R;
import com.jaldara.tw.items.NewFeatureItem;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class NewFeaturePopupAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Public and read on each call, so replacing items should be followed by notifyDataSetChanged
     * on the pager.
     */
    public ArrayList<NewFeatureItem> items;

    public NewFeaturePopupAdapter(LayoutInflater layoutInflater, Context context, ArrayList<NewFeatureItem> items) {
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.items = items;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_new_feature_popup, null);

        NewFeatureItem item = items.get(position);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
        CustomTextView description = (CustomTextView) view.findViewById(R.id.description);
        // item.id is used as a drawable resource id; intValue unboxes it, so a null id throws
        // NullPointerException.
        image.setImageResource(item.id.intValue());
        title.setText(item.name);
        description.setText(item.description);

        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
