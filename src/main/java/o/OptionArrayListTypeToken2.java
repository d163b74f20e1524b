/*
 * Subclassing keeps the ArrayList<OrderItemResult.Option> type argument so Gson can resolve it.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class OptionArrayListTypeToken2 extends TypeToken<ArrayList<OrderItemResult.Option>> {
  
}
