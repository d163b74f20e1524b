package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

/**
 * Member level information: the level shown (displayLevel), the member's stars and what the
 * member's own level (currentLevel) still needs, from memberResult. Set the fields before
 * adding it.
 */
public class RewardMemberInfoFragment extends BaseFragment {

    /**
     * Plain fields, not arguments, so they are not saved. A recreated fragment sees all three as
     * null and shows welcome with the layout's own texts.
     */
    public GlobalClass.MemberLevel displayLevel;
    public GlobalClass.MemberLevel currentLevel;
    public QueryMemberIgnifyResult memberResult;

    @Override
    protected String getPageName() {
        return getString(R.string.reward_member_info_title);
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_member_info, container, false);
        CustomTextView levelText = view.findViewById(R.id.member_info_level);
        CustomTextView starsText = view.findViewById(R.id.member_info_stars);
        CustomTextView nextText = view.findViewById(R.id.member_info_next);

        // Life gold shares the gold title. A null or any other level shows welcome.
        if (displayLevel == GlobalClass.MemberLevel.GOLD || displayLevel == GlobalClass.MemberLevel.LIFE_GOLD) {
            levelText.setText(R.string.rewards_benefits_gold);
        } else if (displayLevel == GlobalClass.MemberLevel.GREEN) {
            levelText.setText(R.string.rewards_benefits_green);
        } else {
            levelText.setText(R.string.rewards_benefits_welcome);
        }
        // Without memberResult, the stars and next-level lines keep the layout's text and stay
        // visible.
        if (memberResult != null) {
            starsText.setText(getString(R.string.member_info_stars, memberResult.getBalanceStars()));
            // Only the member's own level has a next step; life gold has none.
            if (displayLevel == currentLevel && currentLevel != GlobalClass.MemberLevel.LIFE_GOLD
                    && memberResult.getStarsToNextLevel() != null) {
                nextText.setText(getString(R.string.member_info_next, memberResult.getStarsToNextLevel()));
            } else {
                // Hidden for another level's page, for life gold, or when the server gives no
                // count.
                nextText.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
