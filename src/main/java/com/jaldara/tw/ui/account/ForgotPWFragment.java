package com.jaldara.tw.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.view.CustomEditText;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Forgot password: sends a reset to the account's email, then shows ForgotPWSuccessFragment
 * (sendType "2", the email explanation). An empty or malformed email shows its error.
 */
public class ForgotPWFragment extends BaseFragment {

    private CustomEditText emailEdit;
    private TextInputLayout emailLayout;

    @Override
    protected String getPageName() {
        return getString(R.string.account_reset_password);
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return () -> sendReset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pw, container, false);
        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.toolbar_layout);
        View topBar = view.findViewById(R.id.loading_view);
        emailEdit = view.findViewById(R.id.forgot_email_edit);
        emailLayout = view.findViewById(R.id.forgot_email_layout);
        GlobalClass.setToolbarTitle(toolbarLayout, getString(R.string.account_reset_password));
        GlobalClass.setupTopBar(topBar, (BaseActivity) getActivity(), null, 0, null, null, 0, null);
        view.findViewById(R.id.forgot_send_button).setOnClickListener(v -> sendReset());
        return view;
    }

    void sendReset() {
        String email = emailEdit.getText().toString().trim();
        // Clear the last error so only the current check's message shows.
        emailLayout.setError(null);
        // Empty is checked before format, so each case gets its own message.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getString(R.string.please_enter_account));
            return;
        }
        if (!GeneralUtils.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.please_enter_valid_email));
            return;
        }
        // Offline, no request is sent and the busy message is shown instead.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.system_is_busy));
            return;
        }
        // The keyboard is hidden only after every check passes, so it stays up while the email is
        // being corrected.
        GeneralUtils.hideKeyboard(getActivity());
        ((BaseActivity) getActivity()).showLoading();
        WebServiceModel.getInstance(getActivity()).forgetPasswordByEmail(email, new ResponseListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // If the fragment has left its activity during the request, the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                Bundle args = new Bundle();
                // sendType "2" makes the success screen show the email explanation.
                args.putString("sendType", "2");
                ForgotPWSuccessFragment fragment = new ForgotPWSuccessFragment();
                fragment.setArguments(args);
                ((MainActivity) getActivity()).addFragment(fragment);
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                ((BaseActivity) getActivity()).handleError(result, t);
            }
        });
    }
}
