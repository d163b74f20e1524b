/*
 * Receives the validation code typed into the gold-card dialog opened by PayManageFragment$9. It
 * dismisses that dialog and sends the selected card number and the code to validateGoldCard
 * asynchronously. The request body comes from JsonHelper, and a GeneralCallBack parses
 * ValidateGoldCardResult. The callback reaches the anonymous ResponseListener through an
 * APICustomObject. On success it shows PayV2Fragment with the loading view visible. On failure it
 * hides loading and passes any result body to the activity's error handler.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.NickNameDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.ValidateGoldCardResult;

import okhttp3.RequestBody;

import retrofit2.Call;

class PayManageFragment$9$2 implements NickNameDialogBtnListener {
    final PayManageFragment$9 outer;

    PayManageFragment$9$2(PayManageFragment$9 outer) {
        this.outer = outer;
    }

    @Override
    public final void onValidationCodeInput(String validationNumber) {
        // The dialog closes before the request goes out, so after a failed validation no dialog is
        // open and the user must reopen it to retry.
        if (PayManageFragment.getValidationDialog(this.outer.fragment) != null) {
            PayManageFragment.getValidationDialog(this.outer.fragment).dismiss();
        }
        WebServiceModel model = WebServiceModel.getInstance(this.outer.fragment.getActivity());
        // The card number is captured now; if the selection changes later, this request is
        // unaffected.
        String cardNo = PayManageFragment.getSelectedCard(this.outer.fragment).getCardNo();
        ResponseListener listener = new ResponseListener() {
            private PayManageFragment$9$2 owner;

            {
                this.owner = PayManageFragment$9$2.this;
            }

            @Override
            public final void onSuccess(Object result) {
                ValidateGoldCardResult validateGoldCardResult = (ValidateGoldCardResult) result;
                // The response arrives asynchronously, possibly after the fragment has left its
                // activity. Without an activity the success is dropped with no screen change.
                if (this.owner.outer.fragment.getActivity() != null) {
                    MainActivity payMainActivity = (MainActivity) this.owner.outer.fragment.getActivity();
                    payMainActivity.showFragment(new PayV2Fragment());
                    if (payMainActivity.loadingView != null) {
                        // Visibility 0 is View.VISIBLE, so after success the activity's loading
                        // view is left showing while PayV2Fragment is shown.
                        payMainActivity.loadingView.setVisibility(0);
                    }
                }
            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable tr) {
                BaseResult baseResult2 = baseResult;
                Throwable th = tr;
                PayManageFragment payManageFragment = this.owner.outer.fragment;
                if (payManageFragment.getActivity() != null) {
                    ((BaseActivity) payManageFragment.getActivity()).hideLoading();
                }
                PayManageFragment payManageFragment2 = this.owner.outer.fragment;
                // With a null result only the throwable is available and nothing is reported;
                // loading has already been hidden either way.
                if (baseResult2 != null) {
                    try {
                        if (payManageFragment2.getActivity() != null) {
                            ((BaseActivity) payManageFragment2.getActivity()).handleError(baseResult2, th);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        APICustomObject customObject = new APICustomObject();
        // The listener reaches the callback through customObject. It is set before enqueue so it
        // is in place whenever the response arrives.
        customObject.responseListener = listener;
        RequestBody body = JsonHelper.createValidateGoldCardBody(cardNo, validationNumber);
        Call call = model.apiService.validateGoldCard(body);
        BaseCallBack callBack = new GeneralCallBack<>(ValidateGoldCardResult.class);
        callBack.customObject = customObject;
        // enqueue returns at once; the outcome comes back later through the callback and listener
        // above.
        call.enqueue(callBack);
    }
}
