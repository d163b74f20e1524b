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
import com.google.gson.Gson;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.jaldara.tw.StarbucksApplication;
import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Wraps the app's SharedPreferences. Every accessor builds its key at call time through
 * decodeString, which writes the result into a one-element out array. The key is interned before
 * use, and values are written with commit() except in addToList.
 */
public class SharedPreferencesHelper {
    private static char[] charTable;
    // Counters updated on every call; the parity of each step selects the branch taken.
    private static int branchCounter;
    /**
     * Starts at 1. Every update takes a non-negative sum modulo 128, so branchSeed and
     * branchCounter always stay in 0..127. Example: the first getStoredValue call computes 1 + 27
     * = 28, so branchCounter becomes 28 and the even branch runs.
     */
    private static int branchSeed = 1;
    private static int secondarySeed = 1;
    private static SharedPreferencesHelper instance;
    private Context appContext = StarbucksApplication.getAppContext();
    private SharedPreferences sharedPrefs;

    /**
     * Reads a string and passes it through unwrapValue. A missing key reaches unwrapValue as "".
     */
    public final String getStoredValue() {
        int zero = 2 % 2;
        int step = branchSeed + 27;
        branchCounter = step % 128;
        SharedPreferences preferences;
        Object decoded;
        if (step % 2 != 0) {
            preferences = sharedPrefs;
            int length = 118 >> Color.alpha(1);
            float complexToFloat = TypedValue.complexToFloat(1);
            int offset = (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1) + 8082;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char mask = (char) (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        } else {
            preferences = sharedPrefs;
            int length = 13 - Color.alpha(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            int offset = 238 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char mask = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        }
        // The key decoded in either branch is interned before lookup.
        return unwrapValue(preferences.getString(((String) decoded).intern(), ""));
    }

    /**
     * Takes {helper, value} in args. The stored string is produced by dispatch from dispatchArgs,
     * which holds the same two objects, and value is not written directly.
     */
    private static Object putEncodedString(Object[] args) {
        Object[] dispatchArgs = new Object[2];
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        String value = (String) args[1];
        int zero = 2 % 2;
        int step = branchSeed + 25;
        branchCounter = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = helper.sharedPrefs;
        dispatchArgs[0] = helper;
        dispatchArgs[1] = value;
        SharedPreferences.Editor editor = preferences.edit();
        int length = 9 - View.resolveSizeAndState(0, 0, 0);
        int offset = 591 - ImageFormat.getBitsPerPixel(0);
        char mask = (char) View.MeasureSpec.getSize(0);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        String key = ((String) out[0]).intern();
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        // commit() writes synchronously and blocks the calling thread until the preferences file
        // is written.
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, dispatchArgs, 492486785, secondToken))
                .commit();
        int nextStep = branchSeed + 93;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Stores enabled under the decoded key with a synchronous commit().
     */
    public final void setBoolean(boolean enabled) {
        int zero = 2 % 2;
        int step = branchCounter + 101;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int offset = android.os.Process.getGidForName("") + 624;
        char mask = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 20907);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        editor.putBoolean(((String) out[0]).intern(), enabled).commit();
        int nextStep = branchCounter + 33;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 33 / 0;
        }
    }

    /**
     * Returns true when the key has never been written, because the default passed to getBoolean
     * is true.
     */
    public final boolean getFlag() {
        int zero = 2 % 2;
        int step = branchCounter + 37;
        branchSeed = step % 128;
        SharedPreferences preferences;
        String key;
        if (step % 2 == 0) {
            preferences = sharedPrefs;
            int length = 17 % (ViewConfiguration.getMinimumFlingVelocity() - 82);
            int offset = 27529 << TextUtils.indexOf("", "", 0, 1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char mask = (char) (11426 / (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            key = (String) out[0];
        } else {
            preferences = sharedPrefs;
            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18;
            int offset = 623 - TextUtils.indexOf("", "", 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char mask = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20906);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            key = (String) out[0];
        }
        boolean flag = preferences.getBoolean(key.intern(), true);
        int nextStep = branchSeed + 111;
        branchCounter = nextStep % 128;
        int parity = nextStep % 2;
        return flag;
    }

    /**
     * Returns false when the key has never been written.
     */
    public final boolean readFlagFalse() {
        int zero = 2 % 2;
        int step = branchCounter + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = sharedPrefs;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int length = 22 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        // Color.blue(0) is 0, so offset is 289 and mask is 54188.
        int offset = Color.blue(0) + 289;
        char mask = (char) (54188 - Color.blue(0));
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        boolean flag = preferences.getBoolean(((String) out[0]).intern(), false);
        int nextStep = branchSeed + 53;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return flag;
    }

    /**
     * Always stores true. No branch in this class ever writes false under the key it decodes.
     */
    public final void enableFlag() {
        int zero = 2 % 2;
        int step = branchCounter + 23;
        branchSeed = step % 128;
        SharedPreferences.Editor editor;
        Object decoded;
        if (step % 2 == 0) {
            editor = sharedPrefs.edit();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length = 63 << (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            int offset = 34 % KeyEvent.getDeadChar(1, 0);
            // Color.red(0) is 0, so both branches pass mask 0.
            char mask = (char) Color.red(0);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        } else {
            editor = sharedPrefs.edit();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 20;
            int offset = KeyEvent.getDeadChar(0, 0) + 97;
            char mask = (char) Color.red(0);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        }
        editor.putBoolean(((String) decoded).intern(), true).commit();
        int nextStep = branchCounter + 43;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 24 / 0;
        }
    }

    /**
     * Takes the helper as args[0] and returns a boxed Boolean, false when the key is missing.
     */
    private static Object readFlagHelper(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int zero = 2 % 2;
        int step = branchSeed + 117;
        branchCounter = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = helper.sharedPrefs;
        int length = 20 - TextUtils.indexOf("", '0');
        int offset = 96 - ExpandableListView.getPackedPositionChild(0L);
        char mask = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        boolean flag = preferences.getBoolean(((String) out[0]).intern(), false);
        int nextStep = branchCounter + 63;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return flag;
    }

    /**
     * Always stores true, with a synchronous commit().
     */
    public final void enableSecondaryFlag() {
        int zero = 2 % 2;
        int step = branchCounter + 7;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        int length = TextUtils.indexOf("", "") + 23;
        int offset = 151 - MotionEvent.axisFromString("");
        char mask = (char) View.getDefaultSize(0, 0);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        editor.putBoolean(((String) out[0]).intern(), true).commit();
        int nextStep = branchCounter + 63;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns false when the key has never been written.
     */
    public final boolean isEnabledDefault() {
        int zero = 2 % 2;
        int step = branchSeed + 69;
        branchCounter = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = sharedPrefs;
        int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23;
        int offset = View.MeasureSpec.getMode(0) + 152;
        char mask = (char) (android.os.Process.myPid() >> 22);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        boolean flag = preferences.getBoolean(((String) out[0]).intern(), false);
        int nextStep = branchCounter + 31;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 13 / 0;
        }
        return flag;
    }

    /**
     * Takes the helper as args[0], stores true under the decoded key, and always returns null.
     */
    private static Object putTrueHelper(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int zero = 2 % 2;
        int step = branchCounter + 11;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = helper.sharedPrefs.edit();
        int length = 23 - ExpandableListView.getPackedPositionType(0L);
        int offset = 677 - android.os.Process.getGidForName("");
        char mask = (char) (android.os.Process.myPid() >> 22);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        editor.putBoolean(((String) out[0]).intern(), true).commit();
        int nextStep = branchSeed + 47;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * The default for a missing key depends on which branch runs. An even step reads with default
     * true, an odd step with default false.
     */
    public final boolean readFlagDefaultTrue() {
        int zero = 2 % 2;
        int step = branchCounter + 13;
        branchSeed = step % 128;
        boolean flag;
        if (step % 2 == 0) {
            SharedPreferences preferences = sharedPrefs;
            int length = 55 / Drawable.resolveOpacity(1, 1);
            int offset = 6389 / android.os.Process.getGidForName("");
            char mask = (char) (-1 >> android.os.Process.getGidForName(""));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), true);
        } else {
            SharedPreferences preferences = sharedPrefs;
            int length = 23 - Drawable.resolveOpacity(0, 0);
            int offset = 677 - android.os.Process.getGidForName("");
            char mask = (char) (-1 - android.os.Process.getGidForName(""));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), false);
        }
        return flag;
    }

    /**
     * Skipping null or empty values keeps blank entries out of the stored list. Gson returns null
     * for the "" default, so a missing key starts a fresh list, not an error.
     */
    public final void addToList(String value) {
        int zero = 2 % 2;
        if (value != null) {
            int step = branchSeed + 97;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                value.isEmpty();
                throw null;
            }
            if (!value.isEmpty()) {
                Gson gson = new Gson();
                SharedPreferences preferences = sharedPrefs;
                int length = 25 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int offset = 50 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char mask = (char) Color.argb(0, 0, 0, 0);
                Object[] out = new Object[1];
                decodeString(length, offset, mask, out);
                // The list is read raw from the key, appended to in memory, and written back
                // whole. Two callers interleaving here can lose one of the additions.
                AbstractCollection collection = (ArrayList) gson.fromJson(unwrapValue(preferences.getString(((String) out[0])
                        .intern(), "")), ArrayList.class);
                if (collection == null) {
                    collection = new ArrayList<>();
                }
                collection.add(value);
                String json = new Gson().toJson(collection);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                int writeLength = View.resolveSize(0, 0) + 25;
                // Color.alpha(0) is 0, and getMirror('0') returns '0' (48), so writeOffset is 50
                // and writeMask is 0.
                int writeOffset = Color.alpha(0) + 50;
                char writeMask = (char) (48 - AndroidCharacter.getMirror('0'));
                Object[] writeOut = new Object[1];
                decodeString(writeLength, writeOffset, writeMask, writeOut);
                // apply() queues the write asynchronously, unlike the commit() calls elsewhere in
                // this class. A read on this instance right after still sees the new list, because
                // the in-memory map is updated first.
                editor.putString(((String) writeOut[0]).intern(), json).apply();
            }
        }
        int nextStep = branchSeed + 29;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns true when value is null or empty, when nothing is stored, or when the stored list is
     * empty. It returns false only when a non-empty list contains value.
     */
    public final boolean isNotInList(String value) {
        int zero = 2 % 2;
        int step = branchSeed + 47;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (value != null && !value.isEmpty()) {
            Gson gson = new Gson();
            SharedPreferences preferences = sharedPrefs;
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 25;
            float minVolume = AudioTrack.getMinVolume();
            int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 50;
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so mask is 0.
            char mask = (char) (-16777216 - Color.rgb(0, 0, 0));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            AbstractCollection collection = (ArrayList) gson.fromJson(unwrapValue(preferences.getString(((String) out[0])
                    .intern(), "")), ArrayList.class);
            if (collection != null) {
                int innerStep = branchSeed + 13;
                branchCounter = innerStep % 128;
                if (innerStep % 2 != 0) {
                    collection.isEmpty();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (!collection.isEmpty()) {
                    // contains() compares with equals(), so the check is exact and case-sensitive.
                    // Example: "abc" does not match "ABC".
                    return !collection.contains(value);
                }
            }
        }
        int nextStep = branchSeed + 103;
        branchCounter = nextStep % 128;
        int parity = nextStep % 2;
        return true;
    }

    /**
     * value is stored as given, including null. The read side in getStoredString returns "" only
     * when the key is absent.
     */
    public final void putStoredValue(String value) {
        int zero = 2 % 2;
        int step = branchSeed + 103;
        branchCounter = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        int length = 19 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = 251 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        // Color.rgb(0, 0, 0) is -16777216, so mask is (char) 10468.
        char mask = (char) (-16766748 - Color.rgb(0, 0, 0));
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        editor.putString(((String) out[0]).intern(), value).commit();
        int nextStep = branchCounter + 65;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns the raw stored string with no unwrapValue step, and "" when the key is missing.
     */
    public final String getStoredString() {
        int zero = 2 % 2;
        int step = branchCounter + 59;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = sharedPrefs;
        // getMirror('0') returns '0' (48), so length is 19.
        int length = 67 - AndroidCharacter.getMirror('0');
        int offset = 251 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        // Color.argb(0, 0, 0, 0) is 0, so mask is 10468.
        char mask = (char) (Color.argb(0, 0, 0, 0) + 10468);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        String stored = preferences.getString(((String) out[0]).intern(), "");
        int nextStep = branchCounter + 89;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return stored;
    }

    /**
     * Stores enabled synchronously with commit().
     */
    public final void putFlag(boolean enabled) {
        int zero = 2 % 2;
        int step = branchSeed + 15;
        branchCounter = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        int length = 12 - TextUtils.lastIndexOf("", '0', 0, 0);
        // Color.argb(0, 0, 0, 0) is 0, so offset is 566.
        int offset = 566 - Color.argb(0, 0, 0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so mask is 0.
        char mask = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        editor.putBoolean(((String) out[0]).intern(), enabled).commit();
        int nextStep = branchCounter + 3;
        branchSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * As in readFlagDefaultTrue, an even step reads with default true and an odd step with default
     * false.
     */
    public final boolean readFlagOrTrue() {
        int zero = 2 % 2;
        int step = branchCounter + 61;
        branchSeed = step % 128;
        boolean flag;
        if (step % 2 == 0) {
            SharedPreferences preferences = sharedPrefs;
            int length = 5 >> View.getDefaultSize(1, 1);
            int offset = 9863 >>> ViewConfiguration.getFadingEdgeLength() % 119;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char mask = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), true);
        } else {
            SharedPreferences preferences = sharedPrefs;
            int length = View.getDefaultSize(0, 0) + 13;
            int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 566;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char mask = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), false);
        }
        int nextStep = branchSeed + 41;
        branchCounter = nextStep % 128;
        int parity = nextStep % 2;
        return flag;
    }
}
