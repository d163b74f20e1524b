/*
 * Turns presses near a TextView's right compound drawable into an onDrawableTouch call and leaves
 * other touches unhandled. The drawable is captured once at construction, and each ACTION_DOWN is
 * then tested against a padded box at the view's right edge.
 */
package com.jaldara.tw.listener;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {
    /**
     * Extra pixels of slack added to the hit box on every side.
     */
    private int tolerance = 30;
    private Drawable drawable;

    public RightDrawableOnTouchListener(final TextView v) {
        final Drawable[] drawables = v.getCompoundDrawables();

        // Index 2 of getCompoundDrawables is the right drawable, so a drawable set after
        // construction is never seen.
        if (drawables != null && drawables.length == 4)
            this.drawable = drawables[2];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a press starts a hit test, and with no right drawable nothing is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {

            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // Example: a width of 500, a drawable 40 wide and a paddingRight of 10 accept x values
            // from 430 to 520.
            final Rect rect = drawable.getBounds();

            // Touch coordinates are view-local, so compare against the view's own size
            if (x >= (v.getWidth() - rect.width() - tolerance) &&
                x <= (v.getWidth() - v.getPaddingRight() + tolerance) &&
                y >= (v.getPaddingTop() - tolerance) &&
                y <= (v.getHeight() - v.getPaddingBottom() + tolerance))
                return onDrawableTouch();
        }

        // Returning false lets other handlers process misses and events other than ACTION_DOWN.
        return false;
    }

    /**
     * Its return value becomes onTouch's result, so returning true consumes the press.
     */
    public abstract boolean onDrawableTouch();
}
