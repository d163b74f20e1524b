package com.jaldara.tw.util;

import java.util.concurrent.ThreadLocalRandom;

/** The app's key generator: a noise int that the keyed dispatchers take beside their constant keys. */
public final class zzgj {

    private zzgj() {
    }

    /**
     * Drawn from the calling thread's own generator; any int, zero and negatives included, can
     * come back.
     */
    public static int CoroutineDebuggingKt() {
        return ThreadLocalRandom.current().nextInt();
    }
}
