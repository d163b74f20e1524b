package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.RewardsHistoryStickyHeaderRecycleAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

/**
 * Reward history tab: the rewards passed in as JSON under "HistoryList", or an empty-state
 * message when there are none. Tapping a reward opens its details.
 */
public class RewardsHistoryFragment extends BaseFragment {
    private ArrayList<QueryRewardResult.QueryReward> historyList;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the star history layout.
        View rootView = inflater.inflate(R.layout.fragment_rewards_history_star, container, false);
        LinearLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
        CustomTextView emptyText = rootView.findViewById(R.id.empty_text);
        LinearLayout listLayout = rootView.findViewById(R.id.list_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // A missing "HistoryList" gives a null list. Malformed JSON is logged. Both lead
                // to the empty state.
                historyList = new Gson().fromJson(bundle.getString("HistoryList"),
                        new TypeToken<ArrayList<QueryRewardResult.QueryReward>>() { }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or empty list shows the empty message instead.
        if (historyList != null && historyList.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            RewardsHistoryStickyHeaderRecycleAdapter adapter = new RewardsHistoryStickyHeaderRecycleAdapter(getActivity(),
                    historyList, this::openReward);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The decoration is built on the same adapter, so its headers match the adapter's
            // rows.
            recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.rewardshistblank);
        }
        return rootView;
    }

    /**
     * The details page gets the reward as JSON under "QueryRewardObject".
     */
    private void openReward(QueryRewardResult.QueryReward reward) {
        Bundle args = new Bundle();
        args.putString("QueryRewardObject", new Gson().toJson(reward));
        RewardsItemDetailsFragment fragment = new RewardsItemDetailsFragment();
        fragment.setArguments(args);
        // A tap after the fragment has left its activity is ignored.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).addFragment(fragment);
        }
    }
}
