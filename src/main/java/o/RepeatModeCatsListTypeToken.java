/*
 * Gson type token that captures List<OrderMenuCategoryResult.Cats>, the same type as
 * CatsListTypeToken.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public final class RepeatModeCatsListTypeToken extends TypeToken<List<OrderMenuCategoryResult.Cats>> {
}
