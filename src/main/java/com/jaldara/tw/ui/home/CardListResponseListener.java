/*
 * Delivers the banner list to the home fragment. On success the banner spinner is hidden before
 * the banners are shown, and then the overall loading is hidden. On failure the banner spinner is
 * hidden, a non-null error result goes to the hosting activity's error handler, and the overall
 * loading is hidden last.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;

import java.util.ArrayList;

class CardListResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  CardListResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    ArrayList banners = (ArrayList) result;
    fragment.hideBannerLoading();
    fragment.showBanners(banners);
    fragment.hideLoading();
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideBannerLoading();
    if (result != null) {
      try {
        if (fragment.getActivity() != null) {
          ((BaseActivity) fragment.getActivity()).handleError(result, throwable);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    fragment.hideLoading();
  }
}
