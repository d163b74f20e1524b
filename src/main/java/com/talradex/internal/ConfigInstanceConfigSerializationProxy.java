/*
 * Buffers entries reported through onMatch and merges them into a collection kept in a file.
 * Accepted matches are queued on a Handler and added to activity under the instance monitor.
 * persist writes them out on a fixed poll, when a count obtained for activity reaches 3, on flush
 * or on stop. persist loads the stored collection through reflectively resolved static methods,
 * resizes it to the capacity mapped from currentState, appends the in-memory entries and writes it
 * back. snapshot returns in-memory pairs followed by stored ones. Method lookups share a cache
 * keyed by integer ids, and a constructor argument and some method names come from local character
 * decoding routines.
 */
package com.talradex.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Work on activity and the file is done while holding the instance monitor, so the handler thread
 * and outside callers see one ordered sequence of changes.
 */
public final class ConfigInstanceConfigSerializationProxy implements MatchesConfigMatches {

    /**
     * decodeName reads this byte table only for names longer than one character; initDecodeTable
     * sets it to an empty array before any other static step runs.
     */
    private static byte[] decodeBytes = null;
    private static int decodeSeed = 0;
    /**
     * These three keys are assigned by initKeys; decrypt XORs each with one shared 64-bit constant
     * and folds all three results into every output character.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * Each counter is recomputed as (other + constant) % 128, so from non-negative starting values
     * it stays within 0 to 127; being static, all instances share it.
     */
    private static int cipherCounterA;
    private static int cipherCounterB;
    /**
     * These counters follow the same scheme as the cipher counters; the parity of sums built from
     * them selects between branches in setState, onMatch, stop, setCapacity and persist.
     */
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * pollTask reads this value each time it reposts itself, so a change takes effect from the
     * next scheduling onward.
     */
    static int persistIntervalMs;
    /**
     * get returns null for a key not listed here, so setState and persist need both currentState
     * and any new state to be among these entries.
     */
    private static final Map<MatchesConfigMatches.AGState, Integer> capacityByState;
    /**
     * The default state maps to 20 in capacityByState, which is the same size the constructor
     * gives activity.
     */
    private MatchesConfigMatches.AGState currentState = MatchesConfigMatches.AGState.getSharedInstance;
    /**
     * onMatch reads this flag without the lock; stop writes it under the monitor, and pollTask
     * checks it under the same monitor before reposting.
     */
    volatile boolean stopped = false;
    /**
     * The same Runnable instance is reposted each time, so removeCallbacks in stop can find and
     * cancel the pending post.
     */
    final Runnable pollTask;
    volatile RB<SLE> activity;
    Handler handler;
    private File f;

    static {
        // This runs first, so decodeBytes is set before anything that might call decodeName.
        initDecodeTable();
        cipherCounterA = 0;
        cipherCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        // The keys are in place by the end of class initialisation, before any constructor can
        // reach decrypt through defaultName.
        initKeys();
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.getTrimmedLength("");
        persistIntervalMs = 5000;
        // This is an unmodifiable view, so the capacity table cannot change after class
        // initialisation.
        capacityByState = Collections.unmodifiableMap(new HashMap<MatchesConfigMatches.AGState, Integer>() {
            {
                // Example: after setState with AGState.valueOf, setCapacity receives 30, and
                // persist later sizes the stored collection to 30.
                Integer num = 20;
                put(MatchesConfigMatches.AGState.values, num);
                put(MatchesConfigMatches.AGState.getSharedInstance, num);
                put(MatchesConfigMatches.AGState.valueOf, 30);
                Integer num2 = 40;
                put(MatchesConfigMatches.AGState.AGState_2, num2);
                put(MatchesConfigMatches.AGState.APIGuard, num2);
                put(MatchesConfigMatches.AGState.generateHeaders, 50);
            }
        });
        // (1 + 123) % 128 leaves flowCounterA at 124 once class initialisation ends.
        flowCounterA = (flowCounterB + 123) % 128;
    }

    /**
     * The poll task is built and first posted before the file is resolved; persist tests f for
     * null and does nothing until the assignment at the end.
     */
    private ConfigInstanceConfigSerializationProxy(String name) {
        try {
            // Periodically writes the buffered entries to disk until stopped.
            pollTask = new Runnable() {
                @Override
                public final void run() {
                    // The task holds the instance monitor, so persist and the stopped check cannot
                    // interleave with stop; once stop has run, the task does not repost itself.
                    synchronized (ConfigInstanceConfigSerializationProxy.this) {
                        ConfigInstanceConfigSerializationProxy.this.persist();
                        if (!ConfigInstanceConfigSerializationProxy.this.stopped) {
                            ConfigInstanceConfigSerializationProxy.this.handler.postDelayed(
                                    ConfigInstanceConfigSerializationProxy.this.pollTask,
                                    ConfigInstanceConfigSerializationProxy.persistIntervalMs);
                        }
                    }
                }
            };
            // activity starts with capacity 20, which matches the capacity mapped for the default
            // currentState.
            activity = new RB<>(20);
            this.handler = MatchesConfig.m_();
            // The first run comes persistIntervalMs after construction, and each run then
            // schedules the next one.
            this.handler.postDelayed(pollTask, persistIntervalMs);
            File file;
            try {
                Object[] args = {name};
                // Reflective lookups are cached in pushMaxPayload under a fixed integer id;
                // getMethod runs only when the lookup for that id finds nothing, and the result is
                // stored.
                Object method = com.talradex.internal.AGState.pushMaxPayload.get(-143781918);
                if (method == null) {
                    method = ((Class) com.talradex.internal.AGState.APIGuard(ExpandableListView.getPackedPositionGroup(0L)
                            + 29, 2882 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("values", String.class);
                    com.talradex.internal.AGState.pushMaxPayload.put(-143781918, method);
                }
                // This is a static call with name as its only argument, and its result becomes the
                // file this instance reads and writes.
                file = (File) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps the callee's exception in an InvocationTargetException, so
                // the cause is rethrown in its place; a throwable with no cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.f = file;
        } catch (Throwable e) {
            // Checked throwables pass on undeclared, so construction fails with whatever the
            // reflective calls threw.
            throw rethrow(e);
        }
    }

    public ConfigInstanceConfigSerializationProxy() {
        // defaultName decodes the name again on every construction.
        this(defaultName());
    }

    // Decodes the name handed to the private constructor.
    private static String defaultName() {
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        char mask = (char) (61416 - (ViewConfiguration.getTouchSlop() >> 8));
        Object[] result = new Object[1];
        // The offset is the packed child position of 0 minus a constant, and the mask is a
        // constant reduced by the touch slop shifted right eight bits; decrypt writes its String
        // into result[0].
        decrypt(packedPositionChild - 1035819543, "", "",
                "", mask, result);
        return ((String) result[0]).intern();
    }

    // Decodes an obfuscated string; the result is stored in out[0].
    private static void decrypt(int offset, String tableText, String keyText, String data, char mask, Object[] out) {
        try {
            Object dataObject;
            // A null data, key or table string leaves a null array, and .length below then throws
            // NullPointerException, which the outer catch rethrows unchecked.
            if (data != null) {
                cipherCounterB = (cipherCounterA + 107) % 128;
                dataObject = data.toCharArray();
            } else {
                dataObject = data;
            }
            char[] dataChars = (char[]) dataObject;
            Object keyObject;
            if (keyText != null) {
                cipherCounterA = (cipherCounterB + 39) % 128;
                keyObject = keyText.toCharArray();
            } else {
                keyObject = keyText;
            }
            char[] keyChars = (char[]) keyObject;
            Object tableObject;
            if (tableText != null) {
                cipherCounterB = (cipherCounterA + 39) % 128;
                tableObject = tableText.toCharArray();
            } else {
                tableObject = tableText;
            }
            char[] tableChars = (char[]) tableObject;
            // state.values is the loop position, and state.AGState is read after the reflective
            // calls and stored into key.
            setScrollCaptureCallback state = new setScrollCaptureCallback();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // The method works on copies; key needs at least four chars because it is indexed by
            // position % 4, and table needs at least three because table[2] is adjusted.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Only the first key char and the third table char are changed, by mask and by offset;
            // char arithmetic wraps modulo 65536.
            key[0] ^= mask;
            table[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            state.values = 0;
            // Each data char produces one output char, and the key and table change on every pass,
            // so each output depends on all earlier positions.
            while (state.values < dataLength) {
                int tableIndex;
                int keyIndex;
                try {
                    Object[] args = {state};
                    Object method = com.talradex.internal.AGState.pushMaxPayload.get(1027943052);
                    if (method == null) {
                        method = ((Class) com.talradex.internal.AGState.APIGuard((ViewConfiguration.getFadingEdgeLength()
                                >> 16) + 53, 5415 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) TextUtils.getCapsMode("", 0, 0))).getMethod("", Object.class);
                        com.talradex.internal.AGState.pushMaxPayload.put(1027943052, method);
                    }
                    // Both indexes come from static helpers that receive only state; they must
                    // fall inside table and key, or the array reads below throw.
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                    Object[] args2 = {state};
                    Object method2 = com.talradex.internal.AGState.pushMaxPayload.get(1581546265);
                    if (method2 == null) {
                        Class loaded = (Class) com.talradex.internal.AGState.APIGuard(41
                                - Gravity.getAbsoluteGravity(0, 0), Color.red(0) + 11599,
                                (char) Drawable.resolveOpacity(0, 0));
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        decodeName(zero, (byte) (zero | 0x13), zero, nameOut);
                        method2 = loaded.getMethod((String) nameOut[0], Object.class);
                        com.talradex.internal.AGState.pushMaxPayload.put(1581546265, method2);
                    }
                    keyIndex = (Integer) ((Method) method2).invoke(null, args2);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // key is read at position % 4, so position 5 reads key[1].
                char keyChar = key[state.values % 4];
                char tableChar = table[tableIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    // The int values are boxed here to fit the (Object, int, int) signature
                    // resolved below.
                    args[1] = keyChar * 32718;
                    args[0] = state;
                    Object method = com.talradex.internal.AGState.pushMaxPayload.get(-756500942);
                    if (method == null) {
                        int classIndex = 56 - Drawable.resolveOpacity(0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class loaded = (Class) com.talradex.internal.AGState.APIGuard(classIndex,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 11641,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        Object[] nameOut = new Object[1];
                        decodeName(zero, one, (byte) (one - 1), nameOut);
                        method = loaded.getMethod((String) nameOut[0], Object.class, int.class, int.class);
                        com.talradex.internal.AGState.pushMaxPayload.put(-756500942, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char swapKeyChar = key[keyIndex];
                char swapTableChar = table[tableIndex];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) swapTableChar;
                    args[0] = swapKeyChar * 32718;
                    Object method = com.talradex.internal.AGState.pushMaxPayload.get(328774352);
                    if (method == null) {
                        Class loaded = (Class) com.talradex.internal.AGState.APIGuard(41
                                - View.resolveSizeAndState(0, 0, 0), 11598 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1));
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        decodeName(zero, zero, zero, nameOut);
                        method = loaded.getMethod((String) nameOut[0], int.class, int.class);
                        com.talradex.internal.AGState.pushMaxPayload.put(328774352, method);
                    }
                    // The mixed char replaces table[keyIndex], and key[keyIndex] takes
                    // state.AGState before the output char is computed from that updated key
                    // entry.
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                table[keyIndex] = mixed;
                key[keyIndex] = state.AGState;
                int position = state.values;
                char dataChar = dataChars[state.values];
                // The long XOR result is narrowed to int and then to char, so only its low 16 bits
                // reach the output.
                result[position] = (char) (int) (key[keyIndex] ^ dataChar ^ (xorKeyLong ^ 0xe62a6b1d5bd5d50eL)
                        ^ (int) (xorKeyInt ^ 0xe62a6b1d5bd5d50eL) ^ (char) (int) (xorKeyChar ^ 0xe62a6b1d5bd5d50eL));
                state.values++;
            }
            out[0] = new String(result);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void setState(MatchesConfigMatches.AGState state) {
        int i = (flowCounterB + 25) % 128;
        flowCounterA = i;
        // A null state is ignored and leaves the capacity unchanged.
        if (state != null) {
            i += 45;
            flowCounterB = i % 128;
            // Resizing happens only on a real change, so repeating the current state does nothing;
            // setCapacity runs before currentState is updated.
            if (!state.equals(this.currentState)) {
                setCapacity(capacityByState.get(state).intValue());
                this.currentState = state;
            }
        }
        int next = flowCounterA + 31;
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            int fail = 11 / 0;
        }
    }

    @Override
    public final void onMatch(final MatchConfigMatch match) {
        int i = flowCounterA + 49;
        flowCounterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // Matches arriving after stop are dropped, as are any whose values compares above
        // currentState; equal or lower ones are queued.
        if (!this.stopped && match.values.compareTo(this.currentState) <= 0) {
            // The work runs on the handler's thread, so onMatch returns without touching activity
            // or the file.
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    String str = match.APIGuard;
                    // An empty or null APIGuard string is dropped before the lock is taken.
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    synchronized (ConfigInstanceConfigSerializationProxy.this) {
                        // An SLE is built from the string and match.valueOf and added to activity.
                        ConfigInstanceConfigSerializationProxy.this.activity.AGState(new SLE(str, match.valueOf));
                        Object[] args = new Object[1];
                        // When the count returned for activity is 3 or more, persist runs at once
                        // rather than waiting for the next poll.
                        if (((Integer) RB.getSharedInstance(args, 1548976956, -1548976956,
                                System.identityHashCode(args[0] = ConfigInstanceConfigSerializationProxy.this.activity))).intValue() >= 3) {
                            ConfigInstanceConfigSerializationProxy.this.persist();
                        }
                    }
                }
            });
            int next = flowCounterB + 45;
            flowCounterA = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * The result lists in-memory pairs first, then pairs from the stored file; the file part runs
     * only when the file exists.
     */
    public final List<Pair<String, Number>> snapshot(boolean clear) {
        List<Pair<String, Number>> arrayList;
        synchronized (this) {
            arrayList = new ArrayList<>();
            if (!this.activity.AGState()) {
                flowCounterB = (flowCounterA + 15) % 128;
                arrayList.addAll(toPairs(this.activity));
                // getSharedInstance() is called only after toPairs has copied the in-memory
                // entries into the list.
                this.activity.getSharedInstance();
                flowCounterA = (flowCounterB + 97) % 128;
            }
            if (this.f.exists()) {
                try {
                    File file = this.f;
                    Object loaded;
                    try {
                        Object[] args = {file};
                        Object method = com.talradex.internal.AGState.pushMaxPayload.get(2082698926);
                        if (method == null) {
                            method = ((Class) com.talradex.internal.AGState.APIGuard(29
                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    2882 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("AGState", File.class);
                            com.talradex.internal.AGState.pushMaxPayload.put(2082698926, method);
                        }
                        // This uses the same cached lookup id as persist to load the stored
                        // collection.
                        loaded = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    RB entries = (RB) loaded;
                    // A null result, or one whose AGState() is true, returns only the in-memory
                    // pairs.
                    if (entries == null || entries.AGState()) {
                        return arrayList;
                    }
                    arrayList.addAll(toPairs(entries));
                    File stored = this.f;
                    try {
                        Object[] args = {stored};
                        Object method = com.talradex.internal.AGState.pushMaxPayload.get(-1026774069);
                        if (method == null) {
                            method = ((Class) com.talradex.internal.AGState.APIGuard(29
                                    - (ViewConfiguration.getFadingEdgeLength() >> 16), View.getDefaultSize(0, 0) + 2882,
                                    (char) (android.os.Process.getGidForName("") + 1))).getMethod("valueOf", File.class);
                            com.talradex.internal.AGState.pushMaxPayload.put(-1026774069, method);
                        }
                        ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    // A failure while reading the file is reported through
                    // KernelPayloadInstance.values with the throwable's text, and the pairs
                    // gathered so far are returned without throwing.
                    KernelPayloadInstance.values(MatchesConfigMatches.AGState.getSharedInstance,
                            ConfigInstance.values.rf, e.toString());
                    return arrayList;
                }
                flowCounterB = (flowCounterA + 95) % 128;
                return arrayList;
            }
        }
        return arrayList;
    }

    /**
     * Persisting under the monitor keeps flush from interleaving with the poll task or a queued
     * onMatch job.
     */
    final void flush() {
        synchronized (this) {
            flowCounterA = (flowCounterB + 107) % 128;
            persist();
            flowCounterA = (flowCounterB + 119) % 128;
        }
    }

    /**
     * stop writes pending entries, cancels the pending poll and marks the instance stopped, all
     * under the monitor.
     */
    public final void stop() {
        synchronized (this) {
            if (this.stopped) {
                int i = flowCounterB + 23;
                flowCounterA = i % 128;
                if (i % 2 == 0) {
                    return;
                }
                throw null;
            }
            if (!this.activity.AGState()) {
                flowCounterB = (flowCounterA + 69) % 128;
                persist();
            }
            // Only posts of pollTask are removed; jobs posted earlier by onMatch stay queued.
            this.handler.removeCallbacks(this.pollTask);
            this.stopped = true;
        }
    }

    /**
     * newSize is applied to activity through valueOf under the monitor, the same lock persist and
     * snapshot run under.
     */
    private void setCapacity(int newSize) {
        synchronized (this) {
            int i = flowCounterB + 29;
            flowCounterA = i % 128;
            if (i % 2 != 0) {
                this.activity.valueOf(newSize);
                ((Object) null).hashCode();
                throw null;
            }
            this.activity.valueOf(newSize);
        }
    }

    /**
     * Each SLE is copied as a Pair of its id and timeStamp, in the order rb.values() yields them;
     * when it yields nothing, the list is empty.
     */
    private static List<Pair<String, Number>> toPairs(RB<SLE> rb) {
        List arrayList = new ArrayList<>();
        Iterator<SLE> it = rb.values().iterator();
        flowCounterA = (flowCounterB + 121) % 128;
        while (it.hasNext()) {
            SLE sle = it.next();
            arrayList.add(new Pair(sle.id, sle.timeStamp));
        }
        flowCounterA = (flowCounterB + 119) % 128;
        return arrayList;
    }

    // Merges the in-memory entries into the buffer stored in the file and writes it back.
    final void persist() {
        try {
            int i = flowCounterA;
            flowCounterB = (i + 125) % 128;
            // Nothing happens while f is null or while activity.AGState() is true.
            if (this.f != null) {
                i += 59;
                flowCounterB = i % 128;
                if (!this.activity.AGState()) {
                    flowCounterB = (flowCounterA + 71) % 128;
                    // The capacity follows currentState, for example 50 for
                    // AGState.generateHeaders.
                    int capacity = capacityByState.get(this.currentState).intValue();
                    RB rb = null;
                    try {
                        File file = this.f;
                        Object loaded;
                        try {
                            Object[] args = {file};
                            Object method = com.talradex.internal.AGState.pushMaxPayload.get(2082698926);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) com.talradex.internal.AGState.APIGuard((currentThreadTimeMillis < -1L
                                        ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 28,
                                        KeyEvent.getDeadChar(0, 0) + 2882,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                        .getMethod("AGState", File.class);
                                com.talradex.internal.AGState.pushMaxPayload.put(2082698926, method);
                            }
                            // This uses the same cached lookup id as snapshot for loading the
                            // stored collection.
                            loaded = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        rb = (RB) loaded;
                    } catch (Exception e) {
                        // unreadable file: a fresh buffer is created below
                    }
                    // A failed or null load starts a new collection at the current capacity, and a
                    // loaded one is resized to it, so stored data follows state changes.
                    if (rb == null) {
                        rb = new RB<>(capacity);
                        flowCounterA = (flowCounterB + 121) % 128;
                    } else {
                        rb.valueOf(capacity);
                    }
                    // In-memory entries are appended after the stored ones.
                    Iterator<SLE> it = this.activity.values().iterator();
                    while (it.hasNext()) {
                        int next = flowCounterB + 87;
                        flowCounterA = next % 128;
                        if (next % 2 != 0) {
                            rb.AGState((SLE) it.next());
                            int fail = 83 / 0;
                            continue;
                        }
                        rb.AGState((SLE) it.next());
                    }
                    // This is called only after every in-memory entry has been copied into rb, and
                    // before the write.
                    this.activity.getSharedInstance();
                    File file = this.f;
                    try {
                        // This is a static call with the file and rb as arguments, and its Boolean
                        // result is discarded.
                        Object[] args = {file, rb};
                        Object method = com.talradex.internal.AGState.pushMaxPayload.get(-1464841029);
                        if (method == null) {
                            method = ((Class) com.talradex.internal.AGState.APIGuard(View.MeasureSpec.getMode(0) + 29,
                                    android.os.Process.getGidForName("") + 2883,
                                    (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                    .getMethod("valueOf", File.class, Object.class);
                            com.talradex.internal.AGState.pushMaxPayload.put(-1464841029, method);
                        }
                        ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable e) {
            // Errors, and any failure outside the inner Exception catch, reach this point and are
            // rethrown unchecked.
            throw rethrow(e);
        }
    }

    static void initKeys() {
        // All three keys are reassigned together, and decrypt reads them for each character.
        xorKeyLong = -3878283517641588121L;
        xorKeyInt = 1540740366;
        xorKeyChar = '\ud50e';
    }

    // Builds a short method name from the decode table; the result is stored in out[0].
    private static void decodeName(byte index, byte seed, short lengthSeed, Object[] out) {
        // The output length is 1 - 2 * lengthSeed, so lengthSeed 0 gives one char and the table is
        // never read; position starts at index * 4 + 4, and the first value is seed * 3 + 65.
        int length = 1 - lengthSeed * 2;
        int position = index * 4 + 4;
        int current = seed * 3 + 65;
        byte[] table = decodeBytes;
        byte[] chars = new byte[length];
        int count;
        // With no table, the start position moves one ahead and the first value is mirrored around
        // length.
        if (table == null) {
            position++;
            current = -current + length;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            chars[count] = (byte) current;
            if (next == length) {
                // new String(bytes, 0) turns each byte into the char with that low byte and a zero
                // high byte.
                out[0] = new String(chars, 0);
                return;
            }
            // Each further char is the previous value minus the next table byte, stepping one
            // position at a time.
            byte delta = table[position];
            position++;
            current = -delta + current;
            count = next;
        }
    }

    static void initDecodeTable() {
        decodeBytes = new byte[]{};
        decodeSeed = 127;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed; the
        // method never returns normally, and callers write throw rethrow(e) so the statement ends
        // as a throw.
        throw (T) thrown;
    }
}
