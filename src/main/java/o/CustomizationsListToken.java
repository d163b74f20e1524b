/*
 * Keeps the generic element type so Gson can handle ArrayList<OrderItem.Customizations>.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.items.OrderItem;

import java.util.ArrayList;

public final class CustomizationsListToken extends TypeToken<ArrayList<OrderItem.Customizations>> {
}
