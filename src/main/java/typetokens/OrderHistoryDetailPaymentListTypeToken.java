/*
 * Exposes List of PaymentList as a parameterized Type, which a bare List.class could not express.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailPaymentListTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.PaymentList>> {
}
