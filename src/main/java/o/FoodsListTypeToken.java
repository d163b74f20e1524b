/*
 * Gson type token that captures List<OrderMenuCategoryResult.OrderMenuCategory.Foods> for adapter
 * lookup by Gson.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public final class FoodsListTypeToken extends TypeToken<List<OrderMenuCategoryResult.OrderMenuCategory.Foods>> {
}
