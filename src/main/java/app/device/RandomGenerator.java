package app.device;

/**
 * The key of the SDK's keyed dispatchers (MMEWrapper.dispatch and its guards): the same value
 * as {@link KeyProvider#getKey()}, so an id modulo (nextInt() ^ 0x316c1988) picks its case.
 */
public final class RandomGenerator {
    private RandomGenerator() {
    }

    /**
     * This passes KeyProvider.getKey() through and draws no value of its own.
     */
    public static int nextInt() {
        return KeyProvider.getKey();
    }
}
