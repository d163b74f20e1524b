package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.securepreferences.SecurePreferences;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.tools.AESCore;
import java.util.ArrayList;

import kotlin.text.HexFormat;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

import decoding.DecodeState;

/**
 * Holds one SecurePreferences store for the whole process. Every read and write goes through the
 * preferences field, which only the private constructor sets.
 */
public class SharedPreferencesHelper {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static char[] encodedChars;
    private static long decodeKey;
    private static int controlCounter;
    private static int controlCounterMirror = 1;
    private static int spareCounter = 1;
    private static SharedPreferencesHelper instance;
    private static int spareCounterMirror;
    /**
     * Field initializers run before the constructor body, so context is already set when the
     * constructor hands it to SecurePreferences.
     */
    private Context context = StarbucksApplication.getAppContext();
    private SharedPreferences preferences;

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
                result = loadValue(args);
                break;
            case 2:
                result = storeValue(args);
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
                    int randomNoise = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomBias = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomScale = TypeAdapterRuntimeTypeWrapper._CREATION();
                    // The result is cast to String, so the case dispatch selects must return a
                    // String or null. storeArgs holds the helper at index 0 and the value at index
                    // 1.
                    editor.putString(key,
                            (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), randomNoise, -492486764,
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
                    int randomNoise = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomBias = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomScale = TypeAdapterRuntimeTypeWrapper._CREATION();
                    // As in case 4, the value passes through dispatch before it is stored.
                    editor.putString(key,
                            (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), randomNoise, -492486764,
                            randomScale, storeArgs, 492486785, randomBias)).commit();
                    int stepAfter = controlCounter + 33;
                    controlCounterMirror = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 7:
                result = loadEntry(args);
                break;
            case 8:
                result = storeEntry(args);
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
                result = loadRecord(args);
                break;
            case 11:
                result = storeRecord(args);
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
                result = loadSetting(args);
                break;
            case 14:
                result = storeSetting(args);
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
                result = loadFlag(args);
                break;
            case 17:
                result = storeFlag(args);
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
                    int randomNoise = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomBias = TypeAdapterRuntimeTypeWrapper._CREATION();
                    int randomScale = TypeAdapterRuntimeTypeWrapper._CREATION();
                    // Same write pattern as cases 4 and 6: the dispatch result is cast to String
                    // before it is stored.
                    editor.putString(key,
                            (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), randomNoise, -492486764,
                            randomScale, storeArgs, 492486785, randomBias)).commit();
                    int stepAfter = controlCounterMirror + 61;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 19:
                result = writeValue(args);
                break;
            case 20:
                result = loadItem(args);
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
                    result = AESCore.encrypt(helper.readSecret(), value);
                    int stepAfter = controlCounterMirror + 63;
                    controlCounter = stepAfter % 128;
                    int parityAfter = stepAfter % 2;
                    break;
                }
            case 22:
                result = readValue(args);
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

    // Decodes a string of the given length from the character table into out[0].
    private static void decodeString(int length, int offset, char seed, Object[] out) {
        // Reads encodedChars[offset] through encodedChars[offset + length - 1]. If offset + length
        // runs past the table end, this throws ArrayIndexOutOfBoundsException; a length of 0
        // yields an empty string.
        int zero = 2 % 2;
        DecodeState state = new DecodeState();
        // A negative length throws NegativeArraySizeException here.
        long[] values = new long[length];
        state.index = 0;
        while (state.index < length) {
            int step = decodeCounter + 85;
            decodeToggle = step % 128;
            int parity = step % 2;
            int position = state.index;
            // Each value is computed from the table character, its position, decodeKey and seed.
            values[position] = ((HexFormat.Companion) null)
                    .d(Base64Utils.a(encodedChars[offset + position]), position, decodeKey, seed);
            // The loop ends only if this call advances state.index.
            OnUndeliveredElementKt.c(state, state);
        }
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            int step = decodeToggle + 19;
            decodeCounter = step % 128;
            int parity = step % 2;
            // Narrowing to char keeps the low 16 bits of each value.
            chars[state.index] = (char) (int) values[state.index];
            OnUndeliveredElementKt.c(state, state);
        }
        out[0] = new String(chars);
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
            AESCore.decrypt(secret, value);
            throw null;
        }
        return AESCore.decrypt(secret, value);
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
        editor.putString(key, AESCore.encrypt(((String) decodedPass[0]).intern(), secret)).commit();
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
            return AESCore.decrypt(((String) decodedPass[0]).intern(), stored);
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
}
