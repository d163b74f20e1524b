/*
 * Shows member information for the gold tier when the gold-level text is tapped. It passes the
 * fragment's current level and confirmed member result, both of which stay null until a successful
 * member reply has been handled.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.RewardUtil;

class GoldLevelClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;

    GoldLevelClickListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RewardUtil.showMemberInfo((MainActivity) this.fragment.getActivity(), RewardMainV1Fragment.getMemberLevel(this.fragment), GlobalClass.MemberLevel.GOLD, RewardMainV1Fragment.getMemberIgnifyResult(this.fragment));
    }
}
