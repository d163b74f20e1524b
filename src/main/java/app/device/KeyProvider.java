package app.device;

/**
 * The key of the SDK's guarded calls: each guard takes an id modulo (getKey() ^ 0x316c1988) and
 * runs its body when the remainder is the one it expects. Every guard and keyed dispatcher of the
 * SDK agrees on a modulus of 967 (e.g. 143117 % 967 == 1, 96738 % 967 == 38).
 */
public final class KeyProvider {
    /**
     * XOR with the same constant cancels, so getKey() ^ 0x316c1988 is 967, the modulus every guard
     * uses.
     */
    private static final int KEY = 0x316c1988 ^ 967;

    private KeyProvider() {
    }

    public static int getKey() {
        return KEY;
    }
}
