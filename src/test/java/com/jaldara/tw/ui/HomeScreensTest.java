package com.jaldara.tw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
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
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.ui.account.ForgotPWSuccessFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.ui.dialog.ListSelectorDialog;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.ui.ZoomImageFragment;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.ui.reward.RewardMainV1Fragment;
import com.jaldara.tw.ui.inbox.InboxFragment;
import com.jaldara.tw.ui.menu.MenuDrinksAndCakesFragment;
import com.jaldara.tw.ui.menu.MenuKeywordSearchFragment;
import com.jaldara.tw.ui.menu.MenuMainFragment;
import com.jaldara.tw.ui.home.HomeV1Fragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomPasscodeBlurDialogFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CarNoEditFragment;
import com.jaldara.tw.ui.dialog.blurDialog.CustomAmountBlurDialogFragment;
import com.jaldara.tw.ui.order.OrderCheckInCurbsideFragment;
import com.jaldara.tw.ui.order.OrderPopupFragment;
import com.jaldara.tw.ui.dialog.MessageTitleDialog;
import com.jaldara.tw.ui.account.UpdatePasswordFragment;
import com.jaldara.tw.ui.account.ManageAccountFragment;
import com.jaldara.tw.ui.dialog.EmergencyDialogFragment;
import com.jaldara.tw.ui.dialog.ForgotPasscodeDialog;
import com.jaldara.tw.ui.dialog.RewardHistoryDialogFragment;
import com.jaldara.tw.ui.dialog.ReusableCodeDialog;
import com.jaldara.tw.ui.inbox.InboxListDetailsFragment;
import com.jaldara.tw.ui.inbox.InboxPromotionListFragment;
import com.jaldara.tw.ui.inbox.NoticeFragment;
import com.jaldara.tw.ui.pay.PayHistoryListFragment;
import com.jaldara.tw.ui.reward.RewardHistoryListFragment;
import com.jaldara.tw.ui.reward.RewardMemberInfoFragment;
import com.jaldara.tw.ui.reward.RewardsItemDetailsV1Fragment;
import com.jaldara.tw.ui.setting.PasscodeOptionSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account and settings jobs as MainActivity opens them, against the backend stand-in
 * (seeded member mei.lin@example.test).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static final String EMAIL = "mei.lin@example.test";
    private static final String PASSWORD = "Latte2026";

    private BackendStandIn backend;
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        String base = backend.baseUrl();
        WebServiceModel.apiHost = base.substring(0, base.length() - 1);
        // Static session state outlives a test; each starts signed out, from a fresh install.
        java.lang.reflect.Field prefs = SharedPreferencesHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        GlobalClass.resetSession();
        // A returning user: the first-launch tutorials were seen.
        SharedPreferencesHelper.getInstance().setHomeTutorialShown();
        SharedPreferencesHelper.getInstance().setCouponTutorialShown();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // The screen goes with the test, so no frame of it is left to run in the next one.
        controller.pause().stop().destroy();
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
    public void signUpRunsTheDeviceRiskCheckAndTheNewAccountCanSignIn() throws Exception {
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
        allowDeviceCheck();
        await(() -> top() != signUp);
        assertTrue(dialogShows("Failed to verify the server keys"));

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
    public void signUpWithoutASecurityQuestionSendsTheForm() throws Exception {
        SignUpFragment signUp = open(new SignUpFragment(), "");
        View form = signUp.getView();
        sendSignUpForm(form, "no.question@example.test");
        allowDeviceCheck();
        await(() -> top() != signUp);

        assertTrue(top() != signUp);
    }

    /** Fills the sign-up form's required fields for a new member with that email, terms agreed, and sends it. */
    private void sendSignUpForm(View form, String email) {
        type(form, 2131296555, email);
        type(form, 2131296564, "Mocha#2026");
        type(form, 2131296552, "Mocha#2026");
        type(form, 2131296562, "New Member");
        ((CompoundButton) form.findViewById(2131296409)).setChecked(true);
        form.findViewById(2131297608).performClick();
    }

    @Test
    public void signUpDistrictPickerOffersThePickedCitysAreasAndSendsTheZip() throws Exception {
        SignUpFragment signUp = open(new SignUpFragment(), "");
        View form = signUp.getView();
        await(() -> !activity.isLoadingShown());
        form.findViewById(2131296549).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        form.findViewById(2131296554).performClick();
        ShadowAlertDialog districts = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("Xinyi", "Da'an"), Arrays.asList(districts.getItems()));
        districts.clickOnItem(1);
        sendSignUpForm(form, "district@example.test");
        allowDeviceCheck();
        await(() -> top() != signUp);
        signIn("district@example.test", "Mocha#2026");
        await(() -> SharedPreferencesHelper.getInstance().getMember() != null);

        QueryMember.MemberObject member = SharedPreferencesHelper.getInstance().getMember().getMemberVO();
        assertEquals("Taipei", member.getHomeCity());
        assertEquals("Da'an", member.getHomeArea());
        assertEquals("106", member.getHomeZip());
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

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static boolean shows(Fragment fragment, String text) {
        return fragment.getView() != null && texts(fragment.getView()).stream().anyMatch(t -> t.contains(text));
    }

    private MessageTitleDialog shownMessage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageTitleDialog) {
                return (MessageTitleDialog) f;
            }
        }
        return null;
    }

    private SignInFragment signIn(String email, String password) {
        SignInFragment signIn = open(new SignInFragment(), GlobalClass.SignSignupFromWhereType.SETTING.toString());
        signIn.accountEdit.setText(email);
        signIn.passwordEdit.setText(password);
        signIn.signIn();
        return signIn;
    }

    private void signedIn() throws InterruptedException {
        signIn(EMAIL, PASSWORD);
        await(() -> SharedPreferencesHelper.getInstance().getMemberIgnify() != null);
    }

    /** The user allows what the device-risk check asks for; the answer goes to the screen that asked. */
    private void allowDeviceCheck() throws InterruptedException {
        await(() -> shadowOf(activity).getLastRequestedPermission() != null && Arrays.asList(
                shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private TextView openEditProfile() throws InterruptedException {
        ManageAccountFragment manage = manageAccount();
        await(() -> shows(manage, "*e******"));
        manage.getView().findViewById(R.id.custom_edit_profile).performClick();
        idle();
        return top().getView().findViewById(R.id.edit_profile_name);
    }

    private CustomPasscodeBlurDialogFragment passcodeDialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPasscodeBlurDialogFragment) {
                CustomPasscodeBlurDialogFragment dialog = (CustomPasscodeBlurDialogFragment) f;
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    return dialog;
                }
            }
        }
        throw new AssertionError("no passcode dialog shown");
    }

    private static void enter(CustomPasscodeBlurDialogFragment dialog, String digits) {
        for (char c : digits.toCharArray()) {
            dialog.getDialog().findViewById(KEYS[c - '0']).performClick();
            idle();
        }
    }

    private static final int[] KEYS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};


    @Test
    public void signInStoresTheSessionAndTheMember() throws Exception {
        signedIn();

        assertTrue(StarbucksApplication.isLoggedIn());
        assertFalse(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
        assertEquals(EMAIL, SharedPreferencesHelper.getInstance().getAccount());
        assertEquals("42", SharedPreferencesHelper.getInstance().getMemberIgnify().getRewardStars());
    }

    @Test
    public void signInRunsTheDeviceRiskCheckAndStaysSignedIn() throws Exception {
        SignInFragment signIn = signIn(EMAIL, PASSWORD);
        allowDeviceCheck();
        await(() -> !signIn.isAdded());

        assertTrue(dialogShows("Failed to verify the server keys"));
        assertTrue(StarbucksApplication.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStartsNoSession() throws Exception {
        signIn(EMAIL, "wrong-password");
        await(() -> dialogShows("E-mail or password is wrong"));

        assertTrue(dialogShows("E-mail or password is wrong"));
        // the sign-in's own message, and no lost-session one beside it
        assertEquals(1, dialogsShown());
        assertFalse(StarbucksApplication.isLoggedIn());
        assertTrue(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
    }

    @Test
    public void signOutInSettingsEndsTheSession() throws Exception {
        signedIn();
        SettingFragment setting = open(new SettingFragment(), "");
        setting.getView().findViewById(R.id.signOutRow).performClick();
        idle();

        assertFalse(StarbucksApplication.isLoggedIn());
        assertTrue(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
        // the Home tab again, for a signed-out user
        assertTrue(top() instanceof HomeV1Fragment);
    }

    @Test
    public void settingsSignedInFromTheirOwnRowShowSignOut() throws Exception {
        SettingFragment setting = open(new SettingFragment(), "");
        setting.getView().findViewById(R.id.signInRow).performClick();
        idle();
        SignInFragment signIn = (SignInFragment) top();
        signIn.accountEdit.setText(EMAIL);
        signIn.passwordEdit.setText(PASSWORD);
        signIn.signIn();
        allowDeviceCheck();
        // the settings page shown again once the sign-in closes: the member's rows
        await(() -> top() == setting && setting.getView() != null
                && setting.getView().findViewById(R.id.signOutRow).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, setting.getView().findViewById(R.id.signOutRow).getVisibility());
        assertEquals(View.GONE, setting.getView().findViewById(R.id.signInRow).getVisibility());
    }

    /** The main screen's second button: Home's "Sign up", the Rewards tab's "Sign in" (signed out). */
    private TextView secondButton() {
        return activity.findViewById(R.id.id_7f09054e);
    }

    @Test
    public void homeShowsSignUpAgainOnceTheSignUpPageIsClosed() throws Exception {
        activity.showHomeTab();
        await(() -> top() instanceof HomeV1Fragment && secondButton().getVisibility() == View.VISIBLE);
        secondButton().performClick();
        await(() -> top() instanceof SignUpFragment);
        activity.onBackPressed();
        await(() -> top() instanceof HomeV1Fragment && secondButton().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, secondButton().getVisibility());
        assertEquals(activity.getString(R.string.string_7f1004b9), secondButton().getText().toString());
    }

    @Test
    public void rewardsTabShowsSignInAgainAfterAWrongPassword() throws Exception {
        SharedPreferencesHelper.getInstance().setRewardTutorialShown();
        activity.showRewardTab();
        await(() -> top() instanceof RewardMainV1Fragment && secondButton().getVisibility() == View.VISIBLE);
        secondButton().performClick();
        await(() -> top() instanceof SignInFragment);
        SignInFragment signIn = (SignInFragment) top();
        signIn.accountEdit.setText(EMAIL);
        signIn.passwordEdit.setText("Wrong2026");
        signIn.signIn();
        await(() -> top() instanceof RewardMainV1Fragment && secondButton().getVisibility() == View.VISIBLE);

        assertTrue(top() instanceof RewardMainV1Fragment);
        assertEquals(View.VISIBLE, secondButton().getVisibility());
        assertEquals(activity.getString(R.string.string_7f100129), secondButton().getText().toString());
    }

    /** Change password from manage account, with this current password. */
    private void changePassword(String current) throws InterruptedException {
        signedIn();
        ManageAccountFragment manage = manageAccount();
        manage.getView().findViewById(R.id.custom_change_password).performClick();
        idle();
        UpdatePasswordFragment update = (UpdatePasswordFragment) top();
        type(update.getView(), R.id.edit_account_old_password, current);
        type(update.getView(), R.id.edit_account_new_password, "Mocha#2026");
        type(update.getView(), R.id.edit_account_confirm_password, "Mocha#2026");
        update.getButtonListener().onButtonClick();
    }

    private static long dialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    @Test
    public void updatePasswordLetsTheNewPasswordSignIn() throws Exception {
        changePassword(PASSWORD);
        await(() -> shownMessage() != null);

        GlobalClass.resetSession();
        signIn(EMAIL, "Mocha#2026");
        await(() -> !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
        assertFalse(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
    }

    @Test
    public void passwordChangedWhileThePhoneTurnsTakesTheNewPassword() throws Exception {
        changePassword(PASSWORD);
        // the phone turned before the answer: the screen is built anew, the one that asked is gone
        controller.recreate();
        activity = controller.get();
        okhttp3.Dispatcher calls = WebServiceModel.getInstance(activity).client.dispatcher();
        await(() -> calls.runningCallsCount() == 0);

        GlobalClass.resetSession();
        signIn(EMAIL, "Mocha#2026");
        await(() -> !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
        assertFalse(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
    }

    @Test
    public void wrongCurrentPasswordShowsOneMessageAndKeepsTheMemberSignedIn() throws Exception {
        changePassword("Wrong2026");
        await(() -> dialogShows("The current password is wrong"));
        // the screen's own message alone; closed, the member is still signed in
        assertEquals(1, dialogsShown());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(StarbucksApplication.isLoggedIn());
    }

    @Test
    public void editProfileSavesTheNewNameAndKeepsThePassword() throws Exception {
        signedIn();
        TextView name = openEditProfile();
        assertEquals("Mei Lin", name.getText().toString());
        name.setText("Mei-Ling Lin");
        Fragment edit = top();
        type(edit.getView(), R.id.edit_profile_mobile, "0987654321");
        edit.getView().findViewById(R.id.edit_profile_save).performClick();
        await(() -> top() != edit);

        assertEquals("Mei-Ling Lin", openEditProfile().getText().toString());
        GlobalClass.resetSession();
        signIn(EMAIL, PASSWORD);
        await(() -> !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
        assertFalse(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
    }

    @Test
    public void manageAccountMasksAOneLetterName() throws Exception {
        signedIn();
        TextView name = openEditProfile();
        name.setText("M");
        Fragment edit = top();
        edit.getView().findViewById(R.id.edit_profile_save).performClick();
        await(() -> top() != edit);

        // back on manage account, which asks for the member again
        assertTrue(top() instanceof ManageAccountFragment);
        await(() -> shows(top(), "********"));
        assertTrue(shows(top(), "********"));
    }

    @Test
    public void homeGreetsTheSignedInMemberByName() throws Exception {
        signedIn();
        // the new home (the one the sign-in covered greets too once back on top, until the switch is done)
        Fragment before = top();
        activity.showHomeTab();
        await(() -> top() != before && top() instanceof HomeV1Fragment && shows(top(), "Mei Lin"));

        assertTrue(top() instanceof HomeV1Fragment);
        TextView greeting = top().getView().findViewById(2131297577);
        // named once: the app appends the name to the server's greeting
        assertEquals(1, greeting.getText().toString().split("Mei Lin", -1).length - 1);
    }

    @Test
    public void rewardsShowTheStandInsStars() throws Exception {
        signedIn();
        RewardMainV1Fragment rewards = open(new RewardMainV1Fragment(), "");
        await(() -> shows(rewards, "42"));

        assertTrue(shows(rewards, "42"));
    }

    @Test
    public void rewardsShowWhenTheStarsRenew() throws Exception {
        signedIn();
        TextView renewal = rewardsTab().getView().findViewById(R.id.tv_member_detail_points_expiry);

        // the seeded member enrolled 400 days ago: the next anniversary is the second one
        java.time.LocalDate anniversary = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Taipei")).minusDays(400).plusYears(2);
        assertTrue(renewal.getText().toString().endsWith(anniversary.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"))));
    }

    @Test
    public void rewardsTabOfflineHidesTheLoading() throws Exception {
        signedIn();
        // no network: the tab sends no member query
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SharedPreferencesHelper.getInstance().setRewardTutorialShown();
        activity.showRewardTab();
        await(() -> top() instanceof RewardMainV1Fragment && !activity.isLoadingShown());

        assertTrue(top() instanceof RewardMainV1Fragment);
        assertFalse(activity.isLoadingShown());
    }

    /** The view of that id on the same pager page as the text (the home tab's products and feed cards). */
    private View onPageOf(HomeV1Fragment home, String text, int id) throws InterruptedException {
        await(() -> shows(home, text));
        ArrayList<View> found = new ArrayList<>();
        home.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View page = found.get(0);
        while (page.findViewById(id) == null) {
            page = (View) page.getParent();
        }
        return page.findViewById(id);
    }

    /** A user's tap on the shown text: the nearest view holding it that takes taps. */
    private static void tap(Fragment screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    @Test
    public void homeProductOpensTheOrderPage() throws Exception {
        signedIn();
        onPageOf(homeTab(), "Caffè Latte", 2131296732).performClick();
        // its order link: the order intro offers a signed-in member its options
        await(() -> top() instanceof OrderPopupFragment);

        assertTrue(top() instanceof OrderPopupFragment);
    }

    @Test
    public void homeFeedCardOpensItsPage() throws Exception {
        // the screen's size, which the splash reads at launch and the cards take
        com.jaldara.tw.util.GeneralUtils.init();
        signedIn();
        HomeV1Fragment home = homeTab();
        // the card's picture and its button's text
        android.widget.ImageView picture = (android.widget.ImageView) onPageOf(home, "Order ahead", R.id.imageView);
        await(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        tap(home, "Order ahead");
        await(() -> top() instanceof OrderPopupFragment);

        assertTrue(top() instanceof OrderPopupFragment);
    }

    @Test
    public void inboxListsTheStoreEventAndOpensIt() throws Exception {
        InboxFragment inbox = open(new InboxFragment(), "");
        await(() -> shows(inbox, "Coffee tasting"));

        assertTrue(shows(inbox, "Coffee tasting"));
        // The event opens its details.
        tap(inbox, "Coffee tasting");
        assertTrue(top() instanceof InboxListDetailsFragment);
        assertTrue(shows(top(), "Coffee tasting"));
        // its large image, which opens zoomed
        top().getView().findViewById(R.id.hightlight_image).performClick();
        idle();
        assertTrue(top() instanceof ZoomImageFragment);
        assertTrue(((ZoomImageFragment) top()).imageUrl.endsWith("/img/ev/31.png"));
    }

    @Test
    public void pushSwitchRegistersAndUnregisters() throws Exception {
        signedIn();
        SettingFragment setting = open(new SettingFragment(), "");
        CompoundButton push = setting.getView().findViewById(R.id.pushSwitch);

        push.setChecked(true);
        await(() -> SharedPreferencesHelper.getInstance().isPushEnabled());
        assertTrue(SharedPreferencesHelper.getInstance().isPushEnabled());

        push.setChecked(false);
        await(() -> !SharedPreferencesHelper.getInstance().isPushEnabled());
        assertFalse(SharedPreferencesHelper.getInstance().isPushEnabled());
    }

    @Test
    public void passcodeSetInSettingsIsAskedForAndWrongEntriesCountDown() throws Exception {
        signedIn();
        SettingFragment setting = open(new SettingFragment(), "");
        ((CompoundButton) setting.getView().findViewById(R.id.passcodeSwitch)).setChecked(true);
        idle();
        CustomPasscodeBlurDialogFragment create = passcodeDialog();
        enter(create, "1357");
        enter(create, "1357");
        assertFalse(create.getDialog() != null && create.getDialog().isShowing());

        DialogUtil.showCustomPasscodeDialog(activity, GlobalClass.PassCodeType.PASS_CODE_VERIFY, null);
        idle();
        CustomPasscodeBlurDialogFragment verify = passcodeDialog();
        // getAppRun reads the attempts left (saveCount writes them).
        int before = SharedPreferencesHelper.getInstance().getAppRun();
        enter(verify, "0000");
        assertEquals(before - 1, SharedPreferencesHelper.getInstance().getAppRun());
        TextView attempts = verify.getDialog().findViewById(R.id.textView_attemptsleft);
        assertEquals(View.VISIBLE, attempts.getVisibility());

        enter(verify, "1357");
        assertFalse(verify.getDialog() != null && verify.getDialog().isShowing());
    }

    /** The first shown fragment of the type, looked for in the activity and in its fragments. */
    private <T extends Fragment> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && (f.getView() != null || f instanceof androidx.fragment.app.DialogFragment
                    && ((androidx.fragment.app.DialogFragment) f).getDialog() != null)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The signed-in member's rewards tab as the bottom bar opens it, once it shows the stars. */
    private RewardMainV1Fragment rewardsTab() throws InterruptedException {
        SharedPreferencesHelper.getInstance().setRewardTutorialShown();
        activity.showRewardTab();
        await(() -> top() instanceof RewardMainV1Fragment && shows(top(), "42"));
        return (RewardMainV1Fragment) top();
    }

    /** Manage account, from its row on the rewards tab. */
    private ManageAccountFragment manageAccount() throws InterruptedException {
        rewardsTab().getView().findViewById(2131296839).performClick();
        idle();
        return (ManageAccountFragment) top();
    }

    private HomeV1Fragment homeTab() throws InterruptedException {
        activity.showHomeTab();
        // The member's status bar (built once member and rewards are back) replaces the placeholders.
        await(() -> top() instanceof HomeV1Fragment && top().getView() != null
                && top().getView().findViewById(R.id.v_member_detail_badge_click) != null);
        return (HomeV1Fragment) top();
    }

    @Test
    public void goldLevelShowsTheLevelInfoWithTheMembersStars() throws Exception {
        signedIn();
        rewardsTab().getView().findViewById(2131297562).performClick();
        idle();

        assertTrue(top() instanceof RewardMemberInfoFragment);
        assertTrue(shows(top(), "42"));
    }

    @Test
    public void pointsDetailListsTheMembersRewards() throws Exception {
        signedIn();
        rewardsTab().getView().findViewById(2131297702).performClick();
        await(() -> top() instanceof RewardHistoryListFragment && shows(top(), "Birthday drink"));

        assertTrue(shows(top(), "Birthday drink"));
    }

    @Test
    public void rewardOnTheRewardsTabOpensItsDetails() throws Exception {
        signedIn();
        ViewGroup pager = rewardsTab().getView().findViewById(2131297936);
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.ll_reward_complex_background).performClick();
        await(() -> top() instanceof RewardsItemDetailsV1Fragment && shows(top(), "Birthday drink"));

        assertTrue(shows(top(), "Birthday drink"));
    }

    @Test
    public void homeStarHistoryDialogLeadsToTheFullList() throws Exception {
        signedIn();
        HomeV1Fragment home = homeTab();
        home.getView().findViewById(R.id.v_member_detail_badge_click).performClick();
        // view all shows once the dialog's first list has arrived
        await(() -> {
            RewardHistoryDialogFragment up = find(RewardHistoryDialogFragment.class);
            View viewAll = up == null || up.getDialog() == null ? null : up.getDialog().findViewById(R.id.button_view_all);
            return viewAll != null && viewAll.getVisibility() == View.VISIBLE;
        });
        RewardHistoryDialogFragment dialog = find(RewardHistoryDialogFragment.class);
        // the list's rows are laid out
        RecyclerView rows = dialog.getDialog().findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() > 0);
        assertTrue(rows.getChildCount() > 0);
        dialog.getDialog().findViewById(R.id.button_view_all).performClick();
        await(() -> top() instanceof PayHistoryListFragment);

        assertTrue(top() instanceof PayHistoryListFragment);
    }

    @Test
    public void homeShowsTheFeedCardsProductsAndPopupBanner() throws Exception {
        signedIn();
        backend.addRecord("popupBanners", "{\"id\": 9, \"type\": 3, \"title\": \"Store hours change\", \"content\": \"Open at 9\", "
                + "\"isShow\": \"1\", \"sort\": \"1\", \"StartDate\": \"2000-01-01T00:00:00\", \"EndDate\": \"2999-12-31T23:59:59\", "
                + "\"beginTimeF\": \"2000/01/01 00:00:00\", \"endTimeF\": \"9999/12/31 23:59:59\"}");
        HomeV1Fragment home = homeTab();
        await(() -> shows(home, "Holiday cups are back") && shows(home, "Caffè Latte")
                && find(EmergencyDialogFragment.class) != null);

        assertTrue(shows(home, "Holiday cups are back"));
        assertTrue(shows(home, "Caffè Latte"));
        EmergencyDialogFragment popup = find(EmergencyDialogFragment.class);
        assertNotNull(popup);
        assertTrue(texts(popup.getDialog().getWindow().getDecorView()).contains("Store hours change"));
    }

    @Test
    public void homeOfflineHidesTheLoadingOnceItsQueriesAreBack() throws Exception {
        signedIn();
        // no network: Home sends no member, greetings or popup query and says so
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Fragment before = top();
        activity.showHomeTab();
        await(() -> top() != before && top() instanceof HomeV1Fragment && !activity.isLoadingShown());

        assertTrue(top() instanceof HomeV1Fragment);
        assertFalse(activity.isLoadingShown());
    }

    @Test
    public void homeNoticesListThePromotionsAndOpenTheirDetails() throws Exception {
        signedIn();
        HomeV1Fragment home = homeTab();
        home.getView().findViewById(2131297910).findViewById(2131297171).performClick();
        idle();
        assertTrue(top() instanceof NoticeFragment);
        await(() -> find(InboxPromotionListFragment.class) != null
                && row(find(InboxPromotionListFragment.class).getView(), 0) != null);
        assertTrue(shows(top(), "Welcome NT$50 off"));
        // the lists are in: no spinner stands over them
        assertFalse(activity.isLoadingShown());
        row(find(InboxPromotionListFragment.class).getView(), 0).findViewById(R.id.clickArea).performClick();
        idle();

        assertTrue(top() instanceof InboxListDetailsFragment);
        assertTrue(shows(top(), "Welcome NT$50 off"));
        // back on the notices, the promotion is still listed, now read
        activity.onBackPressed();
        await(() -> find(InboxPromotionListFragment.class) != null
                && row(find(InboxPromotionListFragment.class).getView(), 0) != null);
        View promotion = row(find(InboxPromotionListFragment.class).getView(), 0);
        assertTrue(texts(promotion).contains("Welcome NT$50 off"));
        assertEquals(View.INVISIBLE, promotion.findViewById(R.id.unreadIndicator).getVisibility());
    }

    private void passcodeSet(SettingFragment setting) {
        ((CompoundButton) setting.getView().findViewById(R.id.passcodeSwitch)).setChecked(true);
        idle();
        CustomPasscodeBlurDialogFragment create = passcodeDialog();
        enter(create, "1357");
        enter(create, "1357");
    }

    private void passcodeOption(SettingFragment setting, int option) {
        ((CompoundButton) setting.getView().findViewById(R.id.passcodeSwitch)).setChecked(false);
        idle();
        find(PasscodeOptionSelectDialog.class).getDialog().findViewById(option).performClick();
        idle();
    }

    @Test
    public void passcodeCanBeChangedAndThenTurnedOff() throws Exception {
        signedIn();
        SettingFragment setting = open(new SettingFragment(), "");
        passcodeSet(setting);

        passcodeOption(setting, R.id.passcode_option_change);
        CustomPasscodeBlurDialogFragment change = passcodeDialog();
        enter(change, "1357");
        enter(change, "2468");
        enter(change, "2468");
        assertFalse(change.getDialog() != null && change.getDialog().isShowing());

        passcodeOption(setting, R.id.passcode_option_off);
        CustomPasscodeBlurDialogFragment off = passcodeDialog();
        enter(off, "2468");
        assertFalse(off.getDialog() != null && off.getDialog().isShowing());
        assertFalse(((CompoundButton) setting.getView().findViewById(R.id.passcodeSwitch)).isChecked());
    }

    @Test
    public void forgotPasscodeWithAWrongCodeUsesUpAnAttempt() throws Exception {
        signedIn();
        SettingFragment setting = open(new SettingFragment(), "");
        passcodeSet(setting);
        DialogUtil.showCustomPasscodeDialog(activity, GlobalClass.PassCodeType.PASS_CODE_VERIFY, null);
        idle();
        CustomPasscodeBlurDialogFragment verify = passcodeDialog();
        verify.getDialog().findViewById(R.id.txv_forgot_passcode).performClick();
        idle();
        ForgotPasscodeDialog forgot = find(ForgotPasscodeDialog.class);
        assertNotNull(forgot);
        type(forgot.getDialog().getWindow().getDecorView(), R.id.passcodeEditText, "000000");
        forgot.getDialog().findViewById(R.id.negativeAction).performClick();
        await(() -> SharedPreferencesHelper.getInstance().getAppRun() < GlobalClass.passcodeMaxAttempts);

        assertEquals(GlobalClass.passcodeMaxAttempts - 1, SharedPreferencesHelper.getInstance().getAppRun());
        assertTrue(verify.getDialog().isShowing());
    }

    @Test
    public void homeReusableCupCircleShowsTheReturnCode() throws Exception {
        signedIn();
        ViewGroup circles = homeTab().getView().findViewById(2131296786);
        View cup = null;
        for (int i = 0; i < circles.getChildCount(); i++) {
            // every circle is one its listener acts on (it has no transfer)
            assertNotEquals(GlobalClass.CircleItemType.TRANSFER, circles.getChildAt(i).getTag());
            if (circles.getChildAt(i).getTag() == GlobalClass.CircleItemType.REUSABLE_CUP) {
                cup = circles.getChildAt(i);
            }
        }
        cup.performClick();
        idle();

        assertNotNull(find(ReusableCodeDialog.class));
    }

    @Test
    public void reusableCodeLeavesOutAReturnedBorrow() {
        // the first borrow was returned (its receipt number); one cup of the second is still out
        BorrowQueryResult.QueryResult.BorrowList returned = new BorrowQueryResult.QueryResult.BorrowList();
        returned.setOrderNo("MOP1");
        returned.setReceiptNo("R1");
        returned.setAmount(2);
        BorrowQueryResult.QueryResult.BorrowList out = new BorrowQueryResult.QueryResult.BorrowList();
        out.setOrderNo("MOP2");
        out.setAmount(1);
        ReusableCodeDialog code = DialogUtil.showReusableCodeDialog(activity, Arrays.asList(returned, out));
        idle();

        assertEquals(activity.getString(R.string.reusable_cup_count, 1), ((TextView) code.getView().findViewById(R.id.reusable_code_count)).getText().toString());
        assertEquals("MOP2", ((TextView) code.getView().findViewById(R.id.reusable_code_text)).getText().toString());
    }

    @Test
    public void homeOnlineStoreCircleOpensTheStoreTitledByName() throws Exception {
        signedIn();
        ViewGroup circles = homeTab().getView().findViewById(2131296786);
        for (int i = 0; i < circles.getChildCount(); i++) {
            if (circles.getChildAt(i).getTag() == GlobalClass.CircleItemType.ONLINE_STORE) {
                circles.getChildAt(i).performClick();
            }
        }
        idle();

        assertTrue(top() instanceof WebFragment);
        assertEquals(activity.getString(R.string.core_circle_online_store), top().getArguments().getString("title"));
        assertEquals(API.onlineStoreCode, top().getArguments().getString("urlLink"));
    }

    @Test
    public void curbsideCheckInTakesTheCarNumber() throws Exception {
        signedIn();
        // The order tab loads the order intro (its sensitive words check the car number).
        activity.showOrderTab(false);
        await(() -> com.jaldara.tw.util.OrderUtil.orderIntro != null);
        OrderCheckInCurbsideFragment checkIn = new OrderCheckInCurbsideFragment();
        Bundle args = new Bundle();
        args.putString("HistoryDetail", "{\"orderNo\": \"MOP1\", \"status\": \"1\", \"pickupType\": 3, "
                + "\"store\": {\"storeId\": \"S001\", \"name\": \"Xinyi\", \"pickupList\": [{\"pickupType\": 3, \"parkingQty\": 2}]}}");
        checkIn.setArguments(args);
        activity.replaceFragment(checkIn);
        idle();
        checkIn.getView().findViewById(R.id.txtv_carno_option).performClick();
        idle();
        CarNoEditFragment carNo = find(CarNoEditFragment.class);
        type(carNo.getDialog().getWindow().getDecorView(), R.id.carNoEdit, "ABC-1234");
        carNo.getDialog().findViewById(R.id.confirmButton).performClick();
        idle();

        assertEquals(activity.getString(R.string.carno).replace("%s", "ABC-1234"),
                ((TextView) checkIn.getView().findViewById(R.id.txtv_carNo)).getText().toString());
    }

    @Test
    public void transferTakesACustomAmount() throws Exception {
        signedIn();
        SharedPreferencesHelper.getInstance().setPayTutorialShown();
        activity.showPayTab();
        await(() -> top() instanceof com.jaldara.tw.ui.pay.PayV2Fragment
                && ((TextView) top().getView().findViewById(R.id.id_7f0905dc)).getText().toString().trim().length() > 0);
        top().getView().findViewById(R.id.id_7f090520).performClick();
        await(() -> find(com.jaldara.tw.ui.pay.PayManageFragment.class) != null);
        find(com.jaldara.tw.ui.pay.PayManageFragment.class).getView().findViewById(R.id.transfer_row).performClick();
        await(() -> find(com.jaldara.tw.ui.pay.PayTransferBottomSheetFragment.class) != null);
        View sheet = find(com.jaldara.tw.ui.pay.PayTransferBottomSheetFragment.class).getView();
        sheet.findViewById(R.id.etAmount).performClick();
        idle();
        row(find(ListSelectorDialog.class).getDialog().getWindow().getDecorView(), 1).performClick();
        idle();
        CustomAmountBlurDialogFragment amount = find(CustomAmountBlurDialogFragment.class);
        type(amount.getDialog().getWindow().getDecorView(), R.id.amountEdit, "120");
        amount.getDialog().findViewById(R.id.confirmButton).performClick();
        idle();

        assertTrue(((TextView) sheet.findViewById(R.id.etAmount)).getText().toString().contains("120"));
    }

    @Test
    public void lastWrongPasscodeSignsTheMemberOut() throws Exception {
        signedIn();
        passcodeSet(open(new SettingFragment(), ""));
        DialogUtil.showCustomPasscodeDialog(activity, GlobalClass.PassCodeType.PASS_CODE_VERIFY, null);
        idle();
        CustomPasscodeBlurDialogFragment verify = passcodeDialog();
        for (int i = 0; i < GlobalClass.passcodeMaxAttempts; i++) {
            enter(verify, "0000");
        }
        await(() -> !StarbucksApplication.isLoggedIn());

        assertEquals(0, SharedPreferencesHelper.getInstance().getAppRun());
        assertFalse(StarbucksApplication.isLoggedIn());
    }

    @Test
    public void passcodeIsAskedWhenTheAppOpensAgain() throws Exception {
        signedIn();
        passcodeSet(open(new SettingFragment(), ""));
        org.robolectric.android.controller.ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            activity = again.get();
            idle();
            CustomPasscodeBlurDialogFragment ask = passcodeDialog();
            assertEquals(View.INVISIBLE, ask.getDialog().findViewById(R.id.popup_cancel_button).getVisibility());
            enter(ask, "1357");
            assertFalse(ask.getDialog() != null && ask.getDialog().isShowing());
        } finally {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void homeShowsTheOrderInProgress() throws Exception {
        java.time.format.DateTimeFormatter compact = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        java.time.LocalDateTime now = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Taipei"));
        backend.addRecord("orders", "{\"orderNo\": \"MOP202612149001\", \"Owner\": \"M000001\", \"storeId\": \"S002\", "
                + "\"cardNo\": \"6102000000000011\", \"cardName\": \"e-Card\", \"orderDate\": \"" + now.minusDays(1).format(compact)
                + "\", \"pickupDateTime\": \"" + now.plusDays(1).format(compact) + "\", \"pickupType\": 3, \"amount\": 120, "
                + "\"totalQuantity\": 1, \"itemList\": [{\"id\": \"101\", \"name\": \"Caffè Latte\", \"quantity\": 1, \"amount\": 120}]}");
        signedIn();
        homeTab();
        await(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("9001")));

        assertTrue(texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("S0029001")));
    }

    @Test
    public void newFeaturesOfAFirstStartCloseToTheHomeTab() {
        // setUp's start is a first one (fresh install): the new features come over the home tab.
        assertTrue(top() instanceof com.jaldara.tw.ui.home.NewFeaturePopupFragment);
        assertTrue(shows(top(), activity.getString(R.string.new_feature_title_01)));
        top().getView().findViewById(R.id.closeBtn).performClick();
        idle();

        assertTrue(top() instanceof HomeV1Fragment);
    }

    @Test
    public void newFeaturesMadeAgainByTheSystemCloseToTheHomeTab() {
        // as after a rotation or a process restore: made with the no-argument constructor, given the arguments kept
        Fragment again = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), com.jaldara.tw.ui.home.NewFeaturePopupFragment.class.getName());
        again.setArguments(top().getArguments());
        activity.switchFragment(again);
        idle();
        again.getView().findViewById(R.id.closeBtn).performClick();
        idle();

        assertTrue(top() instanceof HomeV1Fragment);
    }

    @Test
    public void newFeaturesBuiltAgainShowTheirCardOnce() {
        // a screen over the new features, then back: the popup builds its view again
        open(new SettingFragment(), "");
        activity.onBackPressed();
        idle();

        assertTrue(top() instanceof com.jaldara.tw.ui.home.NewFeaturePopupFragment);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) top().getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void homeTutorialKeepsOnlyThePagesNearTheShownOne() {
        com.jaldara.tw.ui.tutorial.TutorialFragment tutorial = open(new com.jaldara.tw.ui.tutorial.TutorialFragment(), "");
        androidx.viewpager.widget.ViewPager pager = tutorial.getView().findViewById(R.id.view_pager);
        for (int page = 1; page < 5; page++) {
            pager.setCurrentItem(page, false);
            idle();
        }

        // on the last of the five pages only it and the one before it are left in the pager
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void rewardsStarHistoryDialogLeadsToTheFullList() throws Exception {
        signedIn();
        RewardMainV1Fragment rewards = rewardsTab();
        rewards.getView().findViewById(R.id.v_member_detail_badge_click).performClick();
        await(() -> find(RewardHistoryDialogFragment.class) != null);
        find(RewardHistoryDialogFragment.class).getDialog().findViewById(R.id.button_view_all).performClick();
        idle();

        assertTrue(top() instanceof PayHistoryListFragment);
    }

    @Test
    public void rewardsCircleOpensItsWebPage() throws Exception {
        signedIn();
        ViewGroup circles = rewardsTab().getView().findViewById(2131296856);
        circles.getChildAt(1).performClick();
        idle();

        assertTrue(top() instanceof WebFragment);
        assertEquals(API.ONLINE_REDEEM_URL, top().getArguments().getString("ssoPath"));
    }

    /** The menu tab as the bottom bar opens it, once its drinks list is filled from the backend. */
    private MenuMainFragment menuTab() throws InterruptedException {
        activity.bottomBar.selectTab(4, true);
        // the tab's screen is switched in 300 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        await(() -> find(MenuDrinksAndCakesFragment.class) != null
                && row(find(MenuDrinksAndCakesFragment.class).getView().findViewById(R.id.recycleCategory), 0) != null);
        return find(MenuMainFragment.class);
    }

    @Test
    public void menuDrinksBarCountsTheDrinks() throws Exception {
        menuTab();
        View drinks = row(find(MenuDrinksAndCakesFragment.class).getView().findViewById(R.id.recycleCategory), 0);

        // the backend's four drinks
        assertEquals("4 items", ((TextView) drinks.findViewById(R.id.sectionCount)).getText().toString());
    }

    @Test
    public void menuSearchListsOnlyTheLastWordsMatches() throws Exception {
        menuTab().getView().findViewById(R.id.core_top_bar_right).performClick();
        await(() -> find(MenuKeywordSearchFragment.class) != null);
        View search = find(MenuKeywordSearchFragment.class).getView();
        View rows = search.findViewById(R.id.recycler_view);
        type(search, R.id.search_et, "latte");
        await(() -> texts(rows).contains("Matcha Latte"));
        type(search, R.id.search_et, "croissant");
        await(() -> texts(rows).equals(Arrays.asList("Butter Croissant")));

        assertEquals(Arrays.asList("Butter Croissant"), texts(rows));
    }

    @Test
    public void menuKeepsItsTabWhenTheAppComesBack() throws Exception {
        MenuMainFragment menu = menuTab();
        ((com.google.android.material.tabs.TabLayout) menu.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        // another app in front, then this one again
        controller.pause().stop();
        controller.restart().start().resume();
        idle();

        assertEquals(2, ((androidx.viewpager.widget.ViewPager) menu.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void menuSearchTakesADollarSign() throws Exception {
        menuTab().getView().findViewById(R.id.core_top_bar_right).performClick();
        await(() -> find(MenuKeywordSearchFragment.class) != null);
        View search = find(MenuKeywordSearchFragment.class).getView();
        type(search, R.id.search_et, "latte $");
        idle();

        assertEquals("latte $", ((TextView) search.findViewById(R.id.search_et)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void homeAndSignUpShowTheirControlsOnAPhone() throws Exception {
        // the screen's size, which the splash reads at launch and the circles and shortcuts take
        com.jaldara.tw.util.GeneralUtils.init();
        activity.showHomeTab();
        await(() -> top() instanceof HomeV1Fragment && shows(top(), "Caffè Latte"));
        HomeV1Fragment home = (HomeV1Fragment) top();
        ViewGroup circles = home.getView().findViewById(2131296785);
        for (int i = 0; i < circles.getChildCount(); i++) {
            assertTrue(com.jaldara.tw.AppHost.onScreen(circles.getChildAt(i).findViewById(R.id.id_7f0901af)));
        }
        assertTrue(com.jaldara.tw.AppHost.onScreen(onPageOf(home, "Caffè Latte", 2131296732)));
        View lastShortcut = home.getView().findViewById(2131297907);
        assertTrue(com.jaldara.tw.AppHost.onScreen(lastShortcut));
        // scrolled into view, it stands above the main screen's buttons (Join now, Sign up), not under them
        int[] shortcut = new int[2];
        int[] buttons = new int[2];
        lastShortcut.getLocationOnScreen(shortcut);
        activity.findViewById(R.id.id_7f09054e).getLocationOnScreen(buttons);
        assertTrue(shortcut[1] + lastShortcut.getHeight() <= buttons[1]);
        // a guest has borrowed no cup: no cup notice
        assertEquals(View.GONE, home.getView().findViewById(R.id.id_7f090664).getVisibility());
        // a guest's shortcut leads to the sign-up page, whose Submit is at the end of its form
        lastShortcut.performClick();
        await(() -> top() instanceof SignUpFragment);

        assertTrue(com.jaldara.tw.AppHost.onScreen(top().getView().findViewById(2131297608)));
    }
}
