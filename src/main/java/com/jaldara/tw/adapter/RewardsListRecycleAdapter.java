/*
 * Shows rewards in a RecyclerView and inflates one row layout per item. Each row's view, click
 * handler, reward, member level and status are passed to RewardUtil.bindRewardView. A tap on a row
 * reports that row's reward to the click listener given to the constructor.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.util.RewardUtil;

import java.util.ArrayList;

/**
 * One row per reward, all from the same layout. Each row is filled by
 * RewardUtil.bindRewardView, using the member level and reward status given here. The
 * status is final and cannot change after construction.
 */
public class RewardsListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so no bind is requested.
     */
    private ArrayList<QueryRewardResult.QueryReward> rewards;
    private Context context;
    private GlobalClass.MemberLevel memberLevel;
    private final RewardUtil.RewardStatus rewardStatus;
    private RewardsDetailsPageAdapter.ItemClickListener itemClickListener;

    public RewardsListRecycleAdapter(Context context, ArrayList<QueryRewardResult.QueryReward> rewards, GlobalClass.MemberLevel memberLevel,
                                     RewardUtil.RewardStatus rewardStatus, RewardsDetailsPageAdapter.ItemClickListener itemClickListener) {
        this.context = context;
        this.rewards = rewards;
        this.memberLevel = memberLevel;
        this.itemClickListener = itemClickListener;
        this.rewardStatus = rewardStatus;
    }

    public class ObjectHolder extends RecyclerView.ViewHolder {
        private RewardsListRecycleAdapter adapter;

        public ObjectHolder(View view) {
            super(view);
            adapter = RewardsListRecycleAdapter.this;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_rewards_page_item, parent, false);
        return new ObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The reward is held in a final local so that each row's click handler reports the reward
        // bound to that row at this time.
        final QueryRewardResult.QueryReward reward = rewards.get(position);
        RewardUtil.bindRewardView(holder.itemView, context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, so a null listener given to the
                // constructor makes taps do nothing rather than fail.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(reward);
                }
            }
        }, reward, memberLevel, rewardStatus);
    }

    @Override
    public int getItemCount() {
        return (rewards == null) ? 0 : rewards.size();
    }

    public interface RewardsItemListener {
    }
}
