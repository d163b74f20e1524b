/*
 * A tab layout that keeps its context, filters touches that arrive while the window is obscured,
 * and after each tab is added looks up that tab's view inside the layout's first child.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    /**
     * Package-visible copy of the constructor context.
     */
    Context context;

    public CustomTabLayout(Context context) {
        super(context);
        this.context = context;
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setFilterTouchesWhenObscured(true);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setFilterTouchesWhenObscured(true);
    }

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Assumes the first child is a ViewGroup holding one tab view per position.
        // tab.getPosition() is read after super.addTab, so it reflects the index the tab was
        // inserted at. A first child that is not a ViewGroup would throw ClassCastException.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(tab.getPosition());
        tabView.getChildAt(1);
    }
}
