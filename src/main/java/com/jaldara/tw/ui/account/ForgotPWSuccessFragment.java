/*
 * Shows the confirmation screen after a password-reset request, with a message that depends on how
 * the reset was sent. onCreate logs the screen view and reads sendType from the arguments, and
 * onCreateView then picks the message from it. There are three ways out: the main button, the
 * top-bar control and the hardware back key. Each one hides the keyboard and calls the activity's
 * back handling twice, so one action takes two back steps.
 */
package com.jaldara.tw.ui.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class ForgotPWSuccessFragment extends BaseFragment {

    private CollapsingToolbarLayout toolbarLayout;
    private View loadingView;
    private CustomTextView messageText;

    /**
     * "1" selects the first explanation and any other value selects the email one.
     */
    private String sendType = "1";

    private TopBarListener topBarListener;

    @Override
    public final String getPageName() {
        return getString(R.string.sign_in);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        buttonListener = new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                GeneralUtils.hideKeyboard(getActivity());
                // The activity is checked again on each pass because the first back step can
                // detach this fragment, which makes getActivity() null and skips the second step.
                for (int i = 0; i < 2; i++) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        };
        return buttonListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {




        View view = inflater.inflate(R.layout.fragment_forget_pw_success, container, false);

        toolbarLayout =  view.findViewById(R.id.toolbar_layout);
        loadingView = view.findViewById(R.id.loading_view);
        messageText =  view.findViewById(R.id.message_text);
        // Attaches the same two-step exit to the top bar as the main button uses.
        topBarListener = new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                GeneralUtils.hideKeyboard(getActivity());
                for (int i = 0; i < 2; i++) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        };

        GlobalClass.setToolbarTitle(toolbarLayout, getString(R.string.account_reset_password));
        GlobalClass.setupTopBar(loadingView, (BaseActivity) getActivity(), null, 0, topBarListener, null, 0, null);


        if (sendType.equals("1")) {
            messageText.setText(getString(R.string.msg_forgot_pw_explaination));
        }
        else {
            messageText.setText(getString(R.string.msg_forgot_pw_email_explaination));
        }


        return view;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs a screen view each time the fragment is created, including when it is recreated.
        if(isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "SignIn_Forgot Password_Confirmation");
        }

        if(getArguments() != null) {
            // Keeps the default "1" when the arguments have no sendType key.
            sendType = getArguments().getString("sendType",sendType);
        }

    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it does not receive the
        // key events for the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        final ForgotPWSuccessFragment fragment = this;
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up event acts and returns true to consume it; key-down returns
                // false, so one press runs the two back steps once, on release.
                if(keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(event.getAction() == KeyEvent.ACTION_UP)
                    {
                        GeneralUtils.hideKeyboard(fragment.getActivity());
                        for (int i = 0; i < 2; i++) {
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().onBackPressed();
                            }
                        }
                        return true;
                    }
                }

                return false;
            }
        });

    }
}
