/*
 * Shows order history on the home fragment when the history query returns. Success only runs while
 * the fragment has an activity: it hides the order spinner, shows the summary and the histories,
 * then hides the overall loading. Failure hides the order spinner, reports a non-null error
 * result, then hides the overall loading.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryResult;

class OrderHistoryResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  OrderHistoryResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    OrderHistoryResult historyResultOld = (OrderHistoryResult) result;
    if (fragment.getActivity() != null) {
      fragment.hideOrderLoading();
      if (historyResultOld != null) {
        fragment.showSummary(historyResultOld);
        // The histories come from the fragment's getOrderHistoryResult(), not from the result
        // object passed to this callback.
        fragment.showHistories(fragment.getOrderHistoryResult().getResult().getHistories());
      }
      fragment.hideLoading();
    }
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideOrderLoading();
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
