/*
 * Records a List of FreeCustomizations as a full generic Type, so Gson can produce typed list
 * elements.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailFreeCustomizationsTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations>> {
}
