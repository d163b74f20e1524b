/*
 * Holds List of ReusableCup as a generic Type; the empty body only fixes the type argument.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.List;

public final class OrderHistoryReusableCupListTypeToken extends TypeToken<List<OrderHistoryResult.ReusableCup>> {
}
