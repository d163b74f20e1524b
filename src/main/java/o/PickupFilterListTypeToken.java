/*
 * Subclassing keeps the List<OrderIntroResult.OrderIntro.pickupFilter> type argument so Gson can
 * resolve it.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderIntroResult;

import java.util.List;

public final class PickupFilterListTypeToken extends TypeToken<List<OrderIntroResult.OrderIntro.pickupFilter>> {
  
}
