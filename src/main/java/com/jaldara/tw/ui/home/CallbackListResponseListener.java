/*
 * Fills the home fragment's circle menu from the response. Success hides the circle spinner,
 * builds the items from the returned list and then hides the overall loading. Failure hides the
 * circle spinner, sends a non-null error result to the hosting activity's error handler, and hides
 * the overall loading last.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;

import java.util.ArrayList;

class CallbackListResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  CallbackListResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    ArrayList apps = (ArrayList) result;


    fragment.hideCircleLoading();
    // 組圓圈選單
    fragment.showCircleItems(apps);
    fragment.hideLoading();
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideCircleLoading();
    // 如果 api 失敗的話，圓圈選單不顯示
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
