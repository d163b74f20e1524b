/*
 * Subclassing keeps the ArrayList<OrderItemResult.Condiment> type argument so Gson can resolve it.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class CondimentArrayListTypeToken extends TypeToken<ArrayList<OrderItemResult.Condiment>> {
  
}
