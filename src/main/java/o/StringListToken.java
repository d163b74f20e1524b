/*
 * Keeps the erased element type so Gson can handle ArrayList<String>.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {
}
