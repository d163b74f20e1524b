package com.jaldara.tw.util;

import java.util.concurrent.ThreadLocalRandom;

/** The app's key generator: a noise int that the keyed dispatchers take beside their constant keys. */
public final class NoiseKey {

    private NoiseKey() {
    }

    public static int next() {
        return ThreadLocalRandom.current().nextInt();
    }
}
