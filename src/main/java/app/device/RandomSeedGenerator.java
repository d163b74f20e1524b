/*
 * Lazily computes one cached int: the first getSeedValue call, under a lock with double-checked
 * initialization, runs an additive-constant mixing step ten times and keeps the last result.
 */
package app.device;

/**
 * RandomSeedGenerator - Splitmix64-style mixer that produces a fixed integer value.
 * Lazily computes the value on first access.
 */
public class RandomSeedGenerator {
    private static final Object lock = new Object();
    private static long seed = 254232454090950462L;
    private static long cachedValue = 1L;
    private static volatile boolean initialized;

    private static long nextSeed() {
        seed += 0x9e3779b97f4a7c15L;
        long value = seed;
        value = (value ^ (value >> 30)) * -4658895280553007687L;
        value = (value ^ (value >> 27)) * -7723592293110705685L;
        // A named top-level class is never anonymous, so the 31-bit shift is the one used.
        if (RandomSeedGenerator.class.isAnonymousClass()) {
            return value ^ (value >> 25);
        }
        return value ^ (value >> 31);
    }

    public static int getSeedValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // This parse always throws NumberFormatException, so the catch block runs
                        // the loop.
                        Integer.parseInt("nonint");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        // Runs ten times, from 0x366 up to 0x36f.
                        for (long i = 0x366; i < 0x370; i++) {
                            cachedValue = nextSeed();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) cachedValue;
    }
}
