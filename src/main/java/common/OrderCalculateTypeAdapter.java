/*
 * Converts an order calculation result to and from a JSON object with index-numbered property
 * names. It covers the total, discount, gift bag and two plastic bag sizes, a popup flag, a remark
 * and the menu item list. write emits properties in a fixed order, always including the doubles,
 * the ints and displayPopup, and passes menuitemList with a MenuitemListTypeToken to the adapter
 * from AdapterLookup. read takes an index for each property from the FieldNameReader, switches on
 * it and fills a fresh OrderCalculate. A null on a number or flag field leaves that field as
 * constructed, while a null on a text or list field sets it to null. The two directions use
 * different indexes; for example, remark is written as 85 and read at 0.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult;

import java.io.IOException;

/**
 * Gson adapter for an order calculation; field names are written and read by their index.
 */
public final class OrderCalculateTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    /**
     * Supplies the Double, Boolean and list adapters used in both directions.
     */
    private Gson gson;
    /**
     * Maps each incoming property name to the index that read switches on.
     */
    private FieldNameReader frames;
    /**
     * Writes property names from their indexes; only write uses it.
     */
    private FieldNameWriter channel;

    public OrderCalculateTypeAdapter(Gson gson, FieldNameReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null value becomes JSON null; any other value must be an OrderCalculate, or the cast
        // fails with ClassCastException.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        final OrderCalculateResult.OrderCalculate orderCalculate = (OrderCalculateResult.OrderCalculate) value;
        final Gson gson = this.gson;
        final FieldNameWriter channel = this.channel;
        jsonWriter.beginObject();
        channel.writeName(jsonWriter, 432);
        // Each double amount goes through an adapter obtained from AdapterLookup for double.class
        // instead of being written directly.
        AdapterLookup.byClass(gson, double.class, orderCalculate.discountAmount).write(jsonWriter, orderCalculate.discountAmount);
        // an object never equals its own field, so these fields are always written
        if ((Object) orderCalculate != orderCalculate.discountName) {
            channel.writeName(jsonWriter, 102);
            jsonWriter.value(orderCalculate.discountName);
        }
        channel.writeName(jsonWriter, 365);
        // displayPopup is written as a JSON boolean with no guard, so it is always present.
        jsonWriter.value(orderCalculate.displayPopup);
        channel.writeName(jsonWriter, 356);
        AdapterLookup.byClass(gson, double.class, orderCalculate.giftbagAmount).write(jsonWriter, orderCalculate.giftbagAmount);
        if ((Object) orderCalculate != orderCalculate.giftbagName) {
            channel.writeName(jsonWriter, 302);
            jsonWriter.value(orderCalculate.giftbagName);
        }
        channel.writeName(jsonWriter, 429);
        // Quantities are boxed to Integer and written as JSON numbers, zero included.
        jsonWriter.value(Integer.valueOf(orderCalculate.giftbagQuantity));
        if ((Object) orderCalculate != orderCalculate.menuitemList) {
            channel.writeName(jsonWriter, 105);
            // A new token is built on each call so the adapter is chosen for the list's full
            // generic type.
            AdapterLookup.byTypeToken(gson, new MenuitemListTypeToken(), orderCalculate.menuitemList).write(jsonWriter, orderCalculate.menuitemList);
        }
        channel.writeName(jsonWriter, 344);
        // The 2in and 4in plastic bag fields come in pairs with separate indexes, here 344 and
        // 142, so swapping an index would swap the sizes in the output.
        AdapterLookup.byClass(gson, double.class, orderCalculate.plasticbagAmount_2in).write(jsonWriter, orderCalculate.plasticbagAmount_2in);
        channel.writeName(jsonWriter, 142);
        AdapterLookup.byClass(gson, double.class, orderCalculate.plasticbagAmount_4in).write(jsonWriter, orderCalculate.plasticbagAmount_4in);
        if ((Object) orderCalculate != orderCalculate.plasticbagName_2in) {
            channel.writeName(jsonWriter, 418);
            jsonWriter.value(orderCalculate.plasticbagName_2in);
        }
        if ((Object) orderCalculate != orderCalculate.plasticbagName_4in) {
            channel.writeName(jsonWriter, 362);
            jsonWriter.value(orderCalculate.plasticbagName_4in);
        }
        channel.writeName(jsonWriter, 230);
        jsonWriter.value(Integer.valueOf(orderCalculate.plasticbagQuantity_2in));
        channel.writeName(jsonWriter, 280);
        jsonWriter.value(Integer.valueOf(orderCalculate.plasticbagQuantity_4in));
        if ((Object) orderCalculate != orderCalculate.remark) {
            channel.writeName(jsonWriter, 85);
            jsonWriter.value(orderCalculate.remark);
        }
        channel.writeName(jsonWriter, 242);
        AdapterLookup.byClass(gson, double.class, orderCalculate.totalAmount).write(jsonWriter, orderCalculate.totalAmount);
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null yields null rather than an empty OrderCalculate, and the token is consumed.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        final OrderCalculateResult.OrderCalculate orderCalculate = new OrderCalculateResult.OrderCalculate();
        final Gson gson = this.gson;
        final FieldNameReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Cases appear in no particular order, and each index fills one field. Unlisted
            // indexes skip their value, and a repeated name keeps the last value read.
            switch (frames.nextNameIndex(jsonReader)) {
                case 0: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // A JSON boolean is stored as text, so false becomes "false"; a number is
                        // read as its string form.
                        orderCalculate.remark = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.remark = null;
                    break;
                }
                case 16: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            // nextInt accepts 2, 2.0 or the string "2", but 2.5 or "two" raises
                            // NumberFormatException, which is rethrown as Gson's
                            // JsonSyntaxException.
                            orderCalculate.plasticbagQuantity_4in = jsonReader.nextInt();
                        }
                        catch (NumberFormatException ex) {
                            throw new JsonSyntaxException((Throwable)ex);
                        }
                    }
                    else {
                        // A null quantity is consumed without assignment, so the field keeps its
                        // starting value.
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 19: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // A JSON null leaves totalAmount unchanged; this case only assigns when a
                        // value is present.
                        orderCalculate.totalAmount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 6: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            orderCalculate.giftbagQuantity = jsonReader.nextInt();
                        }
                        catch (NumberFormatException ex2) {
                            throw new JsonSyntaxException((Throwable)ex2);
                        }
                    }
                    else {
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 480: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.discountAmount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 434: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.plasticbagAmount_4in = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 466: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.plasticbagAmount_2in = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 224: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // The flag is read through Gson's Boolean adapter and unboxed into
                        // displayPopup; a null leaves it unchanged.
                        orderCalculate.displayPopup = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 17: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // This case fills the 4in name and case 149 fills the 2in name; these
                        // pairs must stay matched to their sizes.
                        orderCalculate.plasticbagName_4in = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.plasticbagName_4in = null;
                    break;
                }
                case 149: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.plasticbagName_2in = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.plasticbagName_2in = null;
                    break;
                }
                case 128: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.discountName = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.discountName = null;
                    break;
                }
                case 485: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.giftbagAmount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 460: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        orderCalculate.giftbagName = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.giftbagName = null;
                    break;
                }
                case 383: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            orderCalculate.plasticbagQuantity_2in = jsonReader.nextInt();
                        }
                        catch (NumberFormatException ex3) {
                            throw new JsonSyntaxException((Throwable)ex3);
                        }
                    }
                    else {
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 332: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // The list is parsed by the adapter Gson returns for the token; a JSON
                        // null sets menuitemList to null.
                        orderCalculate.menuitemList = gson.getAdapter(new MenuitemListTypeToken()).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    orderCalculate.menuitemList = null;
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // Closes the object so the caller's reader continues after it.
        jsonReader.endObject();
        return orderCalculate;
    }
}
