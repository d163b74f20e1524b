/*
 * Subclassing keeps the ArrayList<OrderItemResult.DefaultList> type argument so Gson can resolve
 * it.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class DefaultListArrayListTypeToken extends TypeToken<ArrayList<OrderItemResult.DefaultList>> {
  
}
