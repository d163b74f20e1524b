/*
 * Gives Gson the parameterized type List of ItemList, read from this empty subclass's superclass
 * signature.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailItemListTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList>> {
}
