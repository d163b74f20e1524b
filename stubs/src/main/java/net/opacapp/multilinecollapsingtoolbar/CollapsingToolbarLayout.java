package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

/**
 * Stand-in for multiline-collapsingtoolbar's CollapsingToolbarLayout (not served by Maven
 * Central), written from the app's callers and layouts: a collapsing toolbar whose expanded
 * title wraps onto several lines. The material CollapsingToolbarLayout does the collapsing and,
 * given maxLines, the wrapping (the lower lines fade as the bar collapses); this one only makes a
 * wrapping title the default, three lines unless the layout sets app:maxLines. Its default style is
 * the theme's multilineCollapsingToolbarStyle (AppTheme's: a dark title on the light screens, sized
 * for the bar's toolbar); material 1.2.1's bar takes no default style from the theme.
 */
public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {

    private static final int DEFAULT_MAX_LINES = 3;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.jaldara.tw.R.attr.multilineCollapsingToolbarStyle);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolbarLayout, defStyleAttr,
                R.style.Widget_Design_CollapsingToolbar);
        if (!a.hasValue(R.styleable.CollapsingToolbarLayout_maxLines)) {
            setMaxLines(DEFAULT_MAX_LINES);
        }
        a.recycle();
    }
}
