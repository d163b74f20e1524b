/*
 * Shows one reward's name, description and expiry date, with the reward and the member level
 * passed in as Gson JSON strings in the fragment arguments. onCreateView binds the views, decodes
 * both arguments, sets the collapsing title and top bar, and fills the reward card only when a
 * reward was decoded. The card background follows the member level, and the card is made visible
 * only after its text and background are set.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class RewardsItemDetailsFragment extends BaseFragment {
    /**
     * Decoded from the "QueryRewardObject" argument; it stays null when there are no arguments,
     * and then the reward card is left in its inflated state.
     */
    private QueryRewardResult.QueryReward reward;
    /**
     * Decoded from the "MemberLevel" argument; null or any level other than GREEN, GOLD or
     * LIFE_GOLD keeps the layout's own background.
     */
    private GlobalClass.MemberLevel memberLevel;

    private CollapsingToolbarLayout toolbar;
    private View headerView;
    private RelativeLayout rewardLayout;
    private ImageView rewardImage;
    private CustomTextView nameView, descriptionView, expiryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493016, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        headerView = view.findViewById(R.id.layout_header);

        rewardLayout = view.findViewById(R.id.layout_reward);
        rewardImage = view.findViewById(R.id.image_reward);
        nameView = view.findViewById(R.id.text_name);
        descriptionView = view.findViewById(R.id.text_description);
        expiryView = view.findViewById(R.id.text_expiry);

        // Fetch arguments
        Bundle args = getArguments();
        // Without arguments, both fields stay null, so only the title and top bar get filled in.
        if (args != null) {
            reward = new Gson().fromJson(args.getString("QueryRewardObject"), QueryRewardResult.QueryReward.class);
            memberLevel = new Gson().fromJson(args.getString("MemberLevel"), GlobalClass.MemberLevel.class);
        }

        // Setup Views
        GlobalClass.setCollapsingTitle(toolbar, getString(2131756052), getResources().getColor(2131099968));
        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), null, 2131231051, null, null, 0, null);

        if (reward != null) {
            nameView.setText(reward.getName());
            descriptionView.setText(reward.getDescription());
            // The expiry timestamp is converted from the ISO date-time pattern to the slash date
            // pattern before it goes into the format string.
            expiryView.setText(String.format(getString(2131756043), GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN)));

            if (memberLevel == GlobalClass.MemberLevel.GREEN) {
                rewardLayout.setBackground(getContext().getResources().getDrawable(2131230825));
            } else if (memberLevel == GlobalClass.MemberLevel.GOLD || memberLevel == GlobalClass.MemberLevel.LIFE_GOLD) {
                rewardLayout.setBackground(getContext().getResources().getDrawable(2131230824));
            }

            // The card becomes visible only here, after its contents are in place.
            rewardLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public final String getPageName() {
        // No page name is supplied for this screen, and no button listener below.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
