/*
 * Lets the user change the account password: the screen collects old, new and confirmation
 * entries, checks them locally when the main button is pressed, and only then sends an update
 * request. onCreateView must run first, since it binds every view field that the button listener
 * and the visibility toggle later read. On a valid form the request goes out through
 * WebServiceModel, and its outcome reaches a ResponseListener that hides the loading indicator and
 * then either shows a success dialog or hands the error to the activity. While the fragment is
 * resumed, the window carries FLAG_SECURE, which keeps its content out of screenshots and screen
 * recordings.
 */
package com.jaldara.tw.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.RequestUpdatePassword;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.UpdateMemberResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SignUpUtil;
import com.jaldara.tw.view.CustomEditText;

import java.util.AbstractCollection;

import okhttp3.RequestBody;

/**
 * The view fields are looked up once in onCreateView and stay null until then, so nothing that
 * reads them may run before the view is created.
 */
public class UpdatePasswordFragment extends BaseFragment {
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;
    private CustomEditText newPasswordEdit;
    private CustomEditText confirmPasswordEdit;
    private CustomEditText oldPasswordEdit;
    private TextInputLayout oldPasswordLayout;
    private NestedScrollView scrollView;
    private View headerView;
    private View readView;
    private View toolbarView;
    private View stubView;
    private View stubProxyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view to the container itself.
        View v = inflater.inflate(2131493033, container, false);
        headerView = v.findViewById(R.id.top_expand_header);
        scrollView = v.findViewById(R.id.scroll);
        stubView = v.findViewById(R.id.stub);
        readView = v.findViewById(R.id.header_read);
        stubProxyView = v.findViewById(R.id.stub_proxy);
        oldPasswordEdit = v.findViewById(R.id.edit_account_old_password);
        oldPasswordLayout = v.findViewById(R.id.layout_account_old_password);
        newPasswordEdit = v.findViewById(R.id.edit_account_new_password);
        newPasswordLayout = v.findViewById(R.id.layout_account_new_password);
        confirmPasswordEdit = v.findViewById(R.id.edit_account_confirm_password);
        confirmPasswordLayout = v.findViewById(R.id.layout_account_confirm_password);
        toolbarView = v.findViewById(R.id.toolbar);

        getArguments();

        TopExpandViewItem topExpandViewItem = new TopExpandViewItem();
        // The header title comes from a string resource, and the header's back button behaves like
        // the system back key.
        topExpandViewItem.title = getString(2131756418);
        topExpandViewItem.backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };

        // indirect call through the GlobalClass dispatcher, arguments passed as an array
        Object[] args = {headerView, getContext(), topExpandViewItem, scrollView, readView};
        // Java evaluates arguments left to right, so NoiseKey.next() is drawn four times in a
        // fixed order: i, then i1, then the third argument, then the sixth, with the two fixed
        // constants placed between them.
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        GlobalClass.dispatch(i, 534474970, NoiseKey.next(), i1, -534474970, NoiseKey.next(),
                args);

        // The new and confirmation fields get the full sign-up setup, which also takes the
        // activity and the toolbar, while the old-password field only gets a show/hide toggle.
        SignUpUtil.setupPasswordFields(getActivity(), toolbarView, newPasswordEdit, newPasswordLayout, confirmPasswordEdit, confirmPasswordLayout);
        SignUpUtil.setupPasswordToggle(oldPasswordEdit, oldPasswordLayout);


        return v;
    }

    @Override
    public final String getPageName() {
        // The same string resource is the title of the success dialog shown after a completed
        // update.
        return getString(2131755076);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // A new listener is returned on each call, and it reads the field views at click time, so
        // validation always runs on the current text.
        return new MainButtonListener() {
            @Override
            public void onButtonClick() {
                LogUtil.trace();

                // the first field that failed validation
                CustomEditText errorField = null;

                final String newPassword = newPasswordEdit.getText().toString();
                // The rule check runs before the emptiness tests, but its result is consulted only
                // when the new field is not empty; a status collection without PasswordStatus.OK
                // marks the field invalid.
                AbstractCollection status = SignUpUtil.checkPassword(newPassword, newPasswordLayout, true);

                // b stays true only if every check below passes, and each failure clears it;
                // errorField keeps the first failing field in the order old, new, confirm.
                // Example: with old and confirm both empty, b is false and errorField is the old
                // field.
                boolean b = true;

                if (TextUtils.isEmpty(oldPasswordEdit.getText().toString())) {
                    // indirect call through the GlobalClass dispatcher, arguments passed as an array
                    Object[] args = {oldPasswordLayout, getString(2131756416), null, getContext()};
                    int i2 = NoiseKey.next();
                    int i3 = NoiseKey.next();
                    GlobalClass.dispatch(i2, -856585196, NoiseKey.next(), i3, 856585206,
                            NoiseKey.next(), args);
                    b = false;
                    errorField = oldPasswordEdit;
                }

                if (TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
                    Object[] args = {newPasswordLayout, getString(2131756414), null, getContext()};
                    int i2 = NoiseKey.next();
                    int i3 = NoiseKey.next();
                    GlobalClass.dispatch(i2, -856585196, NoiseKey.next(), i3, 856585206,
                            NoiseKey.next(), args);
                    b = false;
                    if (errorField == null) {
                        errorField = newPasswordEdit;
                    }
                } else if (!status.contains(SignUpUtil.PasswordStatus.OK)) {
                    b = false;
                    if (errorField == null) {
                        errorField = newPasswordEdit;
                    }
                }

                if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
                    Object[] args = {confirmPasswordLayout, getString(2131756411), null, getContext()};
                    int i2 = NoiseKey.next();
                    int i3 = NoiseKey.next();
                    GlobalClass.dispatch(i2, -856585196, NoiseKey.next(), i3, 856585206,
                            NoiseKey.next(), args);
                    b = false;
                    if (errorField == null) {
                        errorField = confirmPasswordEdit;
                    }
                } else if (!SignUpUtil.checkPasswordConfirm(confirmPasswordEdit.getText().toString(), confirmPasswordLayout, confirmPasswordEdit.getText().toString(), getContext())) {
                    b = false;
                    if (errorField == null) {
                        errorField = confirmPasswordEdit;
                    }
                }

                newPasswordEdit.getText();

                LogUtil.trace();
                LogUtil.trace();

                // This comparison runs whatever the earlier confirm checks found. Example: new
                // "abc123" with an empty confirmation fails both here and at the empty test, so
                // both dispatch calls are made.
                if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                    // Here the string sits in the third array slot and the second slot is null,
                    // the reverse of the empty-field calls above, while the dispatch constants
                    // stay the same.
                    Object[] args = {confirmPasswordLayout, null, getString(2131756412), getContext()};
                    int i2 = NoiseKey.next();
                    int i3 = NoiseKey.next();
                    GlobalClass.dispatch(i2, -856585196, NoiseKey.next(), i3, 856585206,
                            NoiseKey.next(), args);
                    b = false;
                    if (errorField == null) {
                        errorField = confirmPasswordEdit;
                    }
                }

                if (b) {
                    /**
                     * API Connect
                     */
                    if (!NetUtil.isNetworkAvailable(getActivity())) {
                        // When offline, the message is shown on the activity and the method
                        // returns before any request is built or the loading indicator appears.
                        String message = getString(2131755440);

                        if (getActivity() == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(message)) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showMessage(message);
                        return;
                    }
                    final RequestUpdatePassword req = new RequestUpdatePassword();
                    // Values are trimmed only here; validation above ran on the raw text, so a
                    // value that was checked with surrounding spaces is sent without them.
                    req.oldPassword = oldPasswordEdit.getText().toString().trim();
                    req.newPassword = newPasswordEdit.getText().toString().trim();
                    req.confirmPassword = confirmPasswordEdit.getText().toString().trim();
                    // showLoading is matched by hideLoading in both listener paths, and each of
                    // those calls is guarded by getActivity(), so a detached fragment skips it.
                    showLoading();
                    WebServiceModel model = WebServiceModel.getInstance(getActivity());


                    ResponseListener listener1 = new ResponseListener() {
                        @Override
                        public void onSuccess(Object responseObject) {
                            BaseResult result = (BaseResult) responseObject;
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }

                            // A result that is not a success produces no message here, nor does
                            // one that arrives once the screen has left.
                            if (result.isSuccess() && getActivity() != null) {
                                MessageDialogUtil.showMessageDialog(getActivity(), getString(2131756417), getString(2131755076), new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming the dialog leaves the screen the same way the
                                        // header's back button does.
                                        getActivity().onBackPressed();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(BaseResult baseResult, Throwable t) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }


                            try {
                                // handleError is called only when a result object arrived; a
                                // failure with only a Throwable just hides the loading indicator,
                                // and any exception from the handler is caught and printed.
                                if (baseResult != null && getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(baseResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    };

                    // The listener reaches the callback only through APICustomObject, and
                    // GeneralCallBack is told to parse the response body as UpdateMemberResult.
                    APICustomObject apiObject = new APICustomObject();
                    apiObject.listener = listener1;

                    BaseCallBack callback = new GeneralCallBack<>(UpdateMemberResult.class);
                    callback.customObject = apiObject;
                    // The request is serialised to a JSON body and the call is enqueued, so the
                    // listener runs later instead of before this method returns.
                    RequestBody body = JsonHelper.toJson(req);
                    //呼叫api
                    model.api.updatePassword(body).enqueue(callback);


                } else {

                    if (errorField != null) {
                        // The first failing field is scrolled into view and given the keyboard, so
                        // the user lands on the earliest error.
                        GeneralUtils.scrollToView(scrollView, errorField);
                        GeneralUtils.showKeyboard(getActivity(), errorField);
                    } else {
                        try {
                            scrollView.postDelayed(new Runnable() {
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                                }
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    /**
     * Tapping the right drawable flips the old-password field between masked and plain text: a
     * null transformation means plain text, so that branch masks it, and the other branch clears
     * the masking. Each branch passes a different drawable resource, together with this same
     * listener, to dispatch.
     */
    RightDrawableListener toggleListener = new RightDrawableListener() {
        @Override
        public void onRightDrawableClick() {
            if (oldPasswordEdit.getTransformationMethod() == null) {
                oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // indirect call through the GlobalClass dispatcher, arguments passed as an array
                Object[] args = {oldPasswordEdit, 2131231373, toggleListener};
                int i = NoiseKey.next();
                int i1 = NoiseKey.next();
                GlobalClass.dispatch(i, 1542414168, NoiseKey.next(), i1, -1542414165,
                        NoiseKey.next(), args);

            } else {
                oldPasswordEdit.setTransformationMethod(null);
                Object[] args = {oldPasswordEdit, 2131231374, toggleListener};
                int i = NoiseKey.next();
                int i1 = NoiseKey.next();
                GlobalClass.dispatch(i, 1542414168, NoiseKey.next(), i1, -1542414165,
                        NoiseKey.next(), args);
            }


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The host is cast to MainActivity outside the try, so a different host type throws here;
        // a null activity instead fails inside the try, where the exception is caught and printed.
        MainActivity a = (MainActivity) getActivity();

        try {
            // Clearing FLAG_SECURE on pause undoes the flag added in onResume, so the activity's
            // other screens can be captured again.
            a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity a = (MainActivity) getActivity();
        try {
            a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each resume repeats the offline check from the submit path and shows the same message,
        // but only when an activity exists and the message is not empty.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String message = getString(2131755440);

            if (getActivity() == null) {
                return;
            }

            if (TextUtils.isEmpty(message)) {
                return;
            }
            ((BaseActivity) getActivity()).showMessage(message);
            return;
        }
    }

}
