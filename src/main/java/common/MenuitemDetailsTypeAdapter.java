/*
 * Converts menu item details from an order calculation result, covering amount, a reward flag, a
 * name and a reusable list, to and from JSON with index-numbered property names. write puts amount
 * and isReward first and always includes them, then writes name and reusableList. read switches on
 * the index the FieldNameReader gives for each name and fills a new Details. The list type is
 * described by ReusableListTypeToken, which goes to AdapterLookup on write and to Gson's
 * getAdapter on read.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult;

import java.io.IOException;

/**
 * Gson adapter for menu item details; field names are written and read by their index.
 */
public final class MenuitemDetailsTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader frames;
    private FieldNameWriter channel;

    public MenuitemDetailsTypeAdapter(Gson gson, FieldNameReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null value becomes JSON null; a non-null value must be a Details, or the cast fails.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        final OrderCalculateResult.OrderCalculate.MenuitemList.Details details = (OrderCalculateResult.OrderCalculate.MenuitemList.Details) value;
        final Gson gson = this.gson;
        final FieldNameWriter channel = this.channel;
        jsonWriter.beginObject();
        channel.writeName(jsonWriter, 61);
        AdapterLookup.byClass(gson, double.class, details.amount).write(jsonWriter, details.amount);
        channel.writeName(jsonWriter, 278);
        // isReward is written as a JSON boolean with no guard, so it appears in every written
        // object.
        jsonWriter.value(details.isReward);
        // an object never equals its own field, so these fields are always written
        if ((Object) details != details.name) {
            channel.writeName(jsonWriter, 112);
            jsonWriter.value(details.name);
        }
        if ((Object) details != details.reusableList) {
            channel.writeName(jsonWriter, 186);
            // A new token is built on each call; it tells Gson the list's full generic type.
            AdapterLookup.byTypeToken(gson, new ReusableListTypeToken(), details.reusableList).write(jsonWriter, details.reusableList);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        final OrderCalculateResult.OrderCalculate.MenuitemList.Details details = new OrderCalculateResult.OrderCalculate.MenuitemList.Details();
        final Gson gson = this.gson;
        final FieldNameReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (frames.nextNameIndex(jsonReader)) {
                // Placing default first does not change dispatch: each listed index still reaches
                // its own case, and only unlisted ones skip their value.
                default: {
                    jsonReader.skipValue();
                    break;
                }
                case 204: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // The list is parsed by the adapter Gson returns for the token; a JSON
                        // null sets it to null.
                        details.reusableList = gson.getAdapter(new ReusableListTypeToken()).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    details.reusableList = null;
                    break;
                }
                case 370: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        details.name = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    details.name = null;
                    break;
                }
                case 84: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // A JSON null leaves amount at its starting value.
                        details.amount = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 34: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // The Boolean adapter reads the flag, which is then unboxed into isReward;
                        // a null token leaves the flag unchanged.
                        details.isReward = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
            }
        }
        // Closes the object so the caller's reader continues after it.
        jsonReader.endObject();
        return details;
    }
}
