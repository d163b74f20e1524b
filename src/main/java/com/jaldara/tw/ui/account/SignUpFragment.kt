/*
 * Runs the account sign-up form: it collects the user's details, shows how complete the form is,
 * and sends a registration request. onCreateView binds the views, wires the listeners and loads
 * the security questions. onResume fetches the city and area list that feeds the two list pickers.
 * Field listeners and onDateSet call updateProgress, which redraws the percentage, and
 * submitRegister builds the request from the fields. Once the request is sent, the screen closes
 * through a device check: onRequestPermissionsResult starts it on the view model, and the view
 * model's state observer shows its message and goes back.
 */
package com.jaldara.tw.ui.account

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaldara.tw.GlobalClass
import com.jaldara.tw.R
import com.jaldara.tw.StarbucksApplication
import com.jaldara.tw.activity.BaseActivity
import com.jaldara.tw.activity.MainActivity
import com.jaldara.tw.firebaseAnalytics.FAManager
import com.jaldara.tw.listener.MainButtonListener
import com.jaldara.tw.net.ResponseListener
import com.jaldara.tw.net.WebServiceModel
import com.jaldara.tw.net.request.RegisterRequest
import com.jaldara.tw.net.result.BaseResult
import com.jaldara.tw.net.result.City
import com.jaldara.tw.net.result.QueryAddr
import com.jaldara.tw.ui.BaseFragment
import com.jaldara.tw.ui.pay.AccertifyViewModel
import com.jaldara.tw.ui.web.WebFragment
import com.jaldara.tw.util.GeneralUtils
import com.jaldara.tw.util.LogUtil
import com.jaldara.tw.util.NetUtil
import com.jaldara.tw.util.SharedPreferencesHelper
import com.jaldara.tw.util.SignUpUtil
import com.jaldara.tw.view.CustomEditText
import com.jaldara.tw.view.CustomEmailEditText
import com.jaldara.tw.view.CustomTextView
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SignUpFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {
    private lateinit var barLayout: CollapsingToolbarLayout
    private lateinit var rootScrollView: View
    internal lateinit var nestedScrollView: NestedScrollView
    internal lateinit var emailEdit: CustomEmailEditText
    internal lateinit var emailLayout: TextInputLayout
    internal lateinit var passwordEdit: CustomEditText
    internal lateinit var passwordLayout: TextInputLayout
    internal lateinit var confirmEdit: CustomEditText
    internal lateinit var confirmLayout: TextInputLayout
    internal lateinit var nameEdit: CustomEditText
    internal lateinit var nameLayout: TextInputLayout
    internal lateinit var birthdayDayEdit: CustomEditText
    internal lateinit var birthdayDayLayout: TextInputLayout
    internal lateinit var birthdayMonthEdit: CustomEditText
    internal lateinit var birthdayMonthLayout: TextInputLayout
    internal lateinit var birthdayYearEdit: CustomEditText
    internal lateinit var birthdayYearLayout: TextInputLayout
    internal lateinit var phoneEdit: CustomEditText
    internal lateinit var phoneLayout: TextInputLayout
    private lateinit var cityEdit: CustomEditText
    private lateinit var cityLayout: TextInputLayout
    private lateinit var districtEdit: CustomEditText
    private lateinit var districtLayout: TextInputLayout
    private lateinit var referralEdit: CustomEditText
    private lateinit var extraEdit1: CustomEditText
    private lateinit var extraEdit2: CustomEditText
    private lateinit var extraEdit3: CustomEditText
    private lateinit var extraEdit4: CustomEditText
    private lateinit var codeLayout: TextInputLayout
    internal lateinit var codeEdit: CustomEditText
    private lateinit var addressEdit: CustomEditText
    private lateinit var addressLayout: TextInputLayout
    internal lateinit var questionEdit: CustomEditText
    internal lateinit var questionLayout: TextInputLayout
    internal lateinit var answerEdit: CustomEditText
    internal lateinit var answerLayout: TextInputLayout
    internal lateinit var genderMaleBox: CheckBox
    internal lateinit var genderFemaleBox: CheckBox
    private lateinit var agreeYesBox: CheckBox
    private lateinit var agreeNoBox: CheckBox
    private lateinit var termsRow: View
    internal lateinit var termsBox: CheckBox
    internal lateinit var termsHint: View
    private lateinit var tipTextView: CustomTextView
    private lateinit var passwordHintView: View
    internal lateinit var titleTextView: CustomTextView
    private lateinit var firstSectionHeader: View
    private lateinit var firstSectionArrow: ImageView
    private lateinit var firstSectionContent: View
    private lateinit var firstSectionTitle: View
    private lateinit var secondSectionHeader: View
    private lateinit var secondSectionArrow: ImageView
    private lateinit var secondSectionContent: View
    private lateinit var secondSectionTitle: View
    private lateinit var percentView: CustomTextView
    private lateinit var submitButtonView: View
    private lateinit var progressBackgroundView: View
    private lateinit var progressColorView: View

    /**
     * Created in onCreateView through SignUpFragmentFactory; onRequestPermissionsResult
     * dereferences it, so it must be set before a permission result arrives.
     */
    private var viewModel: AccertifyViewModel? = null

    private var colorPrimary: Int = 0
    private var colorSecondary: Int = 0
    private var selectedPosition: Int = -1
    /**
     * Index into cityNames as last picked, where 0 is the placeholder, so the matching City is
     * cities[cityPosition - 1]. It stays -1 until a city is picked.
     */
    private var cityPosition: Int = -1
    /**
     * Index into districtNames of the last picked area; it is only recorded here, and the zip in
     * districtCode is what gets sent.
     */
    private var districtPosition: Int = -1
    private var questionPosition: Int = -1
    private var pickerType: Int = -1
    private var pickerIndex: Int = -1
    private var defaultPosition: Int = -1
    /**
     * Starts true and is cleared after the email field's action mode is disabled, so that step
     * runs only on the first onCreateView of this instance.
     */
    private var initialized: Boolean = true
    private var dialogShowing: Boolean = false
    private var questionSelected: Boolean = false
    /**
     * Taken from the "fromWhere" argument, defaulting to an empty string when the key is absent;
     * it stays null when there are no arguments.
     */
    private var fromWhere: String? = null
    /**
     * Zip of the picked area as text. submitRegister sends it only while the district field is
     * non-empty.
     */
    private var districtCode: String? = null
    /**
     * Full picked date as "yyyy/MM/dd", written by onDateSet; submitRegister sends this string,
     * not the three split fields.
     */
    private var birthdayText: String? = null
    private var birthdayYearText: String? = null
    private var birthdayMonthText: String? = null
    private var birthdayDayText: String? = null

    /**
     * Filled in onCreateView with the ten signup_question strings, in order 1 to 10, and used as
     * the question picker's items.
     */
    private var questions: ArrayList<String>? = null
    /**
     * Picker items for the city field: the placeholder first, then one name per entry of cities in
     * the same order.
     */
    private var cityNames: ArrayList<String> = ArrayList<String>()
    /**
     * Rebuilt on each successful address query, one entry per distinct city name, in the order the
     * names first appear in the response.
     */
    private var cities: ArrayList<City> = ArrayList<City>()
    /**
     * Area names of the currently picked city, in the same order as that city's zoons, so a picker
     * index also indexes getZoons().
     */
    private var districtNames: ArrayList<String> = ArrayList<String>()
    private var birthdayDate: Date? = null
    internal var wantedValue: String = ""
    /**
     * Mirrors the agree-yes box and becomes "1" or "0" in the request.
     */
    internal var agreeChecked = false
    /**
     * True means male. Both boxes can be unchecked at once, so submitRegister checks the boxes
     * themselves before reading this flag.
     */
    internal var genderSelected = false

    // The two agreement boxes behave like a radio group: one of them always stays checked.
    private val agreeYesListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // The other box's listener is removed while its state is set here, so changing it does
            // not run that box's listener back into this one.
            agreeNoBox.setOnCheckedChangeListener(null)
            if (isChecked) {
                agreeYesBox.setChecked(true)
                agreeNoBox.setChecked(false)
                agreeChecked = true
            } else {
                // Unchecking yes re-checks it, which calls this listener again with isChecked true
                // and so clears the no box and sets agreeChecked.
                agreeYesBox.setChecked(true)
            }
            agreeNoBox.setOnCheckedChangeListener(agreeNoListener)
        }
    }

    private val agreeNoListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Same pattern as the yes listener with the roles swapped: unchecking no re-checks it,
            // and checking no clears yes and agreeChecked.
            agreeYesBox.setOnCheckedChangeListener(null)
            if (isChecked) {
                agreeNoBox.setChecked(true)
                agreeYesBox.setChecked(false)
                agreeChecked = false
            } else {
                agreeNoBox.setChecked(true)
            }
            agreeYesBox.setOnCheckedChangeListener(agreeYesListener)
        }
    }

    // Male and female boxes exclude each other; genderSelected is true for male.
    private val maleListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Unlike the agreement pair, unchecking a gender box leaves it unchecked, so the form
            // can end with neither box set.
            genderFemaleBox.setOnCheckedChangeListener(null)
            if (isChecked) {
                genderMaleBox.setChecked(true)
                genderFemaleBox.setChecked(false)
                genderSelected = true
            } else {
                // With male unchecked by hand both boxes are off, and genderSelected is false only
                // until submitRegister's both-unchecked test overrides it.
                genderSelected = false
            }
            genderFemaleBox.setOnCheckedChangeListener(femaleListener)
        }
    }

    private val femaleListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            genderMaleBox.setOnCheckedChangeListener(null)
            if (isChecked) {
                genderFemaleBox.setChecked(true)
                genderMaleBox.setChecked(false)
                genderSelected = false
            } else {
                // Unchecking female leaves both boxes off while genderSelected reads true;
                // submitRegister sends an empty gender in that case.
                genderSelected = true
            }
            genderMaleBox.setOnCheckedChangeListener(maleListener)
        }
    }

    /**
     * No main button listener is supplied for this screen.
     */
    override fun getButtonListener(): MainButtonListener? {
        return null
    }

    /**
     * Builds the form in a fixed order: it binds every view first, because each listener below
     * refers to the bound fields. It then sets up the view model and screen tracking, sets default
     * states, loads the questions, and attaches the watchers and click handlers. It ends by
     * flipping both sections and hooking submit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        // Each lookup is force-unwrapped, so a view missing from the inflated layout throws here
        // rather than later in a listener.
        barLayout = view.findViewById<CollapsingToolbarLayout>(2131296447)!!
        rootScrollView = view.findViewById<View>(2131297352)!!
        nestedScrollView = view.findViewById<NestedScrollView>(2131297105)!!
        emailEdit = view.findViewById<CustomEmailEditText>(2131296555)!!
        emailLayout = view.findViewById<TextInputLayout>(2131297416)!!
        passwordEdit = view.findViewById<CustomEditText>(2131296564)!!
        passwordLayout = view.findViewById<TextInputLayout>(2131297425)!!
        confirmEdit = view.findViewById<CustomEditText>(2131296552)!!
        confirmLayout = view.findViewById<TextInputLayout>(2131297413)!!
        nameEdit = view.findViewById<CustomEditText>(2131296562)!!
        nameLayout = view.findViewById<TextInputLayout>(2131297423)!!
        birthdayDayEdit = view.findViewById<CustomEditText>(2131296553)!!
        birthdayDayLayout = view.findViewById<TextInputLayout>(2131297414)!!
        birthdayMonthEdit = view.findViewById<CustomEditText>(2131296561)!!
        birthdayMonthLayout = view.findViewById<TextInputLayout>(2131297422)!!
        birthdayYearEdit = view.findViewById<CustomEditText>(2131296567)!!
        birthdayYearLayout = view.findViewById<TextInputLayout>(2131297428)!!
        phoneEdit = view.findViewById<CustomEditText>(2131296563)!!
        phoneLayout = view.findViewById<TextInputLayout>(2131297424)!!
        cityEdit = view.findViewById<CustomEditText>(2131296549)!!
        cityLayout = view.findViewById<TextInputLayout>(2131297410)!!
        districtEdit = view.findViewById<CustomEditText>(2131296554)!!
        districtLayout = view.findViewById<TextInputLayout>(2131297415)!!
        referralEdit = view.findViewById<CustomEditText>(2131296560)!!
        extraEdit1 = view.findViewById<CustomEditText>(2131296556)!!
        extraEdit2 = view.findViewById<CustomEditText>(2131296557)!!
        extraEdit3 = view.findViewById<CustomEditText>(2131296558)!!
        extraEdit4 = view.findViewById<CustomEditText>(2131296559)!!
        codeLayout = view.findViewById<TextInputLayout>(2131297411)!!
        codeEdit = view.findViewById<CustomEditText>(2131296550)!!
        addressEdit = view.findViewById<CustomEditText>(2131296548)!!
        addressLayout = view.findViewById<TextInputLayout>(2131297409)!!
        questionEdit = view.findViewById<CustomEditText>(2131296566)!!
        questionLayout = view.findViewById<TextInputLayout>(2131297427)!!
        answerEdit = view.findViewById<CustomEditText>(2131296565)!!
        answerLayout = view.findViewById<TextInputLayout>(2131297426)!!
        genderMaleBox = view.findViewById<AppCompatCheckBox>(2131296406)!!
        genderFemaleBox = view.findViewById<AppCompatCheckBox>(2131296405)!!
        agreeYesBox = view.findViewById<AppCompatCheckBox>(2131296407)!!
        agreeNoBox = view.findViewById<AppCompatCheckBox>(2131296408)!!
        termsRow = view.findViewById<View>(2131296984)!!
        termsBox = view.findViewById<CheckBox>(2131296409)!!
        termsHint = view.findViewById<View>(2131296985)!!
        tipTextView = view.findViewById<CustomTextView>(2131297765)!!
        passwordHintView = view.findViewById<View>(2131296991)!!
        titleTextView = view.findViewById<CustomTextView>(2131297763)!!
        firstSectionHeader = view.findViewById<View>(2131296381)!!
        firstSectionArrow = view.findViewById<ImageView>(2131296707)!!
        firstSectionContent = view.findViewById<View>(2131296915)!!
        secondSectionHeader = view.findViewById<View>(2131296386)!!
        secondSectionArrow = view.findViewById<ImageView>(2131296740)!!
        secondSectionContent = view.findViewById<View>(2131296897)!!
        firstSectionTitle = view.findViewById<View>(2131296382)!!
        secondSectionTitle = view.findViewById<View>(2131296387)!!
        percentView = view.findViewById<CustomTextView>(2131297668)!!
        submitButtonView = view.findViewById<View>(2131297608)!!
        progressBackgroundView = view.findViewById<View>(2131297888)!!
        progressColorView = view.findViewById<View>(2131297887)!!

        // The observer is tied to viewLifecycleOwner, so it stops when this view is destroyed even
        // if the fragment is kept.
        viewModel = ViewModelProvider(this, SignUpFragmentFactory(this)).get(AccertifyViewModel::class.java)
        // Once the device-risk check (started in onRequestPermissionsResult) has run, its outcome is
        // shown and the screen goes back to sign-in.
        viewModel!!.state.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading && state.message != null) {
                hideLoading()
                (getActivity() as BaseActivity).showMessage(state.message)
                getActivity()?.onBackPressed()
            }
        }
        // Screen tracking needs an attached activity, so it is skipped when the fragment is not
        // added or is detached.
        if (isAdded && !isDetached) {
            FAManager.trackScreen(requireActivity(), "Account Creation_Home")
        }

        val bundle = arguments
        if (bundle != null) {
            fromWhere = bundle.getString("fromWhere", "")
        }

        GlobalClass.setToolbarTitle(barLayout, getString(R.string.fragment_sign_up))
        GlobalClass.setupTopBar(rootScrollView, getActivity() as BaseActivity?, null, 0,
                null, null, 0, null)
        // Checked before agreeYesListener is attached, so this default does not run the listener;
        // agreeChecked is set by hand to match.
        agreeYesBox.setChecked(true)
        agreeChecked = true
        GlobalClass.hideKeyboard(nameEdit)
        if (initialized) {
            GeneralUtils.disableActionMode(emailEdit)
            initialized = false
        }
        nestedScrollView.setNestedScrollingEnabled(false)
        // Long press is turned off on email and both password fields, which removes the long-press
        // text menu on them.
        emailEdit.setLongClickable(false)
        passwordEdit.setLongClickable(false)
        confirmEdit.setLongClickable(false)
        questions = ArrayList<String>()
        // Looks up the strings signup_question1 to signup_question10 by name; a missing name gives
        // id 0 and getString then throws.
        var qFlag: Int = 1
        while (qFlag < 11) {
            val packageName = requireActivity().getPackageName()
            val qRes: String = "signup_question" + qFlag.toString()
            val qId = getResources().getIdentifier(qRes, "string", packageName)
            questions!!.add(getString(qId))
            qFlag++
        }
        LogUtil.trace()
        // Computes the starting percentage before any watcher is attached, so the bar reflects
        // whatever the fields already hold.
        updateProgress()
        colorPrimary = StarbucksApplication.getInstance().getResources().getColor(R.color.black)
        colorSecondary = StarbucksApplication.getInstance().getResources().getColor(R.color.sb_grey)
        // Only some fields drive progress through text watchers; the birthday, terms box and
        // question field update it by other paths below.
        emailEdit.addTextChangedListener(textWatcher { updateProgress() })
        SignUpUtil.setupPasswordFields(getActivity(),
                passwordHintView, passwordEdit, passwordLayout, confirmEdit, confirmLayout)
        nameEdit.addTextChangedListener(textWatcher { updateProgress() })
        birthdayYearEdit.setOnClickListener { showBirthdayPicker() }
        birthdayMonthEdit.setOnClickListener { showBirthdayPicker() }
        birthdayDayEdit.setOnClickListener { showBirthdayPicker() }
        phoneEdit.addTextChangedListener(textWatcher { updateProgress() })
        // cityNames stays empty until queryAddress succeeds in onResume. Index 0 is the
        // placeholder text, so picking it writes that text into the field and offers no districts;
        // city n is cities[n - 1]. A district chosen for another city is cleared.
        cityEdit.setOnClickListener {
            showListPicker(cityNames) { which ->
                cityPosition = which
                cityEdit.setText(cityNames[which])
                districtNames.clear()
                // Example: picking index 2 reads cities[1] and lists its areas; index 0 leaves
                // districtNames empty, so the district picker then shows nothing.
                if (which > 0) for (zoon in cities[which - 1].getZoons()) districtNames.add(zoon.getName())
                districtEdit.setText("")
            }
        }
        questionEdit.setOnClickListener {
            showListPicker(questions!!) { which ->
                questionPosition = which
                questionEdit.setText(questions!![which])
            }
        }
        answerEdit.addTextChangedListener(textWatcher { updateProgress() })
        // The picker shows the picked city's areas (none before a city is picked). The index chosen
        // is stored in districtPosition, and the area's zip is sent as districtCode.
        districtEdit.setOnClickListener {
            showListPicker(districtNames) { which ->
                districtPosition = which
                districtEdit.setText(districtNames[which])
                // Relies on cityPosition being at least 1, which holds because districtNames only
                // has items after a real city was picked.
                districtCode = cities[cityPosition - 1].getZoons()[which].getZip().toString()
            }
        }
        questionEdit.addTextChangedListener(textWatcher { updateProgress() })
        // Typing in the code or answer field removes any error shown on its layout.
        codeEdit.addTextChangedListener(textWatcher { GlobalClass.clearError(codeLayout) })
        answerEdit.addTextChangedListener(textWatcher { GlobalClass.clearError(answerLayout) })
        agreeYesBox.setOnCheckedChangeListener(agreeYesListener)
        agreeNoBox.setOnCheckedChangeListener(agreeNoListener)
        genderMaleBox.setOnCheckedChangeListener(maleListener)
        genderFemaleBox.setOnCheckedChangeListener(femaleListener)
        // Tapping anywhere on the terms row flips the box, and the box's own listener then
        // recomputes progress.
        termsRow.setOnClickListener { termsBox.toggle() }
        termsBox.setOnCheckedChangeListener { _, _ -> updateProgress() }
        tipTextView.setOnClickListener { nestedScrollView.fullScroll(View.FOCUS_UP) }
        firstSectionHeader.setOnClickListener(sectionToggle(firstSectionContent, firstSectionArrow))
        secondSectionHeader.setOnClickListener(sectionToggle(secondSectionContent, secondSectionArrow))
        firstSectionTitle.setOnClickListener(sectionToggle(firstSectionContent, firstSectionArrow))
        secondSectionTitle.setOnClickListener(sectionToggle(secondSectionContent, secondSectionArrow))
        // Each call flips its section once from the state set in the layout, so both sections
        // start opposite to how the layout declares them.
        firstSectionHeader.callOnClick()
        secondSectionHeader.callOnClick()
        submitButtonView.setOnClickListener { submitRegister() }
        return view
    }

    // Expands or collapses a form section and turns its arrow accordingly.
    private fun sectionToggle(content: View, arrow: ImageView): View.OnClickListener {
        // Reads the current visibility on every click, so repeated clicks alternate between open
        // with the arrow at 180 degrees and closed at 0.
        return View.OnClickListener {
            val open = content.getVisibility() == View.VISIBLE
            arrow.setRotation(if (open) 0f else 180f)
            content.setVisibility(if (open) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Wraps a callback in a TextWatcher that runs it only after each text change; the other two
     * hooks do nothing.
     */
    private fun textWatcher(action: () -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                action()
            }
        }
    }

    /**
     * Shows the strings as a plain dialog list and passes the tapped position, which is an index
     * into the same list, to onPicked.
     */
    private fun showListPicker(items: List<String>, onPicked: (Int) -> Unit) {
        AlertDialog.Builder(requireActivity())
                .setItems(items.toTypedArray()) { _, which -> onPicked(which) }
                .show()
    }

    /**
     * Adds nothing to the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reloads the city and area list on every resume. Without a network it shows the error and
     * returns, leaving the lists as they were, possibly still empty.
     */
    override fun onResume() {
        super.onResume()
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            val errorMessage = getString(R.string.error_network)
            if (getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
                (getActivity() as BaseActivity).showMessage(errorMessage)
            }
            return
        }
        showLoading()
        // Asks for all zones; the result arrives asynchronously in onSuccess or onFailure.
        WebServiceModel.getInstance(getActivity()).queryAddress("ALL_ZONE", "",
                object : ResponseListener<Any?> {
            override fun onSuccess(result: Any?) {
                val addr: QueryAddr = result as QueryAddr
                // The raw response is saved as JSON before the activity check, so it is stored
                // even if the screen has already closed.
                SharedPreferencesHelper.getInstance().saveAddress(Gson().toJson(addr))
                // the page may be closed before the answer comes: its city list and loading need the activity
                if (getActivity() == null) return
                // One City per city name, holding its rows' areas as zoons (a row has no code but its zip).
                cities = ArrayList<City>()
                for (i in 0 until addr.getAddrVOList().size) {
                    val row = addr.getAddrVOList().get(i) as QueryAddr._AddrVO
                    // Example: rows (A, x, 100), (A, y, 101), (B, z, 200) give cities A with areas
                    // x and y, then B with area z, and cityNames [placeholder, A, B].
                    val city = cities.find { it.getName() == row.getCity() } ?: City(row.getCity()).also { cities.add(it) }
                    city.addZoon(City.Zoon(row.getArea(), row.getZip(), row.getZip()))
                }
                // Cleared and refilled in place rather than replaced.
                cityNames.clear()
                cityNames.add(getString(R.string.signup_ph_zone))
                for (i in cities.indices) {
                    cityNames.add(cities[i].getName())
                }
                (getActivity() as BaseActivity).hideLoading()
            }

            // Hides loading whenever an activity is present, but only routes the error to
            // handleError when a server result came back; a bare throwable is only used in that
            // call.
            override fun onFailure(errorResult: BaseResult?, tr: Throwable?) {
                if (getActivity() != null) {
                    (getActivity() as BaseActivity).hideLoading()
                }
                if (errorResult != null) {
                    try {
                        if (getActivity() != null) {
                            (getActivity() as BaseActivity).handleError(errorResult, tr)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Called by the date picker with a zero-based month. It stores the date and its text, then
     * writes year, month and day into the three fields.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        // This Date constructor takes years since 1900 and a zero-based month and builds local
        // midnight, so it matches the picker's arguments directly.
        val date = Date(year - 1900, month, day)
        birthdayDate = date
        LogUtil.trace()
        birthdayText = sdf.format(date).toString()
        // Example: 1990, month 4, day 7 formats as "1990/05/07", giving year "1990", month "5" and
        // day "7" through the fixed substrings.
        birthdayYearText = birthdayText!!.substring(0, 4)
        // Month and day drop a leading zero.
        birthdayMonthText = if (birthdayText!!.substring(5, 6) == "0") birthdayText!!.substring(6, 7) else
            birthdayText!!.substring(5, 7)
        birthdayDayText = if (birthdayText!!.substring(8, 9) == "0") birthdayText!!.substring(9, 10) else
            birthdayText!!.substring(8, 10)
        // Only a date not after now is written into the fields; birthdayDate and birthdayText are
        // updated either way.
        if (date.getTime() <= Date().getTime()) {
            GlobalClass.clearError(birthdayYearLayout)
            GlobalClass.clearError(birthdayMonthLayout)
            GlobalClass.clearError(birthdayDayLayout)
            birthdayYearEdit.setText(birthdayYearText)
            birthdayMonthEdit.setText(birthdayMonthText)
            birthdayDayEdit.setText(birthdayDayText)
            updateProgress()
        }
    }

    /**
     * Reads every field into a RegisterRequest, trimming text and using empty strings for blank
     * optional fields. It checks the network, then shows loading and sends the request with a
     * SignUpFragmentRegister callback built around this fragment.
     */
    internal fun submitRegister() {
        val request: RegisterRequest = RegisterRequest()
        request.email = emailEdit.getText().toString().trim()
        // The password sent is the confirm field's text.
        request.password = confirmEdit.getText().toString().trim()
        // Maps the boxes to "", "M" or "F"; with both unchecked the result is empty whatever
        // genderSelected says.
        if (!genderMaleBox.isChecked() && !genderFemaleBox.isChecked()) {
            request.gender = ""
        } else if (genderSelected) {
            request.gender = "M"
        } else {
            request.gender = "F"
        }
        request.name = nameEdit.getText().toString().trim()

        // The birthday is sent only when all three fields have text, and the value sent is the
        // "yyyy/MM/dd" string from onDateSet.
        if (!TextUtils.isEmpty(birthdayYearEdit.getText().toString().trim())
                && !TextUtils.isEmpty(birthdayMonthEdit.getText().toString().trim())
                && !TextUtils.isEmpty(birthdayDayEdit.getText().toString().trim())) {
            request.birthday = birthdayText
        } else {
            request.birthday = ""
        }
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            request.mobile = phoneEdit.getText().toString().trim()
        } else {
            request.mobile = ""
        }
        if (!TextUtils.isEmpty(cityEdit.getText().toString())) {
            request.city = cityEdit.getText().toString().trim()
        } else {
            request.city = ""
        }
        // The area name and its zip travel together; an empty district field clears both.
        if (!TextUtils.isEmpty(districtEdit.getText().toString())) {
            request.district = districtEdit.getText().toString().trim()
            request.districtCode = districtCode
        } else {
            request.district = ""
            request.districtCode = ""
        }
        if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
            request.address = addressEdit.getText().toString().trim()
        } else {
            request.address = ""
        }
        if (!TextUtils.isEmpty(referralEdit.getText().toString())) {
            request.referralCode = referralEdit.getText().toString().trim()
        } else {
            request.referralCode = ""
        }
        request.extra1 = extraEdit1.getText().toString().trim()
        request.extra2 = extraEdit2.getText().toString().trim()
        request.extra3 = extraEdit3.getText().toString().trim()
        request.extra4 = extraEdit4.getText().toString().trim()
        // Only the part before the first line break is the question itself.
        val questionText = questionEdit.getText().toString().trim()
        val lineEnd = questionText.indexOf("\n")
        // Example: "Favourite food?\n(hint)" is sent as "Favourite food?"; text without a line
        // break is sent whole.
        request.question = if (lineEnd >= 0) questionText.substring(0, lineEnd).trim() else questionText
        request.answer = answerEdit.getText().toString().trim()
        request.code = codeEdit.getText().toString().trim()

        if (agreeChecked) {
            request.agree = "1"
        } else {
            request.agree = "0"
        }
        // Without a network the request is dropped after the message, and loading is never shown.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            val errorMessage = getString(R.string.error_network)
            if (getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
                (getActivity() as BaseActivity).showMessage(errorMessage)
            }
            return
        }
        showLoading()
        WebServiceModel.getInstance(getActivity()).register(request, SignUpFragmentRegister(this))
    }

    // Counts the completed form items (9 in total) and shows the progress.
    internal fun updateProgress() {
        // Scores nine items, one point each: valid email, name, password passing the OK check, a
        // matching non-empty confirm, valid mobile, question, answer, terms ticked and all three
        // birthday fields.
        var progress = if (GeneralUtils.isValidEmail(emailEdit.getText().toString())) 1 else 0
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) progress++
        if (SignUpUtil.checkPassword(passwordEdit.getText().toString(), passwordLayout, false).contains(SignUpUtil.PasswordStatus.OK))
            progress++
        if (!TextUtils.isEmpty(confirmEdit.getText().toString()) &&
                passwordEdit.getText().toString() == confirmEdit.getText().toString())
            progress++
        if (SignUpUtil.validateMobile(phoneEdit.getText().toString(), phoneEdit, phoneLayout, getContext(),
                false))
            progress++
        if (!TextUtils.isEmpty(questionEdit.getText().toString())) progress++
        if (!TextUtils.isEmpty(answerEdit.getText().toString())) progress++
        if (termsBox.isChecked()) progress++
        if (!TextUtils.isEmpty(birthdayYearEdit.getText().toString().trim()) &&
                !TextUtils.isEmpty(birthdayMonthEdit.getText().toString().trim()) &&
                !TextUtils.isEmpty(birthdayDayEdit.getText().toString().trim()))
            progress++
        LogUtil.trace()
        LogUtil.trace()

        // Example: 4 of 9 gives 44.44, truncated to 44%; 9 is written as "100%" directly.
        val percentage = (progress / 9.0 * 100.0).toInt()
        if (9 == progress) percentView.setText("100%") else percentView.setText(percentage.toString() + "%")
        val colorError: Int = StarbucksApplication.getInstance().getResources().getColor(R.color.error_color)
        val colorSecondary: Int = StarbucksApplication.getInstance().getResources().getColor(R.color.sb_green_key)
        // The bar's background is tinted with the green key colour, and the local colorSecondary
        // here is separate from the field of the same name.
        progressBackgroundView.getBackground().setColorFilter(colorSecondary, PorterDuff.Mode.SRC_ATOP)
        // Passes the raw count and the total of 9 so the coloured part can be sized from them.
        GlobalClass.updateProgress(progressBackgroundView, progressColorView, colorError, progress, 9)
        LogUtil.trace()
    }

    /**
     * Handles only request code 5. Empty grantResults count as all granted, because the loop never
     * runs. With permission it starts the device check and returns, leaving the state observer to
     * close the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 5) {
            var allGranted: Boolean = true
            for (permission in grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            LogUtil.trace()
            if (allGranted) {
                try {
                    showLoading()
                    // On success this return skips the back navigation below, so the screen stays
                    // until the view model reports a message.
                    viewModel!!.startInMobile()
                    return
                } catch (exception: Exception) {
                    // If starting the check throws, loading is hidden and control falls through to
                    // going back.
                    hideLoading()
                    exception.message
                    LogUtil.trace()
                }
            }
            // Refused, or the check did not start: the screen goes back without it.
            getActivity()?.onBackPressed()
        }
    }

    // Birthday picker: opens 15 years back and is limited to the last 100 years.
    internal fun showBirthdayPicker() {
        // Today's year, month and day set both the bounds and the date the picker opens on.
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        val day = today.get(Calendar.DAY_OF_MONTH)
        val minDate = Calendar.getInstance()
        minDate.set(Calendar.YEAR, year)
        minDate.set(Calendar.MONTH, month)
        minDate.set(Calendar.DAY_OF_MONTH, day)
        // Left at the moment of the call, so no later date can be picked.
        val maxDate = Calendar.getInstance()
        // These sets overwrite the ones above, so the lower bound ends up exactly 100 years before
        // today.
        minDate.set(Calendar.YEAR, year - 100)
        minDate.set(Calendar.MONTH, month)
        minDate.set(Calendar.DAY_OF_MONTH, day)
        // Opens on today's month and day, 15 years back, with this fragment receiving the result
        // in onDateSet.
        val dialog = DatePickerDialog(requireActivity(), 2131820782, this,
                today.get(Calendar.YEAR) - 15, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis())
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis())
        // The negative button only dismisses the dialog, so onDateSet is not called and the fields
        // stay as they were.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
        dialog.show()
    }

    /**
     * Opens a WebFragment with the given title and link, marking this screen as the source and
     * whether the web view may go back. The activity must be a MainActivity; with no activity
     * nothing happens.
     */
    internal fun openWebPage(title: String?, urlLink: String?, goBack: Boolean) {
        val webFragment: Fragment = WebFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("urlLink", urlLink)
        bundle.putString("fromWhere", "SignUpFragment")
        bundle.putBoolean("isWebViewGoBack", goBack)
        webFragment.setArguments(bundle)
        if (getActivity() != null) {
            (getActivity() as MainActivity).addFragment(webFragment)
        }
    }

    /**
     * No page name is reported for this screen.
     */
    override fun getPageName(): String? {
        return null
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers; it is a var, so callers can change it.
         */
        @JvmField
        var SINGLE_ZONE: String = "SINGLE_ZONE"
    }
}
