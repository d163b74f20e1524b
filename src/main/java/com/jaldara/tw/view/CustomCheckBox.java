/*
 * A checkbox that forces a semi-bold font and swaps its background drawable with its checked
 * state, yellow when checked and green when not. Each constructor applies the font through the
 * two-argument setTypeface, which the override below always turns into semi-bold. setChecked
 * chooses the background first and then passes the state on to the superclass.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldara.tw.R;
import com.jaldara.tw.util.TextViewFontUtil;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
        setCustomTypeface();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface();
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface();
        this.setFilterTouchesWhenObscured(true);
    }

    private void setCustomTypeface()
    {
        this.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()), Typeface.NORMAL);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Both arguments are ignored, so a request for another typeface or a bold style still
        // yields the semi-bold font.
        super.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()));
    }

    @Override
    public void setChecked(boolean checked) {
        // CompoundButton's toggle also goes through setChecked, so taps keep the drawable in step
        // with the state.
        if (checked){
            this.setBackgroundResource(R.drawable.bg_yellow_checkbox);
        } else {
            this.setBackgroundResource(R.drawable.bg_green_checkbox);
        }
        super.setChecked(checked);
    }
}
