/*
 * Gson type token that captures List<OrderMenuCategoryResult.Cats> for list deserialization.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public final class CatsListTypeToken extends TypeToken<List<OrderMenuCategoryResult.Cats>> {
}
