/*
 * Pager adapter that shows one image page for each URL in the public imageUrls list, loading each
 * through Glide with placeholderRes as the placeholder and error image. Callers set imageUrls,
 * placeholderRes and itemClickListener directly, before the pager asks for pages; a null list
 * gives zero pages. Each page's view is its own key: it is added to the container on creation and
 * removed on destruction. A tap reports the URL of that page to the listener.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.R;
import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;

public class LoopImagePageAdapter extends PagerAdapter {

    private Context context;
    public ArrayList<String> imageUrls;
    /**
     * Drawable resource id shown first, while loading and when loading fails.
     */
    public int placeholderRes;
    public ItemClickListener itemClickListener;
    private String tag = getClass().getSimpleName();

    public LoopImagePageAdapter(Context context) {
        this.context = context;
    }


    @Override
    public final int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {

        String imageUrl = imageUrls.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_loop_image, null);
        ImageView imageView = view.findViewById(R.id.image);
        // The placeholder is set directly so that a blank URL, which skips Glide below, still
        // shows it.
        imageView.setImageResource(placeholderRes);

        // A URL made only of spaces counts as empty; the trim feeds only this test, and Glide
        // loads the untrimmed string.
        if (!TextUtils.isEmpty(imageUrl.trim()) && context != null) {
            LogUtil.trace();
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .priority(Priority.HIGH)
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .dontAnimate();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The URL is looked up again at tap time, so it reflects the list's contents
                    // at that moment rather than when the page was built.
                    itemClickListener.onImageClick(imageUrls.get(position));
                }
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The container must be an AutoLoopViewPager, otherwise the cast throws a
        // ClassCastException.
        AutoLoopViewPager viewPager = ((AutoLoopViewPager) container);
        viewPager.removeView((View) object); //Remove the page from your view group
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    public interface ItemClickListener {
        void onImageClick(String imageUrl);
    }

}
