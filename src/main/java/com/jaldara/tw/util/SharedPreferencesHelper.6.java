package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.google.gson.Gson;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryCardListResult;
import java.util.ArrayList;

/**
 * Wraps one SharedPreferences file. No key appears as text. Each call rebuilds its key with
 * decodeString from a length, an offset and a mask. A setter and its getter reach the same entry
 * only while those three numbers come out equal.
 */
public class SharedPreferencesHelper {
    /**
     * Each call steps one of these two static counters by a fixed amount and keeps it in 0..127
     * with % 128. Being static, they are shared by every instance.
     */
    private static long flowSeed;
    private static int flowCounter;
    private static int flowIndex = 1;
    private static int flowStep = 1;
    private static SharedPreferencesHelper instance;
    private SharedPreferences preferences;

    public final String getEncodedValue() {
        int i = 2 % 2;
        int next = flowIndex + 77;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        // Digits have no mirror form, so getMirror('0') returns '0' (48) and the length is 16. Any
        // fling velocity under 65536 shifts to 0, leaving the offset at 204.
        int keyLength = 64 - AndroidCharacter.getMirror('0');
        int keyOffset = 204 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char keyMask = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] keyHolder = new Object[1];
        // decodes the preference key
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        // A missing entry gives decodeValue an empty string, so the caller sees whatever
        // decodeValue returns for empty input.
        String value = decodeValue(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowIndex + 123;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Static entry point taking {helper, value} in params. args repeats that pair for dispatch.
     * The result is always null.
     */
    private static Object storeEncodedEntry(Object[] params) {
        Object[] args = new Object[2];
        SharedPreferencesHelper helper = (SharedPreferencesHelper) params[0];
        String value = (String) params[1];
        int i = 2 % 2;
        int next = flowIndex + 31;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = helper.preferences;
        args[0] = helper;
        args[1] = value;
        // commit writes the entry before returning, on the calling thread.
        SharedPreferences.Editor editor = preferences.edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The scroll friction is positive, so the length is 8. resolveSizeAndState(0, 0, 0)
        // returns 0 for the mask. getEncodedEntry arrives at the same 8, 615 and 0 as 7 - (-1), -1
        // + 616 and an empty measure spec.
        int keyLength = 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int keyOffset = 615 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char keyMask = (char) View.resolveSizeAndState(0, 0, 0);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        // the value is encoded through the dispatcher before it is stored
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex + 51;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return null;
    }

    public final String getEncodedEntry() {
        int i = 2 % 2;
        int next = flowIndex + 81;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = 7 - TextUtils.indexOf("", '0');
        int keyOffset = TextUtils.indexOf("", '0', 0) + 616;
        char keyMask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String value = decodeValue(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowIndex + 69;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final void setFlag(boolean z) {
        int i = 2 % 2;
        int next = flowIndex + 77;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int keyLength = KeyEvent.keyCodeFromString("") + 13;
        int keyOffset = 578 - android.os.Process.getGidForName("");
        char keyMask = (char) (38904 - TextUtils.getOffsetBefore("", 0));
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        // The flag is stored as a plain boolean and does not pass through dispatch like the string
        // setters.
        editor.putBoolean(((String) keyHolder[0]).intern(), z).commit();
        int after = flowIndex + 43;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void setPrimaryValue(String value) {
        int i = 2 % 2;
        int next = flowIndex + 39;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int keyLength = 16 - (ViewConfiguration.getTapTimeout() >> 16);
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the offset is
        // 774. The mask is -1 - (-1) = 0. getPrimaryValue also reaches 774, as 774 minus the sign
        // of PointF.length(0, 0), which is 0.
        int keyOffset = Color.rgb(0, 0, 0) + 16777990;
        char keyMask = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex + 49;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 96 / 0;
        }
    }

    public final String getPrimaryValue() {
        int i = 2 % 2;
        int next = flowIndex + 11;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 16;
        float length = PointF.length(0.0F, 0.0F);
        int keyOffset = 774 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        char keyMask = (char) TextUtils.indexOf("", "");
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        int defaultLength = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int defaultOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 772;
        char defaultMask = (char) (-1 - TextUtils.indexOf("", '0', 0));
        Object[] defaultHolder = new Object[1];
        // decodes the default value
        decodeString(defaultLength, defaultOffset, defaultMask, defaultHolder);
        // The fallback is decoded from length 1, offset 773 and mask 0, because
        // elapsedRealtimeNanos is positive after boot. It then passes through decodeValue like a
        // stored value. getSecondaryValue builds its fallback from the same three numbers.
        String value = decodeValue(preferences.getString(key, ((String) defaultHolder[0]).intern()));
        int after = flowCounter + 103;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setSecondaryValue(String value) {
        int i = 2 % 2;
        int next = flowCounter + 97;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // getZoomControlsTimeout is positive, so the length is 14 and the offset is 758 - (-1) =
        // 759. getSecondaryValue reaches the same 14, 759 and 28414 by other routes.
        int keyLength = 15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int keyOffset = 758 - TextUtils.indexOf("", '0', 0);
        char keyMask = (char) (View.getDefaultSize(0, 0) + 28414);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter + 7;
        flowIndex = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final String getSecondaryValue() {
        int i = 2 % 2;
        int next = flowCounter + 125;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int keyOffset = TextUtils.lastIndexOf("", '0') + 760;
        char keyMask = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 28414);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int defaultLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1;
        int defaultOffset = 773 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char defaultMask = (char) View.MeasureSpec.getMode(0);
        Object[] defaultHolder = new Object[1];
        decodeString(defaultLength, defaultOffset, defaultMask, defaultHolder);
        String value = decodeValue(preferences.getString(key, ((String) defaultHolder[0]).intern()));
        int after = flowIndex + 15;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setExtraValue(String value) {
        int i = 2 % 2;
        int next = flowCounter + 93;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // Color.red(0) and View.getDefaultSize(0, 0) are 0, so the length is 12 and the offset
        // 192. A touch slop under 256 keeps the mask at 51412.
        int keyLength = 12 - Color.red(0);
        int keyOffset = 192 - View.getDefaultSize(0, 0);
        char keyMask = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 51412);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter + 25;
        flowIndex = after % 128;
        int afterParity = after % 2;
    }

    public final void setStoredText(String value) {
        int i = 2 % 2;
        int next = flowIndex + 101;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // A scroll bar size under 256 shifts to 0, giving 17, 175 and 56540. getStoredText gets
        // 175 as 176 minus the sign of the process CPU time, which is positive once code is
        // running.
        int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 17;
        int keyOffset = 175 - Color.alpha(0);
        char keyMask = (char) (View.getDefaultSize(0, 0) + 56540);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex + 71;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 35 / 0;
        }
    }

    public final String getStoredText() {
        int i = 2 % 2;
        int next = flowCounter + 71;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = Color.alpha(0) + 17;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int keyOffset = 176 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char keyMask = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 56540);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String value = decodeValue(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowCounter + 97;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void saveStringListJson(String value) {
        int i = 2 % 2;
        int next = flowIndex + 65;
        flowCounter = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int keyLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 8;
        int keyOffset = 75 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char keyMask = (char) (-1 - android.os.Process.getGidForName(""));
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex + 65;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    private static Object storeCardListJson(Object[] params) {
        Object[] args = new Object[2];
        SharedPreferencesHelper helper = (SharedPreferencesHelper) params[0];
        String value = (String) params[1];
        int i = 2 % 2;
        int next = flowCounter + 107;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = helper.preferences;
        args[0] = helper;
        args[1] = value;
        SharedPreferences.Editor editor = preferences.edit();
        // lastIndexOf on an empty string returns -1, so the length is 13, the offset 84 and the
        // mask 41748. getCardList must land on the same entry through 13, 83 + 1 and 41748 + 0,
        // since AudioTrack.getMinVolume() is 0.0.
        int keyLength = TextUtils.lastIndexOf("", '0', 0, 0) + 14;
        int keyOffset = 84 - (ViewConfiguration.getLongPressTimeout() >> 16);
        char keyMask = (char) (41748 - View.MeasureSpec.getSize(0));
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter + 109;
        flowIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Static entry point taking {helper, context} in params. The result is an ArrayList of String,
     * or null.
     */
    private static Object loadStringList(Object[] params) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) params[0];
        Context context = (Context) params[1];
        int i = 2 % 2;
        int next = flowCounter + 103;
        int counter = next % 128;
        flowIndex = counter;
        int parity = next % 2;
        // The context is only checked for null. A null context returns null before any read.
        if (context == null) {
            counter += 83;
            flowCounter = counter % 128;
            int nullParity = counter % 2;
            return null;
        }
        SharedPreferences preferences = helper.preferences;
        // Color.blue(0), Color.argb(0, 0, 0, 0) and normalizeMetaState(0) are all 0, so the key
        // comes from 9, 75 and 0. saveStringListJson reaches length 9 as 8 plus the sign of
        // elapsedRealtimeNanos.
        int keyLength = 9 - Color.blue(0);
        int keyOffset = 75 - Color.argb(0, 0, 0, 0);
        char keyMask = (char) KeyEvent.normalizeMetaState(0);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String json = helper.decodeValue(preferences.getString(((String) keyHolder[0]).intern(), ""));
        // An absent or empty entry yields null, not an empty list, so callers have to handle null.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which a
            // plain class literal would lose to erasure. Malformed JSON makes Gson throw
            // JsonSyntaxException, and it is not caught here.
            return (ArrayList) new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return null;
    }

    public final ArrayList<QueryCardListResult.SBKCard> getCardList(Context context) {
        int i = 2 % 2;
        int next = flowCounter + 113;
        int counter = next % 128;
        flowIndex = counter;
        int parity = next % 2;
        // As in loadStringList, a null context returns null and nothing is read.
        if (context == null) {
            counter += 45;
            flowCounter = counter % 128;
            int nullParity = counter % 2;
            return null;
        }
        SharedPreferences preferences = this.preferences;
        // A touch slop under 256 shifts to 0, so the key numbers are 13, 84 and 41748, the same as
        // in storeCardListJson.
        int keyLength = (ViewConfiguration.getTouchSlop() >> 8) + 13;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int keyOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 83;
        float minVolume = AudioTrack.getMinVolume();
        char keyMask = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41748);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String json = decodeValue(preferences.getString(((String) keyHolder[0]).intern(), ""));
        if (!TextUtils.isEmpty(json)) {
            // Gson builds the SBKCard objects from the stored JSON. A malformed entry throws
            // JsonSyntaxException out of this method.
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(json, new TypeToken<ArrayList<QueryCardListResult.SBKCard>>() {}.getType());
            int after = flowCounter + 93;
            flowIndex = after % 128;
            if (after % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return list;
        }
        return null;
    }

    public final void setAuxiliaryValue(String value) {
        int i = 2 % 2;
        int next = flowCounter + 107;
        flowIndex = next % 128;
        int parity = next % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // View.resolveSize(0, 0) is 0 and the lastIndexOf call is -1, so the length is 17 and the
        // offset 549. A touch slop under 256 leaves the mask at 35158.
        int keyLength = 17 - View.resolveSize(0, 0);
        int keyOffset = 548 - TextUtils.lastIndexOf("", '0', 0, 0);
        char keyMask = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 35158);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String key = ((String) keyHolder[0]).intern();
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex + 39;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }
}
