/*
 * Toggles a CustomEditText between masked and plain text when its right-hand drawable is clicked,
 * and swaps the end icon to match the new state.
 */
package com.jaldara.tw.util;

import android.text.method.PasswordTransformationMethod;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.view.CustomEditText;

class PasswordToggleListener implements RightDrawableListener {

    private CustomEditText editText;

    PasswordToggleListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onRightDrawableClick() {
        // A non-null transformation means the text is masked. Passing 0 for the other three
        // positions clears the left, top and bottom drawables.
        if (editText.getTransformationMethod() != null) {
            editText.setTransformationMethod(null);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_icon, 0);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_icon, 0);
        }
    }
}
