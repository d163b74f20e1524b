/*
 * Lists rewards, redeemed or not, in a RecyclerView with sticky month headers from the timehop
 * library, and reports row taps to a RewardsItemListener. For each reward, onBindViewHolder picks
 * a date line from the redeemed flag and the expiry: the redemption date, the
 * reward_title_expire_one_week text when GeneralUtils.isBeforeSevenDaysFromNow holds, or a plain
 * expiry date. getHeaderId makes the same choice of date to build a numeric header id and keeps it
 * in the selectedDate field between calls. onBindHeaderViewHolder shows redeemedOn for redeemed
 * rewards and expiresOn for all others.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class RewardsHistoryStickyHeaderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyRecyclerHeadersAdapter
{
  private Context context;
  private ArrayList<QueryRewardResult.QueryReward> rewards;
  private RewardsHistoryStickyHeaderRecycleAdapter.RewardsItemListener listener;
  /**
   * Written by getHeaderId and read straight after within the same call; when none of its branches
   * match, the previous call's value stays.
   */
  private String selectedDate;

  public RewardsHistoryStickyHeaderRecycleAdapter(Context paramContext, ArrayList<QueryRewardResult.QueryReward> paramArrayList, RewardsHistoryStickyHeaderRecycleAdapter.RewardsItemListener paramRewardsItemListener)
  {
    this.context = paramContext;
    this.rewards = paramArrayList;
    this.listener = paramRewardsItemListener;
    // Set in the constructor because RecyclerView refuses this change once the adapter has
    // observers; ids come from getItemId.
    setHasStableIds(true);
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.row_reward, viewGroup, false);

    return new ObjectHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    ObjectHolder viewHolder = new ObjectHolder(holder.itemView);
    QueryRewardResult.QueryReward reward = this.rewards.get(i);
    viewHolder.nameText.setText(reward.getName());

    // The redeemed flag is a string compared without regard to case, so "TRUE" also counts; a null
    // flag throws NullPointerException.
    if (reward.getIsRedeemed().equalsIgnoreCase("true")) {
      String date = GeneralUtils.reformatDate(reward.getRedeemedOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
      viewHolder.dateText.setText(String.format(context.getString(R.string.reward_title_date_redeemed), date));
    } else if ((reward.getIsRedeemed().equalsIgnoreCase("false")) && (GeneralUtils.isBeforeSevenDaysFromNow(reward.getExpiresOn()))) {
      String date = GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
      viewHolder.dateText.setText(String.format(context.getString(R.string.reward_title_expire_one_week), date));
    } else if ((reward.getIsRedeemed().equalsIgnoreCase("false")) && (!TextUtils.isEmpty(reward.getExpiresOn())) && (!GeneralUtils.isBeforeSevenDaysFromNow(reward.getExpiresOn()))) {
      String date = GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
      viewHolder.dateText.setText(String.format(context.getString(R.string.reward_title_expiry_date), date));
    } else if ((reward.getIsRedeemed().equalsIgnoreCase("false")) && (TextUtils.isEmpty(reward.getExpiresOn()))) {
      String date = GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
      viewHolder.dateText.setText(String.format(context.getString(R.string.reward_title_expiry_date), date));
    }


    // A new listener is set on each bind and captures this reward, so a tap reports the reward
    // currently shown; with no listener the tap is ignored.
    viewHolder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View paramAnonymousView) {
        if (RewardsHistoryStickyHeaderRecycleAdapter.this.listener != null)
        {
          RewardsHistoryStickyHeaderRecycleAdapter.this.listener.onRewardClicked(reward);
        }


      }
    });

    // Extra bottom padding on the last row
    if (viewHolder.container.getTag(R.id.exploreRow) == null)
    {
      // Saves the layout's own bottom padding once per view, so a view that was once the last row
      // gets it back when rebound elsewhere.
      viewHolder.container.setTag(R.id.exploreRow, viewHolder.container.getPaddingBottom());

    }
    // For example, with an inflated padding of 20, the last reward gets 100 and any other row gets
    // the stored 20.
    int bottomPadding = i == this.rewards.size() - 1 ? 100 : (Integer) viewHolder.container.getTag(R.id.exploreRow);
    viewHolder.container.setPadding(viewHolder.container.getPaddingLeft(), viewHolder.container.getPaddingTop(), viewHolder.container.getPaddingRight(), bottomPadding);

  }


  @Override
  public final long getHeaderId(int position) {
    QueryRewardResult.QueryReward reward = this.rewards.get(position);
    if (reward.getIsRedeemed().equalsIgnoreCase("true")) {
      this.selectedDate = reward.getRedeemedOn();
    } else if ((reward.getIsRedeemed().equalsIgnoreCase("false")) && (GeneralUtils.isBeforeSevenDaysFromNow(reward.getExpiresOn()))) {
      this.selectedDate = reward.getExpiresOn();
    } else if ((reward.getIsRedeemed().equals("false")) && (!TextUtils.isEmpty(reward.getExpiresOn())) && (!GeneralUtils.isBeforeSevenDaysFromNow(reward.getExpiresOn()))) {
      this.selectedDate = reward.getExpiresOn();
    } else if ((reward.getIsRedeemed().equals("false")) && (TextUtils.isEmpty(reward.getExpiresOn()))) {
      // This branch stores the empty expiry, which the check below turns into -1.
      this.selectedDate = reward.getExpiresOn();
    }

    // A null or empty date gives -1, so such rewards share one header id.
    if (TextUtils.isEmpty(this.selectedDate)) {
      return -1L;
    }
    // YEAR_MONTH_PATTERN must produce digits only for parseLong. Rewards whose dates give the
    // same string share a header.
    String dateString =
            GeneralUtils.reformatDate(this.selectedDate, GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.YEAR_MONTH_PATTERN);
    long date = Long.parseLong(dateString);
    return date;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
    View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.row_header, viewGroup, false);
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    lp.width = GeneralUtils.screenWidth;
    itemView.setLayoutParams(lp);
    return new RecyclerView.ViewHolder(itemView) {
    };
  }

  @Override
  public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {
    String displayDate = null;
    // Non-redeemed rewards take their header text from expiresOn, whichever branch chose their
    // header id.
    if (rewards.get(i).getIsRedeemed().equalsIgnoreCase("true")) {
      displayDate = GeneralUtils.reformatDate(rewards.get(i).getRedeemedOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.MONTH_YEAR_PATTERN);
    } else {
      displayDate = GeneralUtils.reformatDate(rewards.get(i).getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.MONTH_YEAR_PATTERN);
    }

    CustomTextView date = (CustomTextView) viewholder.itemView.findViewById(R.id.headerDate);
    date.setText(displayDate);
  }


  @Override
  public long getItemId(int position) {
    // The stable id is the reward's hashCode.
    return rewards.get(position).hashCode();
  }

  @Override
  public int getItemCount()
  {
    // A null list shows as zero rows.
    return this.rewards == null ? 0 : this.rewards.size();
  }

  public class ObjectHolder extends RecyclerView.ViewHolder
  {
    LinearLayout container;
    CustomTextView nameText;
    CustomTextView dateText;

    public ObjectHolder(View itemView) {
      super(itemView);
      container = ((LinearLayout)itemView.findViewById(R.id.exploreRow));
      nameText = ((CustomTextView) itemView.findViewById(R.id.historyTitle));
      // The date line is written into the view with id points.
      dateText = ((CustomTextView) itemView.findViewById(R.id.points));
    }
  }

  /**
   * Implemented by the caller to receive the reward behind a tapped row.
   */
  public static abstract interface RewardsItemListener
  {
    public abstract void onRewardClicked(QueryRewardResult.QueryReward paramQueryReward);
  }
}
