/*
 * An edit text whose attribute constructors pick a font from the FontType attribute and read a
 * KeyboardFocus flag. That flag decides whether the back key is swallowed before the input method
 * sees it. The chosen font goes in through the one-argument setTypeface, while the two-argument
 * override forces semi-bold for every other caller. All three constructors filter touches that
 * arrive while the window is obscured.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldara.tw.R;
import com.jaldara.tw.util.TextViewFontUtil;

import java.lang.reflect.Field;

public class CustomEditText extends AppCompatEditText {

    /**
     * Set from the KeyboardFocus attribute, and stays false for views built with the context-only
     * constructor.
     */
    private boolean isKeyboardFocus;

    public CustomEditText(Context context) {
        super(context);
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context, attrs);
        this.setFilterTouchesWhenObscured(true);
        setKeyboardFocus(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface(context, attrs);
        this.setFilterTouchesWhenObscured(true);
        setKeyboardFocus(context, attrs);
    }

    private void setCustomTypeface()
    {
        this.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()), Typeface.NORMAL);
    }

    private void setCustomTypeface(Context context, AttributeSet attrs)
    {
        // Resolves FontType against the theme with no default style; the array is recycled in
        // finally even if the read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontType, 0 , 0);
        int fontType;
        try{
            fontType = a.getInteger(0, 0);
        }finally {
            a.recycle();
        }

        // Maps 1 to bold, 2 to semi-bold and 3 to light, and anything else to regular; when
        // FontType is absent, getInteger returns the default 0, which gives regular.
        Typeface f =  fontType == 1 ?
                TextViewFontUtil.getBoldFont(context) :
                fontType == 2 ?
                        TextViewFontUtil.getSemiBoldFont(context):
                        fontType == 3 ?
                                TextViewFontUtil.getLightFont(context):
                                TextViewFontUtil.getRegularFont(context);

        // The one-argument call is not caught by the two-argument override below, so the font
        // chosen here is kept.
        this.setTypeface(f);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()));
    }

    public void setKeyboardFocus(Context context, AttributeSet attrs){
        // Reads index 0 of the KeyboardFocus styleable, giving false when the attribute is not
        // set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KeyboardFocus);
        isKeyboardFocus = array.getBoolean(0, false);
    }

    private void setInsertionDisabled() {
        try {
            // Reaches the platform's hidden editor object through reflection and turns off its
            // insertion controller, which drives the cursor handle. Any failure, such as a missing
            // field, is swallowed and leaves the editor unchanged.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        }
        catch (Exception ignored) {
            // ignore exception here
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Consuming back here keeps the input method from handling it, which is what normally
        // hides the soft keyboard. Every other key returns false without calling the superclass.
        if (isKeyboardFocus && (keyCode ==  KeyEvent.KEYCODE_BACK)){
            return true;
        }
        return false;
    }
}
