/*
 * On click, switches the host MainActivity's bottom bar to the order tab and makes that bar
 * visible.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;

class NewFeatureOrderClickListener implements View.OnClickListener{
    private NewFeatureFeedCardFragment fragment;
    NewFeatureOrderClickListener(NewFeatureFeedCardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
        mainActivity.selectBottomTab(GlobalClass.MainBottomBarType.ORDER);
        // The bar is made visible after the tab is selected, so it appears with the order tab
        // already chosen.
        mainActivity.setBottomBarVisible(true);
    }
}
