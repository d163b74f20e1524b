/*
 * Builds the pages of a pager of feed cards, one page per entry in feedCards. instantiateItem
 * inflates a page and sizes it to the full screen width and the height passed to the constructor.
 * It loads the card image with Glide and colours the title and type text through applyTextColor.
 * It then adds the page to the container and returns that same view as the page key. destroyItem
 * removes that view again, and a tap on the button area hands the card to the ItemClickListener.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.bumptech.glide.Glide;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.FeedCardResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class HomeV1FeedCardAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public so callers can read it; the constructor replaces this empty default with the caller's
     * list, and getCount reads that list's size at call time.
     */
    public ArrayList<FeedCardResult> feedCards = new ArrayList();
    private int cardHeight = 0;
    private int cardWidth = 0;
    private ItemClickListener itemClickListener;

    public HomeV1FeedCardAdapter(LayoutInflater inflater, Context context, ArrayList<FeedCardResult> feedCards, int cardHeight, ItemClickListener itemClickListener) {
        this.inflater = inflater;
        this.context = context;
        this.feedCards = feedCards;
        // Card width is not a parameter; it is always the screen width stored in GeneralUtils.
        this.cardWidth = GeneralUtils.screenWidth;
        this.cardHeight = cardHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated without a parent; the page is attached to the pager's container only at the end
        // of this method.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_homev1_feedcar, null);
        final FeedCardResult feedCardResult = this.feedCards.get(position);
        RelativeLayout mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
        CustomTextView titleTextView = (CustomTextView) itemView.findViewById(R.id.titleTextView);
        CustomTextView typeTextView = (CustomTextView) itemView.findViewById(R.id.typeTextView);
        CustomTextView validDateTextView = (CustomTextView) itemView.findViewById(R.id.validdateTextView);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        RelativeLayout btnLayout = (RelativeLayout) itemView.findViewById(R.id.btnLayout);
        CustomTextView btnTitleTextView = (CustomTextView) itemView.findViewById(R.id.btnTitleTextView);
        CustomTextView titleScratchTextView = (CustomTextView) itemView.findViewById(R.id.titleScratchTextView);
        // If any sizing step throws, the catch shows the button text in btnTitleTextView instead
        // of titleScratchTextView, so only one of the two views holds the button label.
        try {
            btnTitleTextView.setVisibility(View.GONE);
            titleScratchTextView.setVisibility(View.VISIBLE);
            titleScratchTextView.setText(feedCardResult.getButton());
            android.view.ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.width = this.cardWidth;
            layoutParams.height = this.cardHeight;
            mainLayout.setLayoutParams(layoutParams);
            imageView.getLayoutParams().width = this.cardWidth;
            imageView.getLayoutParams().height = this.cardHeight;
        } catch (Exception e) {
            e.printStackTrace();
            titleScratchTextView.setVisibility(View.GONE);
            btnTitleTextView.setVisibility(View.VISIBLE);
            btnTitleTextView.setText(feedCardResult.getButton());
        }
        // The image request is tied to the adapter's context and targets the image view that was
        // just sized to cardWidth by cardHeight.
        Glide.with(this.context).load(feedCardResult.getImage()).into(imageView);
        // The default colours apply when the card has no colour set: white for the title and
        // grGray3 for the type.
        applyTextColor(feedCardResult.getTitleColor(), titleTextView, R.color.white);
        applyTextColor(feedCardResult.getTypeColor(), typeTextView, R.color.grGray3);
        titleTextView.setText(feedCardResult.getTitle());
        typeTextView.setText(feedCardResult.getType());
        // INVISIBLE rather than GONE, so the date view is never shown but still takes its space in
        // the layout.
        validDateTextView.setVisibility(View.INVISIBLE);
        btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with no listener, taps on the button area do nothing.
                if (HomeV1FeedCardAdapter.this.itemClickListener != null) {
                    HomeV1FeedCardAdapter.this.itemClickListener.onItemClick(feedCardResult);
                }
            }
        });
        // Adding the view and returning that same object is what lets isViewFromObject match pages
        // by identity.
        viewGroup.addView(itemView);
        return itemView;
    }

    // Falls back to the given color resource when no color is set; accepts values with or without a leading '#'
    private void applyTextColor(String color, CustomTextView textView, int defaultColorRes) {
        // A null or empty colour takes the resource default; otherwise "ff8800" becomes "#ff8800"
        // before parsing, while "#ff8800" is parsed as is.
        if (TextUtils.isEmpty(color)) {
            textView.setTextColor(ContextCompat.getColor(this.context, defaultColorRes));
            return;
        }
        try {
            if (color.startsWith("#")) {
                textView.setTextColor(Color.parseColor(color));
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(color);
            textView.setTextColor(Color.parseColor(sb.toString()));
        } catch (Exception e) {
            LogUtil.trace();
        }
    }

    @Override
    public int getCount() {
        return this.feedCards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by the view itself, as returned from instantiateItem.
        return view == obj;
    }

    /**
     * The container is cast to AutoLoopViewPager, so this adapter must be attached to that pager
     * type.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object obj) {
        ((AutoLoopViewPager) view).removeView((View) obj);
    }

    /**
     * Receives the FeedCardResult of the page whose button area was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(FeedCardResult feedCardResult);
    }
}
