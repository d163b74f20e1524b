/*
 * Lazily produces one cached int: the first getCachedInt call, under a lock with double-checked
 * initialization, steps a two-word state ten times and keeps the last output.
 */
package app.device;

/**
 * MixingRandom - xoroshiro128+-style generator that produces a fixed int value.
 * Lazily computes the value on first access.
 */
public class MixingRandom {
    private static final Object lock = new Object();
    private static long stateA = 7898827634140193935L;
    private static long stateB = 6423437459648717552L;
    private static long cachedInt = 0x2;
    private static volatile boolean initialized;

    private static long rotate(long value, int shift) {
        return (value << shift) | (value >> (64 - shift));
    }

    private static long nextState() {
        long currentA = stateA;
        long currentB = stateB;
        long xored = currentA ^ currentB;

        // Rotate stateA left by 55
        stateA = rotate(currentA, 55);
        stateA = stateA ^ xored;
        long shifted = xored << 14;
        // Same as stateA ^ shifted: bits flip wherever shifted has a 1.
        stateA = (stateA & ~shifted) | (~stateA & shifted);

        // Rotate xored left by 36
        stateB = rotate(xored, 36);

        // This class is never an interface, so the sum of the pre-update words is returned.
        if (MixingRandom.class.isInterface()) {
            return xored;
        }
        return currentA + currentB;
    }

    public static int getCachedInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        char data[] = new char[4];
                        // Index 8 is past the end of the four-element array, so this always throws
                        // and the catch block does the initialization.
                        int index = data[0x08];
                        cachedInt = (int) Math.random();
                    } catch (Exception e) {
                        for (long i = 0; i < 0xa; i++) {
                            cachedInt = nextState();
                        }
                        initialized = true;
                    }
                }
            }
        }
        // Casting keeps only the low 32 bits of the last output.
        return (int) cachedInt;
    }
}
