package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

/**
 * One benefits tab: the benefits of the level passed as "Level" (a BenefitsLevel name).
 */
public class BenefitsDetailsFragment extends BaseFragment {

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
        View view = inflater.inflate(R.layout.fragment_benefits_details, container, false);
        CustomTextView titleText = view.findViewById(R.id.benefits_level_title);
        CustomTextView contentText = view.findViewById(R.id.benefits_level_content);
        // Welcome is shown when no level is passed.
        GlobalClass.BenefitsLevel level = GlobalClass.BenefitsLevel.WELCOME;
        Bundle args = getArguments();
        if (args != null && args.getString("Level") != null) {
            // valueOf throws on a name that is not an exact BenefitsLevel constant, so callers
            // must pass the enum name.
            level = GlobalClass.BenefitsLevel.valueOf(args.getString("Level"));
        }
        if (level == GlobalClass.BenefitsLevel.GREEN) {
            titleText.setText(R.string.rewards_benefits_green);
            contentText.setText(R.string.rewards_benefits_green_content);
        } else if (level == GlobalClass.BenefitsLevel.GOLD) {
            titleText.setText(R.string.rewards_benefits_gold);
            contentText.setText(R.string.rewards_benefits_gold_content);
        } else {
            titleText.setText(R.string.rewards_benefits_welcome);
            contentText.setText(R.string.rewards_benefits_welcome_content);
        }
        return view;
    }
}
