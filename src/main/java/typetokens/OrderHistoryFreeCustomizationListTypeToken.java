/*
 * Supplies the full type ArrayList of FreeCustomization, read reflectively from this subclass's
 * declared superclass.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryFreeCustomizationListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.FreeCustomization>> {
}
