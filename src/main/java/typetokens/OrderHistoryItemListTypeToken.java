/*
 * Carries the generic type ArrayList of Item so Gson yields Item elements.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryItemListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.Item>> {
}
