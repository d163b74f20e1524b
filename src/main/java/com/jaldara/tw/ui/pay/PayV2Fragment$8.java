/*
 * Handles the reply to a set-default-card request, and hides the host activity's loading view on
 * both outcomes.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;
import com.jaldara.tw.util.LogUtil;

class PayV2Fragment$8 implements ResponseListener<SetDefaultCardResult> {
    private PayV2Fragment pageFragment;

    PayV2Fragment$8(PayV2Fragment payV2Fragment) {
        this.pageFragment = payV2Fragment;
    }

    @Override
    public final void onFailure(BaseResult result, Throwable th) {
        if (this.pageFragment.getActivity() != null) {
            ((BaseActivity) this.pageFragment.getActivity()).hideLoading();
        }
        PayV2Fragment payV2Fragment = this.pageFragment;
        // An error is shown only when the result is non-null and the activity is attached.
        // Anything showError throws is printed and dropped, so the failure callback below still
        // runs.
        if (result != null) {
            try {
                if (payV2Fragment.getActivity() != null) {
                    ((BaseActivity) payV2Fragment.getActivity()).showError(result, th);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the fragment is detached, unlike the success path.
        this.pageFragment.onSetDefaultCardFailed();
    }

    @Override
    public final void onSuccess(SetDefaultCardResult setDefaultCardResult) {
        // A detached fragment skips all success handling, including onDefaultCardSet and
        // access$2100.
        if (this.pageFragment.getActivity() != null) {
            if (this.pageFragment.getActivity() != null) {
                ((BaseActivity) this.pageFragment.getActivity()).hideLoading();
            }
            PayV2Fragment.onDefaultCardSet(this.pageFragment);
            String tag = this.pageFragment.logTag;
            LogUtil.log();
            PayV2Fragment.access$2100(this.pageFragment);
        }
    }
}
