/*
 * Gson type token that captures List<OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods> so
 * Gson keeps the element type.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public final class FeaturedFoodsListTypeToken extends TypeToken<List<OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods>> {
}
