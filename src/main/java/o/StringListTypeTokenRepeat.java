package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named subclass gives Gson List<String> rather than a raw List.
 */
public final class StringListTypeToken extends TypeToken<List<String>> {
}
