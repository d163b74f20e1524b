/*
 * Keeps the Supply element type of an ArrayList recoverable through the superclass type argument.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class OrderItemSupplyListTypeToken extends TypeToken<ArrayList<OrderItemResult.Supply>> {
}
