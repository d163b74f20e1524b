/*
 * Subclassing TypeToken keeps the Condiment element type that erasure would otherwise drop at
 * runtime.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryCondimentListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.Condiment>> {
}
