/*
 * Captures List of OrderList so its element class survives erasure for Gson.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderIntroResult;

import java.util.List;

public final class OrderIntroOrderListTypeToken extends TypeToken<List<OrderIntroResult.OrderIntro.OrderList>> {
}
