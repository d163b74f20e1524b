package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.jaldara.tw.StarbucksApplication;

/**
 * Each setter and its getter rebuild the same preference key through decodeString, so both must
 * keep producing identical arguments. The platform calls feeding those arguments give fixed
 * results on a normal device, as the worked values below show.
 */
public class SharedPreferencesHelper {
    // control-flow counters updated on every call
    private static int flowState = 0;
    /**
     * Both counters are always reduced mod 128, so they stay within 0..127. They affect storage
     * only by choosing which branch a getter takes.
     */
    private static int flowSeed = 1;
    private static SharedPreferencesHelper helper;
    private static long time;
    private static int auxState;
    private SharedPreferences prefs;

    private Context context = StarbucksApplication.getAppContext();

    // Reads the raw stored string without decrypting it; returns "" when nothing is stored.
    private static Object readRawString(Object[] os) {
        SharedPreferencesHelper self = (SharedPreferencesHelper) os[0];
        int i = 2 % 2;
        int i1 = flowSeed + 13;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = self.prefs;
        // TextUtils.indexOf on an empty string returns -1, so i3 is 15. With a maximum fling
        // velocity below 65536, i4 is 701.
        int i3 = TextUtils.indexOf("", '0', 0) + 16;
        int i4 = 701 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        char c = (char) (-1 - android.os.Process.getGidForName(""));
        // decodeString returns its result through os1[0].
        Object[] os1 = new Object[1];
        decodeString(i3, i4, c, os1);
        String string = preferences.getString(((String) os1[0]).intern(), "");
        if (TextUtils.isEmpty(string)) {
            int i5 = flowSeed;
            int i6 = i5 + 117;
            flowState = i6 % 128;
            int i7 = i6 % 2;
            int i8 = i5 + 109;
            flowState = i8 % 128;
            int i9 = i8 % 2;
            return "";
        }
        return string;
    }

    /**
     * Writes s under the key decoded from (15, 13, 0). Scroll friction is positive, so i4 is 14 -
     * 1, and PointF.length(0, 0) is 0, so c is 0.
     */
    public final void setString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed + 117;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int i3 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i4 = 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        // the value is transformed by the dispatcher before it is stored
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed + 103;
        flowState = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getStoredString() {
        int i = 2 % 2;
        int i1 = flowSeed + 119;
        flowState = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 != 0) {
            preferences = prefs;
            int i2 = 55 >>> (ViewConfiguration.getFadingEdgeLength() << 108);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i3 = 73 >> (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1);
            char c = (char) TextUtils.getTrimmedLength("");
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        } else {
            // When i1 is even, a fading edge length below 65536 gives i2 = 15 and a positive
            // elapsedRealtime gives i3 = 13. That is the same key setString writes.
            preferences = prefs;
            int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 15;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12;
            char c = (char) TextUtils.getTrimmedLength("");
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        }
        // An absent value reaches decryptValue as "", not null.
        String s = decryptValue(preferences.getString(((String) o1).intern(), ""));
        int i2 = flowSeed + 53;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    /**
     * i4 is 641 while the window touch slop is under 256, so the arguments are (17, 641, c).
     * getSecureString's even branch builds (17, 641, 0).
     */
    public final void setSecureString(String s) {
        int i = 2 % 2;
        int i1 = flowState + 3;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int i3 = TextUtils.indexOf("", "") + 17;
        int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 641;
        char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        // Uses the same dispatch constants as setString, so the value goes through the same
        // transform before it is stored.
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowState + 55;
        flowSeed = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getSecureString() {
        int i = 2 % 2;
        int i1 = flowSeed + 55;
        flowState = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 != 0) {
            preferences = prefs;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i2 = (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) * 34;
            int i3 = 11294 << View.resolveSize(1, 1);
            char c = (char) View.resolveSizeAndState(1, 1, 1);
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        } else {
            // A positive zoom controls timeout gives 17. View.resolveSize(0, 0) and
            // resolveSizeAndState(0, 0, 0) are both 0, so the arguments are (17, 641, 0).
            preferences = prefs;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16;
            int i3 = View.resolveSize(0, 0) + 641;
            char c = (char) View.resolveSizeAndState(0, 0, 0);
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        }
        String s = decryptValue(preferences.getString(((String) o1).intern(), ""));
        int i2 = flowState + 29;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    /**
     * The key comes from (11, 28, 0) when the drawing cache limit is under 2^24 and
     * elapsedRealtimeNanos is positive. getEncodedString derives the same triple.
     */
    public final void setEncodedString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed + 1;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int i3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i4 = 29 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        char c = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed + 125;
        flowState = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getEncodedString() {
        int i = 2 % 2;
        int i1 = flowState + 57;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = prefs;
        // MotionEvent.axisFromString("") returns -1, so i3 is 11. With i4 = 28 and c = 0, this
        // matches setEncodedString.
        int i3 = MotionEvent.axisFromString("") + 12;
        int i4 = TextUtils.indexOf("", "", 0) + 28;
        char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s = decryptValue(preferences.getString(((String) os[0]).intern(), ""));
        int i5 = flowState + 101;
        flowSeed = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    /**
     * The arguments are (12, 333, 6970). indexOf on "" gives -1, and getPackedPositionChild(0L) is
     * -1 because packed position 0 denotes a group.
     */
    public final void setBoolean(boolean z) {
        int i = 2 % 2;
        int i1 = flowState + 101;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int i3 = 11 - TextUtils.indexOf("", '0', 0, 0);
        int i4 = TextUtils.indexOf("", "", 0, 0) + 333;
        char c = (char) (6969 - ExpandableListView.getPackedPositionChild(0L));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        editor.putBoolean(((String) os[0]).intern(), z).commit();
        int i5 = flowSeed + 29;
        flowState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final boolean getBoolean() {
        int i = 2 % 2;
        int i1 = flowState + 43;
        flowSeed = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 == 0) {
            preferences = prefs;
            float maxVolume = AudioTrack.getMaxVolume();
            int i2 = (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1) * 20;
            int i3 = 11327 << android.os.Process.myTid() + 40;
            char c = (char) (21498 % View.resolveSize(0, 1));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        } else {
            // With a maximum volume of 1.0, this branch yields (12, 333, 6970), the key setBoolean
            // writes. An absent flag reads as false.
            preferences = prefs;
            float maxVolume = AudioTrack.getMaxVolume();
            int i2 = 13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int i3 = 333 - (android.os.Process.myTid() >> 22);
            char c = (char) (6970 - View.resolveSize(0, 0));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        }
        boolean z = preferences.getBoolean(((String) o1).intern(), false);
        int i2 = flowState + 27;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    // Expects {helper, Boolean} and stores the flag.
    private static Object setSwitchState(Object[] os) {
        // Unboxing throws NullPointerException if os[1] is null.
        SharedPreferencesHelper self = (SharedPreferencesHelper) os[0];
        boolean booleanValue = (Boolean) os[1];
        int i = 2 % 2;
        int i1 = flowState + 59;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = self.prefs.edit();
        // getPackedPositionGroup(0L) is 0 and the maximum volume is positive, so the arguments are
        // (9, 356, 0). isSwitchOn's even branch derives the same key.
        int i3 = ExpandableListView.getPackedPositionGroup(0L) + 9;
        float maxVolume = AudioTrack.getMaxVolume();
        int i4 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 355;
        char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] os1 = new Object[1];
        decodeString(i3, i4, c, os1);
        editor.putBoolean(((String) os1[0]).intern(), booleanValue).commit();
        int i5 = flowState + 119;
        flowSeed = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    public final boolean isSwitchOn() {
        int i = 2 % 2;
        int i1 = flowSeed + 17;
        flowState = i1 % 128;
        boolean z;
        if (i1 % 2 != 0) {
            SharedPreferences preferences = prefs;
            int i2 = ViewConfiguration.getScrollBarSize() + 87;
            int i3 = ViewConfiguration.getEdgeSlop() % 117 + 759;
            char c = (char) (-1 >>> TextUtils.lastIndexOf("", 'Y'));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            z = preferences.getBoolean(((String) os[0]).intern(), true);
        } else {
            // Yields (9, 356, 0) with a false default, matching what setSwitchState writes.
            SharedPreferences preferences = prefs;
            int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 9;
            int i3 = (ViewConfiguration.getEdgeSlop() >> 16) + 356;
            char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            z = preferences.getBoolean(((String) os[0]).intern(), false);
        }
        int i2 = flowSeed + 83;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 35 / 0;
        }
        return z;
    }

    /**
     * Always stores true, under the key built from (24, 716, 29310) when getDeadChar(0, 0) is 0.
     */
    public final void markFlagged() {
        int i = 2 % 2;
        int i1 = flowSeed + 85;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int i3 = 24 - Color.red(0);
        int i4 = KeyEvent.getDeadChar(0, 0) + 716;
        char c = (char) (29310 - View.resolveSizeAndState(0, 0, 0));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        editor.putBoolean(((String) os[0]).intern(), true).commit();
        int i5 = flowSeed + 7;
        flowState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final boolean isFlagged() {
        int i = 2 % 2;
        int i1 = flowSeed + 11;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = prefs;
        // lastIndexOf("", '0', 0) is -1, so i4 is 716 and the key matches markFlagged's. An unset
        // flag reads as false.
        int i3 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24;
        int i4 = TextUtils.lastIndexOf("", '0', 0) + 717;
        char c = (char) (KeyEvent.getDeadChar(0, 0) + 29310);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        boolean z = preferences.getBoolean(((String) os[0]).intern(), false);
        int i5 = flowState + 15;
        flowSeed = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    /**
     * The key comes from (11, 345, 46073), the same triple getNullableString builds, because
     * PointF.length(0, 0) is 0 and the zoom timeout is positive.
     */
    public final void setNullableString(String s) {
        int i = 2 % 2;
        int i1 = flowState + 101;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        float length = PointF.length(0.0F, 0.0F);
        int i3 = 11 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int i4 = KeyEvent.getDeadChar(0, 0) + 345;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 46072);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed + 95;
        flowState = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    public final String getNullableString() {
        int i = 2 % 2;
        int i1 = flowSeed + 19;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = prefs;
        // getOffsetAfter("", 0) and resolveOpacity(0, 0) are both 0, and lastIndexOf on "" is -1,
        // giving (11, 345, 46073).
        int i3 = 11 - TextUtils.getOffsetAfter("", 0);
        int i4 = Drawable.resolveOpacity(0, 0) + 345;
        char c = (char) (TextUtils.lastIndexOf("", '0') + 46074);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        // Unlike the other string getters, an absent value reaches decryptValue as null rather
        // than "".
        String s = decryptValue(preferences.getString(((String) os[0]).intern(), null));
        int i5 = flowState + 51;
        flowSeed = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    public final void setAltString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed + 87;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        // axisFromString("") and getPackedPositionChild(0L) are both -1, giving (8, 1019, 42097)
        // when the minimum fling velocity is below 65536.
        int i3 = MotionEvent.axisFromString("") + 9;
        int i4 = ExpandableListView.getPackedPositionChild(0L) + 1020;
        char c = (char) (42097 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed + 111;
        flowState = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 33 / 0;
        }
    }

    public final void setOtherString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed + 33;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = prefs.edit();
        // Yields (11, 365, 0), since a positive elapsedRealtimeNanos makes c equal to 1 - 1.
        int i3 = 11 - (ViewConfiguration.getEdgeSlop() >> 16);
        int i4 = View.resolveSize(0, 0) + 365;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char c = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(s1,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowState + 109;
        flowSeed = i8 % 128;
        int i9 = i8 % 2;
    }
}
