/*
 * A web view that decides on each touch event whether its parents may intercept the gesture, then
 * passes every event to WebView's own handling. Events with more than one pointer are always kept
 * from the parents. For a single pointer, a velocity tracker measures horizontal speed; it is
 * created or cleared on ACTION_DOWN and fed on each ACTION_MOVE. Fast horizontal movement keeps
 * the gesture in the web view, and slower movement releases it to the parents.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;

import com.jaldara.tw.util.LogUtil;

public class CustomTouchWebview extends WebView {

    private static final String TAG = "CustomTouchWebview";
    /**
     * Kept across events so the velocity covers the whole gesture; it is created on the first
     * ACTION_DOWN and cleared on later ones.
     */
    private VelocityTracker mVelocityTracker = null;

    public CustomTouchWebview(Context context) {
        super(context);
    }

    public CustomTouchWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTouchWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        final int action = MotionEventCompat.getActionMasked(event);
        // Multi-finger gestures stay with the web view for as long as more than one pointer is
        // down.
        if (event.getPointerCount() > 1) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            // Released again for single-pointer events, so a parent can take over after a
            // multi-touch gesture ends.
            requestDisallowInterceptTouchEvent(false);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    if (mVelocityTracker == null) {
                        // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                        mVelocityTracker = VelocityTracker.obtain();
                    } else {
                        // Reset the velocity tracker back to its initial state.
                        mVelocityTracker.clear();
                    }
                    // Add a user's movement to the tracker.
                    mVelocityTracker.addMovement(event);
                    event.getY();
                    LogUtil.trace();
                    break;
                }
                // Relies on an earlier ACTION_DOWN having created the tracker.
                case MotionEvent.ACTION_MOVE: {
                    event.getY();

                    mVelocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second. For example, an x velocity of -620 has
                    // a magnitude of 620, which is above 500, so the parents are kept out; a
                    // velocity of 300 lets them intercept.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    if (Math.abs(mVelocityTracker.getXVelocity(pointerId)) > 500) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                    mVelocityTracker.getXVelocity(pointerId);
                    LogUtil.trace();
                    mVelocityTracker.getYVelocity(pointerId);
                    LogUtil.trace();
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
