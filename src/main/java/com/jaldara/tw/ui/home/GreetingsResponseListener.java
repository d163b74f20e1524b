/*
 * Updates the home fragment's greeting area from the greetings query. On success the greeting is
 * shown before its spinner is hidden, and then the overall loading is hidden. On failure the
 * greeting spinner is hidden, a non-null error result goes to the hosting activity's error
 * handler, and the overall loading is hidden.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryGreetingsResult;

class GreetingsResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  GreetingsResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    // 歡迎語的 API
    QueryGreetingsResult greetingsResult = (QueryGreetingsResult) result;
    fragment.showGreetings(greetingsResult);
    fragment.hideGreetingLoading();
    fragment.hideLoading();
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideGreetingLoading();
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
