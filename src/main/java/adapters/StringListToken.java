/*
 * Preserves the ArrayList of String type for Gson beyond erasure.
 */
package adapters;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {
}
