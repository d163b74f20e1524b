package app.device;

import android.util.Range;

public final class RangeCaster {

    public static Range cast(Object array) {
        Object[] arr = {array};
        Range voice = null;
        // Yields null unless the generator value gives the expected remainder
        if (1 % (RandomGenerator.nextInt() ^ 0x316c1988) != 1) {
            return null;
        }
        // Non-Range arguments throw ClassCastException here, and a null argument returns null.
        voice = (Range) arr[0];
        return (Range) voice;
    }

}
