/*
 * Holds the generic type List of PaidCustomizations so a JSON array can be read into typed
 * objects.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailPaidCustomizationsTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations>> {
}
