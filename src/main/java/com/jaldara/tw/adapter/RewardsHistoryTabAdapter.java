/*
 * Supplies a three-page pager with reward history tabs built from a rewards list, a star history
 * list and a gold star history list. getItem creates a new fragment per page and passes it its
 * list as JSON, serialized by Gson into the argument Bundle under a page-specific key. Each
 * fragment therefore gets a copy of the list as it was at that moment. getItemPosition returns
 * POSITION_NONE, so after notifyDataSetChanged the pager rebuilds its pages from the current
 * contents of the public list fields.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.ui.reward.RewardHistoryGoldStarFragment;
import com.jaldara.tw.ui.reward.RewardsHistoryFragment;
import com.jaldara.tw.ui.reward.RewardsHistoryStarFragment;

import java.util.ArrayList;

public class RewardsHistoryTabAdapter extends FragmentStatePagerAdapter
{
  /**
   * Fixed at three, so the pager asks only for positions 0 to 2.
   */
  private final int pageCount = 3;
  /**
   * Public so callers can replace a list before calling notifyDataSetChanged.
   */
  public ArrayList<QueryRewardResult.QueryReward> rewards;
  public ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> starHistories;
  public ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> goldStarHistories;
  private Context context;

  public RewardsHistoryTabAdapter(FragmentManager paramFragmentManager, Context paramContext, ArrayList<QueryRewardResult.QueryReward> paramArrayList, ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> paramArrayList1, ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> paramArrayList2)
  {
    super(paramFragmentManager);
    this.context = paramContext;
    this.rewards = paramArrayList;
    this.starHistories = paramArrayList1;
    this.goldStarHistories = paramArrayList2;
  }

  @Override
  public final Fragment getItem(int paramInt) {
    Fragment localFragment = null;
    Bundle localBundle = new Bundle();
    if (paramInt == 0) {
      localFragment = new RewardsHistoryFragment();
      // The keys "HistoryList", "StarHistoryList" and "GoldStarHistoryList" must match the ones
      // each fragment reads from its arguments.
      localBundle.putString("HistoryList", new Gson().toJson(this.rewards));
      localFragment.setArguments(localBundle);
    } else if (paramInt == 1) {
      localFragment = new RewardsHistoryStarFragment();
      localBundle.putString("StarHistoryList", new Gson().toJson(this.starHistories));
      localFragment.setArguments(localBundle);
    } else if (paramInt == 2) {
      localFragment = new RewardHistoryGoldStarFragment();
      localBundle.putString("GoldStarHistoryList", new Gson().toJson(this.goldStarHistories));
      localFragment.setArguments(localBundle);
    } else {
      // This fallback fragment is given no arguments.
      localFragment = new RewardsHistoryFragment();
    }

    return localFragment;
  }

  @Override
  public final int getCount() {
    return this.pageCount;
  }

  @Override
  public final CharSequence getPageTitle(int paramInt) {
    String str = null;
    if (paramInt == 0) {
      str = this.context.getResources().getString(R.string.reward_tab_available);
    }
    else if (paramInt == 1)
      str = this.context.getResources().getString(R.string.reward_tab_prizes);
    else if (paramInt == 2) {
      str = this.context.getResources().getString(R.string.reward_tab_gold_star);
    }
    else {
      str = this.context.getResources().getString(R.string.reward_tab_available);
    }

    return str;
  }

  @Override
  public final int getItemPosition(Object object)
  {
    // Marks every page as changed, so notifyDataSetChanged destroys and recreates the fragments
    // rather than keeping stale ones.
    return POSITION_NONE;
  }
}
