/*
 * Pages through reward entries in a ViewPager. RewardUtil.createRewardView builds each page from
 * the reward, the member level given at construction and the ACTIVE status. A tap on a page calls
 * the ItemClickListener with the reward at that page's position. The rewards list is public and
 * may be null, in which case the pager shows no pages.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.GlobalClass.MemberLevel;
import com.jaldara.tw.net.result.QueryRewardResult.QueryReward;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.RewardUtil.RewardStatus;

import java.util.ArrayList;

public class RewardsDetailsPageAdapter extends PagerAdapter {
        private Context context;
        /**
         * Public, so callers may replace it. A click reads the reward at its position from this
         * field when the click happens, not when the page was created.
         */
        public ArrayList<QueryReward> rewards;
        private ItemClickListener itemClickListener;
        /**
         * Passed to every page built, so each reward view is created for this member level.
         */
        private MemberLevel memberLevel;

        public interface ItemClickListener {
                void onItemClick(QueryReward reward);
        }

        public RewardsDetailsPageAdapter(Context context, ArrayList<QueryReward> rewards, MemberLevel memberLevel, ItemClickListener itemClickListener) {
                this.context = context;
                this.rewards = rewards;
                this.itemClickListener = itemClickListener;
                this.memberLevel = memberLevel;
        }

        @Override
        public final int getCount() {
                // A null list counts as zero pages rather than failing.
                if (this.rewards == null) return 0;
                return rewards.size();
        }

        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Every page is built with the ACTIVE status, whatever the reward.
                View itemView = RewardUtil.createRewardView(context,
                        new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        if (itemClickListener != null){
                                                itemClickListener.onItemClick(rewards.get(position));
                                        }
                                }
                        },
                        rewards.get(position),
                        memberLevel,
                        RewardStatus.ACTIVE
                );
                // The returned view is both added to the container and used as the page key that
                // isViewFromObject checks.
                container.addView(itemView);
                return itemView;
        }

        /**
         * Removes the same view that instantiateItem added; the container is cast to ViewPager.
         */
        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                ((ViewPager)(container)).removeView((View)(object));
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
        }

}
