/*
 * Captures ArrayList of OrderHistoryResult.Condiment as a runtime generic type for Gson to use.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryCondimentListSecondTypeToken extends TypeToken<ArrayList<OrderHistoryResult.Condiment>> {
}
