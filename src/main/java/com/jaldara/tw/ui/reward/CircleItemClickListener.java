/*
 * Routes a tap on one circle item to the page for that item's type. Five of the six handled types
 * call RewardUtil.showWebPage with the item title, a payload built from an API address and that
 * same address. STORE_REWARD instead sends an argument array to GlobalClass.dispatch. A type
 * outside these six does nothing.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.CircleItem;
import com.jaldara.tw.util.RewardUtil;

class CircleItemClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;
    private CircleItem item;

    CircleItemClickListener(RewardMainV1Fragment fragment, CircleItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The type is read at click time from the item given to the constructor, one listener per
        // circle.
        GlobalClass.CircleItemType type = this.item.type;
        if (type == GlobalClass.CircleItemType.GOLD_REWARD_RECORD) {
            // Each web-page branch passes its address twice: once wrapped by buildEncryptedPayload
            // and once unchanged.
            RewardUtil.showWebPage((MainActivity) this.fragment.getActivity(), this.item.title, RewardUtil.buildEncryptedPayload(API.GOLD_REWARD_RECORD_URL), API.GOLD_REWARD_RECORD_URL);
        } else if (type == GlobalClass.CircleItemType.TRANSFER) {
            RewardUtil.showWebPage((MainActivity) this.fragment.getActivity(), this.item.title, RewardUtil.buildEncryptedPayload(API.TRANSFER_URL), API.TRANSFER_URL);
        } else if (type == GlobalClass.CircleItemType.STORE_REWARD) {
            // Same argument shape as the catalog, FAQ and terms listeners: activity, title, page
            // address and Boolean.FALSE, here with the item title instead of a string resource.
            Object[] args = {(MainActivity) this.fragment.getActivity(), this.item.title,
                    "https://www.cafe-rewards.example/rewards/store-rewards/view.jspx", Boolean.FALSE};
            int i = NoiseKey.next();
            int i1 = NoiseKey.next();
            GlobalClass.dispatch(i, -1553119606, NoiseKey.next(), i1, 1553119626,
                    NoiseKey.next(), args);
        } else if (type == GlobalClass.CircleItemType.ONLINE_REDEEM) {
            RewardUtil.showWebPage((MainActivity) this.fragment.getActivity(), this.item.title, RewardUtil.buildEncryptedPayload(API.ONLINE_REDEEM_URL), API.ONLINE_REDEEM_URL);
        } else if (type == GlobalClass.CircleItemType.SPECIAL_EVENT) {
            RewardUtil.showWebPage((MainActivity) this.fragment.getActivity(), this.item.title, RewardUtil.buildEncryptedPayload(API.SPECIAL_EVENT_URL), API.SPECIAL_EVENT_URL);
        } else if (type == GlobalClass.CircleItemType.STAR_WITHDRAW) {
            RewardUtil.showWebPage((MainActivity) this.fragment.getActivity(), this.item.title, RewardUtil.buildEncryptedPayload(API.STAR_WITHDRAW_URL), API.STAR_WITHDRAW_URL);
        }
    }
}
