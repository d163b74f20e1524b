/*
 * Gives Gson the parameterized type ArrayList of OrderItemResult.Size at runtime.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class OrderItemSizeListTypeToken extends TypeToken<ArrayList<OrderItemResult.Size>> {
}
