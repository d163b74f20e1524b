/*
 * Captures the generic List of Categories type at runtime, so Gson can resolve a matching list
 * adapter.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class CategoriesListToken
        extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories>> {
}
