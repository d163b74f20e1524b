/*
 * Subclassing keeps the List<OrderCalculateResult.OrderCalculate.MenuitemList> type argument so
 * Gson can resolve it at runtime.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderCalculateResult;

import java.util.List;

public final class MenuitemListTypeToken extends TypeToken<List<OrderCalculateResult.OrderCalculate.MenuitemList>> {
  
}
