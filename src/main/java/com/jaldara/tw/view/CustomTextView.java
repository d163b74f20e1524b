/*
 * A text view that, when built with attributes, picks its font from the FontType attribute and
 * sets a 1.2 line-spacing multiplier. The two-argument setTypeface override reduces any style
 * request to bold or regular. The FontType font goes in through the one-argument form, which that
 * override does not catch. The context-only constructor sets neither the font nor the spacing.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldara.tw.R;
import com.jaldara.tw.util.TextViewFontUtil;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context, attrs);
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface(context, attrs);
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setCustomTypeface(context, attrs);
        this.setFilterTouchesWhenObscured(true);
    }

    private void setCustomTypeface(Context context, AttributeSet attrs)
    {
        // The array is recycled in finally even if the read throws, and a missing FontType reads
        // as 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontType, 0 , 0);
        int fontType;
        try{
            fontType = a.getInteger(0, 0);
        }finally {
            a.recycle();
        }

        // For example, FontType 3 yields the light font, while FontType 7 matches no branch and
        // falls through to regular.
        Typeface f =  fontType == 1 ?
                TextViewFontUtil.getBoldFont(context) :
                fontType == 2 ?
                        TextViewFontUtil.getSemiBoldFont(context):
                        fontType == 3 ?
                                TextViewFontUtil.getLightFont(context):
                                TextViewFontUtil.getRegularFont(context);

        this.setTypeface(f);
        // Zero extra pixels and a multiplier of 1.2, so each line takes 20 percent more height
        // than the font's default.
        setLineSpacing(0,1.2f);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed typeface is ignored; only BOLD maps to the bold font, and ITALIC or
        // BOLD_ITALIC fall to regular.
        if (style == Typeface.BOLD) {
            super.setTypeface(TextViewFontUtil.getBoldFont(getContext()));
        } else {
            super.setTypeface(TextViewFontUtil.getRegularFont(getContext()));
        }
    }
}
