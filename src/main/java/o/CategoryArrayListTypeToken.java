/*
 * Subclassing keeps the ArrayList<OrderHistoryResult.Category> type argument so Gson can resolve
 * it.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class CategoryArrayListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.Category>> {
  
}
