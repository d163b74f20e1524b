/*
 * Fixes the generic type ArrayList of Size through a final, empty TypeToken subclass.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistorySizeListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.Size>> {
}
