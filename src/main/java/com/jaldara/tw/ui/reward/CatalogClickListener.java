/*
 * Click handler for the catalog text. It packs the host MainActivity, a title from a string
 * resource, a fixed catalog page address and Boolean.FALSE into an array, and hands that array
 * with fresh NoiseKey values to GlobalClass.dispatch.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;

class CatalogClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;

    CatalogClickListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The cast requires the fragment to be attached to a MainActivity when the click arrives.
        Object[] args = {(MainActivity) this.fragment.getActivity(), this.fragment.getString(2131756096),
                "https://www.cafe-rewards.example/rewards/catalog.jspx", Boolean.FALSE};
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        GlobalClass.dispatch(i, -1553119606, NoiseKey.next(), i1, 1553119626, NoiseKey.next(),
                args);
    }
}
