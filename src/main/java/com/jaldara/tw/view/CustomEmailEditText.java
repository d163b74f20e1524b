/*
 * An email edit text that shuts out text tools. The selection action mode is refused, long-press
 * is off, suggestions are disabled, and the cursor insertion handle is switched off by reflection
 * on each touch-down. Every touch first clears focus through a listener and then reaches
 * onTouchEvent, because the listener returns false. For the attribute constructors the superclass
 * already applies a FontType font and the keyboard-focus flag; this class then applies the
 * FontType font again with its own copy of the same mapping.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldara.tw.R;
import com.jaldara.tw.util.TextViewFontUtil;

import java.lang.reflect.Field;

public class CustomEmailEditText extends CustomEditText {

    public CustomEmailEditText(Context context) {
        super(context);
        blockContextMenu();
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomEmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context, attrs);
        blockContextMenu();
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomEmailEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface(context, attrs);
        blockContextMenu();
        this.setFilterTouchesWhenObscured(true);
    }

    private void setCustomTypeface()
    {
        this.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()), Typeface.NORMAL);
    }

    private void setCustomTypeface(Context context, AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontType, 0 , 0);
        int fontType;
        try{
            fontType = a.getInteger(0, 0);
        }finally {
            a.recycle();
        }

        // Same mapping as the superclass: 1 is bold, 2 semi-bold, 3 light, and any other value
        // regular.
        Typeface f =  fontType == 1 ?
                TextViewFontUtil.getBoldFont(context) :
                fontType == 2 ?
                        TextViewFontUtil.getSemiBoldFont(context):
                        fontType == 3 ?
                                TextViewFontUtil.getLightFont(context):
                                TextViewFontUtil.getRegularFont(context);

        this.setTypeface(f);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()));
    }

    private void blockContextMenu(){
        // Returning false from onCreateActionMode aborts the selection action mode, so its cut,
        // copy and paste menu never appears.
        setCustomSelectionActionModeCallback(new BlockedActionModeCallback());
        setLongClickable(false);
        // The listener runs before onTouchEvent; it clears focus on every touch and returns false
        // so the event still continues to onTouchEvent.
        setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearFocus();
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Repeated on each ACTION_DOWN, before the superclass handles the touch, so the superclass
        // sees the insertion controller already disabled.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            setInsertionDisabled();
        }
        return super.onTouchEvent(event);
    }

    private void setInsertionDisabled() {
        try {
            // mEditor and mInsertionControllerEnabled are hidden platform fields; if any lookup or
            // write throws, the exception is swallowed and the touch goes on normally.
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
    public boolean isSuggestionsEnabled() {
        // Returning false turns off spelling and suggestion popups for the field.
        return false;
    }

    /**
     * Every callback declines; with creation refused, no menu items are ever added for the other
     * methods to act on.
     */
    class BlockedActionModeCallback implements ActionMode.Callback{

        private BlockedActionModeCallback() {}

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {}
    }


}
