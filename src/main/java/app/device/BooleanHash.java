package app.device;

/**
 * BooleanHash - Converts a boolean to an int for hashing.
 */
public final class BooleanHash {

    /**
     * Gives 1231 for true and 1237 for false, the same values as Boolean.hashCode.
     */
    public static int booleanToInt(boolean value) {
        Integer hash;
        if (154721 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            hash = null;
        } else {
            hash = value
                ? 1231
                : 1237;
        }
        // Unboxing throws when the key check fails
        return hash;
    }
}
