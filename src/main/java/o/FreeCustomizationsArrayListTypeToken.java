/*
 * Subclassing keeps the ArrayList<OrderItemResult.FreeCustomizations> type argument so Gson can
 * resolve it at runtime.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class FreeCustomizationsArrayListTypeToken extends TypeToken<ArrayList<OrderItemResult.FreeCustomizations>> {
  
}
