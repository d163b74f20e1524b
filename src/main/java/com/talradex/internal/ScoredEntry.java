/*
 * Expands a key into a sixteen-word state, mixes a copy through rounds of add, xor and rotate
 * steps, adds the input back, and writes each word out through getBody. The static counters slot
 * and phase are shared by every instance and thread, and each call advances them modulo 128.
 * Several methods throw ArithmeticException depending on whether those counters are odd or even.
 */
package com.talradex.internal;

public final class ScoredEntry extends rm {

    private static int slot;
    private static int phase = 1;

    /**
     * Returns value rotated left by shift only when slot is even on entry: then slot+111 and
     * slot+93 are both odd (slot 0 gives 111 and 93). An odd slot makes both sums even, and the
     * call ends in the throw.
     */
    @Override
    protected final int AGRequest(int value, int shift) {
        int current = slot;
        int next = current + 111;
        phase = next % 128;

        int shifted;
        if (next % 2 != 0) {
            shifted = (value << shift) | (value >>> (32 - shift));
        } else {
            shifted = (value >> shift) | (value / (25 / shift));
        }

        current += 93;
        phase = current % 128;

        if (current % 2 != 0) {
            return shifted;
        }

        try {
            throw new ArithmeticException();
        } catch (Throwable t) {
            throw t;
        }
    }

    // Mixes four words of the block with add, xor and rotate steps
    @Override
    protected final void AGRequest(int[] block, int a, int b, int c, int d) {
        slot = (phase + 5) % 128;

        // The rotation amounts are 15, 10, 6 and 9. Each add writes back into block[a] or block[c]
        // before the xor reads it.
        block[d] = AGRequest((block[a] += block[b]) ^ block[d], 15);
        block[b] = AGRequest(block[b] ^ (block[c] += block[d]), 10);
        block[d] = AGRequest(block[d] ^ (block[a] += block[b]), 6);
        block[b] = AGRequest(block[b] ^ (block[c] += block[d]), 9);

        phase = (slot + 107) % 128;
    }

    @Override
    protected final void getUrl(int[] state, int[] output) {
        int[] working = new int[16];
        int index = 16;

        while (index-- > 0) {
            slot = (phase + 99) % 128;
            working[index] = state[index];
        }

        // Runs eight passes, each mixing four column groups and then four diagonal groups.
        for (int round = 16; round > 0; round -= 2) {
            AGRequest(working, 2, 0, 1, 3);
            AGRequest(working, 5, 4, 7, 6);
            AGRequest(working, 10, 9, 8, 11);
            AGRequest(working, 12, 13, 15, 14);

            AGRequest(working, 2, 5, 10, 12);
            AGRequest(working, 0, 4, 9, 13);
            AGRequest(working, 1, 7, 8, 15);
            AGRequest(working, 3, 6, 11, 14);
        }

        // Add the input state back onto the mixed words
        int add = 16;
        while (add-- > 0) {
            slot = (phase + 113) % 128;
            working[add] += state[add];
        }

        // Words are written from index 15 down to 0. The offset is out<<2 when phase+31 is even,
        // so word 15 lands at 60.
        int out = 16;
        while (out-- > 0) {
            int next = phase + 31;
            slot = next % 128;
            int value = working[out];

            if (next % 2 != 0) {
                getBody(output, out * 3, value);
            } else {
                getBody(output, out << 2, value);
            }
        }

        phase = slot + 1;
        phase %= 128;

        if (phase % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    @Override
    protected final int[] getBody(byte[] key) {
        slot = (phase + 119) % 128;

        // Eight fixed words sit at indexes 0, 1, 3, 8, 11, 13, 14 and 15. The other eight come
        // from key at offsets 0 to 28 in steps of four, placed out of order.
        int[] result = new int[16];
        result[0] = 1028213265;
        result[1] = 885417151;
        result[2] = getMethod(key, 12);
        result[3] = -96508859;
        result[4] = getMethod(key, 8);
        result[5] = getMethod(key, 20);
        result[6] = getMethod(key, 0);
        result[7] = getMethod(key, 4);
        result[8] = 1913507172;
        result[9] = getMethod(key, 28);
        result[10] = getMethod(key, 16);
        result[11] = 220856283;
        result[12] = getMethod(key, 24);
        result[13] = 260493787;
        result[14] = -1057634678;
        result[15] = 397208795;

        int next = slot + 77;
        phase = next % 128;

        if (next % 2 == 0) {
            throw new ArithmeticException();
        }

        return result;
    }

    @Override
    protected final void getMethod(int[] words) {
        phase = (slot + 115) % 128;
        // Changes the caller's array in place, so the caller sees the new value even if the call
        // then throws.
        words[7] += 82;
        int next = phase + 13;
        slot = next % 128;

        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
    }
}
