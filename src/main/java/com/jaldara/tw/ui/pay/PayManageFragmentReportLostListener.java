/*
 * Receives the response to a report-lost request. On success it hides loading, shows a
 * confirmation toast and swaps the screen to a new PayV2Fragment. It then makes the bottom
 * navigation visible. On failure it hides loading and hands the error to the activity.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.ReportLostResult;

class PayManageFragmentReportLostListener implements ResponseListener {

    private PayManageFragment fragment;

    PayManageFragmentReportLostListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        ReportLostResult reportLostResult = (ReportLostResult) obj;
        // Nothing happens on success when the fragment has no activity.
        if (fragment.getActivity() != null) {
            if (fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).hideLoading();
            }
            ((MainActivity) fragment.getActivity()).showToast(fragment.getContext().getString(R.string.lost_card_completed_tip));
            // The activity is kept in a local so the bottom bar can still be reached after this
            // fragment is replaced.
            MainActivity mainActivity = (MainActivity) fragment.getActivity();
            // The toast text was read from this fragment's context before this replacement.
            mainActivity.replaceFragment(new PayV2Fragment());
            View view = mainActivity.bottomNavigation;
            // The bottom bar is shown again only when the activity has one.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
        try {
            // A null result skips the error handler; exceptions thrown from it are printed.
            if (baseResult != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
