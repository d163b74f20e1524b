/*
 * Reacts to page changes in the rewards history pager by refreshing the data behind the selected
 * tab. Each handled page asks the RewardsDetailsFragment found on the back stack to load data. The
 * result is written back into the owning RewardsHistoryTypeFragment through its static accessors,
 * and updateTabAdapter then makes the pager redraw. Page 0 reloads rewards, page 1 queries star
 * history, and page 2 queries gold star history for gold members only. History results are
 * filtered by bucket type before being stored, and no request is made when no
 * RewardsDetailsFragment was found.
 */
package com.jaldara.tw.ui.reward;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.HistorListListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.QueryTransactionHistoryRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;

class RewardsHistoryTypeFragment$4 implements ViewPager.OnPageChangeListener {
    /**
     * Owning fragment whose lists and tab adapter each callback reads and replaces.
     */
    final RewardsHistoryTypeFragment fragment;

    RewardsHistoryTypeFragment$4(RewardsHistoryTypeFragment rewardsHistoryTypeFragment) {
        this.fragment = rewardsHistoryTypeFragment;
    }

    /**
     * Only selection matters here; scroll progress and scroll state changes are ignored.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Page 0 is the rewards tab: rewards are reloaded through the details fragment and, when
        // they arrive, stored before all three current lists go to the adapter.
        if (i == 0) {
            if (RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment) != null) {
                RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment).loadRewards(new HistorListListener() {
                    @Override
                    public final void onHistoryLoaded(ArrayList<QueryRewardResult.QueryReward> rewardList) {
                        // The two history lists are passed as they stand, so only the rewards data
                        // changes.
                        RewardsHistoryTypeFragment.setRewardList(fragment, rewardList);
                        RewardsHistoryTypeFragment.updateTabAdapter(fragment,
                                RewardsHistoryTypeFragment.getRewardList(fragment),
                                RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment),
                                RewardsHistoryTypeFragment.getStarHistoryList(fragment));
                    }
                });
                return;
            }
            return;
        }
        String typeName;
        // Page 1 is the star history tab.
        if (i == 1) {
            if (RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment) != null) {
                RewardsDetailsFragment detailsFragment = RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment);
                ResponseListener listener = new ResponseListener() {
                    @Override
                    public final void onSuccess(Object object) {
                        int i;
                        QueryTransactionHistoryResult queryTransactionHistoryResult = (QueryTransactionHistoryResult) object;
                        // Starts from a new empty list on each success, so selecting the tab again
                        // does not add entries on top of those from an earlier load.
                        RewardsHistoryTypeFragment.setStarHistoryList(fragment, new ArrayList());
                        for (i = 0; i < queryTransactionHistoryResult.getQueryList().size(); i++) {
                            // Keeps entries whose bucket type is "1" or "2" and skips null types;
                            // e.g. types "1", "2", "3" and null keep only the first two.
                            if (queryTransactionHistoryResult.getQueryList().get(i).getBucketType() != null && (queryTransactionHistoryResult.getQueryList().get(i).getBucketType().equals("1") || queryTransactionHistoryResult.getQueryList().get(i).getBucketType().equals("2"))) {
                                RewardsHistoryTypeFragment.getStarHistoryList(fragment).add(queryTransactionHistoryResult.getQueryList().get(i));
                            }
                        }
                        // Reads the store, bucket type and Chinese transaction type of each kept
                        // entry and calls LogUtil.trace once per entry; the list itself is not
                        // changed.
                        for (i = 0; i < RewardsHistoryTypeFragment.getStarHistoryList(fragment).size(); i++) {
                            String typeName = fragment.className;
                            String store = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getStarHistoryList(fragment).get(i)).getStore();
                            String bucketType = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getStarHistoryList(fragment).get(i)).getBucketType();
                            String transactionTypeinChinese = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getStarHistoryList(fragment).get(i)).getTransactionTypeinChinese();
                            LogUtil.trace();
                        }
                        // Pushes all three lists so the star tab shows the filtered result while
                        // the other tabs keep their current data.
                        RewardsHistoryTypeFragment.updateTabAdapter(fragment,
                                RewardsHistoryTypeFragment.getRewardList(fragment),
                                RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment),
                                RewardsHistoryTypeFragment.getStarHistoryList(fragment));
                    }

                    @Override
                    public final void onFailure(BaseResult baseResult, Throwable th) {
                    }
                };
                // The loading indicator is shown on the details fragment before the request
                // starts.
                detailsFragment.showLoading();
                new QueryTransactionHistoryRequest();
                // The listener is wrapped in RewardsDetailsFragment$12 for queryStarHistory;
                // onSuccess casts its argument to QueryTransactionHistoryResult, so the request
                // must deliver that type.
                WebServiceModel.getInstance(detailsFragment.getActivity())
                        .queryStarHistory(new RewardsDetailsFragment$12(detailsFragment, listener));
                return;
            }
            return;
        }
        // Page 2 is the gold star history tab.
        if (i == 2) {
            if (RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment) != null) {
                // Gold star history is fetched only when the stored level equals "Gold Level" or
                // GlobalClass.MemberLevel.GOLD; for other members the tab's data is left as it
                // was.
                if (SharedPreferencesHelper.getInstance().getMembershipLevel().equals("Gold Level") || SharedPreferencesHelper.getInstance().getMembershipLevel().equals(GlobalClass.MemberLevel.GOLD)) {
                    RewardsDetailsFragment detailsFragment = RewardsHistoryTypeFragment.getRewardsDetailsFragment(this.fragment);
                    ResponseListener listener = new ResponseListener() {
                        @Override
                        public final void onSuccess(Object object) {
                            int i;
                            QueryTransactionHistoryResult queryTransactionHistoryResult = (QueryTransactionHistoryResult) object;
                            // Reset for the same reason as the star list: repeated selections must
                            // not pile up entries.
                            RewardsHistoryTypeFragment.setGoldStarHistoryList(fragment, new ArrayList());
                            for (i = 0; i < queryTransactionHistoryResult.getQueryList().size(); i++) {
                                // Same filtering as the star tab but keeping bucket types "1" and
                                // "3"; with types "1", "2" and "3" the gold list keeps the first
                                // and the last.
                                if (queryTransactionHistoryResult.getQueryList().get(i).getBucketType() != null && (queryTransactionHistoryResult.getQueryList().get(i).getBucketType().equals("1") || queryTransactionHistoryResult.getQueryList().get(i).getBucketType().equals("3"))) {
                                    RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment).add(queryTransactionHistoryResult.getQueryList().get(i));
                                }
                            }
                            for (i = 0; i < RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment).size(); i++) {
                                String typeName = fragment.className;
                                String store = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment).get(i)).getStore();
                                String bucketType = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment).get(i)).getBucketType();
                                String transactionTypeinChinese = ((QueryTransactionHistoryResult.QueryTransactionHistory) RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment).get(i)).getTransactionTypeinChinese();
                                LogUtil.trace();
                            }
                            RewardsHistoryTypeFragment.updateTabAdapter(fragment,
                                    RewardsHistoryTypeFragment.getRewardList(fragment),
                                    RewardsHistoryTypeFragment.getGoldStarHistoryList(fragment),
                                    RewardsHistoryTypeFragment.getStarHistoryList(fragment));
                            // getActivity returns null once the fragment is detached, so loading
                            // is hidden through the hosting BaseActivity only while one is
                            // present.
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).hideLoading();
                            }
                        }

                        @Override
                        public final void onFailure(BaseResult baseResult, Throwable th) {
                        }
                    };
                    detailsFragment.showLoading();
                    new QueryTransactionHistoryRequest();
                    // The listener is wrapped in RewardsDetailsFragment$13 for
                    // queryGoldStarHistory; onSuccess casts its argument to
                    // QueryTransactionHistoryResult.
                    WebServiceModel.getInstance(detailsFragment.getActivity())
                            .queryGoldStarHistory(new RewardsDetailsFragment$13(detailsFragment, listener));
                    return;
                }
                return;
            }
            // Reached only on page 2 when no RewardsDetailsFragment was found: no request is made,
            // only a trace call.
            typeName = this.fragment.className;
            LogUtil.trace();
        }
    }
}
