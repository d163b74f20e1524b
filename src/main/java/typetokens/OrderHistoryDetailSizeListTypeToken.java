/*
 * Describes the generic type List of SizeList, taken from the type argument this final class
 * passes up.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailSizeListTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList>> {
}
