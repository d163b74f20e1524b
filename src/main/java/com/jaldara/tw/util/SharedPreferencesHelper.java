package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.jaldara.tw.StarbucksApplication;

/**
 * Holds an application context taken when an instance is created, plus a preferences handle. The
 * static block below runs once, the first time the class is used, and a throw there fails that
 * class initialization.
 */
public class SharedPreferencesHelper {
    private static int decodeFlowState;
    private static int decodeFlowSeed = 1;
    private static char[] encodedChars;
    private static long decodeKey;
    private static int secondaryFlowState;
    private static int secondaryFlowSeed = 1;
    /**
     * Starts at 1, so the static block computes 1 + 41 = 42, which is even and skips the throw.
     * Any even starting value here gives an odd sum and makes class initialization throw.
     */
    private static int controlFlowSeed = 1;
    private static SharedPreferencesHelper instance;
    /**
     * Set to the static block's sum modulo 128, so 42 from the seed of 1. It stays in 0 to 127
     * only while the sum is non-negative. A seed near Integer.MAX_VALUE would overflow to a
     * negative sum, and Java's % would then give a negative state.
     */
    private static int controlFlowState;
    /**
     * Read when each instance is constructed, not when the class loads, so it takes whatever
     * StarbucksApplication.getAppContext() returns at that moment.
     */
    private Context context = StarbucksApplication.getAppContext();
    /**
     * Starts as null like any unassigned object field, and no initializer here sets it.
     */
    private SharedPreferences prefs;

    static {
        // Runs before every other statement in this block, so whatever it sets is in place before
        // the counter step at the end.
        initStatics();
        // Each of these platform calls is static and its result is discarded, so none of them
        // writes a field of this class. All of them still run once during class initialization,
        // before the counter step. If any one throws, the class fails to load in the same way as
        // the throw below.
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getEdgeSlop();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getJumpTapTimeout();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getKeyRepeatDelay();
        SystemClock.currentThreadTimeMillis();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollFriction();
        AudioTrack.getMinVolume();
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", '0', 0);
        ImageFormat.getBitsPerPixel(0);
        TextUtils.indexOf("", "", 0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getPressedStateDuration();
        Color.green(0);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.indexOf("", "", 0, 0);
        PointF.length(0.0f, 0.0f);
        ViewConfiguration.getMaximumFlingVelocity();
        ImageFormat.getBitsPerPixel(0);
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getTapTimeout();
        TextUtils.getOffsetBefore("", 0);
        PointF.length(0.0f, 0.0f);
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        KeyEvent.getMaxKeyCode();
        KeyEvent.getMaxKeyCode();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getKeyRepeatDelay();
        Color.rgb(0, 0, 0);
        Color.green(0);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getJumpTapTimeout();
        ExpandableListView.getPackedPositionForChild(0, 0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getScrollFriction();
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getLongPressTimeout();
        android.os.Process.getGidForName("");
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.myTid();
        android.os.Process.myTid();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getLongPressTimeout();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getLongPressTimeout();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getEdgeSlop();
        Color.alpha(0);
        TextUtils.getCapsMode("", 0, 0);
        KeyEvent.getDeadChar(0, 0);
        AndroidCharacter.getMirror('0');
        KeyEvent.getModifierMetaStateMask();
        Drawable.resolveOpacity(0, 0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getWindowTouchSlop();
        View.MeasureSpec.getSize(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getLongPressTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getSize(0);
        ImageFormat.getBitsPerPixel(0);
        SystemClock.currentThreadTimeMillis();
        TextUtils.lastIndexOf("", '0', 0);
        KeyEvent.getModifierMetaStateMask();
        View.resolveSize(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getZoomControlsTimeout();
        Drawable.resolveOpacity(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getKeyRepeatDelay();
        View.resolveSize(0, 0);
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getSize(0);
        AudioTrack.getMaxVolume();
        TextUtils.lastIndexOf("", '0', 0, 0);
        Color.alpha(0);
        Color.blue(0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.getCapsMode("", 0, 0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getMinimumFlingVelocity();
        ExpandableListView.getPackedPositionForGroup(0);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        Color.blue(0);
        Color.alpha(0);
        TextUtils.indexOf("", '0');
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.getOffsetBefore("", 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.getTrimmedLength("");
        TextUtils.indexOf("", '0');
        ViewConfiguration.getDoubleTapTimeout();
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getEdgeSlop();
        Gravity.getAbsoluteGravity(0, 0);
        Color.rgb(0, 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getPressedStateDuration();
        Color.alpha(0);
        ViewConfiguration.getScrollFriction();
        TextUtils.lastIndexOf("", '0', 0);
        SystemClock.uptimeMillis();
        ExpandableListView.getPackedPositionForGroup(0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", '0');
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getMaximumDrawingCacheSize();
        AndroidCharacter.getMirror('0');
        AudioTrack.getMaxVolume();
        ViewConfiguration.getFadingEdgeLength();
        Color.green(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        ViewConfiguration.getFadingEdgeLength();
        ExpandableListView.getPackedPositionForGroup(0);
        PointF.length(0.0f, 0.0f);
        Color.green(0);
        KeyEvent.getModifierMetaStateMask();
        KeyEvent.getDeadChar(0, 0);
        View.getDefaultSize(0, 0);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.lastIndexOf("", '0', 0, 0);
        KeyEvent.getModifierMetaStateMask();
        Color.red(0);
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.lastIndexOf("", '0');
        AudioTrack.getMinVolume();
        TextUtils.indexOf("", '0');
        ExpandableListView.getPackedPositionForGroup(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.indexOf("", "");
        PointF.length(0.0f, 0.0f);
        SystemClock.elapsedRealtime();
        TextUtils.lastIndexOf("", '0');
        MotionEvent.axisFromString("");
        Color.red(0);
        Drawable.resolveOpacity(0, 0);
        SystemClock.elapsedRealtimeNanos();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getWindowTouchSlop();
        Color.blue(0);
        Color.blue(0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getFadingEdgeLength();
        View.resolveSizeAndState(0, 0, 0);
        PointF.length(0.0f, 0.0f);
        SystemClock.elapsedRealtime();
        PointF.length(0.0f, 0.0f);
        Color.red(0);
        View.MeasureSpec.getMode(0);
        android.os.Process.getGidForName("");
        ExpandableListView.getPackedPositionForChild(0, 0);
        KeyEvent.getModifierMetaStateMask();
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getKeyRepeatTimeout();
        Color.red(0);
        ExpandableListView.getPackedPositionType(0L);
        AudioTrack.getMaxVolume();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getEdgeSlop();
        TextUtils.getOffsetAfter("", 0);
        TextUtils.lastIndexOf("", '0');
        MotionEvent.axisFromString("");
        android.os.Process.getGidForName("");
        TextUtils.lastIndexOf("", '0');
        KeyEvent.normalizeMetaState(0);
        TextUtils.indexOf("", '0', 0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getZoomControlsTimeout();
        View.getDefaultSize(0, 0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.myPid();
        SystemClock.elapsedRealtime();
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getScrollFriction();
        ExpandableListView.getPackedPositionType(0L);
        View.resolveSize(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        android.os.Process.myPid();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getTapTimeout();
        // Control-flow counter step; the odd branch is never taken from the initial seed
        int i = controlFlowSeed + 41;
        controlFlowState = i % 128;
        if (i % 2 != 0) {
            // Throwing null raises a NullPointerException. Inside a static initializer this
            // surfaces as ExceptionInInitializerError on first use. Any later use of the class
            // then gets NoClassDefFoundError.
            throw null;
        }
    }
}
