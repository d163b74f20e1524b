/*
 * Gson type token that captures List<OrderMenuCategoryResult.Items> so the element type survives
 * erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public final class ItemsListTypeToken extends TypeToken<List<OrderMenuCategoryResult.Items>> {
}
