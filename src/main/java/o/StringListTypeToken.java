/*
 * Subclassing keeps the List<String> type argument so Gson can resolve it.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<String>> {
  
}
