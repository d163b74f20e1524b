/*
 * Hosts a tabbed pager of rewards history with three data sets: rewards, star history and gold
 * star history. onCreateView parses the three lists from JSON arguments, locates a
 * RewardsDetailsFragment on the activity back stack and builds a RewardsHistoryTabAdapter over the
 * lists. When the user changes tab, the listener in RewardsHistoryTypeFragment$4 reloads that
 * tab's data through the details fragment. It writes the result back through the static accessors
 * at the end, then calls updateTabAdapter. The lists and the adapter are the state this fragment
 * shares with that listener.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.RewardsHistoryTabAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class RewardsHistoryTypeFragment extends BaseFragment
{
    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;
    private TabLayout tabLayout;
    private NestedScrollView scrollView;
    CustomViewPager viewPager;

    /**
     * Created in onCreateView; updateTabAdapter replaces its lists directly, so it must exist
     * before any page change is handled.
     */
    RewardsHistoryTabAdapter tabAdapter;
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> starHistoryList;
    private ArrayList<QueryRewardResult.QueryReward> rewardList;
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> goldStarHistoryList;
    /**
     * Found by tag on the back stack; stays null when no entry is named "RewardsDetailsFragment",
     * and then tab changes start no requests.
     */
    private RewardsDetailsFragment rewardsDetailsFragment;

    private String histTypeName = GlobalClass.RewardHistType.REWARD_HIST.name();

    public RewardsHistoryTypeFragment()
    {
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_rewards_history,
                container, false);
        this.collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        this.headerView = rootView.findViewById(R.id.wallet_header);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.viewPager =  rootView.findViewById(R.id.viewpager);
        // The work that needs the activity sits behind this attachment check, because
        // requireActivity and requireFragmentManager throw when the fragment is not attached.
        if (isAdded() && !isDetached()) {
            String typeName;
            FragmentManager fm = ((BaseActivity) this.requireActivity()).fragmentManager;
            // Walks every back stack entry; when several are named "RewardsDetailsFragment", the
            // last one found wins.
            for (int i = 0; i < (requireFragmentManager().getBackStackEntryCount() != 0 ? requireFragmentManager().getBackStackEntryCount() : 0); i++) {
                String name = fm.getBackStackEntryAt(i).getName();
                typeName = className;
                LogUtil.trace();
                if (name.equals("RewardsDetailsFragment")) {
                    rewardsDetailsFragment = (RewardsDetailsFragment) fm.findFragmentByTag(name);
                }
            }
            // set up the toolbar
            GlobalClass.setCollapsingTitle(this.collapsingToolbar, getString(R.string.rewards_history_title_rewards),
                    getResources().getColor(R.color.white));

            // header
            GlobalClass.setupTopBar(this.headerView, (BaseActivity) getActivity(), null, R.drawable.button_back, null, null, 0, null);
            // Binds the tabs to the pager here; the tab titles come from the adapter attached at
            // the end of this method.
            tabLayout.setupWithViewPager(viewPager);

            scrollView.setFillViewport(true);
            // Fill-viewport stretches the pager content to the scroll view's height even when a
            // tab's content is shorter.
            scrollView.setNestedScrollingEnabled(true);

            final Bundle bundle = this.getArguments();
            if (bundle != null) {
                try {
                    Gson gson = new Gson();
                    // Each key is parsed separately and a missing key gives null for that list,
                    // but an exception stops the remaining parses and leaves the later lists null.
                    this.rewardList = gson.fromJson(this.getArguments().getString("HistoryList"), new RewardsHistoryTypeFragment$1(this).getType());
                    this.starHistoryList = gson.fromJson(this.getArguments().getString("StarHistoryList"), new RewardsHistoryTypeFragment$2(this).getType());
                    this.goldStarHistoryList = gson.fromJson(this.getArguments().getString("GoldStarHistoryList"), new RewardsHistoryTypeFragment$3(this).getType());
                } catch (Exception e) {
                }
            }
            // The listener holds this fragment and updates its lists on each tab selection.
            this.viewPager.addOnPageChangeListener(new RewardsHistoryTypeFragment$4(this));
        }
        // Built outside the attachment check, so it runs even when parsing was skipped, and then
        // the lists are null.
        tabAdapter = new RewardsHistoryTabAdapter(getChildFragmentManager(), getContext(), rewardList, starHistoryList, goldStarHistoryList);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);

        return rootView;
    }

    // Hands the new lists to the tab adapter and refreshes the pager
    static void updateTabAdapter(RewardsHistoryTypeFragment fragment, ArrayList rewardList, ArrayList goldStarHistoryList, ArrayList starHistoryList) {
        // Argument order is rewards, gold star, star, matching every caller in the page listener;
        // swapping the last two would put each list on the other tab.
        fragment.tabAdapter.rewards = rewardList;
        fragment.tabAdapter.starHistories = starHistoryList;
        fragment.tabAdapter.goldStarHistories = goldStarHistoryList;
        PagerAdapter adapter = fragment.viewPager.getAdapter();
        // notifyDataSetChanged makes the pager re-read its pages; tabAdapter is the same adapter
        // that was set on the pager in onCreateView.
        adapter.notifyDataSetChanged();
    }

    /**
     * These static accessors give the page listener, a separate class, read and write access to
     * the private lists and the details fragment.
     */
    static void setStarHistoryList(RewardsHistoryTypeFragment fragment, ArrayList list) {
        fragment.starHistoryList = list;
    }

    static void setRewardList(RewardsHistoryTypeFragment fragment, ArrayList list) {
        fragment.rewardList = list;
    }

    static void setGoldStarHistoryList(RewardsHistoryTypeFragment fragment, ArrayList list) {
        fragment.goldStarHistoryList = list;
    }

    static ArrayList getStarHistoryList(RewardsHistoryTypeFragment fragment) {
        return fragment.starHistoryList;
    }

    static RewardsDetailsFragment getRewardsDetailsFragment(RewardsHistoryTypeFragment fragment) {
        return fragment.rewardsDetailsFragment;
    }

    static ArrayList getRewardList(RewardsHistoryTypeFragment fragment) {
        return fragment.rewardList;
    }

    static ArrayList getGoldStarHistoryList(RewardsHistoryTypeFragment fragment) {
        return fragment.goldStarHistoryList;
    }
}
