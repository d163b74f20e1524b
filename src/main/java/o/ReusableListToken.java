/*
 * Captures the generic List of ReusableList type at runtime, so Gson can resolve a matching list
 * adapter.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderCalculateResult;

import java.util.List;

public final class ReusableListToken
        extends TypeToken<List<OrderCalculateResult.OrderCalculate.MenuitemList.Details.ReusableList>> {
}
