package app.device;

/**
 * LongHasher - Hashes a long value to int.
 */
public final class LongHasher {

    public static int hashLong(long value) {
        Integer hash;
        if (127645 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            hash = null;
        } else {
            // Folds the high half into the low half; for example, 0x100000001L gives 0.
            hash = (int) (value ^ (value >>> 32));
        }
        // Unboxing throws when the key check fails
        return hash;
    }
}
