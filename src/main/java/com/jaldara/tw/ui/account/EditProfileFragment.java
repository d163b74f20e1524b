package com.jaldara.tw.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RegisterRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.view.CustomEditText;

/**
 * Edits the member's name and mobile number (memberObject, handed over by ManageAccountFragment)
 * and saves them with updateMember; the other profile values are sent back unchanged.
 */
public class EditProfileFragment extends BaseFragment {

    /**
     * Set by the caller before the fragment is shown. When it is null, the fields stay empty and
     * save does nothing.
     */
    public QueryMember.MemberObject memberObject;

    private CustomEditText nameEdit;
    private TextInputLayout nameLayout;
    private CustomEditText mobileEdit;

    @Override
    protected String getPageName() {
        return getString(R.string.edit_profile_title);
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return () -> save();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        nameEdit = view.findViewById(R.id.edit_profile_name);
        nameLayout = view.findViewById(R.id.edit_profile_name_layout);
        mobileEdit = view.findViewById(R.id.edit_profile_mobile);
        view.findViewById(R.id.edit_profile_save).setOnClickListener(v -> save());
        if (memberObject != null) {
            nameEdit.setText(memberObject.getName());
            mobileEdit.setText(memberObject.getMobile());
        }
        return view;
    }

    void save() {
        // Without memberObject, the email, gender and birthday that updateMember needs are
        // unknown, so nothing is sent.
        if (memberObject == null) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // Clear the old error first so a corrected name does not keep showing it.
        nameLayout.setError(null);
        if (TextUtils.isEmpty(name)) {
            nameLayout.setError(getString(R.string.edit_profile_name_empty));
            return;
        }
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.system_is_busy));
            return;
        }
        RegisterRequest request = new RegisterRequest();
        request.email = memberObject.getEmail();
        request.name = name;
        // The mobile number is not validated, so an empty string is sent as is.
        request.mobile = mobileEdit.getText().toString().trim();
        request.gender = memberObject.getGender();
        request.birthday = memberObject.getBirthday();
        ((BaseActivity) getActivity()).showLoading();
        WebServiceModel.getInstance(getActivity()).updateMember(request, new ResponseListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // If the fragment has left its activity while the request ran, the reply is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                // The member object is updated only after success. On failure it keeps its old
                // values.
                memberObject.setName(request.name);
                memberObject.setMobile(request.mobile);
                getActivity().onBackPressed();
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
