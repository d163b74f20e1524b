package com.jaldara.tw.util;
import android.content.SharedPreferences;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;

import java.nio.ByteBuffer;

public class SharedPreferencesHelper {
    private static char[] encodedChars;
    private static long charKey;
    private SharedPreferences prefs;

    // Loads the encoded character table and its key used to decode the class's strings.
    static void initCharTable() {
        try {
            char[] chars = new char[1307];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1307);
            encodedChars = chars;
            charKey = 6536631119568272545L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void saveValue(String value) {
        Object[] args = {this, value};
        int firstToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int secondToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        int thirdToken = TypeAdapterRuntimeTypeWrapper._CREATION();
        dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), firstToken, -1223637666, thirdToken, args, 1223637675, secondToken);
    }
}
