/*
 * Subclassing keeps the ArrayList<OrderItemResult.PaidCustomizations> type argument so Gson can
 * resolve it at runtime.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class PaidCustomizationsArrayListTypeToken extends TypeToken<ArrayList<OrderItemResult.PaidCustomizations>> {
  
}
