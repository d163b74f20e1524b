/*
 * Preserves the List of StoreResult.Icon type for Gson beyond erasure.
 */
package adapters;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.StoreResult;

import java.util.List;

public final class StoreIconListToken extends TypeToken<List<StoreResult.Icon>> {
}
