/*
 * Captures ArrayList of Store.pickupItem as a generic Type, so deserialized entries come back as
 * that class.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.ArrayList;

public final class OrderHistoryDetailStorePickupItemListTypeToken extends TypeToken<ArrayList<OrderHistoryDetailResult.HistoryDetail.Store.pickupItem>> {
}
