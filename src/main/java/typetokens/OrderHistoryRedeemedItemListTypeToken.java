/*
 * Captures ArrayList of RedeemedItem as a parameterized Type taken from the superclass signature.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryRedeemedItemListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.RedeemedItem>> {
}
