/*
 * Keeps the ReusableCup element type of a List available at runtime through the TypeToken
 * superclass.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailReusableCupsTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup>> {
}
