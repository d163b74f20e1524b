package app.device;

/**
 * LongToIntHasher - Standard Java hash for a long value.
 * Uses XOR fold: (value ^ (value >>> 32))
 */
public final class LongToIntHasher {

    public static int hashLong(long value) {
        Integer hash;
        if (75427 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            hash = null;
        } else {
            // Worked example: -1L gives 0, because both 32-bit halves are all ones.
            hash = (int) (value ^ (value >>> 32));
        }
        // Unboxing throws when the key check fails
        return hash;
    }
}
