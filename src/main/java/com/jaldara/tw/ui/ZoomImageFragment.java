/*
 * A full-screen image page that inflates a pinch-zoom image view and shows an optional placeholder
 * resource. It loads imageUrl through Glide and wires the back arrow to the activity's back
 * handling. Callers set imageUrl and placeholderResId before the view is created, because
 * onCreateView reads them only once.
 */
package com.jaldara.tw.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.view.PinchImageView;

public class ZoomImageFragment extends BaseFragment {

    public String imageUrl;
    private PinchImageView imageView;

    private View backView;
    private String simpleName = this.getClass().getSimpleName();

    public int placeholderResId = 0;

    /**
     * A null title and listener are what onResume passes to setMainButton for this page.
     */
    @Override
    protected final String getPageName() {
        return null;
    }

    @Override
    protected final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_zoom_image, container, false);

        imageView = fragmentView.findViewById(R.id.w10489_4M_image);

        backView = fragmentView.findViewById(R.id.w10292_4L_arrowBack);

        // A value of 0 means no placeholder, so setImageResource is skipped.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
            // Fit-centred at high priority, showing placeholderResId while loading and on error,
            // with GIF animation and transition animation both turned off.
            RequestOptions options = new RequestOptions()                            .fitCenter().placeholder(placeholderResId)
                    .error(placeholderResId)
                    .priority(Priority.HIGH)
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .dontAnimate();

            Glide.with(this).load(imageUrl).apply(options).into(imageView);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Turns off fitting and zeroes the root padding, so the page can extend under the system
        // bars.
        setContentFitsSystemWindows(false);
        return fragmentView;
    }

}
