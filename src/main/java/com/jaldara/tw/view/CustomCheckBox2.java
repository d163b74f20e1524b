/*
 * A checkbox that forces the semi-bold font and sets its text colour to the dark green colour
 * resource in every constructor, with no state-dependent background. Only the constructors that
 * take attributes also turn on filtering of touches that arrive while the window is obscured.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldara.tw.R;
import com.jaldara.tw.util.TextViewFontUtil;

public class CustomCheckBox2 extends AppCompatCheckBox {

    public CustomCheckBox2(Context context) {
        super(context);
        setCustomTypeface();
        this.setTextColor(getResources().getColor(R.color.dark_green));
    }

    public CustomCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface();
        this.setFilterTouchesWhenObscured(true);
        this.setTextColor(getResources().getColor(R.color.dark_green));
    }

    public CustomCheckBox2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface();
        this.setFilterTouchesWhenObscured(true);
        this.setTextColor(getResources().getColor(R.color.dark_green));
    }

    private void setCustomTypeface()
    {
        this.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()), Typeface.NORMAL);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Ignores both the passed typeface and the style, so later calls from layouts or code
        // cannot change the font.
        super.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()));
    }
}
