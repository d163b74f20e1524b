/*
 * Fills the home fragment's product section from the product list response. Success hides the
 * product spinner, shows the products and hides the overall loading. Failure first hides both
 * spinners, then passes a non-null error result to the hosting activity's error handler.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;

import java.util.ArrayList;

class HomeListResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  HomeListResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    ArrayList result = (ArrayList) obj;
    fragment.hideProductLoading();
    fragment.showProducts(result);
    fragment.hideLoading();
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideProductLoading();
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
