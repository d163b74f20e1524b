package com.jaldara.tw.util;

import java.util.concurrent.ThreadLocalRandom;

/** The app's second key generator: a noise int that the keyed dispatchers take beside their constant keys. */
public final class TypeAdapterRuntimeTypeWrapper {

    private TypeAdapterRuntimeTypeWrapper() {
    }

    /**
     * Drawn from the calling thread's own generator, so threads share no state; any int, zero and
     * negatives included, can come back.
     */
    public static int _CREATION() {
        return ThreadLocalRandom.current().nextInt();
    }
}
