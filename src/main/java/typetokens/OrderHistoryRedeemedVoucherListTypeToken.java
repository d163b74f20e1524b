/*
 * Describes ArrayList of RedeemedVoucher so a JSON array maps onto RedeemedVoucher objects.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryRedeemedVoucherListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.RedeemedVoucher>> {
}
