/*
 * Preserves the paymentItem element type of an ArrayList for reflective lookup through TypeToken.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryPaymentItemListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.paymentItem>> {
}
