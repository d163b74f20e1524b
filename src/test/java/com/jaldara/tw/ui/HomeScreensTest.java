package com.jaldara.tw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.ui.account.ForgotPWSuccessFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.ui.dialog.ListSelectorDialog;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The account and settings jobs as MainActivity opens them, against the backend stand-in
 * (seeded member mei.lin@example.test).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static final String EMAIL = "mei.lin@example.test";

    private BackendStandIn backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        String base = backend.baseUrl();
        WebServiceModel.apiHost = base.substring(0, base.length() - 1);
        // Static session state outlives a test; each starts signed out.
        GlobalClass.resetSession();
        // A returning user: the first-launch tutorials were seen.
        SharedPreferencesHelper.getInstance().setHomeTutorialShown();
        SharedPreferencesHelper.getInstance().setCouponTutorialShown();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private <T extends Fragment> T open(T fragment, String fromWhere) {
        Bundle args = new Bundle();
        args.putString("fromWhere", fromWhere);
        fragment.setArguments(args);
        activity.addFragment(fragment);
        idle();
        return fragment;
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
    }

    private static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void emptyFieldsShowTheirErrorsWithoutSigningIn() {
        SignInFragment signIn = open(new SignInFragment(), "");
        signIn.signIn();
        idle();

        TextInputLayout accountLayout = signIn.getView().findViewById(R.id.inEmailLayout);
        TextInputLayout passwordLayout = signIn.getView().findViewById(R.id.inPasswordLayout);
        assertEquals(activity.getString(R.string.please_enter_account), String.valueOf(accountLayout.getError()));
        assertEquals(activity.getString(R.string.empty_password), String.valueOf(passwordLayout.getError()));
        assertFalse(StarbucksApplication.isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsTheResetToTheAccountsMail() throws Exception {
        SignInFragment signIn = open(new SignInFragment(), "");
        signIn.getView().findViewById(R.id.forgotPasswordText).performClick();
        idle();
        type(top().getView(), R.id.forgot_email_edit, EMAIL);
        top().getView().findViewById(R.id.forgot_send_button).performClick();
        await(() -> top() instanceof ForgotPWSuccessFragment);

        assertTrue(top() instanceof ForgotPWSuccessFragment);
        assertNotNull(backend.smsCodeFor(EMAIL));
    }

    @Test
    public void signUpCreatesAnAccountThatCanThenSignIn() throws Exception {
        SignUpFragment signUp = open(new SignUpFragment(), "");
        View form = signUp.getView();
        type(form, 2131296555, "new.member@example.test");
        type(form, 2131296564, "Mocha#2026");
        type(form, 2131296552, "Mocha#2026");
        type(form, 2131296562, "New Member");
        type(form, 2131296563, "0912345678");
        type(form, 2131296566, activity.getString(R.string.signup_question1));
        type(form, 2131296565, "latte");
        ((CompoundButton) form.findViewById(2131296409)).setChecked(true);
        form.findViewById(2131297608).performClick();
        await(() -> top() != signUp);

        LoginResult[] login = new LoginResult[1];
        WebServiceModel.getInstance(activity).login("new.member@example.test", "Mocha#2026", new ResponseListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                login[0] = result;
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
            }
        });
        await(() -> login[0] != null);
        assertNotNull(login[0]);
        assertFalse(TextUtils.isEmpty(login[0].AccessToken));
    }

    @Test
    public void settingsFaqOpensTheFaqPage() {
        SettingFragment setting = open(new SettingFragment(), "");
        setting.getView().findViewById(R.id.faqText).performClick();
        idle();

        assertTrue(top() instanceof WebFragment);
        assertEquals(API.FAQ_URL, top().getArguments().getString("urlLink"));
    }

    @Test
    public void settingsShareOffersTheDownloadLink() {
        SettingFragment setting = open(new SettingFragment(), "");
        setting.getView().findViewById(R.id.shareText).performClick();
        idle();
        ListSelectorDialog choice = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListSelectorDialog) {
                choice = (ListSelectorDialog) f;
            }
        }
        assertNotNull(choice);
        View download = row(choice.getDialog().getWindow().getDecorView(), 0);
        download.performClick();
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.coffee"));
    }

    /** The list's row at the given position (the first list in the view). */
    private static View row(View view, int position) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildAt(position);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
