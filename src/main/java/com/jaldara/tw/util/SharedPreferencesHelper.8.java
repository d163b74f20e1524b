package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.jaldara.tw.StarbucksApplication;

public class SharedPreferencesHelper {

    private static char[] encodedChars;
    private static long sessionId;
    // Counters that drive the opaque branch predicates around every accessor
    private static int opaqueCounter;
    private static int opaqueIndex = 1;
    private static int opaqueSeed = 1;
    private static SharedPreferencesHelper instance;
    private Context context = StarbucksApplication.getAppContext();
    private SharedPreferences prefs;

    // args[0] is the helper whose preferences are read; missing values read as ""
    private static Object getStringOrEmpty(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int ignored = 2 % 2;
        int next = opaqueCounter + 37;
        opaqueIndex = next % 128;
        SharedPreferences preferences;
        String key;
        if (next % 2 == 0) {
            preferences = helper.prefs;
            float maxVolume = AudioTrack.getMaxVolume();
            int length = (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1) * 79;
            int offset = 6827 - ImageFormat.getBitsPerPixel(0);
            char seed = (char) (13974 - ExpandableListView.getPackedPositionChild(1L));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        } else {
            preferences = helper.prefs;
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int offset = ImageFormat.getBitsPerPixel(0) + 221;
            char seed = (char) (9116 - ExpandableListView.getPackedPositionChild(0L));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        }
        return preferences.getString(key.intern(), "");
    }

    public final void putStringFirst(String value) {
        int ignored = 2 % 2;
        int next = opaqueIndex + 107;
        opaqueCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = 21 - Color.argb(0, 0, 0, 0);
        int offset = 873 - (ViewConfiguration.getScrollBarSize() >> 8);
        char seed = (char) Color.green(0);
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putString(((String) out[0]).intern(), value).commit();
        int after = opaqueCounter + 1;
        opaqueIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 36 / 0;
        }
    }

    public final void putStringSecond(String value) {
        int ignored = 2 % 2;
        int next = opaqueIndex + 125;
        opaqueCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = 22 - TextUtils.getCapsMode("", 0, 0);
        int offset = 310 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char seed = (char) (41600 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putString(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 85;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 83 / 0;
        }
    }

    public final void putIntFirst(int value) {
        int ignored = 2 % 2;
        int next = opaqueCounter + 117;
        opaqueIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = 13 - View.resolveSize(0, 0);
        int offset = 907 - TextUtils.indexOf("", "", 0, 0);
        char seed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putInt(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 121;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
    }

    public final void putIntSecond(int value) {
        int ignored = 2 % 2;
        int next = opaqueIndex + 1;
        opaqueCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        float minVolume = AudioTrack.getMinVolume();
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12;
        int offset = 920 - Drawable.resolveOpacity(0, 0);
        char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putInt(((String) out[0]).intern(), value).commit();
        int after = opaqueCounter + 59;
        opaqueIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 88 / 0;
        }
    }

    public final void putIntThird(int value) {
        int ignored = 2 % 2;
        int next = opaqueCounter + 27;
        opaqueIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = View.getDefaultSize(0, 0) + 15;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 424;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char seed = (char) (8515 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putInt(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 27;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    public final int getIntFirst() {
        int ignored = 2 % 2;
        int next = opaqueIndex + 71;
        opaqueCounter = next % 128;
        SharedPreferences preferences;
        String key;
        int defaultValue;
        if (next % 2 != 0) {
            preferences = prefs;
            int length = ExpandableListView.getPackedPositionChild(1L) * 112;
            int offset = (ViewConfiguration.getScrollBarSize() >> 61) + 15356;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1) + 1536);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 24;
        } else {
            preferences = prefs;
            int length = 14 - ExpandableListView.getPackedPositionChild(0L);
            int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 424;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 8515);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 10;
        }
        int result = preferences.getInt(key, defaultValue);
        int after = opaqueCounter + 113;
        opaqueIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final void putIntFourth(int value) {
        int ignored = 2 % 2;
        int next = opaqueCounter + 55;
        opaqueIndex = next % 128;
        SharedPreferences.Editor editor;
        String key;
        if (next % 2 == 0) {
            editor = prefs.edit();
            int length = 31 / ExpandableListView.getPackedPositionGroup(0L);
            int offset = 30521 >>> AndroidCharacter.getMirror('\u0004');
            char seed = (char) View.MeasureSpec.makeMeasureSpec(1, 1);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
        } else {
            editor = prefs.edit();
            int length = ExpandableListView.getPackedPositionGroup(0L) + 21;
            int offset = 508 - AndroidCharacter.getMirror('0');
            char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
        }
        editor.putInt(key, value).commit();
        int after = opaqueCounter + 67;
        opaqueIndex = after % 128;
        int afterParity = after % 2;
    }

    public final int getIntSecond() {
        int ignored = 2 % 2;
        int next = opaqueIndex + 21;
        opaqueCounter = next % 128;
        SharedPreferences preferences;
        String key;
        int defaultValue;
        if (next % 2 != 0) {
            preferences = prefs;
            int length = 125 << (byte) KeyEvent.getModifierMetaStateMask();
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = 1153 / (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            char seed = (char) Color.alpha(0);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 109;
        } else {
            preferences = prefs;
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 22;
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 481;
            char seed = (char) Color.alpha(0);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 20;
        }
        return preferences.getInt(key, defaultValue);
    }

    public final void putIntFifth(int value) {
        int ignored = 2 % 2;
        int next = opaqueIndex + 37;
        opaqueCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int offset = 482 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char seed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putInt(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 57;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
    }

    public final int getIntThird() {
        int ignored = 2 % 2;
        int next = opaqueIndex + 101;
        opaqueCounter = next % 128;
        int result;
        if (next % 2 != 0) {
            SharedPreferences preferences = prefs;
            int length = Drawable.resolveOpacity(0, 0) * 51;
            int offset = 7679 >> (android.os.Process.getThreadPriority(0) >> 59 >>> 92);
            char seed = (char) (android.os.Process.myTid() / 38);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            result = preferences.getInt(((String) out[0]).intern(), 52);
        } else {
            SharedPreferences preferences = prefs;
            int length = Drawable.resolveOpacity(0, 0) + 21;
            int offset = 460 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            char seed = (char) (android.os.Process.myTid() >> 22);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            result = preferences.getInt(((String) out[0]).intern(), 20);
        }
        int after = opaqueIndex + 45;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final void putIntSixth(int value) {
        int ignored = 2 % 2;
        int next = opaqueIndex + 55;
        opaqueCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = (android.os.Process.myTid() >> 22) + 21;
        float complexToFloat = TypedValue.complexToFloat(0);
        int offset = 439 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        char seed = (char) (3870 - MotionEvent.axisFromString(""));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putInt(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 9;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final int getIntFourth() {
        int ignored = 2 % 2;
        int next = opaqueCounter + 1;
        opaqueIndex = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = prefs;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20;
        int offset = 439 - KeyEvent.normalizeMetaState(0);
        char seed = (char) (3871 - TextUtils.indexOf("", "", 0));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        int result = preferences.getInt(((String) out[0]).intern(), 20);
        int after = opaqueIndex + 39;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 31 / 0;
        }
        return result;
    }

    public final void putStringThird(String value) {
        int ignored = 2 % 2;
        int next = opaqueCounter + 31;
        opaqueIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = TextUtils.indexOf("", "") + 11;
        int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 39;
        char seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putString(((String) out[0]).intern(), value).commit();
        int after = opaqueIndex + 121;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
    }

    public final String getStringNullable() {
        int ignored = 2 % 2;
        int next = opaqueIndex + 107;
        opaqueCounter = next % 128;
        SharedPreferences preferences;
        String key;
        if (next % 2 != 0) {
            preferences = prefs;
            int length = 60 << View.resolveSizeAndState(0, 0, 1);
            int offset = 3 >>> android.os.Process.getGidForName("");
            char seed = (char) (1 >>> TextUtils.indexOf("", '>', 1, 1));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        } else {
            preferences = prefs;
            int length = View.resolveSizeAndState(0, 0, 0) + 11;
            int offset = 38 - android.os.Process.getGidForName("");
            char seed = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        }
        return preferences.getString(key.intern(), null);
    }

    public final void putBooleanValue(boolean value) {
        int ignored = 2 % 2;
        int next = opaqueCounter + 117;
        opaqueIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = prefs.edit();
        int length = 16 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int offset = 119 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        char seed = (char) (22647 - KeyEvent.getDeadChar(0, 0));
        Object[] out = new Object[1];
        decodeString(length, offset, seed, out);
        editor.putBoolean(((String) out[0]).intern(), value).apply();
        int after = opaqueIndex + 51;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
    }

    public final boolean getBooleanValue() {
        int ignored = 2 % 2;
        int next = opaqueIndex + 121;
        opaqueCounter = next % 128;
        SharedPreferences preferences;
        Object keyObject;
        if (next % 2 != 0) {
            preferences = prefs;
            int length = 107 % View.resolveSizeAndState(0, 0, 0);
            int offset = 108 % TextUtils.getOffsetBefore("", 1);
            char seed = (char) (8726 >> TextUtils.indexOf("", ""));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            keyObject = out[0];
        } else {
            preferences = prefs;
            int length = 16 - View.resolveSizeAndState(0, 0, 0);
            int offset = 118 - TextUtils.getOffsetBefore("", 0);
            char seed = (char) (TextUtils.indexOf("", "") + 22647);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            keyObject = out[0];
        }
        return preferences.getBoolean(((String) keyObject).intern(), false);
    }
}
