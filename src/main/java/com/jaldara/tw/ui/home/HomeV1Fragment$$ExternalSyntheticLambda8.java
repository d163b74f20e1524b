/*
 * Feed-card click handler that logs an analytics item event with the card id, then routes the
 * card's link URL by its prefix. A null or empty link stops after the log. Links with either mop
 * prefix open a one-time NewFeatureFeedCardFragment or else the order tab; message links store
 * query parameters in preferences and call back into the fragment; any other link goes to
 * GlobalClass.dispatch.
 */
package com.jaldara.tw.ui.home;

import android.text.TextUtils;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.HomeV1FeedCardAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.result.FeedCardResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.Map;

public final class HomeV1Fragment$$ExternalSyntheticLambda8 implements HomeV1FeedCardAdapter.ItemClickListener {
    private final HomeV1Fragment fragment;

    public HomeV1Fragment$$ExternalSyntheticLambda8(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public final void onItemClick(FeedCardResult feedCardResult) {
        HomeV1Fragment homeV1Fragment = this.fragment;
        String linkUrl = feedCardResult.getLinkUrl();
        // The log runs before the empty-link check, so cards without a link are still recorded;
        // for id 42 the logged value is MediaBrowserCompatMediaItem1 followed by 42.
        FAManager.logItemEvent(FAEvent.INotificationSideChannelDefault, FAEvent.MediaBrowserCompatMediaItem1 + feedCardResult.getId());
        if (!TextUtils.isEmpty(linkUrl)) {
            if (linkUrl.startsWith("starbucktw://mop") || linkUrl.startsWith("starbuckstw://mop")) {
                // GlobalClass.orderFeatureCardShown is set before the fragment is added, so only
                // the first mop click while the flag is false shows NewFeatureFeedCardFragment;
                // later clicks select the ORDER tab and call showOrderTab(true).
                if (!GlobalClass.orderFeatureCardShown) {
                    GlobalClass.orderFeatureCardShown = true;
                    ((MainActivity) homeV1Fragment.getActivity()).addFragment(new NewFeatureFeedCardFragment());
                    return;
                }
                MainActivity mainActivity = (MainActivity) homeV1Fragment.getActivity();
                mainActivity.selectBottomTab(GlobalClass.MainBottomBarType.ORDER);
                mainActivity.showOrderTab(true);
            } else if (linkUrl.startsWith("starbuckstw://message")) {
                Map<String, String> params = GeneralUtils.parseQueryParams(linkUrl);
                String eventType = params.get("storeEventType");
                String eventId = params.get("storeEventID");
                String className = homeV1Fragment.CoroutineDebuggingKt;
                LogUtil.trace();
                String logTag2 = homeV1Fragment.CoroutineDebuggingKt;
                LogUtil.trace();
                // The flag and both event values are written to preferences before
                // INotificationSideChannelStub is called, so they are in place when it runs.
                SharedPreferencesHelper.getInstance().INotificationSideChannel(true);
                SharedPreferencesHelper.getInstance().MediaBrowserCompatMediaBrowserImplBase5(eventType);
                SharedPreferencesHelper.getInstance().MediaBrowserCompatMediaBrowserImplApi216(eventId);
                homeV1Fragment.INotificationSideChannelStub();
            } else {
                // Any other link goes to the dispatcher together with the activity, title and URL
                Object[] objArr = {(MainActivity) homeV1Fragment.getActivity(), feedCardResult.getTitle(), linkUrl, Boolean.FALSE};
                int firstKey = NoiseKey.next();
                int secondKey = NoiseKey.next();
                GlobalClass.dispatch(firstKey, -1553119606, NoiseKey.next(), secondKey, 1553119626, NoiseKey.next(), objArr);
            }
        }
    }
}
