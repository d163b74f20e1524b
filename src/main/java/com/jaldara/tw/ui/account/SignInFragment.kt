/*
 * Runs the sign-in screen. It reads an account and password, validates them, calls the login
 * service and, on success, stores the session and member data. Control runs signIn → isInputValid
 * → callSignInApi → loginSucceeded, which starts three queries that do not wait on each other.
 * Only the member-details query moves on, through memberIgnifyReceived → askDeviceCheck →
 * onRequestPermissionsResult → viewModel. The view model's state observer then shows the outcome
 * and returns to the screen named by fromWhere. A failed login, or a failed member-details query,
 * goes back instead.
 */
package com.jaldara.tw.ui.account

import android.Manifest
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jaldara.tw.util.NoiseKey
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaldara.tw.GlobalClass
import com.jaldara.tw.R
import com.jaldara.tw.StarbucksApplication
import com.jaldara.tw.activity.BaseActivity
import com.jaldara.tw.activity.MainActivity
import com.jaldara.tw.firebaseAnalytics.FAManager
import com.jaldara.tw.items.QrCodeItem
import com.jaldara.tw.items.SeedItem
import com.jaldara.tw.listener.MainButtonListener
import com.jaldara.tw.listener.TopBarListener
import com.jaldara.tw.net.ResponseListener
import com.jaldara.tw.net.WebServiceModel
import com.jaldara.tw.net.api.APIUtil
import com.jaldara.tw.net.result.BaseResult
import com.jaldara.tw.net.result.LoginResult
import com.jaldara.tw.net.result.QueryCardListResult
import com.jaldara.tw.net.result.QueryMember
import com.jaldara.tw.net.result.QueryMemberIgnifyResult
import com.jaldara.tw.ui.BaseFragment
import com.jaldara.tw.ui.pay.AccertifyViewModel
import com.jaldara.tw.util.CardUtil
import com.jaldara.tw.util.GeneralUtils
import com.jaldara.tw.util.LogUtil
import com.jaldara.tw.util.NetUtil
import com.jaldara.tw.util.SharedPreferencesHelper
import com.jaldara.tw.util.SignUpUtil
import com.jaldara.tw.view.CustomEditText
import com.jaldara.tw.view.CustomTextView

import java.util.ArrayList
import java.util.Objects

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

/**
 * Assumes its host is a MainActivity, which is also a BaseActivity. The click handlers, the top
 * bar and onResume/onPause cast the activity to these types.
 */
class SignInFragment : BaseFragment() {

    /**
     * These three are public and lateinit. They are assigned in onCreateView, so reading them from
     * outside before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var accountEdit: CustomEditText
    lateinit var passwordEdit: CustomEditText
    lateinit var rememberCheck: AppCompatCheckBox

    private lateinit var accountLayout: TextInputLayout
    private lateinit var passwordLayout: TextInputLayout
    private lateinit var signUpText: CustomTextView
    private lateinit var forgotPasswordText: CustomTextView
    private lateinit var helpText: CustomTextView
    private lateinit var toolbar: CollapsingToolbarLayout
    private lateinit var topBar: View

    /**
     * Holds the "fromWhere" argument, which is an empty string when the key is missing. The
     * member-status handler matches it by prefix, and returnTo receives it. It stays null when no
     * argument Bundle is given, yet that handler dereferences it with !!, so a successful member
     * response needs it set.
     */
    var fromWhere: String? = null
    private var cardNumber: String? = null
    private var cardCode: String? = null

    private var flag = false
    /**
     * Filled by the card-list query started in loginSucceeded, using CardUtil.updateCardValidity.
     * It stays null until that call succeeds and is left unchanged if the call fails.
     */
    var cardList: ArrayList<QueryCardListResult.SBKCard>? = null
    /**
     * Runs the device-risk check. It is created in onCreateView and started only from
     * onRequestPermissionsResult once every permission is granted.
     */
    private lateinit var viewModel: AccertifyViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_sign_in1,
            container, false
        )

        accountLayout = view.findViewById<TextInputLayout>(R.id.inEmailLayout)!!
        passwordLayout = view.findViewById<TextInputLayout>(R.id.inPasswordLayout)!!
        accountEdit = view.findViewById<CustomEditText>(R.id.inEmailEdit)!!
        passwordEdit = view.findViewById<CustomEditText>(R.id.inPasswordEdit)!!
        signUpText = view.findViewById<CustomTextView>(R.id.signUpText)!!
        forgotPasswordText = view.findViewById<CustomTextView>(R.id.forgotPasswordText)!!
        helpText = view.findViewById<CustomTextView>(R.id.help_text)!!
        rememberCheck = view.findViewById<AppCompatCheckBox>(R.id.remember_check)!!
        toolbar = view.findViewById<CollapsingToolbarLayout>(R.id.toolbar)!!
        topBar = view.findViewById<View>(R.id.top_bar_root)!!

        // ViewModelProvider keeps one instance per owner, so the factory runs only when this
        // fragment has none yet. It builds the model from the application instance and the shared
        // preferences, calling getInstance() before getPreferences().
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val application = StarbucksApplication.getInstance()
                    SharedPreferencesHelper.getInstance()
                    val preferences = SharedPreferencesHelper.getPreferences()
                    return AccertifyViewModel(
                        application,
                        preferences
                    ) as T
                }
            }).get(AccertifyViewModel::class.java)
        // Once the device-risk check (started in onRequestPermissionsResult) has run, its outcome is
        // shown and the screen returns to where the sign-in was asked from.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading && state.message != null) {
                hideLoading()
                (activity as BaseActivity).showMessage(state.message)
                GlobalClass.returnTo(activity, fromWhere)
            }
        }

        // Uses requireActivity(), which throws when the fragment is detached, hence the attach
        // check first.
        if (isAdded && !isDetached) {
            FAManager.trackScreen(requireActivity(), "SignIn_Home")
        }

        val title: String = getString(R.string.string_sign_in_and_sign_up)
        GlobalClass.setToolbarTitle(toolbar, title)

        // set default event
        val leftClickMode: Int = 2131231065
        // set top event click
        GlobalClass.setupTopBar(
            topBar, activity as BaseActivity?,
            null, leftClickMode, null, getString(R.string.sign_up),
            0,
            object : TopBarListener {
                // The top bar's right action opens sign-up, the same as signUpText further down.
                override fun onTopBarClick() {
                    (activity as MainActivity).addFragment(SignUpFragment())
                }
            }
        )

        // With a Bundle, each missing key yields an empty string. Without a Bundle, all three
        // fields stay null.
        if (arguments != null) {
            fromWhere = requireArguments().getString("fromWhere", "")
            cardNumber = requireArguments().getString("cardNumber", "")
            cardCode = requireArguments().getString("cardCode", "")
        }

        // Underlines the two link-like texts while keeping their existing paint flags.
        signUpText.setPaintFlags(signUpText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        forgotPasswordText.setPaintFlags(
            forgotPasswordText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )

        // Both layouts start with no error shown and the error area disabled.
        accountLayout.error = null
        accountLayout.isErrorEnabled = false
        passwordLayout.error = null
        passwordLayout.isErrorEnabled = false

        GeneralUtils.setInputFilter(accountEdit)
        GeneralUtils.setInputFilter(passwordEdit)

        accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit to the account clears its error at once. The password error is handled
                // by SignUpUtil.setupPasswordToggle.
                accountLayout.error = null
                accountLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        // Returning false from onCreateActionMode stops the selection action mode from starting.
        // The account field therefore shows no cut, copy or paste menu.
        accountEdit.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        }
        // Only IME_ACTION_SEND starts sign-in, but the listener returns true for every action, so
        // other keyboard actions are consumed as well.
        passwordEdit.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                signIn()
            }
            true
        }
        // Remember starts checked each time the view is created. loginSucceeded reads the value.
        rememberCheck.isChecked = true

        // Tapping the help text toggles the checkbox, as a label would.
        helpText.setOnClickListener {
            rememberCheck.isChecked = !rememberCheck.isChecked
        }

        signUpText.setOnClickListener {
            (activity as MainActivity).addFragment(SignUpFragment())
        }

        forgotPasswordText.setOnClickListener {
            (activity as MainActivity).addFragment(ForgotPWFragment())
        }

        SignUpUtil.setupPasswordToggle(passwordEdit, passwordLayout)

        // The keyboard opens on the account field when the view is created.
        GeneralUtils.showKeyboard(activity, accountEdit)

        return view
    }

    override fun getPageName(): String {
        // The activity!! call throws if this is called while the fragment is detached.
        return activity!!.getString(R.string.log)
    }

    override fun getButtonListener(): MainButtonListener {
        // The host's main button runs the same signIn as the keyboard's send action.
        return MainButtonListener { signIn() }
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity() as MainActivity?
        // block screenshots of this screen
        try {
            // FLAG_SECURE is set here and cleared in onPause, so it applies only while this screen
            // is resumed. If the activity is null, requireNonNull throws, and the catch only
            // prints the trace.
            Objects.requireNonNull(activity)!!.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = getActivity() as MainActivity?
        // allow screenshots again
        try {
            // Mirrors onResume, so other screens of the same window can be captured again.
            Objects.requireNonNull(activity)!!.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * data validation, then sign in
     */
    fun signIn() {
        // Validation shows its own field errors. Nothing is sent while any field fails.
        if (!isInputValid()) {
            return
        }
        // When offline, this shows the busy message and stops before any loading indicator
        // appears.
        if (!NetUtil.isNetworkAvailable(activity)) {
            val strMsg: String = getString(R.string.system_is_busy)
            if (!(activity == null) && !TextUtils.isEmpty(strMsg)) {
                (activity as BaseActivity?)!!.showMessage(strMsg)
            }
            return
        }

        (activity as BaseActivity).showLoading()

        callSignInApi()
    }

    /**
     * call the sign in api
     */
    private fun callSignInApi() {
        showLoading()
        // Both values are trimmed of leading and trailing characters up to a space, which covers
        // control characters and spaces. Validation and the saved account use the same trim, so
        // the stored account matches what was sent.
        WebServiceModel.getInstance(activity).login(
            accountEdit.text.toString().trim { it <= ' ' },
            passwordEdit.text.toString().trim { it <= ' ' },
            object : ResponseListener<LoginResult?> {
                override fun onSuccess(result: LoginResult?) {
                    // Only a non-null result moves on to loginSucceeded. For null, nothing further
                    // happens in this callback.
                    if (result != null) {
                        loginSucceeded(result)
                    }
                }

                // On failure, loading is hidden and the activity reports the error.
                // GlobalClass.goBack then runs in every case, outside the activity checks.
                override fun onFailure(result: BaseResult?, e: Throwable?) {
                    LogUtil.trace()
                    if (!(activity == null)) {
                        (activity as BaseActivity?)!!.hideLoading()
                    }
                    if (!(activity == null)) {
                        // Exceptions from handleError are caught and printed, so goBack below
                        // still runs.
                        try {
                            if (!(activity == null)) {
                                (activity as BaseActivity?)!!.handleError(
                                    result,
                                    e
                                )
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                    GlobalClass.goBack()
                }
            })
    }

    /**
     * checking the user account and password
     *
     * @return Boolean
     */
    private fun isInputValid(): Boolean {
        // All checks run instead of stopping at the first failure, so both fields can show errors
        // at once.
        var isValid = true
        if (TextUtils.isEmpty(accountEdit.text.toString().trim { it <= ' ' })) {
            // hands the account error message to GlobalClass
            val errorArgs = arrayOf<Any?>(
                accountEdit,
                accountLayout,
                getString(R.string.please_enter_account),
                null,
                context
            )
            // Two keys are drawn before the call and two more inside the argument list. The error
            // array carries the field, its layout, the empty-account message, no second message
            // and the context.
            val first = NoiseKey.next()
            val second = NoiseKey.next()
            GlobalClass.dispatch(
                first, -818730020, NoiseKey.next(), second, 818730027,
                NoiseKey.next(), errorArgs
            )
            GeneralUtils.showKeyboard(activity, accountEdit)
            isValid = false
        } else if (!GeneralUtils.isValidAccount(accountEdit.text.toString().trim { it <= ' ' })) {
            // Same shape as the empty-account array, but the message sits in the fourth slot and
            // the third is null.
            val errorArgs = arrayOf<Any?>(
                accountEdit,
                accountLayout,
                null,
                getString(R.string.please_enter_valid_phone),
                context
            )
            val first = NoiseKey.next()
            val second = NoiseKey.next()
            GlobalClass.dispatch(
                first, -818730020, NoiseKey.next(), second, 818730027,
                NoiseKey.next(), errorArgs
            )
            GeneralUtils.showKeyboard(activity, accountEdit)
            isValid = false
        }
        // The password is checked whatever the account result was. Its array holds only the
        // layout, not the edit field, so it has four elements.
        if (TextUtils.isEmpty(passwordEdit.text.toString().trim { it <= ' ' })) {
            // hands the password error message to GlobalClass
            val errorArgs = arrayOf<Any?>(
                passwordLayout,
                getString(R.string.empty_password),
                null,
                context
            )
            val first = NoiseKey.next()
            val second = NoiseKey.next()
            GlobalClass.dispatch(
                first, -856585196, NoiseKey.next(), second, 856585206,
                NoiseKey.next(), errorArgs
            )
            // The keyboard goes to the first failing field. For example, with an empty account and
            // an empty password, isValid is already false here, so focus stays on the account
            // field.
            if (isValid) {
                GeneralUtils.showKeyboard(activity, passwordEdit)
            } else {
                GeneralUtils.showKeyboard(activity, accountEdit)
            }
            isValid = false
        }
        return isValid
    }

    private var lastMessage: String? = ""
    /**
     * Receives the answer to askDeviceCheck's request. Other request codes are only passed to
     * super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3) {
            var isValid = true
            // Every result must equal 0, which is PackageManager.PERMISSION_GRANTED. An empty
            // grantResults array leaves isValid true.
            for (grantResult in grantResults) {
                if (grantResult != 0) {
                    isValid = false
                    break
                }
            }
            LogUtil.trace()
            if (isValid) {
                try {
                    // Once the check starts, the method returns and the state observer in
                    // onCreateView handles navigation. If starting it throws, loading is hidden
                    // and execution falls through to returnTo.
                    showLoading()
                    viewModel.startInMobile()
                    return
                } catch (e: Exception) {
                    hideLoading()
                    LogUtil.trace()
                }
            }
            // Refused, or the check did not start: the screen returns without it.
            GlobalClass.returnTo(activity, fromWhere)
        }
    }

    /**
     * Asks for what the device-risk check reads; the answer (onRequestPermissionsResult, code 3)
     * reaches this screen, which returns once the check has run.
     */
    private fun askDeviceCheck() {
        // The screen left its activity before the answers came (a tab was tapped): nothing to ask from.
        if (!isAdded) {
            return
        }
        // Request code 3 must match the test in onRequestPermissionsResult. Requesting through the
        // fragment routes the answer back to this fragment.
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION), 3
        )
    }

    /**
     * store data and access api
     *
     * @param result
     */
    private fun loginSucceeded(result: LoginResult) {
        // The token is set on the application object before any of the queries below are issued.
        StarbucksApplication.token = result.AccessToken

        // save the user account
        APIUtil.userAccount = accountEdit.text.toString().trim { it <= ' ' }
        // hands the remember-account choice to the preferences helper
        val rememberArgs = arrayOf<Any?>(SharedPreferencesHelper.getInstance(), rememberCheck.isChecked)
        val first = NoiseKey.next()
        val second = NoiseKey.next()
        val third = NoiseKey.next()
        SharedPreferencesHelper.dispatch(
            NoiseKey.next(), first, -632537268, third, rememberArgs,
            632537278, second
        )
        // Writes the token, user id, refresh token and trimmed account into preferences alongside
        // the remember choice stored above.
        SharedPreferencesHelper.getInstance().setAccessToken(result.AccessToken)
        // The session the splash restores on the next start: the signed-in flag and the token.
        SharedPreferencesHelper.getInstance().setFlag(true)
        SharedPreferencesHelper.getInstance().setToken(result.AccessToken)
        SharedPreferencesHelper.getInstance().setAppUserId(result.APPUserId)
        SharedPreferencesHelper.getInstance().setRefreshToken(result.RefreshToken)
        SharedPreferencesHelper.getInstance().setAccount(
            accountEdit.text.toString().trim { it <= ' ' })
        // The member and device the pay code is asked for (the pay tab and the pay popup read it).
        val qrCodeItem = QrCodeItem()
        qrCodeItem.memberId = result.MemberId
        qrCodeItem.deviceId = GeneralUtils.getInstallationId()
        qrCodeItem.deviceName = Build.MODEL
        qrCodeItem.appVersion = GeneralUtils.getAppVersionName()
        // The pay-code data is stored as a single JSON string.
        SharedPreferencesHelper.getInstance().saveRawEntry(Gson().toJson(qrCodeItem))
        // P1 and P2 from the login result are kept only in memory, in GlobalClass.seedItem, not in
        // preferences.
        val seedItem = SeedItem()
        seedItem.p1 = result.P1
        seedItem.p2 = result.P2
        GlobalClass.seedItem = seedItem

        //get card list
        val webServiceModelCardList: WebServiceModel =
            WebServiceModel.getInstance(getActivity())
        // The card-list and member queries only store data and ignore failures. Navigation depends
        // solely on the member-details query started below.
        webServiceModelCardList.queryCardList(object :
            ResponseListener<QueryCardListResult?> {
            override fun onSuccess(result: QueryCardListResult?) {
                // result!! assumes a non-null success result.
                val cards = result!!.cardList
                val emptyArgs = arrayOfNulls<Any>(0)
                val firstKey = NoiseKey.next()
                val secondKey = NoiseKey.next()
                // The value returned by GlobalClass.dispatch is decrypted with
                // GlobalClass.cipherKey and cipherIv. updateCardValidity then receives it together
                // with the cards, and its return replaces cardList.
                cardList = CardUtil.updateCardValidity(
                    cards, GeneralUtils.decrypt(
                        GlobalClass.dispatch(
                            firstKey, -1248748206, NoiseKey.next(), secondKey,
                            1248748240, NoiseKey.next(), emptyArgs
                        ) as String?,
                        GlobalClass.cipherKey,
                        GlobalClass.cipherIv
                    )
                )

                // cacheValidCards receives the whole response, not the list just computed.
                CardUtil.cacheValidCards(result)
            }

            override fun onFailure(result: BaseResult?, e: Throwable?) {
            }
        })

        // The member (mid, gid) the order payment signs with, kept for every signed-in member as
        // the pay tab keeps it.
        WebServiceModel.getInstance(getActivity()).queryMember(object : ResponseListener<QueryMember?> {
            override fun onSuccess(result: QueryMember?) {
                SharedPreferencesHelper.getInstance().saveMember(Gson().toJson(result))
            }

            override fun onFailure(result: BaseResult?, e: Throwable?) {
            }
        })

        // Loading is shown again for the member-details query, and each of its callbacks hides it.
        showLoading()
        val webServiceModelGetMemberIgnify: WebServiceModel =
            WebServiceModel.getInstance(getActivity())
        webServiceModelGetMemberIgnify.queryMemberIgnify(object :
            ResponseListener<QueryMemberIgnifyResult?> {
            override fun onSuccess(result: QueryMemberIgnifyResult?) {
                if (activity != null) {
                    (activity as BaseActivity?)!!.hideLoading()
                }
                // result!! assumes a non-null result. The handler below decides what happens next.
                memberIgnifyReceived(result!!)
                LogUtil.trace()
            }

            override fun onFailure(result: BaseResult?, e: Throwable?) {
                LogUtil.trace()
                if (!(activity == null)) {
                    (activity as BaseActivity?)!!.hideLoading()
                }
                // Unlike the login failure path, handleError runs only for a non-null result.
                // goBack runs either way.
                if (result != null) {
                    try {
                        if (!(activity == null)) {
                            (activity as BaseActivity?)!!.handleError(
                                result,
                                e
                            )
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
                GlobalClass.goBack()
            }
        })
    }

    /**
     * store the member data and leave the sign in page
     *
     * @param result
     */
    private fun memberIgnifyReceived(result: QueryMemberIgnifyResult) {
        // When the result reports failure, only CodeDescription is shown and the screen stays open
        // for another attempt.
        if (result.isSuccess) {
            // Stores the full response as JSON, then the status and membership level separately.
            SharedPreferencesHelper.getInstance().saveMemberIgnify(Gson().toJson(result))
            SharedPreferencesHelper.getInstance().saveMemberStatus(result.memberStatus)
            // hands the membership level to the preferences helper
            val levelArgs = arrayOf<Any?>(SharedPreferencesHelper.getInstance(), result.membershipLevel)
            val first = NoiseKey.next()
            val second = NoiseKey.next()
            val third = NoiseKey.next()
            SharedPreferencesHelper.dispatch(
                NoiseKey.next(), first, -129016546, third, levelArgs,
                129016568, second
            )
            // Saves GlobalClass.memberInfo as it is, whatever this result holds.
            SharedPreferencesHelper.getInstance().saveMemberInfoState(GlobalClass.memberInfo)
            // Any status other than "3" goes back at once. That skips the level override, the
            // device check and the push sync below.
            if (!result.memberStatus.equals("3")) {
                GlobalClass.goBack()
                return
            }
            // For status "3", the level stored just above is overwritten with "NON MSR Level",
            // passed with the same two numbers as that level call.
            val nonMsrArgs = arrayOf<Any?>(SharedPreferencesHelper.getInstance(), "NON MSR Level")
            val firstLevel = NoiseKey.next()
            val secondLevel = NoiseKey.next()
            val thirdLevel = NoiseKey.next()
            SharedPreferencesHelper.dispatch(
                NoiseKey.next(), firstLevel, -129016546, thirdLevel, nonMsrArgs,
                129016568, secondLevel
            )

            // For these four origins, the device-risk check is asked for directly (the screen
            // returns after it). Any other fromWhere refreshes the card list first.
            if (fromWhere!!.startsWith(GlobalClass.SignSignupFromWhereType.PAY.toString())
                || fromWhere!!.startsWith(GlobalClass.SignSignupFromWhereType.HOME.toString())
                || fromWhere!!.startsWith(GlobalClass.SignSignupFromWhereType.GIFT.name.toString())
                || fromWhere!!.startsWith(GlobalClass.SignSignupFromWhereType.SETTING.toString())
            ) {
                // The match uses startsWith, so any fromWhere beginning with one of these four
                // names goes straight to the permission request. For example, a value starting
                // with the PAY name skips the card refresh.
                askDeviceCheck()
            } else {
                // Other origins show loading while the card list is fetched before the permission
                // request.
                showLoading()
                WebServiceModel.getInstance(activity).queryCardList(
                    object : ResponseListener<QueryCardListResult?> {
                        override fun onSuccess(result: QueryCardListResult?) {
                            if (activity != null) {
                                (activity as BaseActivity?)!!.hideLoading()
                            }
                            // Cards are saved on success only, but the check is asked for on both
                            // success and failure, so navigation never waits on this query's outcome.
                            CardUtil.saveCardList(result)
                            askDeviceCheck()
                        }

                        override fun onFailure(
                            result: BaseResult?,
                            e: Throwable?
                        ) {
                            if (activity != null) {
                                (activity as BaseActivity?)!!.hideLoading()
                            }
                            askDeviceCheck()
                        }
                    }
                )
            }

            // Runs right after the permission request or the card query is issued, without waiting
            // for either, and only when push is enabled in preferences.
            if (SharedPreferencesHelper.getInstance().isPushEnabled()) {
                WebServiceModel.getInstance(activity).syncDevice(null)
            }
        } else {
            // The message is shown only when it is non-empty and the activity still exists.
            // Loading was already hidden by the caller.
            val strMsg: String? = result.CodeDescription
            if (!(activity == null) && !TextUtils.isEmpty(strMsg)) {
                (activity as BaseActivity?)!!.showMessage(strMsg)
            }
        }
    }
}
