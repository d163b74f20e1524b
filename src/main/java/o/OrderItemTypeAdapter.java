/*
 * Serializes OrderItem to a JSON object and reads it back. Plain strings, numbers and flags are
 * written directly. The two OrderItemResult prices and the customizations list are delegated to
 * nested adapters: on write they are looked up through GsonAdapters, and on read through the
 * shared Gson's getAdapter. Member names come from the FieldNameWriter by index on write and are
 * turned into indices by the AdapterProvider on read. The two numberings differ for a given field
 * (itemId is 144 on write and 341 on read).
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;
import java.util.ArrayList;

public final class OrderItemTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private AdapterProvider adapterProvider;
    private Gson gson;
    private FieldNameWriter fieldWriter;

    public OrderItemTypeAdapter(Gson gson, AdapterProvider adapterProvider, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.adapterProvider = adapterProvider;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Null writes JSON null, and read maps a JSON null back to a null OrderItem, so nulls
        // survive a round trip.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        OrderItem orderItem = (OrderItem) obj;
        // Gson is held locally because the price, original price and customizations writes each
        // need it to find a nested adapter.
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // itemId is written first and without any guard, as are the five flags and both quantity
        // counts below, so every written object carries them.
        fieldNameWriter.writeFieldName(jsonWriter, 144);
        // Integer.valueOf boxes the id so it goes through JsonWriter.value(Number).
        jsonWriter.value(Integer.valueOf(orderItem.itemId));
        // identity checks against the item itself always pass, so these fields are always written
        if ((Object) orderItem != orderItem.title) {
            fieldNameWriter.writeFieldName(jsonWriter, 487);
            // A null string is passed to JsonWriter.value(String), which writes null or, when the
            // writer's serializeNulls is off, drops the member along with its name; the same holds
            // for every string member here.
            jsonWriter.value(orderItem.title);
        }
        if ((Object) orderItem != orderItem.price) {
            fieldNameWriter.writeFieldName(jsonWriter, 225);
            // The price is written by an adapter looked up for OrderItemResult, with the value
            // itself passed to the lookup. Writing into the same JsonWriter keeps the result
            // nested under the name just written.
            GsonAdapters.typeAdapter(gson, OrderItemResult.class, orderItem.price).write(jsonWriter, orderItem.price);
        }
        if ((Object) orderItem != orderItem.customizations) {
            fieldNameWriter.writeFieldName(jsonWriter, 420);
            // A new CustomizationsListToken describes the list type on each write, and the list
            // adapter from GsonAdapters writes the whole list as this member's value.
            GsonAdapters.listAdapter(gson, new CustomizationsListToken(), orderItem.customizations).write(jsonWriter, orderItem.customizations);
        }
        if ((Object) orderItem != orderItem.originalPrice) {
            fieldNameWriter.writeFieldName(jsonWriter, 69);
            GsonAdapters.typeAdapter(gson, OrderItemResult.class, orderItem.originalPrice).write(jsonWriter, orderItem.originalPrice);
        }
        if ((Object) orderItem != orderItem.description) {
            fieldNameWriter.writeFieldName(jsonWriter, 290);
            jsonWriter.value(orderItem.description);
        }
        if ((Object) orderItem != orderItem.imageUrl) {
            fieldNameWriter.writeFieldName(jsonWriter, 42);
            jsonWriter.value(orderItem.imageUrl);
        }
        fieldNameWriter.writeFieldName(jsonWriter, 67);
        jsonWriter.value(orderItem.selected);
        fieldNameWriter.writeFieldName(jsonWriter, 391);
        jsonWriter.value(orderItem.available);
        fieldNameWriter.writeFieldName(jsonWriter, 95);
        jsonWriter.value(orderItem.soldOut);
        fieldNameWriter.writeFieldName(jsonWriter, 120);
        jsonWriter.value(orderItem.enabled);
        fieldNameWriter.writeFieldName(jsonWriter, 38);
        jsonWriter.value(orderItem.featured);
        if ((Object) orderItem != orderItem.subtitle) {
            fieldNameWriter.writeFieldName(jsonWriter, 112);
            jsonWriter.value(orderItem.subtitle);
        }
        if ((Object) orderItem != orderItem.category) {
            fieldNameWriter.writeFieldName(jsonWriter, 471);
            jsonWriter.value(orderItem.category);
        }
        fieldNameWriter.writeFieldName(jsonWriter, 374);
        // quantity and maxQuantity are boxed like itemId and written as JSON numbers.
        jsonWriter.value(Integer.valueOf(orderItem.quantity));
        fieldNameWriter.writeFieldName(jsonWriter, 116);
        jsonWriter.value(Integer.valueOf(orderItem.maxQuantity));
        if ((Object) orderItem != orderItem.sku) {
            fieldNameWriter.writeFieldName(jsonWriter, 482);
            jsonWriter.value(orderItem.sku);
        }
        if ((Object) orderItem != orderItem.notes) {
            fieldNameWriter.writeFieldName(jsonWriter, 339);
            jsonWriter.value(orderItem.notes);
        }
        if ((Object) orderItem != orderItem.code) {
            fieldNameWriter.writeFieldName(jsonWriter, 249);
            jsonWriter.value(orderItem.code);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Members missing from the JSON keep whatever values the OrderItem constructor gives them,
        // because read only assigns the members it finds.
        OrderItem orderItem = new OrderItem();
        Gson gson = this.gson;
        AdapterProvider adapterProvider = this.adapterProvider;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // nextFieldIndex must leave the reader on the member's value, because every case below
            // reads or skips exactly one value.
            int nextFieldIndex = adapterProvider.nextFieldIndex(jsonReader);
            // This is checked before the switch so each case can handle JSON null without
            // consuming anything first.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (nextFieldIndex) {
                case 14:
                    if (hasValue) {
                        // String members accept a JSON boolean as its text (false becomes "false")
                        // and a number as its text via nextString (12.5 becomes "12.5"). A null
                        // clears the field to null.
                        orderItem.notes = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.notes = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 23:
                    if (hasValue) {
                        // Flags go through Gson's Boolean adapter, which also accepts boolean
                        // strings such as "true". On JSON null the flag is not assigned: nextNull
                        // only consumes the token, so the flag keeps its previous value, unlike
                        // string members, which are set to null.
                        orderItem.enabled = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 120:
                    if (hasValue) {
                        // originalPrice and price are read by the shared Gson's adapter for
                        // OrderItemResult, and a null member sets the field to null.
                        orderItem.originalPrice = gson.getAdapter(OrderItemResult.class).read(jsonReader);
                        break;
                    } else {
                        orderItem.originalPrice = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 131:
                    if (hasValue) {
                        orderItem.soldOut = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 164:
                    if (hasValue) {
                        orderItem.title = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.title = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 197:
                    if (hasValue) {
                        orderItem.featured = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 222:
                    if (hasValue) {
                        try {
                            // nextInt also accepts a quoted integer such as "3". A fractional or
                            // out-of-int-range number such as 3000000000 makes it throw
                            // NumberFormatException, which is rethrown as JsonSyntaxException so
                            // callers see a Gson parse error.
                            orderItem.quantity = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e3) {
                            throw new JsonSyntaxException(e3);
                        }
                    }
                    // A null quantity is consumed and the field is left as it was.
                    jsonReader.nextNull();
                    break;
                case 261:
                    if (hasValue) {
                        try {
                            // maxQuantity follows the same rules as quantity: parse errors become
                            // JsonSyntaxException, and null leaves the field untouched.
                            orderItem.maxQuantity = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e4) {
                            throw new JsonSyntaxException(e4);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                case 282:
                    if (hasValue) {
                        orderItem.imageUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.imageUrl = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 294:
                    if (hasValue) {
                        orderItem.available = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 309:
                    if (hasValue) {
                        // The list is read with Gson's adapter for the type described by a fresh
                        // CustomizationsListToken and then cast to ArrayList. The adapter must
                        // therefore yield an ArrayList, or the cast throws ClassCastException.
                        orderItem.customizations = (ArrayList) gson.getAdapter(new CustomizationsListToken()).read(jsonReader);
                        break;
                    } else {
                        orderItem.customizations = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 341:
                    if (hasValue) {
                        try {
                            // itemId uses the same int handling as the quantities, and a JSON null
                            // leaves it unchanged.
                            orderItem.itemId = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e5) {
                            throw new JsonSyntaxException(e5);
                        }
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 370:
                    if (hasValue) {
                        orderItem.subtitle = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.subtitle = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 372:
                    if (hasValue) {
                        orderItem.price = gson.getAdapter(OrderItemResult.class).read(jsonReader);
                        break;
                    } else {
                        orderItem.price = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 373:
                    if (hasValue) {
                        orderItem.category = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.category = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 416:
                    if (hasValue) {
                        orderItem.sku = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.sku = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 433:
                    if (hasValue) {
                        orderItem.selected = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 441:
                    if (hasValue) {
                        orderItem.description = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.description = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 478:
                    if (hasValue) {
                        orderItem.code = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        orderItem.code = null;
                        jsonReader.nextNull();
                        break;
                    }
                default:
                    // Unrecognised members, including nested objects and arrays, are skipped whole
                    // so that unknown fields do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject requires the loop to have consumed every member; it closes the object so the
        // caller's reader continues after it.
        jsonReader.endObject();
        return orderItem;
    }
}
