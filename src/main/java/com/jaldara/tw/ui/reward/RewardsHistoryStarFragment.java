/*
 * Shows star transaction history entries that arrive as a JSON string in the fragment arguments,
 * under the key held in listKey. onCreateView parses that string with Gson into historyList. It
 * then either fills a RecyclerView with a sticky-header adapter and divider lines, or, when
 * nothing was parsed, shows an empty-state message chosen by membership level. The only state kept
 * is the parsed list and the view references.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.RewardsHistoryStarStickyHeaderRecycleAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class RewardsHistoryStarFragment extends BaseFragment {
    /**
     * Parsed from the arguments in onCreateView; stays null if the key is absent or parsing
     * throws, and a null list leads to the empty view.
     */
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> historyList;
    private RecyclerView recyclerView;
    private RewardsHistoryStarStickyHeaderRecycleAdapter adapter;

    private CustomTextView emptyText;
    private LinearLayout emptyLayout;

    private LinearLayout listLayout;

    /**
     * The argument key of the list and the adapter's page name; the gold star page sets its own.
     */
    protected String listKey = "StarHistoryList";
    protected String pageName = "StarFragment";

    public RewardsHistoryStarFragment() {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rewards_history_star,
                container, false);

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyText =  rootView.findViewById(R.id.empty_text);
        listLayout =  rootView.findViewById(R.id.list_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Screen tracking needs a live activity, and requireActivity throws when the fragment is
        // not attached.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Rewards_Collect_Star_Record");
        }

        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                Gson gson = new Gson();
                // A missing key gives a null string, for which Gson returns null; any exception is
                // swallowed, so historyList stays null in both cases.
                historyList = gson.fromJson(this.getArguments().getString(listKey), new RewardsHistoryStarFragment$1(this).getType());
            } catch (Exception e) {

            }
        }

        String typeName = className;
        LogUtil.trace();

        // A null list and an empty list both take the empty-state branch.
        if (historyList != null && historyList.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            adapter = new RewardsHistoryStarStickyHeaderRecycleAdapter(getActivity(), historyList, pageName);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The same adapter instance also supplies the sticky headers, so the decoration must
            // be built from the adapter set on the list.
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecor);
            recyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.personalInformationLabelColor))
                            .build());
            // Fixes the list height to the screen height less one margin dimension, e.g. a 1920 px
            // screen and a 48 px margin give 1872 px.
            int screenHeight = GeneralUtils.screenHeight;
            int margins = (int) getContext().getResources().getDimension(R.dimen.margin);
            recyclerView.getLayoutParams().height = screenHeight - margins;
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            // Gold members get the star-history blank text and everyone else the rewards-history
            // blank text; the level must equal "Gold Level" exactly, so any other value takes the
            // else branch.
            if (SharedPreferencesHelper.getInstance().getMembershipLevel().equals("Gold Level")) {
                emptyText.setText(R.string.starhistblank);
            } else {
                emptyText.setText(R.string.rewardshistblank);
            }
        }

        return rootView;
    }
}
