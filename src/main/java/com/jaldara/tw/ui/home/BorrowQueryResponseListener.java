/*
 * Passes the borrow query result to the home fragment. Success only acts while the fragment is
 * added and not detached: it hides the borrow spinner, shows the summary and then hides the
 * overall loading. Failure hides both spinners and sends a non-null error result to the hosting
 * activity's error handler.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.BorrowQueryResult;

class BorrowQueryResponseListener implements ResponseListener {

  private HomeV1Fragment fragment;

  BorrowQueryResponseListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    BorrowQueryResult borrowQueryResultOld = (BorrowQueryResult) result;
    if (fragment.isAdded() && !fragment.isDetached()) {
      fragment.hideBorrowLoading();
      // A null result still clears both spinners; only the summary is skipped.
      if (borrowQueryResultOld != null) {
        fragment.showSummary(borrowQueryResultOld);
      }
      fragment.hideLoading();
    }
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {
    fragment.hideBorrowLoading();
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
