/*
 * Gson type token that captures ArrayList<OrderItemResult.Category> so element types survive
 * erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public final class CategoryListTypeToken extends TypeToken<ArrayList<OrderItemResult.Category>> {
}
