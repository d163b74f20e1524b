/*
 * Pages through a list of image URLs and loads each into an ImageView with Glide, showing a
 * placeholder while loading and on error. Each page is given the fixed width and height set in
 * imageWidth and imageHeight. The images field is public, so a caller can swap the list and call
 * notifyDataSetChanged.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.R;
import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;

/*
    取貨 - 附近門市
    門市資訊 - 圖片
*/

public class PickupPointImgAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Page count and page order come straight from this list, so it must not be null once the
     * pager asks for pages.
     */
    public ArrayList<String> images;
    private LayoutInflater inflater;

    /**
     * Pixel sizes copied into each ImageView's layout params when its page is created; set them
     * before the pages are built, because pages that already exist keep their old size.
     */
    public int imageHeight = 0;
    public int imageWidth = 0;

    public PickupPointImgAdapter(LayoutInflater inflater, Context context, ArrayList<String> images) {
        //Get the inflater, context and ArrayList of image URLs
        this.inflater = inflater;
        mContext = context;
        this.images = images;
    }

    @Override
    //Returns the number of images
    public final int getCount() {
        return images.size();
    }

    @Override
    //Returns a boolean value for the view and key
    public final boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated page view itself, so a plain identity check is enough.
        return view== object;
    }

    @Override
    //Returns a new image referred by the key
    public final Object instantiateItem(ViewGroup collection, int position) {
        View bannerContainer =
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_pickup_point_banner_image, null);
        final String url = images.get(position);

        final ImageView imageView = bannerContainer.findViewById(R.id.imageView);

        // Image Holder
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder);

        // Load Image
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(imageView);

        // Glide loads asynchronously, so setting the size after starting the load still applies
        // before the image is drawn.
        ViewGroup.LayoutParams params =  imageView.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        imageView.setLayoutParams(params);

        final String imgUrl = images.get(position);

        LogUtil.trace();
        collection.addView(bannerContainer);
        return bannerContainer;
    }

    @Override
    //Removes an item from view
    public final void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager)view).removeView((View)object);
    }
}
