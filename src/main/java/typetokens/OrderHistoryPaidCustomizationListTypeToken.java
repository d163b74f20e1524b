/*
 * Encodes ArrayList of PaidCustomization as a runtime Type, keeping the element class that erasure
 * would lose.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryPaidCustomizationListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.PaidCustomization>> {
}
