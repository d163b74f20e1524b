/*
 * Gson type token that captures ArrayList<OrderItemResult.DefaultList> so element types survive
 * erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class DefaultListTypeToken extends TypeToken<ArrayList<OrderItemResult.DefaultList>> {
}
