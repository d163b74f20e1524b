/*
 * Pages through promotion images in a ViewPager, one page per entry of the list given to the
 * constructor. Each page inflates view_rewards_promotion_item_v3 and loads the entry's image path
 * into its ImageView with Glide. A tap on that image goes to the ItemClickListener along with the
 * entry. Because instantiateItem returns the page view itself, isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.RewardPromotionImageResult;

import java.util.ArrayList;

public class RewardPromotionImgAdapter extends PagerAdapter {
        private ArrayList<RewardPromotionImageResult.RewardPromotionImage> promotionImages = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;
        private ItemClickListener itemClickListener;
        private int position = 0;
        private int pageCount = 0;

        /**
         * Receives the promotion entry whose image was tapped.
         */
        public interface ItemClickListener{
                void onItemClick(RewardPromotionImageResult.RewardPromotionImage rewardPromotionImage);
        }

        public RewardPromotionImgAdapter(LayoutInflater inflater, Context context, ArrayList<RewardPromotionImageResult.RewardPromotionImage> promotionImages, ItemClickListener itemClickListener) {
                this.inflater = inflater;
                this.context = context;
                // Replaces the default empty list with the caller's list, which getCount and
                // instantiateItem read from then on.
                this.promotionImages = promotionImages;
                this.itemClickListener = itemClickListener;

        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, final int position1) {
                // Inflates with no parent, so the view is attached only by the addView call below.
                View itemView = LayoutInflater.from(context).inflate(R.layout.view_rewards_promotion_item_v3, null);

                RewardPromotionImageResult.RewardPromotionImage promotionImage = promotionImages.get(position1);
                String imagePath = promotionImage.getImagePath();
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                Glide.with(context).load(imagePath).into(imageView);
                itemView.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // With a null listener, taps do nothing.
                                if (itemClickListener != null)
                                        itemClickListener.onItemClick(promotionImage);
                        }
                });
                container.addView(itemView);

                return itemView;

        }

        @Override
        public final int getCount() {
                return promotionImages.size();
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
        }

        /**
         * Casts the container to ViewPager, so this adapter expects to be attached to one.
         */
        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                ((ViewPager)(container)).removeView((View)(object));
        }

}
