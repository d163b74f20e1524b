/*
 * Validates sign-up form input and wires live feedback into the password fields. Each validator
 * checks a value and, on failure, hands an argument array to GlobalClass.dispatch; on success it
 * calls GlobalClass.markValid or clearError, and it returns the result. checkPassword returns one
 * status per unmet password rule, or a lone OK. setupPasswordFields turns that list into five
 * indicator rows on each edit and re-checks the confirmation field. Both setup methods attach
 * visibility toggles through the same dispatch call, passing a field, an icon and a
 * RightDrawableListener.
 */
package com.jaldara.tw.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class SignUpUtil {

    /**
     * checkPassword adds the error values in this declaration order, and adds OK only when none of
     * them apply.
     */
    public enum PasswordStatus {
        LENGTH_ERROR, NUMBERICAL_ERROR, UPPERCASE_ERROR, LOWERCASE_ERROR, SPECIAL_CHARACTER_ERROR, OK
    }

    /**
     * Every setupPasswordToggle call overwrites this field, so it holds only the listener made for
     * the most recent field.
     */
    private static RightDrawableListener passwordToggleListener;

    /**
     * Returns false for a null or empty email, or for one that GeneralUtils.isValidEmail rejects,
     * passing a message to dispatch. Otherwise it marks the field valid and returns true.
     */
    public static boolean validateEmail(String email, CustomEditText editText, TextInputLayout layout, Context context) {
        boolean valid = true;
        if (TextUtils.isEmpty(email)) {
            // Email lost
            valid = false;
            // The message for a missing value sits in the third slot and the fourth slot stays
            // null; the format failure below swaps them. validateMobile and validateNotEmpty use
            // the same five-slot layout and the same constants.
            Object[] args = {editText, layout, context.getString(R.string.signup_email_error1), null, context};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            GlobalClass.dispatch(key1, -818730020, NoiseKey.next(), key2, 818730027,
                    NoiseKey.next(), args);

        } else if (!GeneralUtils.isValidEmail(email)) {
            // regulation error
            valid = false;
            Object[] args = {editText, layout, null, context.getString(R.string.signup_email_error2), context};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            GlobalClass.dispatch(key1, -818730020, NoiseKey.next(), key2, 818730027,
                    NoiseKey.next(), args);
        }
        if(valid){
            GlobalClass.markValid(editText, layout);
        }
        return valid;
    }

    /**
     * Scans password once to note which character classes it contains, then checks its length;
     * password must not be null, since length() is called on it. Example: "Abcdef1!" has 8
     * characters and all four classes, so the result is [OK] and the layout error is cleared.
     * "abc" yields [LENGTH_ERROR, NUMBERICAL_ERROR, UPPERCASE_ERROR, SPECIAL_CHARACTER_ERROR], and
     * an empty string yields all five errors.
     */
    public static ArrayList<PasswordStatus> checkPassword(String password, TextInputLayout layout, boolean showError) {
        ArrayList<PasswordStatus> statuses = new ArrayList<>();
        // Despite their names, the four class flags are true when that class is present.
        // hasLengthError ends true only when every rule passes.
        boolean hasLengthError = false, hasUpperCaseError = false, hasLowerCaseError = false, hasSpecialCharacterError = false, hasNumber = false;

        // Loop through each character in entered password.
        for (int i = 0; i < password.length(); ++i) {

            char currentCharacter = password.charAt(i);

            // Return true if lowercase character exists in password.
            if (Character.isLowerCase(currentCharacter)) {
                hasLowerCaseError = true;
            }

            // Return true if uppercase character exists in password.
            if (Character.isUpperCase(currentCharacter)) {
                hasUpperCaseError = true;
            }

            // Return true if number exists in password.
            if (Character.isDigit(currentCharacter)) {
                hasNumber = true;
            }

            // Matching is by exact character, so letters, digits, spaces and characters such as
            // '~', '\\' or '|' never count as special.
            String specialChars = "`!@$%^&;*()-_=+[];:'\",<.>/?#";
            if (specialChars.contains(String.valueOf(currentCharacter))) {
                hasSpecialCharacterError = true;
            }

        }

        // Accepts 8 to 12 characters inclusive, so a 13-character password fails here.
        if(password.length() >= 8 && password.length() < 13){
            hasLengthError = true;
        } else {
            statuses.add(PasswordStatus.LENGTH_ERROR);
        }

        // Each missing class resets the flag set above, so a valid length alone never produces OK.
        if (!hasNumber) {
            hasLengthError = false;
            statuses.add(PasswordStatus.NUMBERICAL_ERROR);
        }

        if(!hasUpperCaseError) {
            hasLengthError = false;
            statuses.add(PasswordStatus.UPPERCASE_ERROR);
        }

        if(!hasLowerCaseError) {
            hasLengthError = false;
            statuses.add(PasswordStatus.LOWERCASE_ERROR);
        }

        if(!hasSpecialCharacterError) {
            hasLengthError = false;
            statuses.add(PasswordStatus.SPECIAL_CHARACTER_ERROR);
        }


        // With showError false, a failing password leaves the layout untouched. With showError
        // true, the single-space error turns on the error state without visible text.
        if (hasLengthError) {
            GlobalClass.clearError(layout);
            statuses.add(PasswordStatus.OK);
        } else if(showError) {
            layout.setErrorEnabled(true);
            layout.setError(" ");
        }

        return statuses;
    }

    /**
     * An empty confirmation, or one that String.equals finds different from originPassword
     * (case-sensitive), fails and dispatches the matching message; a match clears the layout
     * error. A null originPassword with a non-empty confirmation counts as a mismatch.
     */
    public static boolean checkPasswordConfirm(String confirmPassword, TextInputLayout layout, String originPassword, Context context){
        boolean isValid = true;
        if(TextUtils.isEmpty(confirmPassword)) {
            isValid = false;
            // This is a four-slot layout with no edit text: layout, missing-value message, format
            // message, context. The mismatch branch below fills the fourth slot instead of the
            // third.
            Object[] args = {layout, context.getString(R.string.signup_re_password_error), null, context};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            GlobalClass.dispatch(key1, -856585196, NoiseKey.next(), key2, 856585206,
                    NoiseKey.next(), args);
        } else if(!confirmPassword.equals(originPassword)) {
            isValid = false;
            // The %s placeholder in the mismatch message is filled with the label string for the
            // password field.
            Object[] args = {layout, null, context.getString(R.string.signup_password_error2).replace("%s", context.getString(R.string.signup_password_obj_password)), context};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            GlobalClass.dispatch(key1, -856585196, NoiseKey.next(), key2, 856585206,
                    NoiseKey.next(), args);
        }
        if(isValid){
            GlobalClass.clearError(layout);
        }
        return isValid;
    }

    /**
     * The value is trimmed before checking, so " 0912345678 " passes, and "0912345678" passes with
     * 10 characters. "091234567" (9 characters) and "1912345678" fail. Any value of 10 or more
     * characters starting with 09 passes, digits or not, and a null phone throws.
     */
    public static boolean validateMobile(String phone, CustomEditText editText, TextInputLayout layout, Context context, boolean showError) {
        boolean valid;

        if (phone.trim().length() < 10 || !phone.trim().startsWith("09")) {
            LogUtil.trace();
            valid = false;
            // When showError is false, an invalid number is reported only through the return
            // value. markValid is not called either, so any earlier field state stays.
            if(showError){
                Object[] args = {editText, layout, null, context.getString(R.string.signup_phone_error), context};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -818730020, NoiseKey.next(), key2, 818730027,
                        NoiseKey.next(), args);
            }
        } else {
            LogUtil.trace();
            valid = true;
            GlobalClass.markValid(editText, layout);
        }

        return valid;
    }

    /**
     * lostString goes into the missing-value slot, and a non-empty text marks the field valid.
     */
    public static boolean validateNotEmpty(String text, CustomEditText editText, TextInputLayout layout, String lostString, Context context) {
        boolean valid = true;
        if (TextUtils.isEmpty(text)) {
            valid = false;
            Object[] args = {editText, layout, lostString, null, context};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            GlobalClass.dispatch(key1, -818730020, NoiseKey.next(), key2, 818730027,
                    NoiseKey.next(), args);
        }
        if(valid){
            GlobalClass.markValid(editText, layout);
        }
        return valid;
    }

    /**
     * Looks up the string resources named signup_question1 through signup_question10 by name, so a
     * successful call returns ten entries in that order. If a name has no resource, getIdentifier
     * returns 0 and getString throws Resources.NotFoundException.
     */
    public static ArrayList<String> getSecurityQuestions(Activity activity) {
        ArrayList<String> list = new ArrayList<>();

        for(int i = 1; i < 11; i++){
            String mPackageName = activity.getPackageName();
            int resId = activity.getResources().getIdentifier("signup_question" + String.valueOf(i), "string", mPackageName);
            list.add(activity.getString(resId));
        }
        return list;
    }

    public static void setupPasswordFields(Activity activity, View page, CustomEditText password, TextInputLayout passwordLayout, CustomEditText passwordConfirm, TextInputLayout passwordConfirmLayout) {
        View passwordInfo = page.findViewById(R.id.password_info);
        ImageView password1 = (ImageView) page.findViewById(R.id.password1);
        ImageView password2 = (ImageView) page.findViewById(R.id.password2);
        ImageView password3 = (ImageView) page.findViewById(R.id.password3);
        ImageView password4 = (ImageView) page.findViewById(R.id.password4);
        ImageView password5 = (ImageView) page.findViewById(R.id.password5);
        CustomTextView passwordText1 = (CustomTextView) page.findViewById(R.id.password_text1);
        CustomTextView passwordText2 = (CustomTextView) page.findViewById(R.id.password_text2);
        CustomTextView passwordText3 = (CustomTextView) page.findViewById(R.id.password_text3);
        CustomTextView passwordText4 = (CustomTextView) page.findViewById(R.id.password_text4);
        CustomTextView passwordText5 = (CustomTextView) page.findViewById(R.id.password_text5);
        int validColor = activity.getResources().getColor(R.color.color_black);
        int errorColor = activity.getResources().getColor(R.color.color_orange);

        // The requirements panel is shown only while the password field has focus.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    passwordInfo.setVisibility(View.VISIBLE);
                } else {
                    passwordInfo.setVisibility(View.GONE);
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because showError is true, every edit either sets or clears the layout error.
                // The five rows below map in order to the length, digit, uppercase, lowercase and
                // special-character rules, shown red for a failed rule and black otherwise; an OK
                // result turns all five black.
                ArrayList<PasswordStatus> statuses = checkPassword(s.toString(), passwordLayout, true);
                if(statuses.contains(PasswordStatus.LENGTH_ERROR)) {
                    password1.setImageResource(R.drawable.ic_password_red);
                    passwordText1.setTextColor(errorColor);
                } else {
                    password1.setImageResource(R.drawable.ic_password_black);
                    passwordText1.setTextColor(validColor);
                }
                if(statuses.contains(PasswordStatus.NUMBERICAL_ERROR)) {
                    password2.setImageResource(R.drawable.ic_password_red);
                    passwordText2.setTextColor(errorColor);
                } else {
                    password2.setImageResource(R.drawable.ic_password_black);
                    passwordText2.setTextColor(validColor);
                }
                if(statuses.contains(PasswordStatus.UPPERCASE_ERROR)) {
                    password3.setImageResource(R.drawable.ic_password_red);
                    passwordText3.setTextColor(errorColor);
                } else {
                    password3.setImageResource(R.drawable.ic_password_black);
                    passwordText3.setTextColor(validColor);
                }
                if(statuses.contains(PasswordStatus.LOWERCASE_ERROR)) {
                    password4.setImageResource(R.drawable.ic_password_red);
                    passwordText4.setTextColor(errorColor);
                } else {
                    password4.setImageResource(R.drawable.ic_password_black);
                    passwordText4.setTextColor(validColor);
                }
                if(statuses.contains(PasswordStatus.SPECIAL_CHARACTER_ERROR)) {
                    password5.setImageResource(R.drawable.ic_password_red);
                    passwordText5.setTextColor(errorColor);
                } else {
                    password5.setImageResource(R.drawable.ic_password_black);
                    passwordText5.setTextColor(validColor);
                }
                // This runs after checkPassword, so for an empty field the required-field message
                // is dispatched after the single-space error has been set. The cast throws
                // ClassCastException if activity is not a BaseActivity.
                if(TextUtils.isEmpty(password.getText().toString())) {
                    Object[] errorArgs = {passwordLayout, activity.getString(R.string.signup_password_error), null, (BaseActivity) activity};
                    int errorKey1 = NoiseKey.next();
                    int errorKey2 = NoiseKey.next();
                    GlobalClass.dispatch(errorKey1, -856585196, NoiseKey.next(), errorKey2, 856585206,
                            NoiseKey.next(), errorArgs);
                }
                // Re-checks a non-empty confirmation against the new password, so editing the
                // original can raise or clear the mismatch error. An empty confirmation is left
                // alone.
                if (!TextUtils.isEmpty(passwordConfirm.getText().toString())) {
                    checkPasswordConfirm(passwordConfirm.getText().toString(), passwordConfirmLayout, password.getText().toString(), activity);
                }
            }
        });

        // Attaches the visibility toggle drawable and its click listener to the field
        Object[] passwordArgs = {password, R.drawable.ic_visibility_icon, new PasswordToggleListener(password)};
        int passwordKey1 = NoiseKey.next();
        int passwordKey2 = NoiseKey.next();
        GlobalClass.dispatch(passwordKey1, 1542414168, NoiseKey.next(), passwordKey2, -1542414165,
                NoiseKey.next(), passwordArgs);

        // Any edit to the confirmation clears its error. The match is checked again only when the
        // original password changes or a caller invokes checkPasswordConfirm.
        passwordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GlobalClass.clearError(passwordConfirmLayout);
            }
        });
        // Each field gets its own PasswordToggleListener, so toggling one field's masking never
        // affects the other.
        Object[] confirmArgs = {passwordConfirm, R.drawable.ic_visibility_icon, new PasswordToggleListener(passwordConfirm)};
        int confirmKey1 = NoiseKey.next();
        int confirmKey2 = NoiseKey.next();
        GlobalClass.dispatch(confirmKey1, 1542414168, NoiseKey.next(), confirmKey2, -1542414165,
                NoiseKey.next(), confirmArgs);

    }


    public static void setupPasswordToggle(final CustomEditText editText, final TextInputLayout layout) {

        // Unlike PasswordToggleListener, this handler re-dispatches the icon on each toggle
        // instead of setting drawables directly. It passes itself as the listener, so the same
        // instance goes along with the new icon.
        passwordToggleListener = new RightDrawableListener() {
            @Override
            public final void onRightDrawableClick() {
                // Clearing a non-null transformation shows the text and switches to the
                // visibility-off icon; the else branch masks the text again and restores the
                // visibility icon.
                if (editText.getTransformationMethod() != null) {
                    editText.setTransformationMethod(null);
                    Object[] toggleArgs = {editText, R.drawable.ic_visibility_off_icon, this};
                    int toggleKey1 = NoiseKey.next();
                    int toggleKey2 = NoiseKey.next();
                    GlobalClass.dispatch(toggleKey1, 1542414168, NoiseKey.next(), toggleKey2, -1542414165,
                            NoiseKey.next(), toggleArgs);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Object[] toggleArgs = {editText, R.drawable.ic_visibility_icon, this};
                    int toggleKey1 = NoiseKey.next();
                    int toggleKey2 = NoiseKey.next();
                    GlobalClass.dispatch(toggleKey1, 1542414168, NoiseKey.next(), toggleKey2, -1542414165,
                            NoiseKey.next(), toggleArgs);
                }
            }
        };
        // The watcher below captures this local final copy, so this field keeps its own listener
        // even after a later call replaces the static field.
        final RightDrawableListener toggleListener = passwordToggleListener;
        Object[] args = {editText, R.drawable.ic_visibility_icon, toggleListener};
        int key1 = NoiseKey.next();
        int key2 = NoiseKey.next();
        GlobalClass.dispatch(key1, 1542414168, NoiseKey.next(), key2, -1542414165,
                NoiseKey.next(), args);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only while the layout shows an error. After markValid, it re-dispatches the
                // icon that matches the current mask state, with the same listener: the visibility
                // icon when masked and the visibility-off icon when shown.
                if (layout.isErrorEnabled()) {
                    GlobalClass.markValid(editText, layout);
                    if (editText.getTransformationMethod() != null) {
                        Object[] toggleArgs = {editText, R.drawable.ic_visibility_icon, toggleListener};
                        int toggleKey1 = NoiseKey.next();
                        int toggleKey2 = NoiseKey.next();
                        GlobalClass.dispatch(toggleKey1, 1542414168, NoiseKey.next(), toggleKey2, -1542414165,
                                NoiseKey.next(), toggleArgs);
                    } else {
                        Object[] toggleArgs = {editText, R.drawable.ic_visibility_off_icon, toggleListener};
                        int toggleKey1 = NoiseKey.next();
                        int toggleKey2 = NoiseKey.next();
                        GlobalClass.dispatch(toggleKey1, 1542414168, NoiseKey.next(), toggleKey2, -1542414165,
                                NoiseKey.next(), toggleArgs);
                    }
                }
            }
        });
    }
}
