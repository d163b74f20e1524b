package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

/**
 * Captures ArrayList of ReusableCup, whose elements an OrderItemReusableCupAdapter can read.
 */
public final class ReusableCupArrayListTypeToken extends TypeToken<ArrayList<OrderItemResult.ReusableCup>> {
  
}
