/*
 * Shows a member's rewards in three tabs (active, redeemed, expired), built from public lists that
 * are filled before the view is created. A page change in the ViewPager calls selectTab. selectTab
 * rebuilds the RecyclerView adapter for the matching list, toggles the empty view and footer, and
 * then calls loadRewards to decide the activity's main button. When active rewards exist and the
 * active tab is selected, the member is fetched once per resume (the cache is cleared in onPause)
 * and a points prompt button is shown; otherwise the main button is cleared. Tapping an item
 * serializes the reward and member level to JSON and opens a details fragment.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PayHistoryMonthTabAdapter;
import com.jaldara.tw.adapter.RewardsDetailsPageAdapter;
import com.jaldara.tw.adapter.RewardsListRecycleAdapter;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;

public class RewardHistoryListFragment extends BaseFragment {
    private View headerView;
    private View backView;
    private View headerExtraView;
    private TopExpandViewItem topExpandViewItem;
    private CustomViewPager viewPager;
    private CustomTabLayout tabLayout;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private PayHistoryMonthTabAdapter tabAdapter;
    private CustomTextView titleView;
    private RecyclerView recyclerView;
    private View iconView;
    private View emptyView;
    /**
     * Reward lists read each time a tab is selected; the active list also decides whether the
     * footer and the member prompt appear, whichever tab is showing.
     */
    public ArrayList<QueryRewardResult.QueryReward> activeRewards = new ArrayList<>();
    public ArrayList<QueryRewardResult.QueryReward> redeemedRewards = new ArrayList<>();
    public ArrayList<QueryRewardResult.QueryReward> expiredRewards = new ArrayList<>();
    /**
     * Passed to each list adapter and serialized into the details bundle on tap; when null, the
     * "MemberLevel" key is left out.
     */
    public GlobalClass.MemberLevel memberLevel;
    /**
     * Holds the plain title text of the current tab and is compared against the string resources,
     * so tab titles and resource strings must stay identical.
     */
    private String selectedTab;
    private View footerView;
    private boolean isLoaded = false;
    /**
     * Cached result of queryMember; null forces a network fetch in loadRewards, and onPause resets
     * it so every resume fetches again.
     */
    private QueryMember member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_history_list, container, false);
        headerView = view.findViewById(R.id.header);
        backView = view.findViewById(R.id.imageview_header_image);
        headerExtraView = view.findViewById(2131297354);
        tabLayout = (CustomTabLayout) view.findViewById(R.id.reward_history_page_tab_layout);
        viewPager = (CustomViewPager) view.findViewById(R.id.reward_history_page_viewpage);
        emptyView = view.findViewById(R.id.reward_list_empty_view);
        titleView = (CustomTextView) view.findViewById(R.id.textview_header_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.reward_list_recycler_view);
        footerView = view.findViewById(R.id.reward_page_footer_layout);
        iconView = view.findViewById(R.id.image_view_header_icon);
        // Reuses the item if it already exists, so title, back action and showBack are reapplied
        // when the view is recreated.
        if(topExpandViewItem == null) {
            topExpandViewItem = new TopExpandViewItem();
        }
        topExpandViewItem.title = getString(R.string.payment_reward);
        topExpandViewItem.backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };
        topExpandViewItem.showBack = true;

        // Passes the header views and item to GlobalClass
        Object[] headerArgs = {headerView, getContext(),
                topExpandViewItem,
                backView, headerExtraView};
        // Four NoiseKey.next() values are drawn: first, second, then two more evaluated left to
        // right as arguments, so reordering these lines changes which value lands in which slot.
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        GlobalClass.dispatch(first, 534474970, NoiseKey.next(), second, -534474970, NoiseKey.next(),
                headerArgs);

        // The insertion order fixes the page positions: active is 0, redeemed 1, expired 2, and
        // tabTitles.get(0) below relies on active being first.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.active));
        tabTitles.add(getString(R.string.redeemed));
        tabTitles.add(getString(R.string.expired));
        tabAdapter = new PayHistoryMonthTabAdapter(getContext(), tabTitles);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.trace();
                // Appending "" turns the CharSequence title into a String; a null title would
                // become the text "null" and match no branch in selectTab.
                selectedTab = viewPager.getAdapter().getPageTitle(position) + "";
                selectTab(viewPager.getAdapter().getPageTitle(position) + "");
                GlobalClass.setupTabs(viewPager, tabLayout, getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding happens after the page listener is added, so tab clicks move the pager and go
        // through onPageSelected.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white75percent));
        GlobalClass.setupTabs(viewPager, tabLayout, getActivity());

        // On first creation selectedTab is null, so the active list is built here; if a different
        // tab name was already stored, no list is rebuilt at this point.
        if (!tabTitles.isEmpty()) {
            if (TextUtils.isEmpty(selectedTab)
                    || selectedTab.equals(getString(R.string.active))) {
                selectTab(tabTitles.get(0));
            }
        }
        // Ensures loadRewards, which runs again from onResume, never compares against a null
        // selectedTab.
        if (TextUtils.isEmpty(selectedTab)) {
            selectedTab = getString(R.string.active);
        }
        return view;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    private void selectTab(String title) {
        // Footer and main button are reset before each rebuild; the footer is then shown again
        // only if the active list is non-empty.
        footerView.setVisibility(View.GONE);
        ((MainActivity) getActivity()).setMainButton("", null);
        if (title.equals(getString(R.string.active))) {
            // Only the active list goes through GlobalClass.filterRewards; the redeemed and
            // expired lists are shown as they are.
            showRewards(GlobalClass.filterRewards(activeRewards), title, RewardUtil.RewardStatus.ACTIVE);
        } else if (title.equals(getString(R.string.redeemed))) {
            showRewards(redeemedRewards, title, RewardUtil.RewardStatus.REDEEMED);
        } else if (title.equals(getString(R.string.expired))) {
            showRewards(expiredRewards, title, RewardUtil.RewardStatus.EXPIRED);
        }
        if (activeRewards.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        }
        selectedTab = title;
        // Runs after selectedTab is updated, because loadRewards checks it to decide between the
        // prompt and an empty button.
        loadRewards();
    }

    private void showRewards(ArrayList<QueryRewardResult.QueryReward> rewards, String title, RewardUtil.RewardStatus rewardStatus) {
        // A new adapter and layout manager are created on every tab switch, replacing the previous
        // ones.
        RewardsListRecycleAdapter rewardsPageAdapter = new RewardsListRecycleAdapter(getContext(), rewards, memberLevel, rewardStatus, new RewardsDetailsPageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QueryRewardResult.QueryReward reward) {
                Bundle bundle = new Bundle();
                // The details fragment gets the reward JSON always, the level only when known, and
                // ShowRedeemButton=false only when the current tab is not active; on the active
                // tab the key is absent.
                bundle.putString("QueryRewardObject", new Gson().toJson(reward));
                if(memberLevel != null) {
                    bundle.putString("MemberLevel", new Gson().toJson(memberLevel));
                }
                if(!selectedTab.equals(getString(R.string.active))) {
                    bundle.putBoolean("ShowRedeemButton", false);
                }
                RewardsItemDetailsV1Fragment rewardsItemDetailsV1Fragment = new RewardsItemDetailsV1Fragment();
                rewardsItemDetailsV1Fragment.setArguments(bundle);
                ((MainActivity)getActivity()).replaceFragment(rewardsItemDetailsV1Fragment);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(rewardsPageAdapter);
        if (title.equals(getString(R.string.active))) {
            titleView.setText(getString(R.string.available_rewards));
        } else {
            // For non-active tabs the title comes from x_rewards with "%s" replaced by the tab
            // title, so "Redeemed" is inserted into that text.
            titleView.setText(getString(R.string.x_rewards).replace("%s", title));
        }
        // An empty list hides the recycler and shows the empty view instead.
        if (rewards.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because member is cleared in onPause, each resume with active rewards on the active tab
        // triggers a new queryMember call.
        loadRewards();
    }

    private void loadRewards() {
        LogUtil.trace();
        // Example: three active rewards while on the Redeemed tab takes the else branch and clears
        // the main button; the same rewards on the Active tab show the prompt.
        if (activeRewards.size() > 0
                && selectedTab.equals(getString(R.string.active))) {
            if(member != null) {
                showPrompt();
            } else {
                // The loading indicator shown here is hidden in both callbacks, but only while the
                // fragment still has an activity.
                showLoading();
                WebServiceModel webServiceModel = WebServiceModel.getInstance(getActivity());
                webServiceModel.queryMember(new ResponseListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        QueryMember value = (QueryMember) obj;

                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // Stores the member JSON in shared preferences before caching it in the
                        // field and showing the prompt.
                        SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(value));

                        member = value;
                        showPrompt();
                    }


                    @Override
                    public void onFailure(BaseResult baseResult, Throwable th) {
                        // On failure the button is cleared and the error is passed on only when a
                        // result object exists; any exception raised here, such as after the
                        // fragment has lost its activity, is caught and printed.
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                            ((MainActivity) getActivity()).setMainButton("", null);
                            if (baseResult != null && getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, th);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            ((MainActivity) getActivity()).setMainButton("", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        member = null;
    }

    private void showPrompt() {
        // The prompt can arrive from an async callback, so it is applied only while the fragment
        // is still attached.
        if (isAdded() && !isDetached()) {
            footerView.setVisibility(View.VISIBLE);
            MainActivity activity = (MainActivity) requireActivity();
            if (activity == null) {
                return;
            }
            // Clicking the prompt switches the main bottom bar to the PAY section.
            activity.setMainButton(getString(R.string.get_your_points), new MainButtonListener() {
                        @Override
                        public void onButtonClick() {
                            ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY);
                        }
                    });
        }
    }

    /**
     * Performs the same PAY switch as the prompt button and is handed out through
     * getButtonListener.
     */
    private MainButtonListener buttonListener = new MainButtonListener() {
        @Override
        public void onButtonClick() {
            ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY);
        }
    };

    @Override
    public final MainButtonListener getButtonListener() {
        return buttonListener;
    }
}
