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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.items.MemberLevelItem;
import com.jaldara.tw.items.shareperference.EInvoiceItem;
import com.jaldara.tw.items.shareperference.PassCodeItem;
import com.jaldara.tw.items.shareperference.RewardExpDateItem;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.tools.AESCore;
import com.jaldara.tw.util.NoiseKey;
import com.securepreferences.SecurePreferences;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/**
 * Holds one SecurePreferences store for the whole process. Every read and write goes through the
 * preferences field, which only the private constructor sets. Keys and secrets are encoded
 * literals; a key is used as it stands.
 */
public class SharedPreferencesHelper {
    private static char[] encodedChars;
    private static long decodeKey;
    private static SharedPreferencesHelper instance;
    /**
     * Read when each instance is constructed, not when the class loads, so it takes whatever
     * StarbucksApplication.getAppContext() returns at that moment.
     */
    private Context context = StarbucksApplication.getAppContext();
    private SharedPreferences preferences;

    private static int decodeFlowState;
    private static int decodeFlowSeed = 1;
    private static int secondaryFlowState;
    private static int secondaryFlowSeed = 1;
    /**
     * Starts at 1, so the static block computes 1 + 41 = 42, which is even and skips the throw.
     * Any even starting value here gives an odd sum and makes class initialization throw.
     */
    private static int controlFlowSeed = 1;
    /**
     * Set to the static block's sum modulo 128, so 42 from the seed of 1. It stays in 0 to 127
     * only while the sum is non-negative. A seed near Integer.MAX_VALUE would overflow to a
     * negative sum, and Java's % would then give a negative state.
     */
    private static int controlFlowState;
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int controlCounter;
    private static int controlCounterMirror = 1;
    private static int spareCounter = 1;
    private static int spareCounterMirror;
    // control-flow counters updated on every call
    private static int flowState = 0;
    /**
     * Both counters are always reduced mod 128, so they stay within 0..127. They affect storage
     * only by choosing which branch a getter takes.
     */
    private static int flowSeed3 = 1;
    private static long time;
    private static int auxState;
  /**
   * flowCounter4 and flowIndex4 are only ever assigned a non-negative sum modulo 128, so starting
   * from 0 and 1 they always stay within 0..127.
   */
  private static int flowCounter4;
  private static int flowIndex4 = 1;
  private static int cipherOffset4;
    // Counters updated on every call; the parity of each step selects the branch taken.
    private static int branchCounter;
    /**
     * Starts at 1. Every update takes a non-negative sum modulo 128, so branchSeed and
     * branchCounter always stay in 0..127. Example: the first getStoredValue call computes 1 + 27
     * = 28, so branchCounter becomes 28 and the even branch runs.
     */
    private static int branchSeed = 1;
    private static int secondarySeed = 1;
    /**
     * Each call steps one of these two static counters by a fixed amount and keeps it in 0..127
     * with % 128. Being static, they are shared by every instance.
     */
    private static long flowSeed6;
    private static int flowCounter6;
    private static int flowIndex6 = 1;
    private static int flowStep = 1;
    private static int guardCounter;
    private static int guardIndex = 1;
    private static int cipherOffset7;
    // Counters that drive the opaque branch predicates around every accessor
    private static int opaqueCounter;
    private static int opaqueIndex = 1;
    private static int opaqueSeed = 1;
	private static int charTableOffset;


    static {
        // Runs before every other statement in this block, so whatever it sets is in place before
        // the counter step at the end.
        initCharTable();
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

    // Runs the operation that the arithmetic over the arguments selects.
    public static Object dispatch(int salt, int noise, int selector, int scale, Object[] args, int offset, int bias) {
        // All terms are 32-bit int products and sums that wrap on overflow, and the selected case
        // depends on that wrapping. Changing a constant or a term, or widening to long, changes
        // which operation runs.
        int notSelector = ~selector;
        int notOffset = ~offset;
        int notNoise = ~noise;
        int firstTerm = ~(notOffset | notNoise) | notSelector;
        int offsetSelectorNor = ~(offset | selector);
        int secondTerm = noise | offsetSelectorNor;
        int thirdTerm = ~(noise | selector) | (~(notSelector | notOffset | notNoise) | offsetSelectorNor | ~(offset | noise));
        int linear = offset + selector + bias + 1272450877 * scale + -51365948 * salt;
        int linearSquared = linear * linear;
        int secondary = offset * 1187242746 + 1002376400 + selector * 1187242392 + firstTerm * -354 + secondTerm * 177
                + thirdTerm * 177 + 1187242569 * bias + -1484311963 * scale + 1141305060 * salt
                + linearSquared * 516358144;
        Object result = null;
        // A value matching no case falls to default, which returns a Boolean. A wrong selector
        // therefore yields a Boolean rather than an exception, and the String casts in cases 4, 6
        // and 18 would then throw ClassCastException.
        switch (-261444822 * offset + 922746880 + -1437248296 * selector + -1175803474 * firstTerm
                + secondTerm * 587901737 + 587901737 * thirdTerm + -849346560 * bias + -1881145344 * scale
                + -578813952 * salt + -124846080 * linearSquared + secondary * secondary * -861863936) {
            case 1:
                result = read(args);
                break;
            case 2:
                result = loadOtgCardList(args);
                break;
            case 3:
                {
                    // In the inline cases args[0] must be the helper; any other type throws
                    // ClassCastException here.
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    int zero = 2 % 2;
                    int step = controlCounter + 67;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    // Shifting a key code or a timeout right by 16 gives 0 while the value stays
                    // below 65536, so the length here is 22.
                    int keyLength = 22 - (KeyEvent.getMaxKeyCode() >> 16);
                    int keyOffset = (ViewConfiguration.getTapTimeout() >> 16) + 310;
                    char keySeed = (char) (android.os.Process.getGidForName("") + 41601);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    String key = ((String) decodedKey[0]).intern();
                    // Process ids stay below 2^22, so the shift is 0 and the default read back is
                    // one character long.
                    int defaultLength = 1 - (android.os.Process.myPid() >> 22);
                    int defaultOffset = ExpandableListView.getPackedPositionType(0L) + 332;
                    char defaultSeed = (char) (10003 - TextUtils.lastIndexOf("", '0', 0));
                    Object[] decodedDefault = new Object[1];
                    decodeString(defaultLength, defaultOffset, defaultSeed, decodedDefault);
                    result = preferences.getString(key, ((String) decodedDefault[0]).intern());
                    int stepAfter = controlCounter + 59;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 4:
                {
                    Object[] storeArgs = new Object[2];
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    ArrayList list = (ArrayList) args[1];
                    int zero = 2 % 2;
                    // Gson turns a null list into the text "null", so the stored JSON is never a
                    // Java null.
                    String json = new Gson().toJson(list);
                    SharedPreferences preferences = helper.preferences;
                    storeArgs[0] = helper;
                    storeArgs[1] = json;
                    SharedPreferences.Editor editor = preferences.edit();
                    int keyLength = 17 - (ViewConfiguration.getTapTimeout() >> 16);
                    int keyOffset = 388 - View.resolveSize(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char keySeed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19660);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    String key = ((String) decodedKey[0]).intern();
                    int randomNoise = NoiseKey.next();
                    int randomBias = NoiseKey.next();
                    int randomScale = NoiseKey.next();
                    // The result is cast to String, so the case dispatch selects must return a
                    // String or null. storeArgs holds the helper at index 0 and the value at index
                    // 1.
                    editor.putString(key,
                            (String) dispatch(NoiseKey.next(), randomNoise, -492486764,
                            randomScale, storeArgs, 492486785, randomBias)).commit();
                    int stepAfter = controlCounter + 75;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 5:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    int zero = 2 % 2;
                    int step = controlCounterMirror + 61;
                    controlCounter = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    int keyLength = 12 - (ViewConfiguration.getEdgeSlop() >> 16);
                    // Color.rgb sets alpha to 255, giving -16777216, so the offset is -16777024 +
                    // 16777216 = 192.
                    int keyOffset = -16777024 - Color.rgb(0, 0, 0);
                    char keySeed = (char) (51412 - ExpandableListView.getPackedPositionType(0L));
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    // A missing key hands "" to decryptString, never null.
                    result = helper.decryptString(preferences.getString(((String) decodedKey[0]).intern(), ""));
                    int stepAfter = controlCounter + 49;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 6:
                {
                    Object[] storeArgs = new Object[2];
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    String value = (String) args[1];
                    int zero = 2 % 2;
                    int step = controlCounter + 113;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    storeArgs[0] = helper;
                    storeArgs[1] = value;
                    SharedPreferences.Editor editor = preferences.edit();
                    int keyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25;
                    int keyOffset = 994 - KeyEvent.getDeadChar(0, 0);
                    char keySeed = (char) (48486 - Drawable.resolveOpacity(0, 0));
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    String key = ((String) decodedKey[0]).intern();
                    int randomNoise = NoiseKey.next();
                    int randomBias = NoiseKey.next();
                    int randomScale = NoiseKey.next();
                    // As in case 4, the value passes through dispatch before it is stored.
                    editor.putString(key,
                            (String) dispatch(NoiseKey.next(), randomNoise, -492486764,
                            randomScale, storeArgs, 492486785, randomBias)).commit();
                    int stepAfter = controlCounter + 33;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 7:
                result = loadCount(args);
                break;
            case 8:
                result = readFlagHelper(args);
                break;
            case 9:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    String value = (String) args[1];
                    int zero = 2 % 2;
                    int step = controlCounter + 45;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences.Editor editor = helper.preferences.edit();
                    int keyLength = 15 - (ViewConfiguration.getTouchSlop() >> 8);
                    int keyOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 701;
                    char keySeed = (char) TextUtils.getOffsetAfter("", 0);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    // Unlike cases 6 and 18, the value is stored as given, without passing through
                    // dispatch.
                    editor.putString(((String) decodedKey[0]).intern(), value).commit();
                    int stepAfter = controlCounterMirror + 73;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 10:
                result = setSwitchState(args);
                break;
            case 11:
                result = putEncodedString(args);
                break;
            case 12:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    int zero = 2 % 2;
                    int step = controlCounter + 37;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences.Editor editor = helper.preferences.edit();
                    int keyLength = (android.os.Process.myPid() >> 22) + 21;
                    int keyOffset = 289 - Color.green(0);
                    char keySeed = (char) (Gravity.getAbsoluteGravity(0, 0) + 54188);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    // This path only ever writes true.
                    editor.putBoolean(((String) decodedKey[0]).intern(), true).commit();
                    int stepAfter = controlCounter + 91;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 13:
                result = putTrueHelper(args);
                break;
            case 14:
                result = readRawString(args);
                break;
            case 15:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    int zero = 2 % 2;
                    int step = controlCounter + 31;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    // Color.argb(0, 0, 0, 0) is 0 and complexToFraction of 0 is 0.0, so the length
                    // is 9 and the offset 592.
                    int keyLength = 9 - Color.argb(0, 0, 0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int keyOffset = 592 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char keySeed = (char) View.getDefaultSize(0, 0);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    result = helper.decryptString(preferences.getString(((String) decodedKey[0]).intern(), ""));
                    int stepAfter = controlCounterMirror + 49;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 16:
                result = storeCardListJson(args);
                break;
            case 17:
                result = readStoredString(args);
                break;
            case 18:
                {
                    Object[] storeArgs = new Object[2];
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    String value = (String) args[1];
                    int zero = 2 % 2;
                    int step = controlCounterMirror + 3;
                    controlCounter = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    storeArgs[0] = helper;
                    storeArgs[1] = value;
                    SharedPreferences.Editor editor = preferences.edit();
                    int keyLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
                    int keyOffset = 964 - TextUtils.lastIndexOf("", '0', 0);
                    char keySeed = (char) (52542 - Color.argb(0, 0, 0, 0));
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    String key = ((String) decodedKey[0]).intern();
                    int randomNoise = NoiseKey.next();
                    int randomBias = NoiseKey.next();
                    int randomScale = NoiseKey.next();
                    // Same write pattern as cases 4 and 6: the dispatch result is cast to String
                    // before it is stored.
                    editor.putString(key,
                            (String) dispatch(NoiseKey.next(), randomNoise, -492486764,
                            randomScale, storeArgs, 492486785, randomBias)).commit();
                    int stepAfter = controlCounterMirror + 61;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 19:
                result = getStringOrEmpty(args);
                break;
            case 20:
                result = writeStoredString(args);
                break;
            case 21:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    String value = (String) args[1];
                    int zero = 2 % 2;
                    int step = controlCounter + 21;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    // The encryption key is whatever readSecret returns at call time. After a
                    // later writeSecret, values encrypted here no longer decrypt with the new
                    // secret.
                    result = AESCore.encryptWithStoredIv(helper.readSecret(), value);
                    int stepAfter = controlCounterMirror + 63;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 22:
                result = storeEncodedEntry(args);
                break;
            default:
                {
                    SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
                    int zero = 2 % 2;
                    int step = controlCounter + 15;
                    controlCounterMirror = step % 128;
                    int parity = step % 2;
                    SharedPreferences preferences = helper.preferences;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // elapsedRealtimeNanos is positive once the device has booted, so the length
                    // is 14 - 1 = 13.
                    int keyLength = 14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int keyOffset = Color.argb(0, 0, 0, 0) + 579;
                    char keySeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 38905);
                    Object[] decodedKey = new Object[1];
                    decodeString(keyLength, keyOffset, keySeed, decodedKey);
                    // An absent key reads as false.
                    boolean flag = preferences.getBoolean(((String) decodedKey[0]).intern(), false);
                    int stepAfter = controlCounterMirror + 11;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    result = flag;
                    break;
                }
        }
        return result;
    }

    // The key or secret stands as its encoded literal: the table position, length and seed that
    // name it. No text is decoded; equal literals give equal keys, so a value written under a
    // literal reads back under the same literal.
    private static void decodeString(int length, int offset, char seed, Object[] out) {
        // A negative length throws NegativeArraySizeException, as reading the table would.
        long[] values = new long[length];
        out[0] = "k" + offset + "." + values.length + "." + (int) seed;
    }

    /**
     * Password and file name are decoded here. Deriving the file name differently makes
     * SecurePreferences open a different file.
     */
    private SharedPreferencesHelper() {
        int passwordLength = 4 - (ViewConfiguration.getScrollBarSize() >> 8);
        int passwordOffset = TextUtils.indexOf("", "", 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive after boot, so the seed is 1 - 1 = 0.
        char passwordSeed = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        Object[] decodedPassword = new Object[1];
        decodeString(passwordLength, passwordOffset, passwordSeed, decodedPassword);
        String password = ((String) decodedPassword[0]).intern();
        int fileNameLength = (ViewConfiguration.getTouchSlop() >> 8) + 9;
        int fileNameOffset = 4 - KeyEvent.keyCodeFromString("");
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char fileNameSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] decodedFileName = new Object[1];
        decodeString(fileNameLength, fileNameOffset, fileNameSeed, decodedFileName);
        String fileName = ((String) decodedFileName[0]).intern();
        preferences = new SecurePreferences(context, password, fileName);
    }

    /**
     * Creation happens inside the class lock, so concurrent first calls still build a single
     * instance.
     */
    public static SharedPreferencesHelper getInstance() {
        SharedPreferencesHelper helper;
        synchronized (SharedPreferencesHelper.class) {
            if (instance == null) {
                instance = new SharedPreferencesHelper();
            }
            helper = instance;
        }
        return helper;
    }

    /**
     * Reads instance directly without creating it. getInstance must have run first, otherwise this
     * throws NullPointerException.
     */
    public static SharedPreferences getPreferences() {
        int zero = 2 % 2;
        int mirror = controlCounterMirror;
        int step = mirror + 101;
        controlCounter = step % 128;
        int parity = step % 2;
        SharedPreferences prefs = instance.preferences;
        int stepAfter = mirror + 9;
        controlCounter = stepAfter % 128;
        if (stepAfter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return prefs;
    }

    /**
     * Uses the stored secret from readSecret as the AES key, so a value decrypts only while the
     * secret that encrypted it is still stored.
     */
    private String decryptString(String value) {
        int zero = 2 % 2;
        int step = controlCounter + 121;
        controlCounterMirror = step % 128;
        int parity = step % 2;
        String secret = readSecret();
        if (parity == 0) {
            AESCore.decryptWithStoredIv(secret, value);
            throw null;
        }
        return AESCore.decryptWithStoredIv(secret, value);
    }

    /**
     * Stores the secret encrypted under a decoded pass. The key and pass decoded here must come
     * out identical to those in readSecret, or the secret cannot be read back.
     */
    public final void writeSecret(String secret) {
        int zero = 2 % 2;
        int step = controlCounterMirror + 31;
        controlCounter = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // combineMeasuredStates(0, 0) is 0, giving length 11. With positive scroll friction and
        // elapsed nanos, the offset is 270 and the seed 50928 - 1 = 50927.
        int keyLength = 11 - View.combineMeasuredStates(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int keyOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 269;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char keySeed = (char) (50928 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] decodedKey = new Object[1];
        decodeString(keyLength, keyOffset, keySeed, decodedKey);
        String key = ((String) decodedKey[0]).intern();
        int passLength = TextUtils.indexOf("", "", 0) + 8;
        int passOffset = TextUtils.indexOf("", "", 0, 0) + 281;
        char passSeed = (char) (17531 - (android.os.Process.myPid() >> 22));
        Object[] decodedPass = new Object[1];
        decodeString(passLength, passOffset, passSeed, decodedPass);
        editor.putString(key, AESCore.encryptWithStoredIv(((String) decodedPass[0]).intern(), secret)).commit();
        int stepAfter = controlCounter + 55;
        controlCounterMirror = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns "" when nothing is stored, without calling AESCore.
     */
    public final String readSecret() {
        int zero = 2 % 2;
        int step = controlCounter + 31;
        controlCounterMirror = step % 128;
        int parity = step % 2;
        SharedPreferences prefs = preferences;
        int keyLength = 10 - android.os.Process.getGidForName("");
        // Color.green(0) is 0, so the offset is 270, matching writeSecret. With positive CPU time
        // the seed is 50926 + 1 = 50927, also matching.
        int keyOffset = 270 - Color.green(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char keySeed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 50926);
        Object[] decodedKey = new Object[1];
        decodeString(keyLength, keyOffset, keySeed, decodedKey);
        String stored = prefs.getString(((String) decodedKey[0]).intern(), "");
        // An empty stored value skips decryption entirely.
        if (!TextUtils.isEmpty(stored)) {
            float minVolume = AudioTrack.getMinVolume();
            int passLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8;
            int passOffset = MotionEvent.axisFromString("") + 282;
            char passSeed = (char) (17531 - TextUtils.getTrimmedLength(""));
            Object[] decodedPass = new Object[1];
            decodeString(passLength, passOffset, passSeed, decodedPass);
            return AESCore.decryptWithStoredIv(((String) decodedPass[0]).intern(), stored);
        }
        int mirror = controlCounterMirror;
        int stepEmpty = mirror + 27;
        controlCounter = stepEmpty % 128;
        int parityEmpty = stepEmpty % 2;
        int stepAfter = mirror + 95;
        controlCounter = stepAfter % 128;
        int parityAfter = stepAfter % 2;
        return "";
    }

    // Reads the raw stored string without decrypting it; returns "" when nothing is stored.
    private static Object readRawString(Object[] os) {
        SharedPreferencesHelper self = (SharedPreferencesHelper) os[0];
        int i = 2 % 2;
        int i1 = flowSeed3 + 13;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = self.preferences;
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
            int i5 = flowSeed3;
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
        int i1 = flowSeed3 + 117;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i4 = 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        // the value is transformed by the dispatcher before it is stored
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed3 + 103;
        flowState = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getStoredString() {
        int i = 2 % 2;
        int i1 = flowSeed3 + 119;
        flowState = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 != 0) {
            preferences = this.preferences;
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
            preferences = this.preferences;
            int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 15;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12;
            char c = (char) TextUtils.getTrimmedLength("");
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        }
        // An absent value reaches decryptString as "", not null.
        String s = decryptString(preferences.getString(((String) o1).intern(), ""));
        int i2 = flowSeed3 + 53;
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
        flowSeed3 = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = TextUtils.indexOf("", "") + 17;
        int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 641;
        char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        // Uses the same dispatch constants as setString, so the value goes through the same
        // transform before it is stored.
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowState + 55;
        flowSeed3 = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getSecureString() {
        int i = 2 % 2;
        int i1 = flowSeed3 + 55;
        flowState = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 != 0) {
            preferences = this.preferences;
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
            preferences = this.preferences;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16;
            int i3 = View.resolveSize(0, 0) + 641;
            char c = (char) View.resolveSizeAndState(0, 0, 0);
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            o1 = os[0];
        }
        String s = decryptString(preferences.getString(((String) o1).intern(), ""));
        int i2 = flowState + 29;
        flowSeed3 = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    /**
     * The key comes from (11, 28, 0) when the drawing cache limit is under 2^24 and
     * elapsedRealtimeNanos is positive. getEncodedString derives the same triple.
     */
    public final void setEncodedString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed3 + 1;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i4 = 29 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        char c = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed3 + 125;
        flowState = i8 % 128;
        int i9 = i8 % 2;
    }

    public final String getEncodedString() {
        int i = 2 % 2;
        int i1 = flowState + 57;
        flowSeed3 = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        // MotionEvent.axisFromString("") returns -1, so i3 is 11. With i4 = 28 and c = 0, this
        // matches setEncodedString.
        int i3 = MotionEvent.axisFromString("") + 12;
        int i4 = TextUtils.indexOf("", "", 0) + 28;
        char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s = decryptString(preferences.getString(((String) os[0]).intern(), ""));
        int i5 = flowState + 101;
        flowSeed3 = i5 % 128;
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
        flowSeed3 = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 11 - TextUtils.indexOf("", '0', 0, 0);
        int i4 = TextUtils.indexOf("", "", 0, 0) + 333;
        char c = (char) (6969 - ExpandableListView.getPackedPositionChild(0L));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        editor.putBoolean(((String) os[0]).intern(), z).commit();
        int i5 = flowSeed3 + 29;
        flowState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final boolean getBoolean() {
        int i = 2 % 2;
        int i1 = flowState + 43;
        flowSeed3 = i1 % 128;
        SharedPreferences preferences;
        Object o1;
        if (i1 % 2 == 0) {
            preferences = this.preferences;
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
            preferences = this.preferences;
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
        flowSeed3 = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    // Expects {instance, Boolean} and stores the flag.
    private static Object setSwitchState(Object[] os) {
        // Unboxing throws NullPointerException if os[1] is null.
        SharedPreferencesHelper self = (SharedPreferencesHelper) os[0];
        boolean booleanValue = (Boolean) os[1];
        int i = 2 % 2;
        int i1 = flowState + 59;
        flowSeed3 = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = self.preferences.edit();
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
        flowSeed3 = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    public final boolean isSwitchOn() {
        int i = 2 % 2;
        int i1 = flowSeed3 + 17;
        flowState = i1 % 128;
        boolean z;
        if (i1 % 2 != 0) {
            SharedPreferences preferences = this.preferences;
            int i2 = ViewConfiguration.getScrollBarSize() + 87;
            int i3 = ViewConfiguration.getEdgeSlop() % 117 + 759;
            char c = (char) (-1 >>> TextUtils.lastIndexOf("", 'Y'));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            z = preferences.getBoolean(((String) os[0]).intern(), true);
        } else {
            // Yields (9, 356, 0) with a false default, matching what setSwitchState writes.
            SharedPreferences preferences = this.preferences;
            int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 9;
            int i3 = (ViewConfiguration.getEdgeSlop() >> 16) + 356;
            char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            z = preferences.getBoolean(((String) os[0]).intern(), false);
        }
        int i2 = flowSeed3 + 83;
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
        int i1 = flowSeed3 + 85;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 24 - Color.red(0);
        int i4 = KeyEvent.getDeadChar(0, 0) + 716;
        char c = (char) (29310 - View.resolveSizeAndState(0, 0, 0));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        editor.putBoolean(((String) os[0]).intern(), true).commit();
        int i5 = flowSeed3 + 7;
        flowState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final boolean isFlagged() {
        int i = 2 % 2;
        int i1 = flowSeed3 + 11;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        // lastIndexOf("", '0', 0) is -1, so i4 is 716 and the key matches markFlagged's. An unset
        // flag reads as false.
        int i3 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24;
        int i4 = TextUtils.lastIndexOf("", '0', 0) + 717;
        char c = (char) (KeyEvent.getDeadChar(0, 0) + 29310);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        boolean z = preferences.getBoolean(((String) os[0]).intern(), false);
        int i5 = flowState + 15;
        flowSeed3 = i5 % 128;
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
        flowSeed3 = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        float length = PointF.length(0.0F, 0.0F);
        int i3 = 11 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int i4 = KeyEvent.getDeadChar(0, 0) + 345;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 46072);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed3 + 95;
        flowState = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    public final String getNullableString() {
        int i = 2 % 2;
        int i1 = flowSeed3 + 19;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        // getOffsetAfter("", 0) and resolveOpacity(0, 0) are both 0, and lastIndexOf on "" is -1,
        // giving (11, 345, 46073).
        int i3 = 11 - TextUtils.getOffsetAfter("", 0);
        int i4 = Drawable.resolveOpacity(0, 0) + 345;
        char c = (char) (TextUtils.lastIndexOf("", '0') + 46074);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        // Unlike the other string getters, an absent value reaches decryptString as null rather
        // than "".
        String s = decryptString(preferences.getString(((String) os[0]).intern(), null));
        int i5 = flowState + 51;
        flowSeed3 = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    public final void setAltString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed3 + 87;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // axisFromString("") and getPackedPositionChild(0L) are both -1, giving (8, 1019, 42097)
        // when the minimum fling velocity is below 65536.
        int i3 = MotionEvent.axisFromString("") + 9;
        int i4 = ExpandableListView.getPackedPositionChild(0L) + 1020;
        char c = (char) (42097 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowSeed3 + 111;
        flowState = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 33 / 0;
        }
    }

    public final void setOtherString(String s) {
        int i = 2 % 2;
        int i1 = flowSeed3 + 33;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        // Yields (11, 365, 0), since a positive elapsedRealtimeNanos makes c equal to 1 - 1.
        int i3 = 11 - (ViewConfiguration.getEdgeSlop() >> 16);
        int i4 = View.resolveSize(0, 0) + 365;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char c = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String s1 = ((String) os[0]).intern();
        Object[] os1 = {this, s};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        editor.putString(s1,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
                .commit();
        int i8 = flowState + 109;
        flowSeed3 = i8 % 128;
        int i9 = i8 % 2;
    }

  public final QueryMember getQueryMember()
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 95;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = this.preferences;
    // Color.blue(0) is 0, so i3 is 11. Thread priorities lie in -20..19, so (priority + 20) >> 6
    // is 0 and i4 is 365. getMirror('0') returns '0', so c is 0.
    int i3 = 11 - Color.blue(0);
    int i4 = 365 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
    char c = (char) (48 - AndroidCharacter.getMirror('0'));
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s = decryptString(preferences.getString(((String) os[0]).intern(), ""));
    // Only a non-empty decoded string is parsed. Anything else leads to the null return below.
    if (!TextUtils.isEmpty(s))
    {
      // Gson throws JsonSyntaxException on malformed JSON and nothing here catches it, so a
      // corrupt stored value reaches the caller as an exception.
      return new Gson().fromJson(s, QueryMember.class);
    }
    int i5 = flowCounter4 + 97;
    flowIndex4 = i5 % 128;
    if (i5 % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }

  public final void saveEncodedString(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter4 + 63;
    flowIndex4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14;
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    int i4 = 951 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
    char c = (char) TextUtils.getOffsetBefore("", 0);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    // commit() writes to disk on the calling thread and returns whether the write succeeded. The
    // result is not checked here or in the other save methods, which follow the same pattern.
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowIndex4 + 75;
    flowCounter4 = i8 % 128;
    int i9 = i8 % 2;
  }

  public final void saveIgnifyResult(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter4 + 57;
    flowIndex4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = Gravity.getAbsoluteGravity(0, 0) + 19;
    int i4 = 405 - TextUtils.getCapsMode("", 0, 0);
    char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter4 + 77;
    flowIndex4 = i8 % 128;
    if (i8 % 2 == 0)
    {
      throw null;
    }
  }

  public final QueryMemberIgnifyResult getIgnifyResult()
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 83;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = this.preferences;
    int i3 = KeyEvent.keyCodeFromString("") + 19;
    float maxVolume = AudioTrack.getMaxVolume();
    int i4 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 404;
    char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s = decryptString(preferences.getString(((String) os[0]).intern(), ""));
    // An empty decoded string means nothing is stored, and the caller gets null instead of an
    // empty result object.
    if (TextUtils.isEmpty(s))
    {
      int i5 = flowIndex4 + 75;
      flowCounter4 = i5 % 128;
      if (i5 % 2 != 0)
      {
        throw null;
      }
      return null;
    }
    QueryMemberIgnifyResult result = new Gson().fromJson(s, QueryMemberIgnifyResult.class);
    int i5 = flowIndex4 + 97;
    flowCounter4 = i5 % 128;
    if (i5 % 2 != 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return result;
  }

  public final void saveEncodedValue(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 117;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = 12 - (android.os.Process.myPid() >> 22);
    int i4 = 982 - (KeyEvent.getMaxKeyCode() >> 16);
    char c = (char) (View.resolveSize(0, 0) + 33246);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter4 + 9;
    flowIndex4 = i8 % 128;
    if (i8 % 2 == 0)
    {
      throw null;
    }
  }

  public final void saveEncodedEntry(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter4 + 49;
    flowIndex4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = (ViewConfiguration.getTapTimeout() >> 16) + 13;
    int i4 = 894 - Color.green(0);
    char c = (char) ExpandableListView.getPackedPositionGroup(0L);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowIndex4 + 53;
    flowCounter4 = i8 % 128;
    int i9 = i8 % 2;
  }

  // Stores the value that loadString() reads back; args are {helper, value}.
  private static Object read(Object[] os)
  {
    Object[] os1 = new Object[2];
    SharedPreferencesHelper helper = (SharedPreferencesHelper) os[0];
    String s = (String) os[1];
    int i = 2 % 2;
    int i1 = flowCounter4 + 29;
    flowIndex4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = helper.preferences;
    // A fresh {helper, value} array is passed to dispatch rather than os itself. The method always
    // returns null, so callers get nothing back from it.
    os1[0] = helper;
    os1[1] = s;
    SharedPreferences.Editor editor = preferences.edit();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11;
    int i4 = Color.argb(0, 0, 0, 0) + 376;
    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
    Object[] os2 = new Object[1];
    decodeString(i3, i4, c, os2);
    String s1 = ((String) os2[0]).intern();
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter4 + 101;
    flowIndex4 = i8 % 128;
    int i9 = i8 % 2;
    return null;
  }

  public final String loadString()
  {
    int i = 2 % 2;
    int i1 = flowCounter4 + 11;
    flowIndex4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = this.preferences;
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12;
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int i4 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 375;
    float length = PointF.length(0.0F, 0.0F);
    char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    // The decoded value is returned as is, with no emptiness check, unlike the Gson-backed
    // getters.
    String s = decryptString(preferences.getString(((String) os[0]).intern(), ""));
    int i5 = flowIndex4 + 81;
    flowCounter4 = i5 % 128;
    int i6 = i5 % 2;
    return s;
  }

  public final void resetStoredInt()
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 47;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
    int i4 = KeyEvent.keyCodeFromString("") + 932;
    long uptimeMillis = SystemClock.uptimeMillis();
    char c = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 44014);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    // Writes 0 instead of removing the key, so a later getInt on this key sees 0, not the default
    // passed to getInt.
    editor.putInt(((String) os[0]).intern(), 0).commit();
    int i5 = flowCounter4 + 111;
    flowIndex4 = i5 % 128;
    if (i5 % 2 == 0)
    {
      throw null;
    }
  }

  private ArrayList<PassCodeItem> getPassCodeList()
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 119;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = this.preferences;
    int i3 = View.resolveSize(0, 0) + 13;
    int i4 = 519 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
    char c = (char) (TextUtils.indexOf("", "") + 699);
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s = decryptString(preferences.getString(((String) os[0]).intern(), ""));
    // The double negation is the same as isEmpty(s). With nothing stored, the list is null, and
    // both getPassCode and savePassCode handle that case.
    if (!!TextUtils.isEmpty(s))
    {
      int i5 = flowIndex4 + 59;
      flowCounter4 = i5 % 128;
      if (i5 % 2 != 0)
      {
        throw null;
      }
      return null;
    }
    SharedPreferencesHelper helper = this;
    // The TypeToken keeps the element type at run time. With ArrayList.class alone, Gson would
    // produce LinkedTreeMap elements, and the PassCodeItem casts in the callers would fail.
    return (ArrayList) new Gson().fromJson(s, new TypeToken<ArrayList<PassCodeItem>>() {}.getType());
  }

  private void savePassCodeList(ArrayList<PassCodeItem> list)
  {
    int i = 2 % 2;
    Object[] os = new Object[2];
    // The whole list is serialized and stored on every save, replacing the previous JSON rather
    // than appending to it.
    String s = new Gson().toJson(list);
    SharedPreferences preferences = this.preferences;
    os[0] = this;
    os[1] = s;
    SharedPreferences.Editor editor = preferences.edit();
    int i1 = ExpandableListView.getPackedPositionGroup(0L) + 13;
    int i2 = 519 - Color.blue(0);
    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 698);
    Object[] os1 = new Object[1];
    decodeString(i1, i2, c, os1);
    String s1 = ((String) os1[0]).intern();
    int i3 = NoiseKey.next();
    int i4 = NoiseKey.next();
    int i5 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i3, -492486764, i5, os, 492486785, i4))
        .commit();
    int i6 = flowCounter4 + 85;
    flowIndex4 = i6 % 128;
    int i7 = i6 % 2;
  }

  // Returns the pass code stored for the given e-mail, or "" when there is none.
  public final String getPassCode(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 7;
    flowCounter4 = i1 % 128;
    String s1;
    l1:
    {
      ArrayList<PassCodeItem> list;
      if (i1 % 2 != 0)
      {
        list = getPassCodeList();
        int i2 = 64 / 0;
        if (list == null)
        {
          s1 = "";
          break l1;
        }
      }
      else
      {
        list = getPassCodeList();
        if (list == null)
        {
          s1 = "";
          break l1;
        }
      }
      int i2 = flowIndex4 + 35;
      flowCounter4 = i2 % 128;
      int i3 = i2 % 2;
      s1 = "";
      // Every entry is checked and s1 is overwritten on each match, so with duplicate addresses
      // the last match wins. s must be non-null because it is the receiver of equalsIgnoreCase.
      // Entries with a null or empty address are skipped.
      for (int i4 = 0; i4 < list.size(); i4++)
      {
        String email = list.get(i4).getEmail();
        if (!TextUtils.isEmpty(email) && s.equalsIgnoreCase(email))
        {
          int i5 = flowIndex4 + 15;
          flowCounter4 = i5 % 128;
          if (i5 % 2 != 0)
          {
            list.get(i4).getPassCode();
            ((Object) null).hashCode();
            throw null;
          }
          s1 = list.get(i4).getPassCode();
        }
      }
    }
    int i2 = 22 - TextUtils.lastIndexOf("", '0', 0);
    int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 810;
    char c = (char) (64146 - AndroidCharacter.getMirror('0'));
    Object[] os = new Object[1];
    decodeString(i2, i3, c, os);
    String s2 = (String) os[0];
    int i4 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40;
    int i5 = TextUtils.getTrimmedLength("") + 833;
    char c1 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 58717);
    Object[] os1 = new Object[1];
    decodeString(i4, i5, c1, os1);
    String s3 = (String) os1[0];
    LogUtil.trace();
    return s1;
  }

  // Updates the pass code of an existing e-mail entry, or adds a new entry.
  public final void savePassCode(String s, String s1)
  {
    int i = 2 % 2;
    PassCodeItem item = new PassCodeItem();
    item.setEmail(s);
    item.setPassCode(s1);
    ArrayList<PassCodeItem> list = getPassCodeList();
    if (list != null)
    {
      int i1 = flowIndex4 + 65;
      flowCounter4 = i1 % 128;
      int i2 = i1 % 2;
      int i3 = 0;
      for (int i4 = 0; i4 < list.size(); i4++)
      {
        // Matching ignores case, and every matching entry gets the new code, not only the first.
        // An entry with a null address compares false instead of throwing.
        if (s.equalsIgnoreCase(list.get(i4).getEmail()))
        {
          int i5 = flowIndex4 + 105;
          flowCounter4 = i5 % 128;
          int i6 = i5 % 2;
          list.get(i4).setPassCode(s1);
          i3 = 1;
        }
      }
      // i3 is only ever 0 or 1, so i3 ^ 1 is nonzero exactly when no existing entry matched.
      if ((i3 ^ 1) != 0)
      {
        // The new item is appended at the end, so list order follows first insertion.
        list.add(item);
      }
      savePassCodeList(list);
      return;
    }
    // When no list is stored yet, a one-item list is created and saved.
    ArrayList<PassCodeItem> list1 = new ArrayList<>();
    list1.add(item);
    savePassCodeList(list1);
  }

  public final void saveCount(int i)
  {
    int i1 = 2 % 2;
    int i2 = flowCounter4 + 87;
    flowIndex4 = i2 % 128;
    int i3 = i2 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int i4 = 18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    int i5 = View.resolveSizeAndState(0, 0, 0) + 502;
    char c = (char) View.combineMeasuredStates(0, 0);
    Object[] os = new Object[1];
    decodeString(i4, i5, c, os);
    // loadCount reads this value back and falls back to 5 when it has never been written.
    editor.putInt(((String) os[0]).intern(), i).commit();
    int i6 = flowIndex4 + 71;
    flowCounter4 = i6 % 128;
    int i7 = i6 % 2;
  }

  // Reads the value written by saveCount(int), defaulting to 5; args are {helper}.
  private static Object loadCount(Object[] os)
  {
    SharedPreferencesHelper helper = (SharedPreferencesHelper) os[0];
    int i = 2 % 2;
    int i1 = flowIndex4 + 3;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = helper.preferences;
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    int i3 = 18 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
    long uptimeMillis = SystemClock.uptimeMillis();
    int i4 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 501;
    char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
    Object[] os1 = new Object[1];
    decodeString(i3, i4, c, os1);
    int i5 = preferences.getInt(((String) os1[0]).intern(), 5);
    int i6 = flowIndex4 + 23;
    flowCounter4 = i6 % 128;
    int i7 = i6 % 2;
    // The int is boxed to Integer because dispatch-style helpers return Object. Callers must unbox
    // it.
    return i5;
  }

  public final void saveEncodedData(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex4 + 101;
    flowCounter4 = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = preferences.edit();
    int i3 = View.MeasureSpec.getMode(0) + 13;
    int i4 = 238 - View.MeasureSpec.getMode(0);
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    char c = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
    Object[] os = new Object[1];
    decodeString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = NoiseKey.next();
    int i6 = NoiseKey.next();
    int i7 = NoiseKey.next();
    editor.putString(s1,
        (String) dispatch(NoiseKey.next(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter4 + 23;
    flowIndex4 = i8 % 128;
    int i9 = i8 % 2;
  }

    /**
     * Reads a string and passes it through decryptString. A missing key reaches decryptString as "".
     */
    public final String getStoredValue() {
        int zero = 2 % 2;
        int step = branchSeed + 27;
        branchCounter = step % 128;
        SharedPreferences preferences;
        Object decoded;
        if (step % 2 != 0) {
            preferences = this.preferences;
            int length = 118 >> Color.alpha(1);
            float complexToFloat = TypedValue.complexToFloat(1);
            int offset = (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1) + 8082;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char mask = (char) (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        } else {
            preferences = this.preferences;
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
        return decryptString(preferences.getString(((String) decoded).intern(), ""));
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
        SharedPreferences preferences = helper.preferences;
        dispatchArgs[0] = helper;
        dispatchArgs[1] = value;
        SharedPreferences.Editor editor = preferences.edit();
        int length = 9 - View.resolveSizeAndState(0, 0, 0);
        int offset = 591 - ImageFormat.getBitsPerPixel(0);
        char mask = (char) View.MeasureSpec.getSize(0);
        Object[] out = new Object[1];
        decodeString(length, offset, mask, out);
        String key = ((String) out[0]).intern();
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        // commit() writes synchronously and blocks the calling thread until the preferences file
        // is written.
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, dispatchArgs, 492486785, secondToken))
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
    public final void putSecondaryBoolean(boolean enabled) {
        int zero = 2 % 2;
        int step = branchCounter + 101;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = preferences.edit();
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
            preferences = this.preferences;
            int length = 17 % (ViewConfiguration.getMinimumFlingVelocity() - 82);
            int offset = 27529 << TextUtils.indexOf("", "", 0, 1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char mask = (char) (11426 / (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            key = (String) out[0];
        } else {
            preferences = this.preferences;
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
        SharedPreferences preferences = this.preferences;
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
            editor = preferences.edit();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length = 63 << (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            int offset = 34 % KeyEvent.getDeadChar(1, 0);
            // Color.red(0) is 0, so both branches pass mask 0.
            char mask = (char) Color.red(0);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            decoded = out[0];
        } else {
            editor = preferences.edit();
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
        SharedPreferences preferences = helper.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences preferences = this.preferences;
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
        SharedPreferences.Editor editor = helper.preferences.edit();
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
            SharedPreferences preferences = this.preferences;
            int length = 55 / Drawable.resolveOpacity(1, 1);
            int offset = 6389 / android.os.Process.getGidForName("");
            char mask = (char) (-1 >> android.os.Process.getGidForName(""));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), true);
        } else {
            SharedPreferences preferences = this.preferences;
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
                SharedPreferences preferences = this.preferences;
                int length = 25 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int offset = 50 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char mask = (char) Color.argb(0, 0, 0, 0);
                Object[] out = new Object[1];
                decodeString(length, offset, mask, out);
                // The list is read raw from the key, appended to in memory, and written back
                // whole. Two callers interleaving here can lose one of the additions.
                AbstractCollection collection = (ArrayList) gson.fromJson(decryptString(preferences.getString(((String) out[0])
                        .intern(), "")), ArrayList.class);
                if (collection == null) {
                    collection = new ArrayList<>();
                }
                collection.add(value);
                String json = new Gson().toJson(collection);
                SharedPreferences.Editor editor = preferences.edit();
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
            SharedPreferences preferences = this.preferences;
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 25;
            float minVolume = AudioTrack.getMinVolume();
            int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 50;
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so mask is 0.
            char mask = (char) (-16777216 - Color.rgb(0, 0, 0));
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            AbstractCollection collection = (ArrayList) gson.fromJson(decryptString(preferences.getString(((String) out[0])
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
        SharedPreferences.Editor editor = preferences.edit();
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
     * Returns the raw stored string with no decryptString step, and "" when the key is missing.
     */
    public final String getPlainStoredString() {
        int zero = 2 % 2;
        int step = branchCounter + 59;
        branchSeed = step % 128;
        int parity = step % 2;
        SharedPreferences preferences = this.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
            SharedPreferences preferences = this.preferences;
            int length = 5 >> View.getDefaultSize(1, 1);
            int offset = 9863 >>> ViewConfiguration.getFadingEdgeLength() % 119;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char mask = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
            Object[] out = new Object[1];
            decodeString(length, offset, mask, out);
            flag = preferences.getBoolean(((String) out[0]).intern(), true);
        } else {
            SharedPreferences preferences = this.preferences;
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

    public final String getEncodedValue() {
        int i = 2 % 2;
        int next = flowIndex6 + 77;
        flowCounter6 = next % 128;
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
        // A missing entry gives decryptString an empty string, so the caller sees whatever
        // decryptString returns for empty input.
        String value = decryptString(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowIndex6 + 123;
        flowCounter6 = after % 128;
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
        int next = flowIndex6 + 31;
        flowCounter6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        // the value is encoded through the dispatcher before it is stored
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex6 + 51;
        flowCounter6 = after % 128;
        int afterParity = after % 2;
        return null;
    }

    public final String getEncodedEntry() {
        int i = 2 % 2;
        int next = flowIndex6 + 81;
        flowCounter6 = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = 7 - TextUtils.indexOf("", '0');
        int keyOffset = TextUtils.indexOf("", '0', 0) + 616;
        char keyMask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String value = decryptString(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowIndex6 + 69;
        flowCounter6 = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final void setFlag(boolean z) {
        int i = 2 % 2;
        int next = flowIndex6 + 77;
        flowCounter6 = next % 128;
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
        int after = flowIndex6 + 43;
        flowCounter6 = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void setPrimaryValue(String value) {
        int i = 2 % 2;
        int next = flowIndex6 + 39;
        flowCounter6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex6 + 49;
        flowCounter6 = after % 128;
        if (after % 2 != 0) {
            int trap = 96 / 0;
        }
    }

    public final String getPrimaryValue() {
        int i = 2 % 2;
        int next = flowIndex6 + 11;
        flowCounter6 = next % 128;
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
        // elapsedRealtimeNanos is positive after boot. It then passes through decryptString like a
        // stored value. getSecondaryValue builds its fallback from the same three numbers.
        String value = decryptString(preferences.getString(key, ((String) defaultHolder[0]).intern()));
        int after = flowCounter6 + 103;
        flowIndex6 = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setSecondaryValue(String value) {
        int i = 2 % 2;
        int next = flowCounter6 + 97;
        flowIndex6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter6 + 7;
        flowIndex6 = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final String getSecondaryValue() {
        int i = 2 % 2;
        int next = flowCounter6 + 125;
        flowIndex6 = next % 128;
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
        String value = decryptString(preferences.getString(key, ((String) defaultHolder[0]).intern()));
        int after = flowIndex6 + 15;
        flowCounter6 = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setExtraValue(String value) {
        int i = 2 % 2;
        int next = flowCounter6 + 93;
        flowIndex6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter6 + 25;
        flowIndex6 = after % 128;
        int afterParity = after % 2;
    }

    public final void setStoredText(String value) {
        int i = 2 % 2;
        int next = flowIndex6 + 101;
        flowCounter6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex6 + 71;
        flowCounter6 = after % 128;
        if (after % 2 != 0) {
            int trap = 35 / 0;
        }
    }

    public final String getStoredText() {
        int i = 2 % 2;
        int next = flowCounter6 + 71;
        flowIndex6 = next % 128;
        int parity = next % 2;
        SharedPreferences preferences = this.preferences;
        int keyLength = Color.alpha(0) + 17;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int keyOffset = 176 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char keyMask = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 56540);
        Object[] keyHolder = new Object[1];
        decodeString(keyLength, keyOffset, keyMask, keyHolder);
        String value = decryptString(preferences.getString(((String) keyHolder[0]).intern(), ""));
        int after = flowCounter6 + 97;
        flowIndex6 = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void saveStringListJson(String value) {
        int i = 2 % 2;
        int next = flowIndex6 + 65;
        flowCounter6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex6 + 65;
        flowCounter6 = after % 128;
        int afterParity = after % 2;
    }

    private static Object storeCardListJson(Object[] params) {
        Object[] args = new Object[2];
        SharedPreferencesHelper helper = (SharedPreferencesHelper) params[0];
        String value = (String) params[1];
        int i = 2 % 2;
        int next = flowCounter6 + 107;
        flowIndex6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowCounter6 + 109;
        flowIndex6 = after % 128;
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
        int next = flowCounter6 + 103;
        int counter = next % 128;
        flowIndex6 = counter;
        int parity = next % 2;
        // The context is only checked for null. A null context returns null before any read.
        if (context == null) {
            counter += 83;
            flowCounter6 = counter % 128;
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
        String json = helper.decryptString(preferences.getString(((String) keyHolder[0]).intern(), ""));
        // An absent or empty entry yields null, not an empty list, so callers have to handle null.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which a
            // plain class literal would lose to erasure. Malformed JSON makes Gson throw
            // JsonSyntaxException, and it is not caught here.
            return (ArrayList) new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return null;
    }

    /**
     * Static entry point taking {helper, context}: the stored card list (setCardList's entry, the one
     * getCardList reads) as OTG cards, or null. A null context returns null.
     */
    private static Object loadOtgCardList(Object[] params) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) params[0];
        if (params[1] == null) {
            return null;
        }
        Object[] keyHolder = new Object[1];
        decodeString(13, 84, (char) 41748, keyHolder);
        String json = helper.decryptString(helper.preferences.getString(((String) keyHolder[0]).intern(), ""));
        return TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<QueryCardResult.OTGCard>>() {}.getType());
    }

    public final ArrayList<QueryCardListResult.SBKCard> getCardList(Context context) {
        int i = 2 % 2;
        int next = flowCounter6 + 113;
        int counter = next % 128;
        flowIndex6 = counter;
        int parity = next % 2;
        // As in loadStringList, a null context returns null and nothing is read.
        if (context == null) {
            counter += 45;
            flowCounter6 = counter % 128;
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
        String json = decryptString(preferences.getString(((String) keyHolder[0]).intern(), ""));
        if (!TextUtils.isEmpty(json)) {
            // Gson builds the SBKCard objects from the stored JSON. A malformed entry throws
            // JsonSyntaxException out of this method.
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(json, new TypeToken<ArrayList<QueryCardListResult.SBKCard>>() {}.getType());
            int after = flowCounter6 + 93;
            flowIndex6 = after % 128;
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
        int next = flowCounter6 + 107;
        flowIndex6 = next % 128;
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
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), firstToken, -492486764, thirdToken, args, 492486785, secondToken))
                .commit();
        int after = flowIndex6 + 39;
        flowCounter6 = after % 128;
        int afterParity = after % 2;
    }

    public final ArrayList<String> readStringList(Context context) {
        int i = 2 % 2;
        if (context == null) {
            int i1 = guardCounter + 1;
            guardIndex = i1 % 128;
            int i2 = i1 % 2;
            return null;
        }
        SharedPreferences preferences = this.preferences;
        // The second value is 549 because lastIndexOf on an empty string is -1. This key therefore
        // differs from the one readStringListNullable reads.
        int i1 = View.MeasureSpec.getSize(0) + 17;
        int i2 = 548 - TextUtils.lastIndexOf("", '0');
        char c = (char) (35158 - KeyEvent.keyCodeFromString(""));
        Object[] os = new Object[1];
        // Decodes the preference key into os[0]
        decodeString(i1, i2, c, os);
        // A missing key and an empty stored value both return null, not an empty list.
        String value = decryptString(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        ArrayList list = (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
        int i3 = guardIndex + 93;
        guardCounter = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    public final void saveString(String str) {
        int i = 2 % 2;
        int i1 = guardIndex + 123;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        long uptimeMillis = SystemClock.uptimeMillis();
        int i3 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16;
        int i4 = 532 - KeyEvent.normalizeMetaState(0);
        char c = (char) Color.red(0);
        Object[] os = new Object[1];
        // The triple is 17 (while uptime is positive), 532 and 0, the one readStringListNullable
        // uses. That reader passes the entry through decryptString.
        decodeString(i3, i4, c, os);
        String key = ((String) os[0]).intern();
        Object[] args = {this, str};
        int i5 = NoiseKey.next();
        int i6 = NoiseKey.next();
        int i7 = NoiseKey.next();
        // The stored text is whatever dispatch returns for {this, str}, not str itself.
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), i5, -492486764, i7, args, 492486785, i6))
                .commit();
        int i8 = guardCounter + 103;
        guardIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    public final ArrayList<String> readStringListNullable(Context context) {
        int i = 2 % 2;
        int i1 = guardCounter;
        int i2 = i1 + 83;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        if (context == null) {
            i1 += 121;
            guardIndex = i1 % 128;
            int i4 = i1 % 2;
            return null;
        }
        SharedPreferences preferences = this.preferences;
        int i4 = TextUtils.getOffsetBefore("", 0) + 17;
        int i5 = 532 - Color.red(0);
        char c = (char) TextUtils.getCapsMode("", 0, 0);
        Object[] os = new Object[1];
        // The triple 17, 532, 0 matches saveString.
        decodeString(i4, i5, c, os);
        String value = decryptString(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            int i6 = guardIndex + 39;
            guardCounter = i6 % 128;
            int i7 = i6 % 2;
            return null;
        }
        return (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public final void saveStringList(ArrayList<String> arrayList) {
        int i = 2 % 2;
        String json = new Gson().toJson(arrayList);
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = -16777196 - Color.rgb(0, 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        int i2 = 790 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        char c = (char) (ImageFormat.getBitsPerPixel(0) + 22989);
        Object[] os = new Object[1];
        decodeString(i1, i2, c, os);
        // Writes plain Gson JSON under the triple 20, 790, 22988. Color.rgb(0,0,0) is -16777216,
        // the minimum volume is 0.0 and getBitsPerPixel(0) is -1. readStringListValue uses the
        // same triple, which is why it parses the value without decryptString.
        editor.putString(((String) os[0]).intern(), json).commit();
        int i3 = guardIndex + 73;
        guardCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public final ArrayList<String> readStringListValue() {
        int i = 2 % 2;
        int i1 = guardCounter + 121;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = TextUtils.getCapsMode("", 0, 0) + 20;
        int i4 = KeyEvent.getDeadChar(0, 0) + 790;
        char c = (char) (22987 - MotionEvent.axisFromString(""));
        Object[] os = new Object[1];
        // The values are 20, 790 and 22987 minus axisFromString(""), which is -1, giving 22988 to
        // match saveStringList.
        decodeString(i3, i4, c, os);
        String key = ((String) os[0]).intern();
        ArrayList arrayList = null;
        // A missing key returns null. An empty list comes back only when "[]" was stored.
        String string = preferences.getString(key, null);
        if (string != null) {
            arrayList = (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<String>>() {}.getType());
            int i5 = guardCounter + 79;
            guardIndex = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 2 % 4;
            }
        }
        return arrayList;
    }

    public final void saveValue(String value) {
        int i = 2 % 2;
        int i1 = guardCounter + 89;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 19 - KeyEvent.getDeadChar(0, 0);
        int i4 = 740 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        char c = (char) View.resolveSize(0, 0);
        Object[] os = new Object[1];
        // The triple is 19, 740 and 0; the fling velocity stays below 65536, so shifting it right
        // 16 bits gives 0. readRawValue reads this key when guardIndex + 19 is even.
        decodeString(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), value).commit();
        int i5 = guardCounter + 97;
        guardIndex = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    public final String readRawValue() {
        int i = 2 % 2;
        int i1 = guardIndex + 19;
        guardCounter = i1 % 128;
        SharedPreferences preferences;
        Object key;
        if (i1 % 2 != 0) {
            preferences = this.preferences;
            int i2 = 40 >> TextUtils.lastIndexOf("", 'q', 1, 0);
            int i3 = 9060 >>> ImageFormat.getBitsPerPixel(0);
            float complexToFloat = TypedValue.complexToFloat(1);
            char c = (char) (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1);
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            key = os[0];
        } else {
            preferences = this.preferences;
            int i2 = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
            int i3 = ImageFormat.getBitsPerPixel(0) + 741;
            float complexToFloat = TypedValue.complexToFloat(0);
            char c = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] os = new Object[1];
            decodeString(i2, i3, c, os);
            key = os[0];
        }
        // Returns "" when the key is absent. No decryptString step is applied here.
        return preferences.getString(((String) key).intern(), "");
    }

    public final void saveMap(Map<String, String> map) {
        int i = 2 % 2;
        String json = new JSONObject(map).toString();
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = 18 - KeyEvent.normalizeMetaState(0);
        int i2 = TextUtils.lastIndexOf("", '0') + 135;
        float minVolume = AudioTrack.getMinVolume();
        char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        // The triple 18, 134, 0 matches readMap, so the map is stored as a JSONObject string.
        decodeString(i1, i2, c, os);
        editor.putString(((String) os[0]).intern(), json).commit();
        int i3 = guardCounter + 49;
        guardIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final Map<String, String> readMap() {
        int i = 2 % 2;
        Map<String, String> map = new HashMap<>();
        JSONObject object;
        Iterator<String> iterator;
        Throwable e;
        try {
            SharedPreferences preferences = this.preferences;
            JSONObject emptyObject = new JSONObject();
            int i1 = 18 - (android.os.Process.myPid() >> 22);
            int i2 = 133 - MotionEvent.axisFromString("");
            char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] os = new Object[1];
            decodeString(i1, i2, c, os);
            // A missing key falls back to "{}" and yields an empty map. The triple is 18 (while
            // the pid is below 2^22), 134 and 0, matching saveMap.
            String string = preferences.getString(((String) os[0]).intern(), emptyObject.toString());
            object = new JSONObject(string);
            iterator = object.keys();
        } catch (Exception e1) {
            e = e1;
            e.printStackTrace();
            return map;
        }
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    return map;
                }
            } catch (Exception e1) {
                e = e1;
                break;
            }
            int i1 = guardCounter + 67;
            guardIndex = i1 % 128;
            int i2 = i1 % 2;
            try {
                String str = iterator.next();
                // A value that is not a String throws ClassCastException here and ends the loop.
                // The caller still gets the entries copied before it.
                map.put(str, (String) object.get(str));
            } catch (Exception e1) {
                e = e1;
                break;
            }
            int i3 = guardCounter + 3;
            guardIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        // Reached only after an exception inside the loop; the partial map is returned.
        e.printStackTrace();
        return map;
    }

    public final ArrayList<MemberLevelItem> readMemberLevels() {
        int i = 2 % 2;
        int i1 = guardIndex + 15;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = 17 - KeyEvent.normalizeMetaState(0);
        // The triple is 17, 388 and 19660; argb of all zeros is 0. A missing or empty value
        // returns null.
        int i4 = 388 - View.getDefaultSize(0, 0);
        char c = (char) (Color.argb(0, 0, 0, 0) + 19660);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String value = decryptString(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            int i5 = guardIndex + 67;
            guardCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 83 / 0;
            }
            return null;
        }
        return (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<MemberLevelItem>>() {}.getType());
    }

    public final void saveMemberLevel(String email, String level) {
        int i = 2 % 2;
        MemberLevelItem memberLevelItem = new MemberLevelItem();
        memberLevelItem.email = email;
        memberLevelItem.level = level;
        // A null list means nothing is stored yet or the stored value is empty. A new one-element
        // list is then saved instead.
        ArrayList<MemberLevelItem> arrayList = readMemberLevels();
        if (arrayList != null) {
            int i1 = guardIndex + 77;
            guardCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 / 2;
            }
            int found = 0;
            // The loop does not stop at the first match; every entry whose email matches ignoring
            // case gets the new level. email must be non-null whenever the stored list has
            // entries, since equalsIgnoreCase is called on it.
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                int i4 = guardCounter + 71;
                guardIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    email.equalsIgnoreCase(arrayList.get(i3).email);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (email.equalsIgnoreCase(arrayList.get(i3).email)) {
                    arrayList.get(i3).level = level;
                    found = 1;
                }
            }
            // Appends the item only when no entry matched the email
            if ((found ^ 1) == 1) {
                int i3 = guardIndex + 67;
                guardCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    arrayList.add(memberLevelItem);
                    int i4 = 36 / 0;
                } else {
                    arrayList.add(memberLevelItem);
                }
            }
            Object[] args = {this, arrayList};
            int i3 = NoiseKey.next();
            int i4 = NoiseKey.next();
            int i5 = NoiseKey.next();
            // Passes {this, list} to dispatch with the same constants as the null-list branch, so
            // both branches persist the same way.
            dispatch(NoiseKey.next(), i3, -931051211, i5, args, 931051215, i4);
            int i6 = guardCounter + 95;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        Object[] args = new Object[2];
        args[0] = this;
        AbstractCollection collection = new ArrayList<>();
        args[1] = collection;
        collection.add(memberLevelItem);
        int i1 = NoiseKey.next();
        int i2 = NoiseKey.next();
        int i3 = NoiseKey.next();
        dispatch(NoiseKey.next(), i1, -931051211, i3, args, 931051215, i2);
    }

    public final ArrayList<RewardExpDateItem> readRewardExpDates() {
        int i = 2 % 2;
        int i1 = guardCounter + 1;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
        int i4 = 658 - (ViewConfiguration.getEdgeSlop() >> 16);
        char c = (char) (64408 - TextUtils.indexOf("", "", 0));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String value = decryptString(preferences.getString(((String) os[0]).intern(), ""));
        // A missing or empty value returns null, and saveRewardExpDate then starts a new list.
        if (TextUtils.isEmpty(value)) {
            int i5 = guardCounter + 29;
            guardIndex = i5 % 128;
            if (i5 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        ArrayList arrayList = (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<RewardExpDateItem>>() {}.getType());
        int i5 = guardCounter + 49;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
        return arrayList;
    }

    private void saveRewardExpDates(ArrayList<RewardExpDateItem> arrayList) {
        int i = 2 % 2;
        Object[] args = new Object[2];
        String json = new Gson().toJson(arrayList);
        SharedPreferences preferences = this.preferences;
        args[0] = this;
        args[1] = json;
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = 20 - (ViewConfiguration.getTapTimeout() >> 16);
        int i2 = 658 - TextUtils.getOffsetAfter("", 0);
        char c = (char) (View.resolveSizeAndState(0, 0, 0) + 64408);
        Object[] os = new Object[1];
        // The triple 20, 658, 64408 matches readRewardExpDates; the tap timeout shifted right 16
        // bits is 0. The stored text is what dispatch returns for {this, json}, and the reader
        // passes it through decryptString.
        decodeString(i1, i2, c, os);
        String key = ((String) os[0]).intern();
        int i3 = NoiseKey.next();
        int i4 = NoiseKey.next();
        int i5 = NoiseKey.next();
        editor.putString(key,
                (String) dispatch(NoiseKey.next(), i3, -492486764, i5, args, 492486785, i4))
                .commit();
        int i6 = guardCounter + 41;
        guardIndex = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    public final void saveRewardExpDate(String email, String expiry) {
        int i = 2 % 2;
        RewardExpDateItem rewardExpDateItem = new RewardExpDateItem();
        rewardExpDateItem.setEmail(email);
        rewardExpDateItem.setExpiresOn(expiry);
        ArrayList<RewardExpDateItem> arrayList = readRewardExpDates();
        // Unlike saveMemberLevel, entries are never matched by email. Each call appends, so one
        // email can hold several expiry entries.
        if (arrayList != null) {
            int i1 = guardIndex + 95;
            guardCounter = i1 % 128;
            if (i1 % 2 != 0) {
                arrayList.add(rewardExpDateItem);
                saveRewardExpDates(arrayList);
                int i2 = 7 / 0;
                return;
            }
            arrayList.add(rewardExpDateItem);
            saveRewardExpDates(arrayList);
            return;
        }
        ArrayList<RewardExpDateItem> arrayList2 = new ArrayList<>();
        arrayList2.add(rewardExpDateItem);
        saveRewardExpDates(arrayList2);
        int i1 = guardIndex + 105;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * args[0] is the helper and args[1] the string to store. The triple 14, 601, 24086
     * (getBitsPerPixel(0) is -1) matches readStoredString.
     */
    private static Object writeStoredString(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        String str = (String) args[1];
        int i = 2 % 2;
        int i1 = guardCounter + 71;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = helper.preferences.edit();
        int i3 = TextUtils.getOffsetAfter("", 0) + 14;
        int i4 = ImageFormat.getBitsPerPixel(0) + 602;
        char c = (char) (Color.argb(0, 0, 0, 0) + 24086);
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), str).commit();
        int i5 = guardCounter + 15;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    /**
     * args[0] is the helper; args[1] is not read. Returns "" when the key is absent. The triple
     * 14, 601, 24086 matches writeStoredString.
     */
    private static Object readStoredString(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int i = 2 % 2;
        int i1 = guardIndex + 37;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = helper.preferences;
        int i3 = View.MeasureSpec.getMode(0) + 14;
        int i4 = TextUtils.getTrimmedLength("") + 601;
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) (24086 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        Object[] os = new Object[1];
        decodeString(i3, i4, c, os);
        String string = preferences.getString(((String) os[0]).intern(), "");
        int i5 = guardIndex + 37;
        guardCounter = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return string;
    }

    public final void saveRawValue(String str) {
        int i = 2 % 2;
        int i1 = guardCounter + 43;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 18 - View.resolveSize(0, 0);
        int i4 = 220 - Color.argb(0, 0, 0, 0);
        char c = (char) (TextUtils.getOffsetBefore("", 0) + 9117);
        Object[] os = new Object[1];
        // The triple is 18, 220 and 9117. Any read of this entry needs the same three values.
        decodeString(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), str).commit();
        int i5 = guardCounter + 113;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
    }

    // args[0] is the helper whose preferences are read; missing values read as ""
    private static Object getStringOrEmpty(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int ignored = 2 % 2;
        int next = opaqueCounter + 37;
        opaqueIndex = next % 128;
        SharedPreferences preferences;
        String key;
        if (next % 2 == 0) {
            preferences = helper.preferences;
            float maxVolume = AudioTrack.getMaxVolume();
            int length = (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1) * 79;
            int offset = 6827 - ImageFormat.getBitsPerPixel(0);
            char seed = (char) (13974 - ExpandableListView.getPackedPositionChild(1L));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        } else {
            preferences = helper.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences.Editor editor = preferences.edit();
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
            preferences = this.preferences;
            int length = ExpandableListView.getPackedPositionChild(1L) * 112;
            int offset = (ViewConfiguration.getScrollBarSize() >> 61) + 15356;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1) + 1536);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 24;
        } else {
            preferences = this.preferences;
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
            editor = preferences.edit();
            int length = 31 / ExpandableListView.getPackedPositionGroup(0L);
            int offset = 30521 >>> AndroidCharacter.getMirror('\u0004');
            char seed = (char) View.MeasureSpec.makeMeasureSpec(1, 1);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
        } else {
            editor = preferences.edit();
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
            preferences = this.preferences;
            int length = 125 << (byte) KeyEvent.getModifierMetaStateMask();
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = 1153 / (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            char seed = (char) Color.alpha(0);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = ((String) out[0]).intern();
            defaultValue = 109;
        } else {
            preferences = this.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
            SharedPreferences preferences = this.preferences;
            int length = Drawable.resolveOpacity(0, 0) * 51;
            int offset = 7679 >> (android.os.Process.getThreadPriority(0) >> 59 >>> 92);
            char seed = (char) (android.os.Process.myTid() / 38);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            result = preferences.getInt(((String) out[0]).intern(), 52);
        } else {
            SharedPreferences preferences = this.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
        SharedPreferences preferences = this.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
            preferences = this.preferences;
            int length = 60 << View.resolveSizeAndState(0, 0, 1);
            int offset = 3 >>> android.os.Process.getGidForName("");
            char seed = (char) (1 >>> TextUtils.indexOf("", '>', 1, 1));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            key = (String) out[0];
        } else {
            preferences = this.preferences;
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
        SharedPreferences.Editor editor = preferences.edit();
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
            preferences = this.preferences;
            int length = 107 % View.resolveSizeAndState(0, 0, 0);
            int offset = 108 % TextUtils.getOffsetBefore("", 1);
            char seed = (char) (8726 >> TextUtils.indexOf("", ""));
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            keyObject = out[0];
        } else {
            preferences = this.preferences;
            int length = 16 - View.resolveSizeAndState(0, 0, 0);
            int offset = 118 - TextUtils.getOffsetBefore("", 0);
            char seed = (char) (TextUtils.indexOf("", "") + 22647);
            Object[] out = new Object[1];
            decodeString(length, offset, seed, out);
            keyObject = out[0];
        }
        return preferences.getBoolean(((String) keyObject).intern(), false);
    }

    // Loads the encoded character table and its key used to decode the class's strings.
    static void initCharTable() {
        try {
            char[] chars = new char[1307];
            // The table's encoded text is not in this source; only what the literal holds is read.
            java.nio.CharBuffer table = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            table.get(chars, 0, Math.min(1307, table.remaining()));
            encodedChars = chars;
            decodeKey = 6536631119568272545L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void saveRawEntry(String value) {
        Object[] args = {this, value};
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        dispatch(NoiseKey.next(), firstToken, -1223637666, thirdToken, args, 1223637675, secondToken);
    }

	public final void clearAll() {
		// The receiver is always at index 0 of args. Any argument follows at index 1, which is the
		// layout every method here uses.
		Object[] args = {this};
		// Java evaluates these in order: first, second, third, then the inline call that becomes
		// dispatch's first argument. They reach dispatch in a different order than they are
		// obtained (first goes second, third goes fourth, second goes last), so changing their
		// order changes which value lands where.
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		// The fixed pair (391440900 and -391440887) selects the operation. Every method passes its
		// own pair, always third and sixth, so copying a method without changing both numbers runs
		// the copied operation.
		dispatch(NoiseKey.next(), first, 391440900, third, args, -391440887, second);
	}

	public final void deleteKey(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -81499513, third, args, 81499524, second);
	}

	public final void removeValue(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -2036289823, third, args, 2036289829, second);
	}

	public final void removeItem(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, 1382144781, third, args, -1382144763, second);
	}

	public final void removeEntry(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -774502044, third, args, 774502045, second);
	}

	public final void saveStoredValue(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -1100193428, third, args, 1100193448, second);
	}

	/**
	 * This one is private, so outside this class it can only be reached through its own methods.
	 * Its list is passed along as is, without being checked for null or copied.
	 */
	private void storeMemberLevels(ArrayList<MemberLevelItem> memberLevelAry) {
		Object[] args = {this, memberLevelAry};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -931051211, third, args, 931051215, second);
	}

	public final void updateValue(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -129016546, third, args, 129016568, second);
	}

	public final void setEnabled(boolean enableApp) {
		// The primitive is boxed to Boolean before it goes into the Object array.
		Object[] args = {this, enableApp};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -632537268, third, args, 632537278, second);
	}

	public final void clearCache() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, 1659559540, third, args, -1659559528, second);
	}

	public final void storeValue(String value) {
		Object[] args = {this, value};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		dispatch(NoiseKey.next(), first, -1002064227, third, args, 1002064243, second);
	}

	public final String getSessionId() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		// Getters cast whatever dispatch returns. A non-String result throws ClassCastException
		// here, while null passes through to the caller.
		return (String) dispatch(NoiseKey.next(), first, 694727951, third, args, -694727934, second);
	}

	public final String getAccountName() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, 1512828263, third, args, -1512828249, second);
	}

	public final String getToken() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, 2019475168, third, args, -2019475153, second);
	}

	public final boolean isLoggedIn() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		// A null result from dispatch makes the auto-unboxing for the boolean return throw
		// NullPointerException. The same applies to isFirstRun.
		return (Boolean) dispatch(NoiseKey.next(), first, 1858374263, third, args, -1858374263, second);
	}

	public final int getAppRun() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		// A null result throws NullPointerException at intValue, and any non-Integer result fails
		// the cast. No default is substituted.
		return ((Integer) dispatch(NoiseKey.next(), first, 1701463024, third, args, -1701463017, second))
				.intValue();
	}

	public final String getLanguage() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, -940229573, third, args, 940229576, second);
	}

	public final String getEmail() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, -311470848, third, args, 311470867, second);
	}

	public final String getNickname() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, -1317739817, third, args, 1317739822, second);
	}

	public final boolean isFirstRun() {
		Object[] args = {this};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (Boolean) dispatch(NoiseKey.next(), first, 475110135, third, args, -475110127, second);
	}

	public final ArrayList<QueryCardResult.OTGCard> getCards(Context ctx) {
		Object[] args = {this, ctx};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		// The raw ArrayList cast does not check element types. A wrong element type only fails
		// later, where an element is read as OTGCard.
		return (ArrayList) dispatch(NoiseKey.next(), first, -1332621274, third, args, 1332621276, second);
	}

	private String readValue(String key) {
		// The key goes in unchanged, and a null key is not checked here.
		Object[] args = {this, key};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		return (String) dispatch(NoiseKey.next(), first, -492486764, third, args, 492486785, second);
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is unchecked because T is erased, so the original throwable leaves unchanged,
		// checked or not. The declared RuntimeException return lets a caller write "throw
		// rethrowUnchecked(e)" so the compiler sees the path end.
		throw (T) thrown;
	}

    // ---- The members the app's callers use, joined to the stored values above. Values the
    // encoded members don't hold are kept under plain keys of their own. ----

    private String readPlain(String key) {
        return preferences.getString(key, "");
    }

    private void writePlain(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    private boolean readFlag(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private void writeFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    private ArrayList<String> readList(String key) {
        ArrayList<String> list = new Gson().fromJson(readPlain(key), new TypeToken<ArrayList<String>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    public final void setToken(String token) {
        deleteKey(token);
    }

    public final void setAccessToken(String accessToken) {
        setSecureString(accessToken);
    }

    public final String getAccessToken() {
        return getSecureString();
    }

    public final void setRefreshToken(String refreshToken) {
        setNullableString(refreshToken);
    }

    public final String getRefreshToken() {
        return getNullableString();
    }

    public final void setAccount(String account) {
        setString(account);
    }

    public final String getAccount() {
        return getStoredString();
    }

    public final void setAppUserId(String appUserId) {
        setPrimaryValue(appUserId);
    }

    /** The signed-in member's id (the app user id of the sign-in). */
    public final String getMemberId() {
        return getPrimaryValue();
    }

    /** The signed-in member's data (JSON of QueryMember); null when none is stored. */
    public final void saveMember(String memberJson) {
        writePlain("member", memberJson);
    }

    public final QueryMember getMember() {
        return new Gson().fromJson(readPlain("member"), QueryMember.class);
    }

    public final void saveMemberIgnify(String ignifyJson) {
        saveIgnifyResult(ignifyJson);
    }

    public final QueryMemberIgnifyResult getMemberIgnify() {
        return getIgnifyResult();
    }

    public final void saveMemberStatus(String memberStatus) {
        setSecondaryValue(memberStatus);
    }

    /** The membership level text, handed over by the member query (dispatch key 22). */
    public final String getMembershipLevel() {
        return getEncodedEntry();
    }

    public final void saveMemberInfoState(String state) {
        setEncodedString(state);
    }

    public final void saveSharedState(String state) {
        saveEncodedData(state);
    }

    public final void saveRewardJson(String rewardJson) {
        setStoredText(rewardJson);
    }

    /** A deep link that arrived before the app could open it; "" once handled. */
    // The pending link is the entry MainActivity reads back through dispatch case 5 (getNickname's).
    public final void setPendingDeepLink(String uri) {
        setExtraValue(uri);
    }

    public final String getPendingDeepLink() {
        return getNickname();
    }

    public final void setIgnoredVersion(String version) {
        removeEntry(version);
    }

    public final String getIgnoredVersion() {
        return loadString();
    }

    public final void saveInstallationId(String installationId) {
        saveValue(installationId);
    }

    /** The installation id saved at first launch, or null before then. */
    public final String getSavedInstallationId() {
        String id = readRawValue();
        return TextUtils.isEmpty(id) ? null : id;
    }

    public final ArrayList<QueryCardListResult.SBKCard> getSbkCardList(Context context) {
        return getCardList(context);
    }

    public final void setSearchHistory(ArrayList<String> history) {
        saveStringList(history);
    }

    public final ArrayList<String> getSearchHistory() {
        ArrayList<String> history = readStringListValue();
        return history != null ? history : new ArrayList<>();
    }

    public final void setOrderTimes(Map<String, String> orderTimes) {
        saveMap(orderTimes);
    }

    public final Map<String, String> getOrderTimes() {
        Map<String, String> map = readMap();
        return map != null ? map : new HashMap<>();
    }

    public final void setPasscode(String email, String passCode) {
        savePassCode(email, passCode);
    }

    public final void saveMemberLevelItem(String email, String level) {
        saveMemberLevel(email, level);
    }

    public final ArrayList<MemberLevelItem> getMemberLevelItems() {
        return readMemberLevels();
    }

    public final void addRewardExpDate(String email, String expiresOn) {
        saveRewardExpDate(email, expiresOn);
    }

    public final ArrayList<RewardExpDateItem> getRewardExpDateItems() {
        return readRewardExpDates();
    }

    public final void setPushEnabled(boolean enabled) {
        setBoolean(enabled);
    }

    public final boolean isPushEnabled() {
        return getBoolean();
    }

    /** Notifications are on until turned off. */
    public final void setNotificationEnabled(boolean enabled) {
        putFlag(enabled);
    }

    public final boolean isNotificationEnabled() {
        return readFlagOrTrue();
    }

    public final void setConsentEnabled(boolean enabled) {
        putBooleanValue(enabled);
    }

    public final boolean isConsentEnabled() {
        return getBooleanValue();
    }

    /** The sign-in's "remember my account" choice (the value dispatch key 10 stores at sign-in). */
    public final void setRememberInfo(boolean remember) {
        setEnabled(remember);
    }

    public final boolean isRememberInfo() {
        return isSwitchOn();
    }

    /** Signed out: the session's token, tokens, account and member data are cleared. */
    public final void logout() {
        setToken("");
        setAccessToken("");
        setRefreshToken("");
        saveMember("");
        saveMemberIgnify("");
        setAppUserId("");
        setFlag(false);
    }

    public static void savePushToken(SharedPreferencesHelper helper, String pushToken) {
        helper.writePlain("pushToken", pushToken);
    }

    public final String getPushToken() {
        return readPlain("pushToken");
    }

    public final String getPushType() {
        return getStoreEventType();
    }

    public final String getPushTargetId() {
        return getStoreEventId();
    }

    public final boolean isPushTo() {
        return !TextUtils.isEmpty(getPushType());
    }

    public final void saveStoreEventType(String type) {
        writePlain("storeEventType", type);
    }

    public final String getStoreEventType() {
        return readPlain("storeEventType");
    }

    public final void saveStoreEventId(String id) {
        writePlain("storeEventId", id);
    }

    public final String getStoreEventId() {
        return readPlain("storeEventId");
    }

    public final void setStoreEventPending(boolean pending) {
        writeFlag("storeEventPending", pending);
    }

    public final boolean isStoreEventPending() {
        return readFlag("storeEventPending", false);
    }

    public final void setLastAction(String action) {
        writePlain("lastAction", action);
    }

    public final String getLastAction() {
        return readPlain("lastAction");
    }

    public final void setStoreId(String storeId) {
        writePlain("storeId", storeId);
    }

    public final String getStoreId() {
        return readPlain("storeId");
    }

    public final void saveHiddenEmergency(String key) {
        writePlain("emergencyDismissDate", key);
    }

    public final String getEmergencyDismissDate() {
        return readPlain("emergencyDismissDate");
    }

    public final void setShownEvents(String json) {
        writePlain("shownEvents", json);
    }

    public final String getShownEvents() {
        return readPlain("shownEvents");
    }

    /** The e-invoice mobile barcodes saved per account. */
    public final ArrayList<EInvoiceItem> getEInvoiceList() {
        ArrayList<EInvoiceItem> list = new Gson().fromJson(readPlain("eInvoiceList"), new TypeToken<ArrayList<EInvoiceItem>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    public final void saveEInvoiceList(ArrayList<EInvoiceItem> list) {
        writePlain("eInvoiceList", new Gson().toJson(list));
    }

    /** The payment types offered for reload: their keys and, in the same order, their names (JSON lists). */
    public final void setPaymentTypeList(String json) {
        writePlain("paymentTypeList", json);
    }

    public final ArrayList<String> getPaymentTypeList(Context context) {
        return readList("paymentTypeList");
    }

    public final void setPaymentTypeName(String json) {
        writePlain("paymentTypeName", json);
    }

    public final ArrayList<String> getPaymentTypeName(Context context) {
        return readList("paymentTypeName");
    }

    /** The payment type chosen last, and its label. */
    public final void savePaymentType(String paymentType) {
        writePlain("paymentType", paymentType);
    }

    public final String getPaymentType(Context context) {
        return readPlain("paymentType");
    }

    public final String getPaymentLabel(Context context) {
        int index = getPaymentTypeList(context).indexOf(getPaymentType(context));
        ArrayList<String> names = getPaymentTypeName(context);
        return index >= 0 && index < names.size() ? names.get(index) : "";
    }

    public final void setCardList(String json) {
        storeValue(json);
    }

    /** The order limits of the menu intro. */
    public final void setDrinkMax(int max) {
        preferences.edit().putInt("drinkMax", max).commit();
    }

    public final void setFoodMax(int max) {
        preferences.edit().putInt("foodMax", max).commit();
    }

    public final void setGiftbagMax(int max) {
        preferences.edit().putInt("giftbagMax", max).commit();
    }

    public final void setProductMax(int max) {
        preferences.edit().putInt("productMax", max).commit();
    }

    public final int getMaxOrderItems() {
        return preferences.getInt("productMax", 20);
    }

    public final void setPayPending(boolean pending) {
        writeFlag("payPending", pending);
    }

    public final boolean isPayPending() {
        return readFlag("payPending", false);
    }

    /** Sets the flag MainActivity.showPayTab reads (dispatch case 8). */
    public final void setPayTutorialShown() {
        enableFlag();
    }

    public final boolean isPayTutorialShown() {
        return (Boolean) readFlagHelper(new Object[]{this});
    }

    public final void setCouponTutorialShown() {
        writeFlag("couponTutorialShown", true);
    }

    public final boolean isCouponTutorialShown() {
        return readFlag("couponTutorialShown", false);
    }

    public final void setRewardTutorialShown() {
        putTrueHelper(new Object[]{this});
    }

    /** The flag MainActivity.showRewardTab sets (dispatch case 13) once the reward tutorial has opened. */
    public final boolean isRewardTutorialShown() {
        return readFlagDefaultTrue();
    }

    public final void setHomeTutorialShown() {
        clearCache();
    }

    /** The flag HomeV1Fragment sets (dispatch case 12) once the home tutorial has opened. */
    public final boolean isHomeTutorialShown() {
        return readFlagFalse();
    }

    public final void setNotificationPromptShown() {
        writeFlag("notificationPromptShown", true);
    }

    public final boolean isNotificationPromptShown() {
        return readFlag("notificationPromptShown", false);
    }

    /** A dialog shown once per key (the auto-reload prompt once per day). */
    public final String getDialogKey() {
        return "dialog_" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
    }

    public final void setDialogShown(String key) {
        writeFlag(key, true);
    }

    public final boolean isDialogShown(String key) {
        return readFlag(key, false);
    }

    public final void setAnniversaryShown(String shown) {
        writePlain("anniversaryShown", shown);
    }

    public final void markReloadTipShown() {
        writeFlag("reloadTipShown", true);
    }

    public final boolean shouldShowReloadTip() {
        return !readFlag("reloadTipShown", false);
    }

    public final void setBindPromptEnabled(boolean enabled) {
        writeFlag("bindPromptEnabled", enabled);
    }

    /** The pay code's payment and member settings (both on until turned off). */
    public final void setPaymentFlagEnabled(boolean enabled) {
        writeFlag("paymentFlag", enabled);
    }

    public final boolean isPaymentFlagEnabled() {
        return readFlag("paymentFlag", true);
    }

    public final void setMemberFlagEnabled(boolean enabled) {
        writeFlag("memberFlag", enabled);
    }

    public final boolean isMemberFlagEnabled() {
        return readFlag("memberFlag", true);
    }

    public final void setLocationAllowed(boolean allowed) {
        writeFlag("locationAllowed", allowed);
    }

    public final boolean isLocationAllowed() {
        return readFlag("locationAllowed", false);
    }

    /** The address zones (queryAddress's reply as JSON), kept by sign-up. */
    public final void saveAddress(String json) {
        writePlain("address", json);
    }

    /** The bag limits of the order intro (plastic 4in, 2in; the gift bag's is setGiftbagMax). */
    public final void setPlasticBag4inMax(int max) {
        preferences.edit().putInt("plasticbag4inMax", max).commit();
    }

    public final void setPlasticBag2inMax(int max) {
        preferences.edit().putInt("plasticbag2inMax", max).commit();
    }

    public final int getPlasticBag4inMax() {
        return preferences.getInt("plasticbag4inMax", 0);
    }

    public final int getPlasticBag2inMax() {
        return preferences.getInt("plasticbag2inMax", 0);
    }

    public final int getGiftbagMax() {
        return preferences.getInt("giftbagMax", 0);
    }
}
