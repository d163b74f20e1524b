/*
 * Fills the home fragment's recommendation list. Success only acts while the fragment is added and
 * not detached: it hides the list spinner, shows the recommendations and hides the overall
 * loading. Failure hides both spinners with no attachment check, then reports a non-null error
 * result to the hosting activity.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;

import java.util.ArrayList;

class ListResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  ListResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    ArrayList result = (ArrayList) obj;
    if (fragment.isAdded() && !fragment.isDetached()) {
      fragment.hideListLoading();
      fragment.showRecommend(result);
      fragment.hideLoading();
    }
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideListLoading();
    fragment.hideLoading();
    if (result != null) {
      try {
        if (fragment.getActivity() != null) {
          ((BaseActivity) fragment.getActivity()).handleError(result, throwable);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
