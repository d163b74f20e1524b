/*
 * Turns log matches into text for an APIGuard callback, dropping any match whose level orders
 * after a threshold that can be changed at runtime. A plain match, or any match when URL logging
 * is off in the build, becomes a decoded prefix, then the match text and a decoded separator, then
 * the detail when the level is VERBOSE. A URL match with URL logging on is sent as its own
 * toString. decryptString makes the decoded strings: it runs each pair of ints through sixteen
 * rounds and reaches its helper methods by reflection through ClassResolver, keeping them in its
 * methodCache. The static fields and counters are set by the static initializer and shared by
 * every instance.
 */
package com.talradex.internal;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talradex.APIGuard;
import com.talradex.BuildConfig;

import java.lang.reflect.Method;

/**
 * Each instance holds its own threshold and callback. The static fields below hold decode input
 * and counters that every instance reads and writes without locking.
 */
public final class ECvmPayloadSerializationProxy implements MatchesConfigMatches {
    /**
     * Byte source read by decodeName. initEncodedData fills it, and decodeName reads from it only
     * when a name longer than one byte is built.
     */
    private static byte[] encodedData = null;
    /**
     * Set to 1 by initEncodedData. decryptString derives the three decodeName arguments from it.
     */
    private static int dataOffset;
    /**
     * Raw keys that decryptString maps through a reflected int-to-int method before using them as
     * round keys.
     */
    private static int[] keyTable;
    /**
     * decodeSeed, decodeState, writeIndex and readIndex are counters that stay in 0..127 because
     * each update is taken modulo 128.
     */
    private static int decodeSeed;
    private static int decodeState;
    private static int writeIndex;
    private static int readIndex;
    /**
     * onMatch drops a match when its level compares greater than this value.
     */
    private MatchesConfigMatches.Level threshold = MatchesConfigMatches.Level.VERBOSE;
    private volatile boolean active = false;
    /**
     * May be null, and then onMatch returns at once without building anything.
     */
    private APIGuard.Callback callback;

    static {
        dataOffset = 0;
        // initEncodedData sets dataOffset to 1, replacing the zero above. It must run before any
        // decodeName call reads encodedData.
        initEncodedData();
        decodeSeed = 0;
        decodeState = 1;
        writeIndex = 0;
        readIndex = 1;
        initKeyTable();
        View.MeasureSpec.getSize(0);
        writeIndex = (readIndex + 109) % 128;
    }

    /**
     * The callback is kept as given, and null is allowed.
     */
    public ECvmPayloadSerializationProxy(APIGuard.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onLevelChanged(MatchesConfigMatches.Level threshold) {
        this.threshold = threshold;
        readIndex = (writeIndex + 119) % 128;
    }

    @Override
    public final void onMatch(MatchConfigMatch match) {
        // A null callback or a level that compares greater than the threshold ends the call here,
        // before any decoding happens.
        if (callback == null || match.level.compareTo(threshold) > 0) {
            return;
        }
        // The text-building path is taken unless URL logging is on and the match is a UrlMatcher.
        if (!BuildConfig.URL_LOGGING || !(match instanceof UrlMatcher)) {
            Object[] prefix = new Object[1];
            // Any default scroll delay below 65536 gives 0 after the shift, so the requested
            // length comes to 8.
            decryptString(new int[]{}, 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16), prefix);
            StringBuilder message = new StringBuilder(((String) prefix[0]).intern());
            String appKey = match.text;
            String extraData = match.detail;
            // An empty or null match text leaves out both the text and the separator.
            if (!TextUtils.isEmpty(appKey)) {
                message.append(appKey);
                float minVolume = AudioTrack.getMinVolume();
                Object[] separator = new Object[1];
                // AudioTrack.getMinVolume() returns 0.0, so the signum term is 0 and the length is
                // 1. Two ints decode into four chars, of which only the first is kept.
                decryptString(new int[]{-1530280041, -785517050},
                        1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), separator);
                message.append(((String) separator[0]).intern());
                writeIndex = (readIndex + 71) % 128;
            }
            // The detail is added only when it is non-empty and the match level is exactly
            // VERBOSE.
            if (!(TextUtils.isEmpty(extraData))
                    && (match.level.compareTo(MatchesConfigMatches.Level.VERBOSE) == 0)) {
                int next = writeIndex + 107;
                readIndex = next % 128;
                if (next % 2 == 0) {
                    message.append(extraData);
                    throw null;
                }
                message.append(extraData);
            }
            // The whole message goes to the callback in one call.
            callback.log(message.toString());
            return;
        }
        // URL matches with URL logging on are forwarded as their toString, without a prefix or
        // separator.
        int next = readIndex + 33;
        writeIndex = next % 128;
        if (next % 2 != 0) {
            callback.log(match.toString());
            throw null;
        }
        callback.log(match.toString());
    }

    // Decodes the packed int blocks into a string of the given length and stores it in result[0].
    private static void decryptString(int[] data, int length, Object[] result) {
        // Every failure is passed through rethrowUnchecked, so callers see the original exception
        // type even when it is checked.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each int gives two 16-bit chars, so a two-int block fills four output slots starting
            // at state.index * 2.
            char[] output = new char[data.length * 2];
            int[] keys = keyTable;
            // Cache key for the reflected key method. Both key passes below look it up, so
            // whichever pass runs first resolves it.
            Integer keyMethodId = -1470860508;
            Throwable error;
            decode: {
                // First pass. Each keyTable entry is mapped through the reflected method. Only the
                // length of the result is used later, to size roundKeys.
                if (keys != null) {
                    int count = keys.length;
                    int[] decodedKeys = new int[count];
                    for (int index = 0; index < count; index++) {
                        int key = keys[index];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            Object method = ClassResolver.methodCache.get(keyMethodId);
                            if (method == null) {
                                float scrollFriction;
                                int classId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 45;
                                int classOffset = KeyEvent.getDeadChar(0, 0) + 11402;
                                scrollFriction = ViewConfiguration.getScrollFriction();
                                // On first use the class comes from ClassResolver.resolve, and the
                                // method name comes from decodeName. The Method is then cached so
                                // later calls skip this lookup.
                                Class<?> cls = (Class) ClassResolver.resolve(classId, classOffset,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 41253));
                                int offset = dataOffset;
                                byte start = (byte) -offset;
                                Object[] name = new Object[1];
                                // With dataOffset 1, the arguments come to count 0, start -1 and
                                // base 0.
                                decodeName((byte) (offset - 1), start, (byte) (start + 1), name);
                                method = cls.getMethod((String) name[0], int.class);
                                ClassResolver.methodCache.put(keyMethodId, method);
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            // A failed lookup or invoke stores the exception and leaves the decode
                            // block, which goes to the rethrow at the end.
                            break decode;
                        }
                        decodedKeys[index] = decodedKey;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // Second pass. The raw keyTable is decoded again, and this result is what gets
                // copied into roundKeys.
                int[] sourceKeys = keyTable;
                if (sourceKeys != null) {
                    int seed = decodeSeed;
                    int next = seed + 1;
                    decodeState = next % 128;
                    int[] decodedKeys;
                    int index;
                    int count;
                    // When the counter is even the pass starts at index 1, so decodedKeys[0] stays
                    // 0.
                    if (next % 2 == 0) {
                        count = sourceKeys.length;
                        decodedKeys = new int[count];
                        index = 1;
                    } else {
                        count = sourceKeys.length;
                        decodedKeys = new int[count];
                        index = 0;
                    }
                    decodeState = (seed + 3) % 128;
                    for (; index < count; index++) {
                        int key = sourceKeys[index];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            Object method = ClassResolver.methodCache.get(keyMethodId);
                            if (method == null) {
                                long firstTime = SystemClock.currentThreadTimeMillis();
                                long secondTime = SystemClock.currentThreadTimeMillis();
                                // Thread CPU time is never below -1, so both comparisons give 1,
                                // making the class arguments 45 and 11402. getAbsoluteGravity(0,
                                // 0) returns 0, which makes the char 41254.
                                Class<?> cls = (Class) ClassResolver.resolve(
                                        (firstTime < -1L ? -1 : firstTime == -1L ? 0 : 1) + 44,
                                        (secondTime < -1L ? -1 : secondTime == -1L ? 0 : 1) + 11401,
                                        (char) (Gravity.getAbsoluteGravity(0, 0) + 41254));
                                int offset = dataOffset;
                                byte start = (byte) -offset;
                                Object[] name = new Object[1];
                                decodeName((byte) (offset - 1), start, (byte) (start + 1), name);
                                method = cls.getMethod((String) name[0], int.class);
                                ClassResolver.methodCache.put(keyMethodId, method);
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedKeys[index] = decodedKey;
                    }
                    sourceKeys = decodedKeys;
                }
                // Copies keyCount entries, the size from the first pass, so the two passes must
                // yield arrays of the same length.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                // Nothing in this loop moves state.index forward. The loop depends on the
                // reflected call made after each block to advance it past data.length.
                blocks: while (true) {
                    if (state.index < data.length) {
                        decodeSeed = (decodeState + 11) % 128;
                        // Splitting into high and low chars and joining them again makes left and
                        // right equal the two input ints.
                        block[0] = (char) (data[state.index] >> 16);
                        block[1] = (char) data[state.index];
                        block[2] = (char) (data[state.index + 1] >> 16);
                        block[3] = (char) data[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // The key order is reworked before the rounds and again after the output
                        // is split.
                        CipherState.reorderKeys(roundKeys);
                        decodeSeed = (decodeState + 81) % 128;
                        // In each round, left is XORed with its round key and passed through
                        // CipherState.mix. A reflected method called with (state, mixed, state,
                        // state) then gives the new right, while the old right moves into left.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= roundKeys[round];
                            int mixed = CipherState.mix(state.left);
                            int roundResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ClassResolver.methodCache.get(1537144899);
                                if (method == null) {
                                    int classId = 51 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class<?> cls = (Class) ClassResolver.resolve(classId,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12097,
                                            (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                                    int offset = dataOffset;
                                    Object[] name = new Object[1];
                                    decodeName((byte) (offset - 1), (byte) -offset, (byte) offset, name);
                                    method = cls.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    ClassResolver.methodCache.put(1537144899, method);
                                }
                                roundResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = roundResult;
                        }
                        // After the rounds the halves are swapped back and XORed with keys 16 and
                        // 17, so roundKeys must have at least 18 entries.
                        int swapped = state.left;
                        state.left = state.right;
                        state.right = swapped;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftResult = state.left;
                        int rightResult = state.right;
                        // The unsigned shift keeps the high char free of sign bits.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.reorderKeys(roundKeys);
                        output[state.index * 2] = block[0];
                        output[(state.index * 2) + 1] = block[1];
                        output[(state.index * 2) + 2] = block[2];
                        output[(state.index * 2) + 3] = block[3];
                        // After each block a reflected two-argument method is called with the
                        // state. If it succeeds the loop continues, and if it fails the loop
                        // breaks to the rethrow.
                        try {
                            Object[] args = {state, state};
                            Object method = ClassResolver.methodCache.get(-199862437);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class<?>) ClassResolver.resolve(
                                        54 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 6214,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                        .getMethod("", Object.class, Object.class);
                                ClassResolver.methodCache.put(-199862437, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Only the first length chars are kept. length must not exceed data.length *
                    // 2, or the String constructor throws.
                    result[0] = new String(output, 0, length);
                    return;
                }
            }
            // When the exception came from a reflected invoke, its cause is the one rethrown, so
            // callers see the underlying exception rather than the reflection wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Called once from the static initializer, before any decryptString call reads keyTable.
     */
    static void initKeyTable() {
        keyTable = new int[]{};
    }

    /**
     * Builds count * 4 + 1 bytes. When encodedData is set, the first byte is 103 - base. Each
     * later byte adds the next delta from encodedData, starting at index start + 5. With count 0 a
     * single byte is written and encodedData is never read.
     */
    private static void decodeName(byte count, short start, int base, Object[] result) {
        int position = start + 4;
        byte[] source = encodedData;
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int index;
        int value;
        if (source == null) {
            index = 0;
            value = position + last;
        } else {
            index = 0;
            value = 103 - base;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                // The high-byte String constructor with 0 maps each byte to a char in 0..255.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[position];
            index++;
            value += delta;
        }
    }

    /**
     * Called once from the static initializer, before keyTable is set.
     */
    static void initEncodedData() {
        encodedData = new byte[]{};
        dataOffset = 1;
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being declared. The
     * RuntimeException return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
