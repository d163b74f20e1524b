/*
 * Shows the signed-in member's personal details as read-only, partly masked text, and links to the
 * edit-profile and change-password screens. onCreateView builds the views, sets up the top bar and
 * disables every field. Each onResume checks the network, queries the member from the web service,
 * caches the result as JSON in shared preferences and fills the fields from it. The loaded member
 * is kept in memberObject, which the edit-profile link reads. While the screen is resumed the
 * window carries FLAG_SECURE, and onPause clears it again.
 */
package com.jaldara.tw.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Must be hosted by MainActivity, since the click handlers and lifecycle methods cast the activity
 * to it without checking.
 */
public class ManageAccountFragment extends BaseFragment {


    /**
     * The seven fields are filled only from the member query, and after onCreateView none of them
     * accepts user input.
     */
    CustomEditText emailField;
    CustomEditText nameField;
    CustomEditText birthdayField;
    CustomEditText mobileField;
    CustomEditText questionField;
    CustomEditText answerField;
    CustomEditText enewsField;
    private View topView;
    private View contentView;
    private View iconView;
    private View footerView;
    private CustomTextView editProfileText;
    private CustomTextView changePasswordText;
    /**
     * Null until a member query succeeds, and kept across later resumes, so a failed refresh can
     * still render the previous data.
     */
    QueryMember.MemberObject memberObject;

    boolean dataLoaded = false;

    /**
     * Lists the fields in display order so onCreateView can disable them all in one loop.
     */
    private ArrayList<CustomEditText> editTexts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_manage_account, container, false);

        // Screen tracking is skipped when the fragment is not attached, because requireActivity
        // would throw then.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Profile_Personal");
        }

        topView = v.findViewById(R.id.btv_account);
        contentView = v.findViewById(R.id.account_scroll_scrollView);
        iconView = v.findViewById(R.id.food_icon);
        footerView = v.findViewById(R.id.btv_manage_account_footer);

        emailField = (CustomEditText)v.findViewById(R.id.cet_email);
        nameField = (CustomEditText)v.findViewById(R.id.cet_manage_account_name);
        birthdayField = (CustomEditText)v.findViewById(R.id.cet_manage_account_birthday);
        mobileField = (CustomEditText)v.findViewById(R.id.cet_manage_account_mobile);
        questionField = (CustomEditText)v.findViewById(R.id.cet_manage_account_manage_account_question);
        answerField = (CustomEditText)v.findViewById(R.id.cet_manage_account_manage_account_answer);
        enewsField = (CustomEditText)v.findViewById(R.id.cet_manage_account_manage_account_enews);

        editProfileText = (CustomTextView) v.findViewById(R.id.custom_edit_profile);
        changePasswordText = (CustomTextView) v.findViewById(R.id.custom_change_password);

        getArguments();

        TopExpandViewItem topExpandViewItem = new TopExpandViewItem();
        topExpandViewItem.title = getString(R.string.login_manage_personal_account);
        // The back arrow in the top bar behaves the same as the system back key.
        topExpandViewItem.backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };
        // Hands the top bar views and item to GlobalClass
        Object[] topViewArgs = new Object[]{
                topView, getContext(), topExpandViewItem,
                contentView, footerView};
        // Two keys are drawn before the call and two more inside the argument list, so each time
        // the view is created the call gets newly drawn values alongside the fixed pair.
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        GlobalClass.dispatch(firstKey, 534474970, NoiseKey.next(), secondKey, -534474970, NoiseKey.next(), topViewArgs);

        // Replaces the list set at field initialisation, so a recreated view never keeps
        // references to the previous view's fields.
        editTexts = new ArrayList<>();
        editTexts.add(emailField);
        editTexts.add(nameField);
        editTexts.add(birthdayField);
        editTexts.add(mobileField);
        editTexts.add(questionField);
        editTexts.add(answerField);
        editTexts.add(enewsField);

        // Disabling each field and removing its background makes it read as plain text rather than
        // as an editable box.
        for (int i = 0; i < editTexts.size(); i++) {
            editTexts.get(i).setEnabled(false);
            editTexts.get(i).setBackground(null);
        }

        editProfileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before the first successful load memberObject is null, so tapping edit does
                // nothing instead of opening an empty form.
                if (memberObject != null) {
                    EditProfileFragment editProfileFragment = new EditProfileFragment();
                    // The edit screen receives the same MemberObject instance that this screen
                    // displays, not a copy made here.
                    editProfileFragment.memberObject = memberObject;

                    MainActivity mActivity = (MainActivity) getActivity();
                    mActivity.addFragment(editProfileFragment);
                }

            }
        });

        // The change-password screen needs no member data, so it opens whether or not a load has
        // finished.
        changePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UpdatePasswordFragment updatePasswordFragment = new UpdatePasswordFragment();

                MainActivity mActivity = (MainActivity) getActivity();
                mActivity.addFragment(updatePasswordFragment);

            }
        });


        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivity mainActivity = (MainActivity) getActivity();
        try{
            // If the fragment is already detached, getActivity returns null; the catch keeps that
            // failure from crashing the pause.
            mainActivity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity mainActivity = (MainActivity) getActivity();

        try{
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps
            // preview while personal data is shown.
            mainActivity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }catch (Exception e){e.printStackTrace();}

        // With no network the method returns before showLoading, so no spinner is left running and
        // the fields keep whatever they showed before.
        if (!NetUtil.isNetworkAvailable(getActivity())) {

            String noNetwork = getString(R.string.network_error);

            if (getActivity() != null && !TextUtils.isEmpty(noNetwork)) {
                ((BaseActivity) getActivity()).showMessage(noNetwork);
            }
            return;
        }

        if (!NetUtil.isNetworkAvailable(getActivity())) {

            String noNetwork = getString(R.string.network_error);

            if (getActivity() != null && !TextUtils.isEmpty(noNetwork)) {
                ((BaseActivity) getActivity()).showMessage(noNetwork);
            }
            return;
        }

        showLoading();

        // The query runs again on every resume, so details changed on the edit screen appear when
        // the user comes back.
        WebServiceModel.getInstance(getActivity()).queryMember(new ResponseListener() {

            @Override
            public void onSuccess(Object result) {

                QueryMember queryMember = (QueryMember) result;

                // The whole response is stored as JSON, not just the member object, so other
                // screens can read the latest member from shared preferences.
                String memberJson = new Gson().toJson(queryMember);

                SharedPreferencesHelper.getInstance().saveMember(memberJson);

                memberObject = queryMember.getMemberVO();

                // The spinner is hidden twice: once through the activity here and once through the
                // fragment's hideLoading below.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                dataLoaded = true;

                if (dataLoaded) {

                    hideLoading();

                    // The context check skips the UI update when the response arrives after the
                    // fragment has been detached, since getString would fail then.
                    if (memberObject != null && getContext() != null) {


                        //check email
                        if (!TextUtils.isEmpty(memberObject.getEmail())) {
                            // Email is the only field shown in full; each field whose value is
                            // empty stays blank.
                            emailField.setText(memberObject.getEmail());
                        }

                        //check name
                        String name = memberObject.getName();
                        if (!TextUtils.isEmpty(name)) {
                            // Keeps only the second character and masks the rest with a fixed
                            // number of stars, so the length is hidden: "abc" becomes "*b******",
                            // and a one-letter name becomes "********".
                            String nameReset = "*" + (name.length() > 1 ? name.charAt(1) : '*') + "******";
                            nameField.setText(nameReset);
                        }

                        //check birthday
                        String birthday = memberObject.getBirthday();
                        if (!TextUtils.isEmpty(birthday)) {
                            String birthdayReset = GeneralUtils.reformatDate(birthday, GeneralUtils.DATE_SLASH_PATTERN, "yyyy/**/**");
                            birthdayField.setText(birthdayReset);
                        }

                        //check mobile
                        String mobile = memberObject.getMobile();
                        if (!TextUtils.isEmpty(mobile)) {

                            String mobileReset = "";
                            // Copies at most the first four characters and then adds six stars:
                            // "0912345678" becomes "0912******", and "12" becomes "12******".
                            for (int i = 0; i < mobile.length(); i++) {

                                if (i < 4) {
                                    mobileReset += mobile.charAt(i);
                                }

                            }

                            mobileReset += "******";
                            mobileField.setText(mobileReset);
                        }

                        //check question
                        if (!TextUtils.isEmpty(memberObject.getQuestion())) {
                            // The question and the answer are never shown; a non-empty value is
                            // replaced by six stars, only to show that one is set.
                            questionField.setText("******");
                        }

                        //check answer
                        if (!TextUtils.isEmpty(memberObject.getAnswer())) {
                            answerField.setText("******");
                        }

                        //check enews
                        if (!TextUtils.isEmpty(memberObject.getEnews())) {

                            // Only the exact string "1" counts as subscribed; any other non-empty
                            // value shows the "no" text.
                            if (memberObject.getEnews().equals("1")) {
                                enewsField.setText(getString(R.string.em_newsletter_yes));
                            } else {
                                enewsField.setText(getString(R.string.em_newsletter_no));
                            }


                        }

                    }
                }
            }

            // A failure does not clear memberObject, so the fields are filled again from the last
            // successful response, if there was one.
            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {

                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                // Errors are passed to the activity's handler only when the server returned a
                // result body; a bare throwable just stops the loading spinner.
                if (baseResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                dataLoaded = true;

                if (dataLoaded) {

                    hideLoading();

                    // This block renders fields the same way as the success path, so any change to
                    // the masking rules has to be made in both places.
                    if (memberObject != null && getContext() != null) {

                        //check email
                        if (!TextUtils.isEmpty(memberObject.getEmail())) {
                            emailField.setText(memberObject.getEmail());
                        }

                        //check name
                        String name = memberObject.getName();
                        if (!TextUtils.isEmpty(name)) {
                            String nameReset = "*" + (name.length() > 1 ? name.charAt(1) : '*') + "******";
                            nameField.setText(nameReset);
                        }

                        //check birthday
                        String birthday = memberObject.getBirthday();
                        if (!TextUtils.isEmpty(birthday)) {
                            String birthdayReset = GeneralUtils.reformatDate(birthday, GeneralUtils.DATE_SLASH_PATTERN, "yyyy/**/**");
                            birthdayField.setText(birthdayReset);
                        }

                        //check mobile
                        String mobile = memberObject.getMobile();
                        if (!TextUtils.isEmpty(mobile)) {

                            String mobileReset = "";
                            for (int i = 0; i < mobile.length(); i++) {

                                if (i < 4) {
                                    mobileReset += mobile.charAt(i);
                                }

                            }

                            mobileReset += "******";
                            mobileField.setText(mobileReset);
                        }

                        //check question
                        if (!TextUtils.isEmpty(memberObject.getQuestion())) {
                            questionField.setText("******");
                        }

                        //check answer
                        if (!TextUtils.isEmpty(memberObject.getAnswer())) {
                            answerField.setText("******");
                        }

                        //check enews
                        if (!TextUtils.isEmpty(memberObject.getEnews())) {

                            if (memberObject.getEnews().equals("1")) {
                                enewsField.setText(getString(R.string.em_newsletter_yes));
                            } else {
                                enewsField.setText(getString(R.string.em_newsletter_no));
                            }


                        }



                    }
                }
            }
        });
    }

    /**
     * Returns null and is final, so this screen supplies no page name to BaseFragment and
     * subclasses cannot give one.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Returns null and is final, so this screen registers no main-button listener with the host.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

}
