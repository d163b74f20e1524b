/*
 * Captures ArrayList of String, letting a JSON array of strings deserialize into that list.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
