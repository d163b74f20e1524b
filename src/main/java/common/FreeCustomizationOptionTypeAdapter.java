/*
 * Converts an order-history free customization option to and from a JSON object whose property
 * names are handled as integer indexes. write emits a fixed sequence of properties, naming each
 * one through the FieldNameWriter and sending the double amounts through adapters from
 * AdapterLookup. read asks the FieldNameReader for the index of each incoming name and switches on
 * it to fill a fresh Option. The two directions use separate numbering, so one field has different
 * indexes: name is written as 112 but matched as 370, and amount is written as 61 but read at 84.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

/**
 * Gson adapter for a free customization option; field names are written and read by their index.
 */
public final class FreeCustomizationOptionTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    /**
     * Supplies the adapters for double and Double values in both directions.
     */
    private Gson gson;
    /**
     * Turns each incoming property name into the index that read switches on.
     */
    private FieldNameReader frames;
    /**
     * Writes a property name from its index; only write uses it.
     */
    private FieldNameWriter channel;

    public FreeCustomizationOptionTypeAdapter(Gson gson, FieldNameReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        final OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option option = (OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option) value;
        final Gson gson = this.gson;
        final FieldNameWriter channel = this.channel;
        jsonWriter.beginObject();
        // amount, discountedAmount, unitPrice and quantity have no guard, so every written object
        // carries them, including zero values.
        channel.writeName(jsonWriter, 61);
        AdapterLookup.byClass(gson, double.class, option.amount).write(jsonWriter, option.amount);
        // an object never equals its own field, so these fields are always written
        if ((Object) option != option.dataType) {
            channel.writeName(jsonWriter, 229);
            jsonWriter.value(option.dataType);
        }
        if ((Object) option != option.discountName) {
            channel.writeName(jsonWriter, 102);
            jsonWriter.value(option.discountName);
        }
        channel.writeName(jsonWriter, 17);
        AdapterLookup.byClass(gson, double.class, option.discountedAmount).write(jsonWriter, option.discountedAmount);
        if ((Object) option != option.id) {
            channel.writeName(jsonWriter, 42);
            jsonWriter.value(option.id);
        }
        if ((Object) option != option.name) {
            channel.writeName(jsonWriter, 112);
            jsonWriter.value(option.name);
        }
        channel.writeName(jsonWriter, 116);
        // quantity is boxed to Integer so it goes out as a JSON number.
        jsonWriter.value(Integer.valueOf(option.quantity));
        if ((Object) option != option.unitName) {
            channel.writeName(jsonWriter, 291);
            jsonWriter.value(option.unitName);
        }
        channel.writeName(jsonWriter, 7);
        AdapterLookup.byClass(gson, double.class, option.unitPrice).write(jsonWriter, option.unitPrice);
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null yields null instead of an empty Option, and the null token is consumed so
        // the caller's reader moves past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields absent from the JSON keep whatever value this new instance starts with.
        final OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option option = new OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option();
        final Gson gson = this.gson;
        final FieldNameReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Indexes without a case fall to default and their values are skipped, so unknown
            // properties are ignored; a name that appears twice keeps the last value read.
            switch (frames.nextNameIndex(jsonReader)) {
                case 370: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // A JSON boolean is stored as its text, so true becomes "true"; nextString
                        // also accepts a number, so 5 becomes "5".
                        option.name = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    option.name = null;
                    break;
                }
                case 121: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.unitName = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    option.unitName = null;
                    break;
                }
                case 128: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.discountName = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    option.discountName = null;
                    break;
                }
                case 84: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // On a JSON null the amount is not assigned and keeps its starting value,
                        // unlike the text fields, which are set to null.
                        option.amount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 241: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.dataType = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    option.dataType = null;
                    break;
                }
                case 282: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.id = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    option.id = null;
                    break;
                }
                case 419: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.unitPrice = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 261: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            // nextInt also takes a numeric string such as "3"; text such as
                            // "three" raises NumberFormatException, which is rethrown as
                            // JsonSyntaxException so callers get Gson's usual parse error.
                            option.quantity = jsonReader.nextInt();
                        }
                        catch (NumberFormatException ex) {
                            throw new JsonSyntaxException((Throwable)ex);
                        }
                    }
                    else {
                        // A null quantity is consumed without assignment, leaving the starting
                        // value.
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 75: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        option.discountedAmount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // Closes the object so the reader sits after it when control returns to the caller.
        jsonReader.endObject();
        return option;
    }
}
